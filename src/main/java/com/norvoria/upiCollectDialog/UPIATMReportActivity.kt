/*
 * Requests the UPI ATM transaction report over SOAP. onCreate sets the layout, reads NavData from
 * the intent, binds the views and sends the first request with the NavData extras.
 * requestUpiAtmReport checks for an internet-capable network and shows a progress dialog. It then
 * builds an MRREQ XML body from the filters and the session's stored credentials, wraps it in a
 * SOAP envelope and enqueues it with a SoapResponseHandler. showMessage switches between the error
 * text and the list. initUI must run before any request, because a failed request calls
 * showMessage, which uses the views initUI assigns.
 */
package com.norvoria.upiCollectDialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import clicks.FilterClickListener
import app.clicks.SoapResponseHandler
import com.norvoria.R
import com.norvoria.activity.ParentActivity
import models.NavData
import requests.SoapRequest
import app.util.SoapEnvelopeBuilder
import app.transport.AppStateHolder
import app.transport.ProgressDialogHelper
import app.transport.SoapClientFactory

/**
 * The class is open but onCreate is final, so subclasses cannot change the startup order.
 */
open class UPIATMReportActivity : ParentActivity() {

    lateinit var reportList: RecyclerView
    lateinit var errorView: TextView
    val reportItems = ArrayList<Any>()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upiatmreport)

        // A plain cast: a missing or non-NavData extra throws here, before any view is bound.
        val navData = intent.getSerializableExtra("NAV_DATA") as NavData

        initUI()
        requestUpiAtmReport(navData.extras)
    }

    private fun initUI() {
        reportList = findViewById(R.id.rvReport)!!
        errorView = findViewById(R.id.tvError)!!
        // The filter button gets a FilterClickListener built with 2 and this activity.
        findViewById<Button>(R.id.btnFilter)!!.setOnClickListener(FilterClickListener(2, this))
    }

    /**
     * Each key here is read with !!, so an absent key throws NullPointerException before the try
     * block; that failure is not caught and never reaches showMessage.
     */
    fun requestUpiAtmReport(params: HashMap<String, Any?>) {
        val fdt = params["KEY_FROM_DT"]!!.toString()
        val tdt = params["KEY_TO_DT"]!!.toString()
        val status = params["KEY_STATUS"]!!.toString()
        val tId = params["KEY_TRN_NO"]!!.toString()
        val sMobile = params["KEY_SENDER"]!!.toString()

        // Any failure inside, including an uninitialised session, closes the progress dialog and is
        // shown in place of the report; no request goes out.
        try {
            // --- START: Check Connectivity ---
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            // A null activeNetwork gives null capabilities, which count as not connected.
            val capabilities = if (network != null) cm.getNetworkCapabilities(network) else null

            // Only proceed if the active network has internet capability
            val isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

            // With no internet the method returns quietly: no progress dialog, no message, and the
            // list keeps whatever it showed before.
            if (!isConnected) {
                return
            }
            // --- END: Check Connectivity ---

            ProgressDialogHelper.show(this)

            val xmlString = StringBuilder()
                .append("<MRREQ>")
                .append("<REQTYPE>NPUATRP</REQTYPE>")
                .append("<MOBILENO>")
                .append(
                    (AppStateHolder.sessionStore ?: throw IllegalStateException("Call init() first"))
                        .preferences
                        .getString("key_username", "")
                )
                .append("</MOBILENO>")
                .append("<SMSPWD>")
                .append(
                    (AppStateHolder.sessionStore ?: throw IllegalStateException("Call init() first"))
                        .preferences
                        .getString("key_sms_pass", ""))
                .append("</SMSPWD>")
                .append("<FDT>")
                .append(fdt)
                .append("</FDT>")
                .append("<TDT>")
                .append(tdt)
                .append("</TDT>")
                .append("<ST>")
                .append(status)
                .append("</ST>")
                .append("<TRNID>")
                .append(tId)
                .append("</TRNID>")
                .append("<CMNO>")
                .append(sMobile)
                .append("</CMNO>")
                .append("</MRREQ>").toString()

            // The MRREQ string is wrapped in an envelope named for the NPP_UPIATMTransactionReport
            // operation.
            val doc = SoapEnvelopeBuilder.buildEnvelope(
                xmlString,
                "NPP_UPIATMTransactionReport"
            )

            val request: SoapRequest = SoapClientFactory.create("https://api.example/mRechargeWSA/AppService.asmx")
            // The body is sent as the envelope's bytes with the SOAP 1.2 content type; method code
            // 3 and handler code 7 are passed through as they are.
            request.contentType = "application/soap+xml"
            request.body = doc.toByteArray()
            request.method = 3
            request.execute().enqueue(SoapResponseHandler(7, this))

        } catch (ex: Exception) {
            ex.printStackTrace()
            ProgressDialogHelper.dialog?.dismiss()
            // A null exception message becomes empty, so only the no_data_emoji line is shown.
            showMessage(ex.message ?: "", true)
        }
    }

    /**
     * Works like the other report screens: errors hide the list and put no_data_emoji and a line
     * break before msg, while other messages show the list and leave msg on the hidden error view.
     */
    fun showMessage(msg: String, isError: Boolean) {
        if (isError) {
            errorView.visibility = View.VISIBLE
            reportList.visibility = View.GONE
            errorView.text = "${getString(R.string.no_data_emoji)}\n$msg"
        } else {
            errorView.visibility = View.GONE
            reportList.visibility = View.VISIBLE
            errorView.text = msg
        }
    }
}
