/*
 * Runs one of several small tasks chosen by the integer fixed at construction, casting the single
 * argument of invoke to whatever that task expects. Kinds 0 to 4 handle simple callbacks: they log
 * an SMS retrieval error, null-check a string, or log that an update install started. Kinds 5 to
 * 14 work on a SQLite statement or connection: they step a statement, collect integer ids, delete
 * every row of a table, or read every row of a table into model objects. Kind 15 renders a byte as
 * two hex digits, and any other kind passes a TaskEntry through. Cases that only have side effects
 * return Unit.INSTANCE.
 */
package app.callbacks;

import android.util.Log;

import kotlin.collections.CollectionsKt;

import androidx.room.util.SQLiteStatementUtil;

import com.norvoria.activity.LoginActivity;
import com.norvoria.activity.PostpaidActivity;
import com.norvoria.activity.Prepaid;


import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import app.models.MemberInfo;
import app.models.NamedId;
import app.models.OperatorItem;
import app.models.PaymentMode;

import jobs.TaskEntry;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskCallback implements Function1 {
    /**
     * Selects the branch in invoke for the life of the object. Values 0 to 15 have their own
     * cases, and any other value goes to the default branch. The caller must pass an argument of
     * the type that branch casts to, or invoke throws ClassCastException.
     */
    public final int kind;

    public MultiTaskCallback(int i) {
        this.kind = i;
    }

    @Override // functions.ActionCallback
    public final Object invoke(Object obj) {
        // Cases that end with break fall out of the switch and return Unit.INSTANCE, while the
        // query cases return their result directly.
        switch (this.kind) {
            case 0:
                // Kind 0 expects an Exception and logs it at error level under the tag "OTP" with
                // its stack trace. The static field read on the next line does not affect the
                // outcome.
                Exception error = (Exception) obj;
                int i = LoginActivity.INITIAL_STATE;
                Log.e("OTP", "SMS Retriever error", error);
                break;
            case 1:
                // Kinds 1, 2 and 4 only check that the string is non-null; Intrinsics throws on
                // null. Otherwise they return Unit without other effects.
                String postpaidValue = (String) obj;
                int i2 = PostpaidActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(postpaidValue, "it");
                break;
            case 2:
                String prepaidValue = (String) obj;
                int i3 = Prepaid.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(prepaidValue, "it");
                break;
            case 3:
                // Kind 3 ignores its argument and only writes a debug log line.
                Log.d("AppUpdateManager", "Update installation started");
                break;
            case 4:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                break;
            case 5:
                // Kind 5 advances the statement one step and reports whether a row is now
                // available. It returns false once the result set is exhausted.
                SQLiteStatement statement = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "it");
                return Boolean.valueOf(statement.step());
            case 6:
                SQLiteStatement _stmt = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(_stmt, "statement");
                // Kind 6 reads column 0 of every remaining row as a long and narrows it to int.
                // For example, rows holding 3 and 7 give int[]{3, 7}, and no rows give an empty
                // array. Values beyond the int range wrap on the cast.
                ArrayList<Integer> result = new ArrayList<>();
                while (_stmt.step()) {
                    result.add((int) _stmt.getLong(0));
                }
                return CollectionsKt.toIntArray(result);
            case 7:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // Kinds 7, 8, 9 and 13 each clear one whole table. The statement is closed on
                // success and on failure alike, and any failure from step is rethrown after
                // closing, so no statement handle is leaked.
                SQLiteStatement _stmt2 = _connection.prepare("DELETE FROM MemberModel");
                try {
                    _stmt2.step();
                    _stmt2.close();
                    break;
                } catch (Throwable failure) {
                    _stmt2.close();
                    throw failure;
                }
            case 8:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection2, "_connection");
                SQLiteStatement _stmt3 = _connection2.prepare("DELETE FROM paymentMode");
                try {
                    _stmt3.step();
                    _stmt3.close();
                    break;
                } catch (Throwable failure) {
                    _stmt3.close();
                    throw failure;
                }
            case 9:
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection3, "_connection");
                SQLiteStatement _stmt4 = _connection3.prepare("DELETE FROM operators");
                try {
                    _stmt4.step();
                    _stmt4.close();
                    break;
                } catch (Throwable failure) {
                    _stmt4.close();
                    throw failure;
                }
            case 10:
                SQLiteConnection _connection4 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection4, "_connection");
                // Kind 10 maps every MemberModel row to a MemberInfo. Column positions are
                // resolved once before the loop, and getColumnIndexOrThrow fails immediately if
                // the table lacks any of the named columns.
                SQLiteStatement _stmt5 = _connection4.prepare("SELECT * FROM MemberModel");
                try {
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "id");
                    int _columnIndexOfFirmName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "firmName");
                    int _columnIndexOfMemberName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "memberName");
                    int _columnIndexOfMobileNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "mobileNo");
                    int _columnIndexOfCommission = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "commission");
                    int _columnIndexOfBalance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "balance");
                    int _columnIndexOfMemberID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "memberID");
                    int _columnIndexOfMemberCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "memberCode");
                    int _columnIndexOfDmrBal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt5, "dmrBal");
                    ArrayList members = new ArrayList();
                    while (_stmt5.step()) {
                        MemberInfo item = new MemberInfo();
                        // Only id may be NULL; it becomes a null Integer, and otherwise the stored
                        // long is narrowed to int.
                        if (_stmt5.isNull(_columnIndexOfId)) {
                            item.id = null;
                        } else {
                            item.id = (int) _stmt5.getLong(_columnIndexOfId);
                        }
                        // The text columns are treated as non-null. A NULL in any of them makes
                        // the not-null check throw, which abandons the whole read; the finally
                        // block still closes the statement.
                        String firmName = _stmt5.getText(_columnIndexOfFirmName);
                        Intrinsics.checkNotNullParameter(firmName, "<set-?>");
                        item.firmName = firmName;
                        String memberName = _stmt5.getText(_columnIndexOfMemberName);
                        Intrinsics.checkNotNullParameter(memberName, "<set-?>");
                        item.memberName = memberName;
                        String mobileNo = _stmt5.getText(_columnIndexOfMobileNo);
                        Intrinsics.checkNotNullParameter(mobileNo, "<set-?>");
                        item.mobileNo = mobileNo;
                        String commission = _stmt5.getText(_columnIndexOfCommission);
                        Intrinsics.checkNotNullParameter(commission, "<set-?>");
                        item.commission = commission;
                        String balance = _stmt5.getText(_columnIndexOfBalance);
                        Intrinsics.checkNotNullParameter(balance, "<set-?>");
                        item.balance = balance;
                        String memberID = _stmt5.getText(_columnIndexOfMemberID);
                        Intrinsics.checkNotNullParameter(memberID, "<set-?>");
                        item.memberID = memberID;
                        String memberCode = _stmt5.getText(_columnIndexOfMemberCode);
                        Intrinsics.checkNotNullParameter(memberCode, "<set-?>");
                        item.memberCode = memberCode;
                        String dmrBal = _stmt5.getText(_columnIndexOfDmrBal);
                        Intrinsics.checkNotNullParameter(dmrBal, "<set-?>");
                        item.dmrBal = dmrBal;
                        members.add(item);
                    }
                    // An empty table yields an empty list, not null. The finally block runs after
                    // this value is computed, so the statement is always closed before the caller
                    // sees the list.
                    return members;
                } finally {
                    _stmt5.close();
                }
            case 11:
                SQLiteConnection _connection5 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection5, "_connection");
                // Kind 11 follows the same pattern for paymentMode rows. pID is the only nullable
                // column, and the id and name text columns must be non-null.
                SQLiteStatement _stmt6 = _connection5.prepare("SELECT * FROM paymentMode");
                try {
                    int _columnIndexOfPID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "pID");
                    int _columnIndexOfId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "id");
                    int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt6, "name");
                    ArrayList modes = new ArrayList();
                    while (_stmt6.step()) {
                        PaymentMode item2 = new PaymentMode();
                        if (_stmt6.isNull(_columnIndexOfPID)) {
                            item2.pID = null;
                        } else {
                            item2.pID = (int) _stmt6.getLong(_columnIndexOfPID);
                        }
                        String id = _stmt6.getText(_columnIndexOfId2);
                        Intrinsics.checkNotNullParameter(id, "<set-?>");
                        item2.id = id;
                        String name = _stmt6.getText(_columnIndexOfName);
                        Intrinsics.checkNotNullParameter(name, "<set-?>");
                        item2.name = name;
                        modes.add(item2);
                    }
                    return modes;
                } finally {
                    _stmt6.close();
                }
            case 12:
                SQLiteConnection _connection6 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection6, "_connection");
                // Kind 12 maps operators rows to OperatorItem. Here every column is checked with
                // isNull, so a NULL in any field becomes a null field instead of failing the read.
                SQLiteStatement _stmt7 = _connection6.prepare("SELECT * FROM operators");
                try {
                    int _columnIndexOfId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "id");
                    int _columnIndexOfServiceID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "serviceID");
                    int _columnIndexOfServiceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "serviceName");
                    int _columnIndexOfSmsCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "smsCode");
                    int _columnIndexOfServiceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "serviceType");
                    int _columnIndexOfServiceMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "serviceMode");
                    int _columnIndexOfOprID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "oprID");
                    int _columnIndexOfPlansLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "plansLink");
                    int _columnIndexOfUbTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "ubTag");
                    int _columnIndexOfOprImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt7, "oprImage");
                    ArrayList operators = new ArrayList();
                    while (_stmt7.step()) {
                        OperatorItem item3 = new OperatorItem();
                        if (_stmt7.isNull(_columnIndexOfId3)) {
                            item3.id = null;
                        } else {
                            item3.id = (int) _stmt7.getLong(_columnIndexOfId3);
                        }
                        if (_stmt7.isNull(_columnIndexOfServiceID)) {
                            item3.serviceID = null;
                        } else {
                            item3.serviceID = _stmt7.getText(_columnIndexOfServiceID);
                        }
                        if (_stmt7.isNull(_columnIndexOfServiceName)) {
                            item3.serviceName = null;
                        } else {
                            item3.serviceName = _stmt7.getText(_columnIndexOfServiceName);
                        }
                        if (_stmt7.isNull(_columnIndexOfSmsCode)) {
                            item3.smsCode = null;
                        } else {
                            item3.smsCode = _stmt7.getText(_columnIndexOfSmsCode);
                        }
                        if (_stmt7.isNull(_columnIndexOfServiceType)) {
                            item3.serviceType = null;
                        } else {
                            item3.serviceType = _stmt7.getText(_columnIndexOfServiceType);
                        }
                        if (_stmt7.isNull(_columnIndexOfServiceMode)) {
                            item3.serviceMode = null;
                        } else {
                            item3.serviceMode = _stmt7.getText(_columnIndexOfServiceMode);
                        }
                        if (_stmt7.isNull(_columnIndexOfOprID)) {
                            item3.oprID = null;
                        } else {
                            item3.oprID = _stmt7.getText(_columnIndexOfOprID);
                        }
                        if (_stmt7.isNull(_columnIndexOfPlansLink)) {
                            item3.plansLink = null;
                        } else {
                            item3.plansLink = _stmt7.getText(_columnIndexOfPlansLink);
                        }
                        if (_stmt7.isNull(_columnIndexOfUbTag)) {
                            item3.ubTag = null;
                        } else {
                            item3.ubTag = _stmt7.getText(_columnIndexOfUbTag);
                        }
                        if (_stmt7.isNull(_columnIndexOfOprImage)) {
                            item3.oprImage = null;
                        } else {
                            item3.oprImage = _stmt7.getText(_columnIndexOfOprImage);
                        }
                        operators.add(item3);
                    }
                    return operators;
                } finally {
                    _stmt7.close();
                }
            case 13:
                SQLiteConnection _connection7 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection7, "_connection");
                SQLiteStatement _stmt8 = _connection7.prepare("DELETE FROM StateModel");
                try {
                    _stmt8.step();
                    _stmt8.close();
                    break;
                } catch (Throwable failure) {
                    _stmt8.close();
                    throw failure;
                }
            case 14:
                SQLiteConnection _connection8 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection8, "_connection");
                // Kind 14 reads StateModel rows into NamedId objects. pID is nullable, and the id
                // and name columns must hold text.
                SQLiteStatement _stmt9 = _connection8.prepare("SELECT * FROM StateModel");
                try {
                    int _columnIndexOfPID2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt9, "pID");
                    int _columnIndexOfId4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt9, "id");
                    int _columnIndexOfName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt9, "name");
                    ArrayList states = new ArrayList();
                    while (_stmt9.step()) {
                        NamedId item4 = new NamedId();
                        if (_stmt9.isNull(_columnIndexOfPID2)) {
                            item4.pID = null;
                        } else {
                            item4.pID = (int) _stmt9.getLong(_columnIndexOfPID2);
                        }
                        String id = _stmt9.getText(_columnIndexOfId4);
                        Intrinsics.checkNotNullParameter(id, "<set-?>");
                        item4.id = id;
                        String name = _stmt9.getText(_columnIndexOfName2);
                        Intrinsics.checkNotNullParameter(name, "<set-?>");
                        item4.name = name;
                        states.add(item4);
                    }
                    return states;
                } finally {
                    _stmt9.close();
                }
            case 15:
                // Kind 15 formats one Byte as two lowercase hex digits. The Formatter treats a
                // negative byte as unsigned 8-bit, so 10 gives "0a" and -1 gives "ff". The
                // one-element array is the varargs argument list.
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Byte) obj).byteValue())}, 1));
            default:
                // Any kind outside 0 to 15 returns the argument unchanged if it is a TaskEntry,
                // and null for any other value, including null.
                return (TaskEntry) (!(obj instanceof TaskEntry) ? null : obj);
        }
        return Unit.INSTANCE;
    }
}
