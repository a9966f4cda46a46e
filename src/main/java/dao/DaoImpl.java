package dao;

import com.norvoria.preference.AppDatabase;

/**
 * The app database's DAO as the coroutine loaders read it: they build their table flows on its
 * database. app.data.AppDaoImpl, which AppDatabase hands out, is this class.
 */
public abstract class DaoImpl implements OperatorDao {
    public final AppDatabase database;

    protected DaoImpl(AppDatabase database) {
        this.database = database;
    }
}
