package dao;

/**
 * The DAO of the app database (operators, payment modes, members, states), handed out by
 * AppDatabase.getOperatorDao(); app.data.AppDaoImpl is its implementation, and BillDao runs the
 * queries on it.
 */
public interface OperatorDao {
}
