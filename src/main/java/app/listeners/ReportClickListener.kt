/*
 * Serves clicks on several report screens and on the service report list through one listener,
 * whose action code chooses the request to send. The three untyped fields hold whatever the chosen
 * constructor passed, and each branch casts them back to the types that constructor implies, so a
 * mismatched pairing of constructor and action fails with ClassCastException. The report branches
 * check a status spinner, copy dates and a status code onto the report activity, then send a
 * tagged request with a callback object that takes the reply. Action 0 requests a transaction's
 * data with a recomputed amount, and action 10 registers a complaint.
 */
package app.listeners

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.i0
import app.databinding.ActivityLambda
import callbacks.MenuItemBinding
import com.norvoria.R
import com.nornenix.MainActivity
import com.nornenix.NPOtherUtilitytransactionReport
import com.nornenix.NPPaytmUPIReport
import com.nornenix.NPSerreport
import com.nornenix.NPUtilitytransactionReport
import com.nornenix.NPWalletReport
import com.nornenix.NP_IPCreditcardReport
import dispatch.CallbackDispatcher
import util.RegexFinder
import kotlin.jvm.internal.Ref
import app.models.TransactionItem
import app.text.QueryStringBuilder

class ReportClickListener : View.OnClickListener {
    val action: Int
    /**
     * What this holds depends on the constructor: an activity, a transaction item or a
     * ServiceReportAdapter; secondary and tertiary likewise hold views, an adapter, an activity or
     * a transaction number.
     */
    val payload: Any
    val secondary: Any
    val tertiary: Any
    /**
     * The text box the branch reads, which holds an added amount, a mobile number or complaint
     * details.
     */
    val input: EditText

    /**
     * This is the report-screen form: the activity becomes payload and must be the report class
     * its action casts to, and the two views hold the from and to dates.
     */
    constructor(
        activity: MainActivity,
        secondaryView: TextView,
        tertiaryView: TextView,
        inputText: EditText,
        action: Int
    ) {
        this.action = action
        this.payload = activity
        this.secondary = secondaryView
        this.tertiary = tertiaryView
        this.input = inputText
    }

    /**
     * This is the service report row, always action 0, where tertiary serves as the Context for
     * the request.
     */
    constructor(
        input: EditText,
        payload: TransactionItem,
        secondary: ServiceReportAdapter,
        tertiary: NPSerreport
    ) {
        this.action = 0
        this.input = input
        this.payload = payload
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * The register button of the utility complaint dialog (DispatchClickListener 4): [kind] 0
     * registers a complaint on the transaction [txnNo], with the description picked in the
     * dialog and the details typed there; the reply (dispatch.CallbackDispatcher 20) shows the
     * complaint id.
     */
    constructor(adapter: ServiceReportAdapter, activity: NPSerreport, txnNo: String, kind: Int) {
        // kind 0 gives action 10, which onClick routes to registerComplaint.
        this.action = REGISTER_COMPLAINT + kind
        // The adapter's detailsInput must already be set, or !! throws here in the constructor
        // rather than on click.
        this.input = adapter.detailsInput!!
        this.payload = adapter
        this.secondary = activity
        this.tertiary = txnNo
    }

    /**
     * The fields are read into locals before the branch, and each branch sends at most one
     * request.
     */
    override fun onClick(view: View) {
        val action = this.action
        val input = this.input
        val tertiary = this.tertiary
        val secondary = this.secondary
        val payload = this.payload
        // Actions 0 to 4 and 10 have their own branches; every other value, including 5 to 9 and
        // those above 10, is handled as the NP_IPCreditcardReport form.
        when (action) {
            0 -> {
                val item = payload as TransactionItem
                val holder = secondary as ServiceReportAdapter
                val context = tertiary as Context
                // The input is kept in a Ref so the binding below shares the same holder,
                // including the "0" written for empty input.
                val inputRef = Ref.ObjectRef<String>()
                inputRef.element = input.getText().toString()
                val amount: String
                // Empty input adds nothing: the amount stays the item's own string and the input
                // is recorded as "0". Otherwise both parse as decimals and are summed, so "100" and
                // "25" give "125". Non-numeric input throws NumberFormatException, and a null
                // item amount throws on !!.
                if (inputRef.element != "") {
                    amount =
                        (item.amount!!
                            .toBigDecimal() + inputRef.element.toBigDecimal()).toString()
                } else {
                    amount = item.amount!!
                    inputRef.element = "0"
                }
                val activity = holder.activity
                // The request carries only the transaction number; the amount and the input travel
                // in the binding, not in the request.
                val request =
                    QueryStringBuilder.buildQuery(
                        StringBuilder("<REQTYPE>NPWAUBTRD</REQTYPE><TNO>"),
                        item.transactionNo,
                        "</TNO>"
                    )
                // MenuItemBinding receives the reply, together with the row, the item, the
                // computed amount and the input holder.
                val binding = MenuItemBinding()
                binding.holder = holder
                binding.item = item
                binding.amount = amount
                binding.inputRef = inputRef
                // The request is sent through the row's activity, with the NPSerreport from
                // tertiary as context.
                activity.sendRequest(
                    request,
                    "NPWA_UBTrnRecData",
                    context,
                    binding,
                )
            }

            1 -> {
                val report = payload as NPOtherUtilitytransactionReport
                val view1 = secondary as TextView
                val view2 = tertiary as TextView
                NPOtherUtilitytransactionReport.defaultIndex
                val statusSpinner = report.statusSpinner
                // A position below 0 means no status is chosen, so the error goes on the spinner's
                // first child (the view showing the selection), the spinner takes focus and
                // nothing is sent.
                if (statusSpinner!!.getSelectedItemPosition() < 0) {
                    val spinnerGroup = report.statusSpinner
                    (spinnerGroup!!.getChildAt(0) as TextView).error =
                        report.resources.getString(R.string.plsselectstatusoption)
                    val focusView = report.statusSpinner
                    focusView!!.requestFocus()
                } else {
                    val selectedSpinner = report.statusSpinner
                    // The spinner shows labels, and statusMap turns the selected label into the
                    // code placed in ST.
                    report.selectedOperatorId = report.statusMap!!.get(
                        selectedSpinner!!.getSelectedItem().toString()
                    ) as String?
                    report.fromDateText = view1.getText().toString()
                    report.toDateText = view2.getText().toString()
                    input.getText().toString()
                    // SERCODE takes the report's selectedOperatorCode as it stands, and reportType
                    // goes to the query helper along with the closing OU tag; the reply goes to a
                    // CallbackDispatcher with code 27.
                    report.sendRequest(
                        QueryStringBuilder.buildQueryWithSuffix(
                            StringBuilder(
                                "<REQTYPE>NPWAUBTR</REQTYPE><FDT>"
                            ).append(report.fromDateText).append("</FDT><TDT>").append(
                                report.toDateText
                            ).append("</TDT><ST>")
                                .append(report.selectedOperatorId)
                                .append("</ST><SERCODE>")
                                .append(report.selectedOperatorCode).append("</SERCODE><OU>"),
                            report.reportType,
                            "</OU>"
                        ), "NPWA_UBTransactionRep",
                        report,
                        CallbackDispatcher(27, report)
                    )
                }
            }

            2 -> {
                val report = payload as NPPaytmUPIReport
                val view1 = secondary as TextView
                val view2 = tertiary as TextView
                NPPaytmUPIReport.defaultIndex
                val statusSpinner = report.statusSpinner
                if (statusSpinner!!.getSelectedItemPosition() < 0) {
                    val spinnerGroup = report.statusSpinner
                    (spinnerGroup!!.getChildAt(0) as TextView).error =
                        report.resources.getString(R.string.plsselectstatusoption)
                    val focusView = report.statusSpinner
                    focusView!!.requestFocus()
                } else {
                    val selectedSpinner = report.statusSpinner
                    report.selectedStatusCode = report.statusMap!!.get(selectedSpinner!!.getSelectedItem().toString())
                    report.fromDate = view1.getText().toString()
                    report.toDate = view2.getText().toString()
                    // In this request CMOBNO comes before ST, so the mobile number precedes the
                    // status.
                    val mobileNo = input.getText().toString()
                    // The reply is handled by an ActivityLambda with code 27 on this report.
                    report.sendRequest(
                        QueryStringBuilder.buildQuery(
                            StringBuilder(
                                "<REQTYPE>NPWAPTUTR</REQTYPE><FDT>"
                            ).append(report.fromDate)
                                .append("</FDT><TDT>")
                                .append(report.toDate).append("</TDT><CMOBNO>")
                                .append(mobileNo).append("</CMOBNO><ST>"),
                            report.selectedStatusCode,
                            "</ST>"
                        ), "NPWA_PayTMUPITransactionRep",
                        report,
                        ActivityLambda(27, report)
                    )
                }
            }

            3 -> {
                val report = payload as NPUtilitytransactionReport
                val view1 = secondary as TextView
                val view2 = tertiary as TextView
                NPUtilitytransactionReport.defaultCode
                val statusSpinner = report.statusSpinner
                if (statusSpinner!!.getSelectedItemPosition() < 0) {
                    val spinnerGroup = report.statusSpinner
                    (spinnerGroup!!.getChildAt(0) as TextView).error =
                        report.resources.getString(R.string.plsselectstatusoption)
                    val focusView = report.statusSpinner
                    focusView!!.requestFocus()
                } else {
                    val selectedSpinner = report.statusSpinner
                    // This uses the same request type and operation as action 1, but the status
                    // code, operator code and OU value come from this report's own fields, and the
                    // reply goes to i0 with code 24.
                    report.defaultOperatorCode = report.statusMap!!.get(
                        selectedSpinner!!.getSelectedItem().toString()
                    )
                    report.fromDate = view1.getText().toString()
                    report.toDate = view2.getText().toString()
                    input.getText().toString()
                    report.sendRequest(
                        QueryStringBuilder.buildQueryWithSuffix(
                            StringBuilder(
                                "<REQTYPE>NPWAUBTR</REQTYPE><FDT>"
                            ).append(report.fromDate)
                                .append("</FDT><TDT>").append(report.toDate).append("</TDT><ST>")
                                .append(report.defaultOperatorCode)
                                .append("</ST><SERCODE>")
                                .append(report.operatorCode).append("</SERCODE><OU>"),
                            report.serviceType,
                            "</OU>"
                        ), "NPWA_UBTransactionRep",
                        report,
                        i0(24, report)
                    )
                }
            }

            4 -> {
                val report = payload as NPWalletReport
                val view1 = secondary as TextView
                val view2 = tertiary as TextView
                NPWalletReport.defaultCode
                val statusSpinner = report.statusSpinner
                if (statusSpinner!!.getSelectedItemPosition() < 0) {
                    val spinnerGroup = report.statusSpinner
                    (spinnerGroup!!.getChildAt(0) as TextView).error =
                        report.resources.getString(R.string.plsselectstatusoption)
                    val focusView = report.statusSpinner
                    focusView!!.requestFocus()
                } else {
                    val selectedSpinner = report.statusSpinner
                    report.label = report.statusMap!!.get(
                        selectedSpinner!!.getSelectedItem().toString()
                    )
                    report.fromDate = view1.getText().toString()
                    report.toDate = view2.getText().toString()
                    val mobileNo = input.getText().toString()
                    // Unlike action 2, the status comes before the mobile number here, and the
                    // fields are joined by RegexFinder.buildQueryFields; the reply goes to a
                    // DelegatingHandler on the report.
                    report.sendRequest(
                        RegexFinder.buildQueryFields(
                            StringBuilder(
                                "<REQTYPE>NPWAEPPWTR</REQTYPE><FDT>"
                            ).append(report.fromDate)
                                .append("</FDT><TDT>")
                                .append(report.toDate).append("</TDT><ST>"),
                            report.label,
                            "</ST><CMOBNO>",
                            mobileNo,
                            "</CMOBNO>"
                        ), "NPWA_EPPWTransactionRep",
                        report,
                        DelegatingHandler(report)
                    )
                }
            }

            REGISTER_COMPLAINT -> registerComplaint()

            else -> {
                val report = payload as NP_IPCreditcardReport
                val view1 = secondary as TextView
                val view2 = tertiary as TextView
                NP_IPCreditcardReport.DEFAULT_INDEX
                // The dates are stored before the status check, so the report keeps them even when
                // the click stops for a missing status.
                report.fromDateDefault = view1.getText().toString()
                report.toDateDefault = view2.getText().toString()
                val statusSpinner = report.statusSpinner
                if (statusSpinner!!.getSelectedItemPosition() < 0) {
                    val spinnerGroup = report.statusSpinner
                    (spinnerGroup!!.getChildAt(0) as TextView).error =
                        report.resources.getString(R.string.plsselectstatusoption)
                    val focusView = report.statusSpinner
                    focusView!!.requestFocus()
                } else {
                    val selectedSpinner = report.statusSpinner
                    report.selectedDateBackup = report.statusMap!!.get(
                        selectedSpinner!!.getSelectedItem().toString()
                    ) as String?
                    val sb2 = StringBuilder("<REQTYPE>NPWAIPCCBPTR</REQTYPE><FDT>")
                    sb2.append(report.fromDateDefault)
                        .append("</FDT><TDT>").append(report.toDateDefault).append("</TDT><CMOBNO>")
                    // The input's Editable is appended as an object, which appends its text; the
                    // reply goes to a BillDao with code 2.
                    report.sendRequest(
                        QueryStringBuilder.buildQuery(
                            sb2.append(input.getText() as Any)
                                .append("</CMOBNO><ST>"),
                            report.selectedDateBackup,
                            "</ST>"
                        ), "NPWA_IPCCBPTransactionRep",
                        report,
                        BillDao(2, report)
                    )
                }
            }
        }
    }

    /** The ids of the complaint descriptions are the spinner's tag, in the spinner's order. */
    private fun registerComplaint() {
        // This runs only for action 10, which only the adapter constructor sets, so these casts
        // match what that constructor stored.
        val adapter = payload as ServiceReportAdapter
        val activity = secondary as NPSerreport
        val spinner = adapter.descriptionSpinner!!
        // A missing tag, or one that is not a List, counts as no choice, as does a position out of
        // range; with three ids, position 3 is rejected.
        val ids = spinner.tag as? List<*>
        val position = spinner.selectedItemPosition
        if (ids == null || position < 0 || position >= ids.size) {
            // The click stops here with a toast and focus on the spinner, and nothing is sent.
            MainActivity.showToast(R.drawable.nperror, activity, "Please Select Complaint Description")
            spinner.requestFocus()
            return
        }
        // tertiary is the txnNo given to the constructor; it and the chosen id are inserted as
        // they are, while the typed details are escaped.
        val request = "<REQTYPE>NPWAUBRC</REQTYPE><TNO>" + tertiary + "</TNO><CDID>" + ids[position] +
            "</CDID><REM>" + TextUtils.htmlEncode(input.text.toString()) + "</REM>"
        // The request goes through the adapter's helper rather than an activity's sendRequest,
        // with the activity as context.
        adapter.helper.requestApi(request, "NPWA_UBRegisterComplaintBA", activity, CallbackDispatcher(20, adapter))
    }

    /**
     * 10 lies above the report actions 0 to 4, so REGISTER_COMPLAINT plus kind 0 does not land on
     * one of them.
     */
    companion object {
        /** The action of the complaint register button (kind 0 added to it). */
        const val REGISTER_COMPLAINT = 10
    }
}
