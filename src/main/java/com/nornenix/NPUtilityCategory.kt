/*
 * Shows a list of service categories, read from a local table when it has rows and otherwise
 * fetched from a web service and then stored in that table. onCreate picks the table from the
 * "pagenm" and "otherpagenm" extras, then either reads it through loadServiceTypesFromDb or
 * requests the list, with onServiceTypesReceived parsing the reply, replacing the table's rows and
 * showing the items. setupCategoryList either forwards straight to NPUtilityService with a fixed
 * "sertype" code or binds the items to a RecyclerView that the search box filters. tableName is
 * shared state, so it must be set before any load or save. Back navigation closes an active
 * session through the web service, or else returns to NPHomePage.
 */
package com.nornenix

import app.adapter.MultiViewAdapter2
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvoria.R
import app.listeners.ReportDatabase
import md.AppConfig
import app.models.TransactionItem
import org.json.JSONArray
import org.json.JSONObject

class NPUtilityCategory : MainActivity() {
    /**
     * Keyed by resource id. A null result is stored, but getOrPut treats a stored null as absent,
     * so a missing id is looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    // Looks a view up once and keeps it for later calls with the same id
    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }
    private lateinit var otherAdapter: MultiViewAdapter2
    /**
     * Holds the last list loaded from the table or received from the web service; it is replaced
     * as a whole, never appended to.
     */
    private var serviceTypes = ArrayList<TransactionItem>()
    /**
     * Comes from the "pagenm" extra, which must be present because onCreate reads it with !!. It
     * is also passed on to the adapter and to NPUtilityService.
     */
    private var pageName: String = ""
    /**
     * Stays empty unless the "otherpagenm" extra is present.
     */
    private var otherPageName: String = ""
    /**
     * Read by loadServiceTypesFromDb and rewritten by onServiceTypesReceived; it stays empty until
     * onCreate assigns otherTable or defaultTable.
     */
    private var tableName: String = ""
    /**
     * Taken from the "isFinish" extra and true when that extra is absent.
     */
    private var isFinish: Boolean = true

    /**
     * The database version comes from AppConfig, and the name is "NP" followed by
     * AppConfig.appTitle.
     */
    private val dbHelper = ReportDatabase(AppConfig.dbVersion, this, "NP" + AppConfig.appTitle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.np_utility_services)

        // Color.parseColor throws IllegalArgumentException when themeColor is not a colour string
        // it can parse.
        val ab = ColorDrawable(Color.parseColor(AppConfig.themeColor))
        supportActionBar!!.setBackgroundDrawable(ab)

        val i = intent
        pageName = i.getStringExtra("pagenm")!!
        isFinish = i.getBooleanExtra("isFinish", true)

        if (i.hasExtra("otherpagenm")) otherPageName = i.getStringExtra("otherpagenm")!!

        // On this branch the categories come from otherTable. The table is read once to test for
        // rows and again to keep them. The request sent here carries an extra <OU>1</OU> element
        // that the default branch's request lacks.
        if (pageName == resources.getString(R.string.otherutility)) {
            tableName = dbHelper.otherTable
            if (loadServiceTypesFromDb().size > 0) {
                serviceTypes = loadServiceTypesFromDb()
                setupCategoryList(serviceTypes)
            } else {
                val methodName = "NPWA_GetServiceTypeList"
                val postData = "<REQTYPE>NPWAGSTL</REQTYPE><OU>1</OU>"
                callWebService(postData, methodName, this) { onServiceTypesReceived(it) }
            }
        }
        // This check does not depend on the block above, so when both names equal the otherutility
        // string, the table is read and the list is set up a second time.
        if (otherPageName == resources.getString(R.string.otherutility)) {
            tableName = dbHelper.otherTable
            if (loadServiceTypesFromDb().size > 0) {
                serviceTypes = loadServiceTypesFromDb()
                setupCategoryList(serviceTypes)
            } else {
                val methodName = "NPWA_GetServiceTypeList"
                val postData = "<REQTYPE>NPWAGSTL</REQTYPE><OU>1</OU>"
                callWebService(postData, methodName, this) { onServiceTypesReceived(it) }
            }
        }

        // Runs only when neither check above matched; tableName then falls back to the default
        // table.
        if (pageName != resources.getString(R.string.otherutility) &&
            otherPageName != resources.getString(R.string.otherutility)) {
            if (tableName == "") {
                tableName = dbHelper.defaultTable
            }
            if (loadServiceTypesFromDb().size > 0) {
                serviceTypes = loadServiceTypesFromDb()
                setupCategoryList(serviceTypes)
            } else {
                // This request has no <OU>1</OU> element; the reply still goes to
                // onServiceTypesReceived.
                callWebService("<REQTYPE>NPWAGSTL</REQTYPE>", "NPWA_GetServiceTypeList", this) { onServiceTypesReceived(it) }
            }
        }
    }

    /**
     * STCODE 0 means success. STMSG then holds either an array of objects or a single object, each
     * with SERTYPEID and SERTYPENAME. For example, STMSG [{"SERTYPEID":"5","SERTYPENAME":"Water"}]
     * yields one item with id "5" and name "Water". A non-zero code shows STMSG as an error
     * message instead. Any exception, such as a missing key, is caught and printed; a failure
     * during parsing leaves the list, the screen and the table unchanged.
     */
    fun onServiceTypesReceived(response: JSONObject) {
            // tableName is copied once, so the clear and the insert below both act on the same
            // table.
            val tableInsert = tableName
            val db = dbHelper
            val data = arrayListOf<TransactionItem>()

            try {

                val stCode = response.getInt("STCODE")
                // For an Int, equals(0) gives the same result as == 0.
                if (stCode.equals(0)) {

                    val stmsg = response.get("STMSG")
                    // get returns the raw value, so this type check chooses between the array form
                    // and the single-object form.
                    if (stmsg is JSONArray) {
                        val stmsgArray = response.getJSONArray("STMSG")
                        val len = stmsgArray.length()
                        for (i in 0 until len) {
                            val it = stmsgArray.getJSONObject(i)
                            val rowItem = TransactionItem()
                            rowItem.id = it.getString("SERTYPEID")
                            rowItem.name = it.getString("SERTYPENAME")
                            data.add(rowItem)
                        }
                    } else {
                        val it = response.getJSONObject("STMSG")
                        val rowItem = TransactionItem()
                        rowItem.id = it.getString("SERTYPEID")
                        rowItem.name = it.getString("SERTYPENAME")
                        data.add(rowItem)
                    }

                    // An empty array leaves the screen and the stored rows as they were. The table
                    // is cleared before the insert, so it ends up holding exactly this reply's
                    // items. finish() inside setupCategoryList does not return early, so both
                    // writes still run.
                    if (data.isNotEmpty()) {
                        serviceTypes = data
                        setupCategoryList(data)
                        db.clearTable(tableInsert)
                        db.insertServiceTypes(tableInsert, data)
                    }
                } else {
                    showMessage(R.drawable.nperror, this@NPUtilityCategory, response.getString("STMSG"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * otherAdapter is assigned only in the list branch of setupCategoryList. Filtering goes
     * through it on every keystroke once it has been assigned.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.np_search_category, menu)

        // The cast below needs the menu to contain action_search with a SearchView as its action
        // view; a null at that point throws.
        val myActionMenuItem = menu?.findItem(R.id.action_search)
        val searchView = myActionMenuItem?.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(s: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // Before any list is bound, and on the forwarding branches of setupCategoryList,
                // typing does nothing here instead of throwing
                // UninitializedPropertyAccessException.
                if (::otherAdapter.isInitialized) otherAdapter.filter(newText)
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // A session counts as open when sessionActive is set and serType is non-empty. The close
        // request's reply is not inspected; the callback just calls finish(). super.onBackPressed
        // is never called, so the default back behaviour is replaced on both paths.
        if (AppConfig.sessionActive && (AppConfig.serType != "")) {
            Log.e("TAG", "onBackPressed: LOGOUT")
            val methodName = "NPWA_SessionClose"
            val postData = "<REQTYPE>NPWASC</REQTYPE>"
            callWebService(postData, methodName, this) { finish() }
        } else {
            startActivity(Intent(this, NPHomePage::class.java))
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
            finish()
        }
    }

    /**
     * An empty list does nothing, so the "not found" text stays as laid out. When
     * AppConfig.serType equals one of the ten resource strings checked below, the items are not
     * shown: NPUtilityService is started with a fixed sertype code and pageName, and this activity
     * finishes. For example, serType equal to npgasserviceid sends "13". Any other serType falls
     * through to the list branch.
     */
    private fun setupCategoryList(serviceTypeItems: ArrayList<TransactionItem>) {
        if (serviceTypeItems.isNotEmpty()) {
            (findViewCached(R.id.service_not_found) as TextView).visibility = View.GONE

            if (AppConfig.serType == resources.getString(R.string.npelectricityserviceid)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "15")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else if (AppConfig.serType == resources.getString(R.string.nplandserviceid)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "16")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else if (AppConfig.serType == resources.getString(R.string.npgasserviceid)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "13")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else if (AppConfig.serType == resources.getString(R.string.npbillcreditcard)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "47")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else if (AppConfig.serType == resources.getString(R.string.npinsuranceid)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "19")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else if (AppConfig.serType == resources.getString(R.string.npwaterid)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "18")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else if (AppConfig.serType == resources.getString(R.string.nploanser)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "49")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else if (AppConfig.serType == resources.getString(R.string.nppostpaid)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "12")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else if (AppConfig.serType == resources.getString(R.string.npfastag)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "37")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else if (AppConfig.serType == resources.getString(R.string.nplpggas)) {
                val intent = Intent(this@NPUtilityCategory, NPUtilityService::class.java)
                intent.putExtra("sertype", "39")
                intent.putExtra("pagenm", pageName)
                startActivity(intent)
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                finish()
            } else {

                // The adapter is built over the list that was passed in, and the RecyclerView is
                // configured again each time this branch runs, using the cached view.
                otherAdapter = MultiViewAdapter2(this@NPUtilityCategory, serviceTypeItems, pageName)

                (findViewCached(R.id.categorylistrv) as RecyclerView).layoutManager = LinearLayoutManager(this)
                (findViewCached(R.id.categorylistrv) as RecyclerView).itemAnimator = DefaultItemAnimator()
                (findViewCached(R.id.categorylistrv) as RecyclerView).adapter = otherAdapter
            }
        }
    }

    /**
     * Reads every row of tableName into items through the helper's idColumn and nameColumn. On
     * SQLiteException the cursor stays null and an empty list is returned, which onCreate handles
     * exactly like an empty table by requesting the list from the web service.
     */
    private fun loadServiceTypesFromDb(): ArrayList<TransactionItem> {
        val table = tableName
        val db = dbHelper
        var cursor: Cursor? = null
        try {
            // The readable database is stored in the helper's db field before the query runs
            // through it.
            db.db = db.readableDatabase
            cursor = db.db.rawQuery("select * from $table ", null)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        val itemlist = arrayListOf<TransactionItem>()
        // count is checked first, so moveToFirst lands on a row and the do-while body reads at
        // least once.
        if ((cursor != null) && cursor.count > 0) {
            cursor.moveToFirst()
            do {
                // getColumnIndex returns -1 for a missing column, and getString then throws.
                val stid = cursor.getString(cursor.getColumnIndex(db.idColumn))
                val stname = cursor.getString(cursor.getColumnIndex(db.nameColumn))

                val rowItem = TransactionItem()
                rowItem.id = stid
                rowItem.name = stname

                itemlist.add(rowItem)
            } while (cursor.moveToNext())
        }
        // The close is reached on every path that does not throw, including a null cursor.
        cursor?.close()
        return itemlist
    }

    companion object {
        /** The service-type reply handler under the names the shared callbacks call it by. */
        @JvmStatic
        fun handleCategories(activity: NPUtilityCategory, response: JSONObject) =
            activity.onServiceTypesReceived(response)

        /**
         * Does the same as handleCategories; both names lead to onServiceTypesReceived.
         */
        @JvmStatic
        fun handleResponse(activity: NPUtilityCategory, response: JSONObject) =
            activity.onServiceTypesReceived(response)
    }
}
