/*
 * Displays an NPP transaction report. onCreate inflates and binds the layout, takes the NavData
 * passed in the intent, observes the view model's response, then requests the report with the
 * NavData extras as filters. requestReport turns the extras into an XML parameter string, clears
 * reportItems, marks fetchMode as FETCH and sends the string through ServiceRequester.callService
 * with the DMR service type. showMessage toggles between the error text and the list. isRefund
 * must be read from the extras before the first request, which onCreate does.
 */
package com.norvoria.nppDMR.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.beneficiary.ReportResponseHandler as Operator
import callbacks.CallbackObserver as OtpFragment
import bindings.RootProbe
import app.clicks.ActionClickListener
import com.norvoria.R
import com.norvoria.activity.ParentActivity
import app.events.IntentCompat
import java.io.Serializable
import models.NavData
import app.viewmodel.ServiceRequester
import service.ServiceType
import androidx.viewbinding.ViewBindings
import app.core.types.ActionKind

class NPPReportActivity : ParentActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: RootProbe
    lateinit var navData: NavData
    private val viewModel: ServiceRequester by viewModels()

    @JvmField
    val reportItems = ArrayList<Any>()
    @JvmField
    var fetchMode: ActionKind? = null

    @JvmField
    var isRefund: Boolean = false

    /** fetchMode's setter under the name the OTP callback calls (the field itself is public). */
    fun setFetchMode(mode: ActionKind?) {
        fetchMode = mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Always 0 here: Operator gets 0 for the response observer and 1 for the filter button.
        var failIdOrNull = DEFAULT_FLAG
        // Bind the report views; a missing view fails with its resource name
        val view = layoutInflater.inflate(R.layout.activity_npp_report, null, false)
        val button = ViewBindings.findChildViewById<View>(view, R.id.btnFilter) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnFilter))
        val layout = view as LinearLayout
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rvReport) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvReport))
        val textView = ViewBindings.findChildViewById<View>(view, R.id.tvError) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvError))
        binding = RootProbe(layout, button, recyclerView, textView)
        setContentView(binding.root)

        val intent = getIntent()
        // On API 33 and above the NavData comes from IntentCompat.getNavData; below that an absent
        // or non-NavData extra casts to null, and the !! that follows throws.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            IntentCompat.getNavData(intent)
        } else {
            intent.getSerializableExtra("NAV_DATA") as? NavData
        }
        navData = (serializable as NavData?)!!

        setToolbarTitle("${navData.title}")
        // Throws when the extra is absent or not a Boolean, since the value is cast without a null
        // check.
        isRefund = navData.extras["KEY_IS_REFUND"] as Boolean
        // OtpFragment is CallbackObserver and Operator is ReportResponseHandler under import
        // aliases; the observer wraps the handler with the number 1.
        viewModel.response.observe(
            this,
            OtpFragment(
                Operator(this, failIdOrNull),
                1
            )
        )

        requestReport(navData.extras)

        binding.btnFilter.setOnClickListener(ActionClickListener(failIdOrNull + 1, Operator(this, failIdOrNull + 1)))
    }

    /**
     * Builds the same shape of request as the common DMR report but with REQTYPE NTRP and no SPTP
     * element; a null filter is sent as "null", so a missing KEY_SENDER gives <SMN>null</SMN>.
     */
    fun requestReport(map: HashMap<String, Any?>) {
        val fdt = map["KEY_FROM_DT"].toString()
        val tdt = map["KEY_TO_DT"].toString()
        val status = map["KEY_STATUS"].toString()
        val sMobile = map["KEY_SENDER"].toString()
        val tId = map["KEY_TRN_NO"].toString()
        val rMobile = map["KEY_RECIPIENT"].toString()
        val finalStatus = if (isRefund) "-2" else status

        val xmlParams = "<REQTYPE>NTRP</REQTYPE>" +
                "<SMN>$sMobile</SMN>" +
                "<RMN>$rMobile</RMN>" +
                "<FDT>$fdt</FDT>" +
                "<TDT>$tdt</TDT>" +
                "<ST>$finalStatus</ST>" +
                "<TRNID>$tId</TRNID>" +
                "<ACNO></ACNO>"
        // Marks the pending call as a report fetch before the service is invoked, so an earlier
        // mode set through setFetchMode is replaced.
        fetchMode = ActionKind.FETCH
        reportItems.clear()
        viewModel.callService(this, xmlParams, "NPP_TransactionReport", ServiceType.DMR)
    }

    /**
     * For errors the list is hidden and the text is the no_data_emoji string, a line break, then
     * msg; for other messages the list is shown and the hidden error view just takes msg.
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
