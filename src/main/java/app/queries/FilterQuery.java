package app.queries;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.models.MemberInfo;
import app.models.OperatorItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A filtered read run by Room on a connection. Kind 1: the operators of one service type (a list,
 * possibly empty); kind 2: the member with the given code (null when none).
 */
public final class FilterQuery implements Function1 {
    public final int kind;
    public final String value;

    public FilterQuery(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        if (this.kind == 1) {
            return operatorsOfType(connection);
        }
        return memberByCode(connection);
    }

    private ArrayList operatorsOfType(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM operators WHERE serviceType = ?");
        try {
            stmt.bindText(1, this.value);
            int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int serviceID = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "serviceID");
            int serviceName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "serviceName");
            int smsCode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "smsCode");
            int serviceType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "serviceType");
            int serviceMode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "serviceMode");
            int oprID = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "oprID");
            int plansLink = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "plansLink");
            int ubTag = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "ubTag");
            int oprImage = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "oprImage");
            ArrayList operators = new ArrayList();
            while (stmt.step()) {
                OperatorItem item = new OperatorItem();
                item.id = stmt.isNull(id) ? null : (int) stmt.getLong(id);
                item.serviceID = text(stmt, serviceID);
                item.serviceName = text(stmt, serviceName);
                item.smsCode = text(stmt, smsCode);
                item.serviceType = text(stmt, serviceType);
                item.serviceMode = text(stmt, serviceMode);
                item.oprID = text(stmt, oprID);
                item.plansLink = text(stmt, plansLink);
                item.ubTag = text(stmt, ubTag);
                item.oprImage = text(stmt, oprImage);
                operators.add(item);
            }
            return operators;
        } finally {
            stmt.close();
        }
    }

    private MemberInfo memberByCode(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM MemberModel WHERE memberCode = ?");
        try {
            stmt.bindText(1, this.value);
            int id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            if (!stmt.step()) {
                return null;
            }
            MemberInfo member = new MemberInfo();
            member.id = stmt.isNull(id) ? null : (int) stmt.getLong(id);
            member.firmName = stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "firmName"));
            member.memberName = stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "memberName"));
            member.mobileNo = stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "mobileNo"));
            member.commission = stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "commission"));
            member.balance = stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "balance"));
            member.memberID = stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "memberID"));
            member.memberCode = stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "memberCode"));
            member.dmrBal = stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "dmrBal"));
            return member;
        } finally {
            stmt.close();
        }
    }

    private static String text(SQLiteStatement stmt, int column) {
        return stmt.isNull(column) ? null : stmt.getText(column);
    }
}
