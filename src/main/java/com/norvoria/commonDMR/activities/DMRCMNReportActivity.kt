/*
 * Shows a transaction report screen. onCreate binds the layout and reads a NavData from the
 * intent. It then registers an observer on the view model's response and at once asks for the
 * report, using the NavData extras as filters. requestReport builds an XML parameter string from
 * those extras, resets reportItems and fetchMode, and hands the string to
 * ServiceRequester.callService. showMessage swaps the error text and the list, so only one of them
 * is visible at a time. isRefund and sptp must be filled from the extras before requestReport
 * runs, which onCreate does first.
 */
package com.norvoria.commonDMR.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import bindings.RootProbe
import app.callbacks.DelegatingObserver
import app.clicks.ActionClickListener
import com.norvoria.R
import com.norvoria.activity.ParentActivity
import dmr.SecurityDialogHelper
import app.events.IntentCompat
import java.io.Serializable
import models.NavData
import app.viewmodel.ServiceRequester
import service.ServiceType
import androidx.viewbinding.ViewBindings
import app.core.types.ActionKind

class DMRCMNReportActivity : ParentActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: RootProbe

    lateinit var navData: NavData
    private val viewModel: ServiceRequester by viewModels()
    /**
     * Holds the report rows as untyped items; requestReport empties it before every new request.
     */
    val reportItems = ArrayList<Any>()
    /**
     * Filled once in onCreate from the SPTP extra and sent unchanged in every request; a missing
     * extra becomes the text "null".
     */
    var sptp: String = ""
    var isRefund: Boolean = false
    /** What was asked last: the report (FETCH) or a refund (SUBMIT). */
    @JvmField
    var fetchMode: ActionKind? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays 0, so the response observer's SecurityDialogHelper gets 0 while the filter
        // button's helper and listener get 1.
        var failIdOrNull = DEFAULT_FLAG
        // Bind the report views; a missing view fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_dmrcmnreport, null, false)
        val button = ViewBindings.findChildViewById<View>(view, R.id.btnFilter) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnFilter))
        val layout = view as LinearLayout
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rvReport) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvReport))
        val textView = ViewBindings.findChildViewById<View>(view, R.id.tvError) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvError))
        binding = RootProbe(layout, button, recyclerView, textView)
        setContentView(binding.root)

        // Picks the reader by API level; below 33 the safe cast yields null when the extra is
        // absent or not a NavData, and the !! below then throws.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            IntentCompat.getNavData(intent)
        } else {
            intent.getSerializableExtra("NAV_DATA") as? NavData
        }
        navData = (serializable as NavData?)!!
        setToolbarTitle("${navData.title}")
        // The cast throws if KEY_IS_REFUND is missing or not a Boolean, so callers must always put
        // it in the extras.
        isRefund = navData.extras["KEY_IS_REFUND"] as Boolean
        sptp = navData.extras["SPTP"].toString()

        viewModel.response.observe(
            this,
            DelegatingObserver(
                SecurityDialogHelper(
                    this,
                    failIdOrNull
                ), 25
            )
        )

        requestReport(navData.extras)

        binding.btnFilter.setOnClickListener(ActionClickListener(failIdOrNull + 1, SecurityDialogHelper(this, failIdOrNull + 1)))
    }

    /**
     * Each filter is read with toString on a nullable value, so a missing key is sent as the text
     * "null": with no KEY_TRN_NO the request carries <TRNID>null</TRNID>.
     */
    fun requestReport(map: HashMap<String, Any?>) {
        val fdt = map["KEY_FROM_DT"].toString()
        val tdt = map["KEY_TO_DT"].toString()
        val status = map["KEY_STATUS"].toString()
        val sMobile = map["KEY_SENDER"].toString()
        val tId = map["KEY_TRN_NO"].toString()
        val rMobile = map["KEY_RECIPIENT"].toString()
        // A refund report ignores KEY_STATUS and always sends status -2; otherwise the given
        // status is sent.
        val finalStatus = if (isRefund) "-2" else status

        val xmlUrl = "<REQTYPE>DMRTRP</REQTYPE>" +
                "<SMN>$sMobile</SMN>" +
                "<RMN>$rMobile</RMN>" +
                "<FDT>$fdt</FDT>" +
                "<TDT>$tdt</TDT>" +
                "<ST>$finalStatus</ST>" +
                "<SPTP>$sptp</SPTP>" +
                "<TRNID>$tId</TRNID>" +
                "<ACNO></ACNO>"

        // Marks this call as a report fetch before the service is invoked, replacing a SUBMIT left
        // by an earlier refund request.
        fetchMode = ActionKind.FETCH
        reportItems.clear()
        viewModel.callService(this, xmlUrl, "DMRCMN_TransactionReport", ServiceType.APP)
    }

    /**
     * With isError the list is hidden and the text is the no_data_emoji string, a line break, then
     * msg; otherwise the list shows and the now hidden error view just takes msg.
     */
    fun showMessage(msg: String, isError: Boolean) {
        if (isError) {
            binding.tvError.visibility = View.VISIBLE
            binding.rvReport.visibility = View.GONE
            binding.tvError.text = "${getString(R.string.no_data_emoji)}\n$msg"
        } else {
            binding.tvError.visibility = View.GONE
            binding.rvReport.visibility = View.VISIBLE
            binding.tvError.text = msg
        }
    }

}
