/*
 * Lists the active services of one type, taken from the local report database when it has matching
 * rows and otherwise requested from the server. onCreate reads the type and page name from the
 * launching intent and asks for storage permissions. When local rows exist, it fills serviceList
 * and hands it to showServices, which binds a RecyclerView or shows a not-found label. The search
 * menu appears only if serviceList holds items, and back navigation either sends a session-close
 * request or reopens NPUtilityCategory.
 */
package com.nornenix

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.ReportRecyclerAdapter

import app.callbacks2.ResponseCallback
import app.listeners.BillDao
import app.listeners.ReportDatabase
import app.listeners.SessionCallback

import com.norvoria.R

import md.AppConfig
import app.models.TransactionItem

class NPUtilityService : MainActivity() {

    /**
     * Stays null until onCreate finds matching rows, and onCreateOptionsMenu checks it before
     * adding search.
     */
    @JvmField var serviceList: ArrayList<TransactionItem>? = null
    lateinit var adapter: ReportRecyclerAdapter
    /**
     * Lets findViewCached call findViewById once per id; a null lookup is not stored, so a missing
     * view is looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    @JvmField val database: ReportDatabase =
        ReportDatabase(
            AppConfig.dbVersion, this, "NP" + AppConfig.appTitle
        )
    @JvmField var serviceType = ""
    @JvmField var pageName = ""

    fun findViewCached(id: Int): View? = viewCache[id]
        ?: findViewById<View>(id)?.also { viewCache[id] = it }


    /**
     * Puts the given service's responseMessage and the configured service type into a RESULT_OK
     * intent, then runs the inherited back handling, which bypasses this class's onBackPressed
     * override.
     */
    fun finishWithResult(service: NPUtilityService) {
        val returnIntent = Intent()
        returnIntent.putExtra("msg", service.responseMessage)
        returnIntent.putExtra("Sertype", AppConfig.serType)
        service.setResult(Activity.RESULT_OK, returnIntent)
        super.onBackPressed() // Call the default back press behavior
    }

    @Suppress("DEPRECATION")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.np_utility_services)
        val colorCode = AppConfig.themeColor
        val color = Color.parseColor(colorCode)
        val colorDrawable = ColorDrawable(color)
        supportActionBar!!.setBackgroundDrawable(colorDrawable)

        val intent = intent
        // A missing extra becomes the text "null", because toString on a null String? returns
        // that.
        serviceType = intent.getStringExtra("sertype").toString()
        pageName = intent.getStringExtra("pagenm").toString()

        //get storage permission request
        val permissions = arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
        )
        // The loop stops at the first permission that is not granted, and one such permission is
        // enough to request both again with request code 1.
        var verifyPermissions = true
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                verifyPermissions = false
                break
            }
        }
        if (!verifyPermissions) {
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
        val img_bbps: ImageView = findViewById<View>(R.id.img_bbps) as ImageView
        img_bbps.visibility = View.VISIBLE

        // Local rows take priority; only when none are active is the service-list request sent,
        // with a ResponseCallback built from kind 29 and this activity.
        if (loadServices(serviceType).isNotEmpty()) {
            serviceList = loadServices(serviceType)
            showServices(serviceList)
        } else {
            val reqType =
                "<REQTYPE>" + "NPWAGSL" + "</REQTYPE><OU>" + 0 + "</OU>"
            sendRequest(
                reqType,
                "NPWA_GetServiceList",
                this,
                ResponseCallback(29, this)
            )
        }
    }

    /**
     * Queries rows whose service-type column equals servicetype, copies five columns into one
     * TransactionItem per row and keeps only status 1, so rows with statuses 1, 0, 1 give two
     * items.
     */
    fun loadServices(servicetype: String): ArrayList<TransactionItem> {
        val tempList: Cursor? =
            database.fetchRows(
                database.tableName,
                database.serviceTypeColumn, servicetype
            )
        val tableDatalist = ArrayList<TransactionItem>()
        // A null or empty cursor yields an empty list; moveToFirst is needed because a cursor
        // starts before its first row.
        if (tempList != null && tempList.count > 0) {
            tempList.moveToFirst()
            do {
                val item = TransactionItem()
                item.code =
                    tempList.getString(tempList.getColumnIndex(database.codeColumn))
                item.name =
                    tempList.getString(tempList.getColumnIndex(database.nameColumn))
                item.image =
                    tempList.getString(tempList.getColumnIndex(database.imageColumn))
                item.type =
                    tempList.getString(tempList.getColumnIndex(database.typeColumn))
                item.status = tempList.getInt(tempList.getColumnIndex(database.statusColumn))
                if (item.status == 1) tableDatalist.add(item)
            } while (tempList.moveToNext())
        }
        tempList?.close()
        return tableDatalist
    }

    fun showServices(serviceListData: ArrayList<TransactionItem>?) {
        // The list must be non-null; an empty list only reveals the not-found label and leaves the
        // RecyclerView unbound.
        if (serviceListData!!.size > 0) {
            (findViewCached(R.id.service_not_found)
                    as TextView).visibility = View.GONE
            adapter = ReportRecyclerAdapter(
                this, serviceListData, pageName
            )
            val llm = LinearLayoutManager(this)
            (findViewCached(R.id.categorylistrv)
                    as RecyclerView).layoutManager = llm
            (findViewCached(R.id.categorylistrv)
                    as RecyclerView).itemAnimator = DefaultItemAnimator()
            (findViewCached(R.id.categorylistrv)
                    as RecyclerView).adapter = adapter
        } else {
            (findViewCached(R.id.service_not_found)
                    as TextView).visibility = View.VISIBLE
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val services = serviceList
        // The search item is found only after inflating, and its query listener is a BillDao built
        // with kind 1 and this activity.
        if (services != null && services.size > 0) {
            val inflater = menuInflater
            inflater.inflate(R.menu.np_search_category, menu)

            val searchMenuItem = menu?.findItem(R.id.action_search)
            val searchManager = getSystemService(
                Context.SEARCH_SERVICE
            ) as SearchManager
            (searchMenuItem?.actionView as SearchView).setOnQueryTextListener(BillDao(
                1, this))
        }
        return super.onCreateOptionsMenu(menu)
    }


    override fun onBackPressed() {
        // When an active session has a non-empty service type, only the close request is sent, and
        // this branch neither opens the category screen nor calls the inherited back handling.
        if (AppConfig.sessionActive && (AppConfig.serType != "")) {
            val reqType = "<REQTYPE>" + "NPWASC" + "</REQTYPE>"
            sendRequest(
                reqType,
                "NPWA_SessionClose",
                this,
                SessionCallback(0, this)
            )
        } else {
            // Otherwise the category screen is reopened with the same type and page name, sliding
            // in from the left, before the default back handling runs.
            val intent = Intent(this, NPUtilityCategory::class.java)
            intent.putExtra("sertype", serviceType)
            intent.putExtra("pagenm", pageName)
            startActivity(intent)
            overridePendingTransition(R.anim.pull_in_left,
                R.anim.push_out_right)
            super.onBackPressed()
        }
    }
}
