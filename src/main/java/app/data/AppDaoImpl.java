package app.data;

import com.norvoria.preference.AppDatabase;

import dao.DaoImpl;

/**
 * The operator DAO handed out by AppDatabase_Impl.getOperatorDao(): it keeps the database, on
 * which BillDao and the report screens build their table flows (operators, paymentMode,
 * MemberModel, StateModel).
 */
public final class AppDaoImpl extends DaoImpl {

    public AppDaoImpl(AppDatabase database) {
        super(database);
    }
}
