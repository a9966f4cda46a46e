package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.models.TransactionItem;

/**
 * The NP module's local cache (database "NP" + app title): the service list of the utility
 * screens and the two service type lists (utility and other utility). Several screens read the
 * same columns under their own names, so a column may have more than one field here.
 */
public final class ReportDatabase extends SQLiteOpenHelper {
    public final String tableName = "np_services";
    public final String defaultTable = "np_service_types";
    public final String otherTable = "np_other_service_types";
    public final String otherServiceTable = "np_other_services";
    public final String firstTable = tableName;
    public final String secondTable = defaultTable;
    public final String thirdTable = otherTable;
    public final String fourthTable = otherServiceTable;

    public final String idColumn = "id";
    public final String codeColumn = "code";
    public final String nameColumn = "name";
    public final String typeColumn = "type";
    public final String imageColumn = "image";
    public final String extraColumn = "extra";
    public final String levelColumn = "level";
    public final String statusColumn = "status";
    /** The service type (category) a service belongs to. */
    public final String serviceTypeColumn = "category";
    public final String dateColumn = "date";
    public final String detailColumn = "detail";
    public final String activeColumn = "active";
    public final String remarksColumn = "remarks";
    public final String ubColumn = "ub";

    public final String columnId = idColumn;
    public final String columnCode = codeColumn;
    public final String columnRef = codeColumn;
    public final String columnOperatorName = nameColumn;
    public final String columnTitle = nameColumn;
    public final String columnType = typeColumn;
    public final String columnIcon = imageColumn;
    public final String columnCategory = serviceTypeColumn;
    public final String operatorColumn = serviceTypeColumn;
    public final String columnDate = dateColumn;
    public final String columnDetail = detailColumn;
    public final String columnActive = activeColumn;

    /** The handle of the last read; screens set it themselves before their own queries. */
    public SQLiteDatabase db;

    public ReportDatabase(int version, Context context, String name) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        for (String table : new String[]{tableName, otherServiceTable}) {
            database.execSQL("CREATE TABLE " + table + " (" + idColumn + " TEXT, " + codeColumn + " TEXT, "
                    + nameColumn + " TEXT, " + typeColumn + " TEXT, " + imageColumn + " TEXT, " + extraColumn + " TEXT, "
                    + levelColumn + " INTEGER, " + statusColumn + " INTEGER, " + serviceTypeColumn + " TEXT, "
                    + dateColumn + " TEXT, " + detailColumn + " TEXT, " + activeColumn + " INTEGER, "
                    + remarksColumn + " TEXT, " + ubColumn + " INTEGER)");
        }
        for (String table : new String[]{defaultTable, otherTable}) {
            database.execSQL("CREATE TABLE " + table + " (" + idColumn + " TEXT, " + nameColumn + " TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        for (String table : new String[]{tableName, defaultTable, otherTable, otherServiceTable}) {
            database.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(database);
    }

    public Cursor rawQuery(String sql) {
        db = getReadableDatabase();
        return db.rawQuery(sql, null);
    }

    public Cursor query(String sql) {
        return rawQuery(sql);
    }

    /** Rows of table whose column equals value. */
    public Cursor fetchRows(String table, String column, String value) {
        db = getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + table + " WHERE " + column + " = ?", new String[]{value});
    }

    public void clearTable(String table) {
        getWritableDatabase().delete(table, null, null);
    }

    public void insertServiceTypes(String table, ArrayList list) {
        SQLiteDatabase database = getWritableDatabase();
        for (Object row : list) {
            TransactionItem item = (TransactionItem) row;
            ContentValues values = new ContentValues();
            values.put(idColumn, item.id);
            values.put(nameColumn, item.name);
            database.insert(table, null, values);
        }
    }

    /**
     * Service list rows: the plain fields when set, else the service fields of a service list
     * reply (SERID, OPRID, SERNAME, SERMODE, SERTYPE).
     */
    public void insertRows(String table, ArrayList list) {
        SQLiteDatabase database = getWritableDatabase();
        for (Object row : list) {
            TransactionItem item = (TransactionItem) row;
            ContentValues values = new ContentValues();
            values.put(idColumn, item.id != null ? item.id : item.serviceId);
            values.put(codeColumn, item.code != null ? item.code : item.operatorId);
            values.put(nameColumn, item.name != null ? item.name : item.serviceName);
            values.put(typeColumn, item.type != null ? item.type : item.serviceMode);
            values.put(imageColumn, item.image);
            values.put(extraColumn, item.extra != null ? item.extra : item.serviceCode);
            values.put(levelColumn, item.level);
            values.put(statusColumn, item.status);
            values.put(serviceTypeColumn, item.serviceType);
            values.put(dateColumn, item.date);
            values.put(detailColumn, item.detail);
            // A service-list row (serviceName set, parsed from NPWA_GetServiceList) is a service the
            // server offers now, so it is stored active; the reports list only active rows.
            values.put(activeColumn, item.serviceName != null && item.active == 0 ? 1 : item.active);
            values.put(remarksColumn, item.remarks);
            values.put(ubColumn, item.ub);
            database.insert(table, null, values);
        }
    }
}
