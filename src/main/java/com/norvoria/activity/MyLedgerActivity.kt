/*
 * Lists a member's ledger, or the discount ledger, for a date range requested from the ledger
 * service. onCreate binds the views and registers a DelegatingObserver around MyLedgerHandler
 * (code 0) on the ServiceRequester's response. It then reads KEY_NAV_TYPE and sends the first
 * request from the NAV_DATA extras through loadLedger. navigationType2 picks both the request body
 * and the service method name. Filter clicks are passed to a separate MyLedgerHandler with code 1,
 * and items, ledgerAdapter and reportType are exposed as @JvmField fields.
 */
package com.norvoria.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReportAdapter
import app.callbacks.DelegatingObserver
import app.callbacks.MyLedgerHandler
import app.binding.VoucherSumBinding
import service.ServiceType
import app.core.types.ServiceType as NavigationType
import models.NavData
import app.viewmodel.ServiceRequester
import androidx.viewbinding.ViewBindings
import com.norvoria.R

/**
 * Loads a member ledger, or the discount ledger when KEY_NAV_TYPE is DISC_LEDGER.
 */
class MyLedgerActivity : ParentActivity() {

    lateinit var binding: VoucherSumBinding
    private val viewModel: ServiceRequester by viewModels()
    /**
     * Cleared at the start of each loadLedger, before the request goes out.
     */
    @JvmField val items = ArrayList<Any>()
    private var adapter: ReportAdapter? = null
    /**
     * Set once from KEY_NAV_TYPE in onCreate; loadLedger reads it for every request, filter
     * reloads included.
     */
    private var navigationType2: NavigationType = NavigationType.LEDGER

    /** The adapter the response handler builds over the ledger rows. */
    @JvmField var ledgerAdapter: ReportAdapter? = null

    /** The report type the filter dialog is opened for: this screen's ledger type. */
    @JvmField var reportType: NavigationType = NavigationType.LEDGER

    companion object {
        /** Read (and ignored) at the start of each MyLedgerHandler branch. */
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing one fails with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_my_ledger, null, false)
        val btnFilter = ViewBindings.findChildViewById<View>(view, R.id.btnFilter) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnFilter))
        val root = view as LinearLayout
        val rvReport = ViewBindings.findChildViewById<View>(view, R.id.rvReport) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvReport))
        val tvError = ViewBindings.findChildViewById<View>(view, R.id.tvError) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvError))
        binding = VoucherSumBinding(root, btnFilter, rvReport, tvError)
        setContentView(binding.root)

        // The ledger rows are listed by the screen's response handler.
        viewModel.response.observe(this, DelegatingObserver(MyLedgerHandler(this, 0), 9))

        // NAV_DATA must be present and its KEY_NAV_TYPE must hold a NavigationType, or onCreate
        // throws.
        val data = intent.serializable<NavData>("NAV_DATA")!!
        navigationType2 = data.extras["KEY_NAV_TYPE"] as NavigationType
        reportType = navigationType2

        setToolbarTitle("" + data.title)

        loadLedger(data.extras)

        binding.btnFilter.setOnClickListener(::buttonOnClick)
    }

    fun loadLedger(extraData: HashMap<String, Any?>) {
        // toString gives the text "null" for any missing key, and that text is sent in the
        // request.
        val frdt = extraData["KEY_FROM_DT"].toString()
        val todt = extraData["KEY_TO_DT"].toString()
        val mcode = extraData["KEY_MCODE"].toString()
        val wt = extraData["KEY_WTYPE"].toString()

        items.clear()

        // DISC_LEDGER sends an empty MEMBERCODE and no WT, so mcode and wt go unused for it; every
        // other type sends all four values. Example: LEDGER with dates D1 and D2, member M and
        // wtype W gives
        // <REQTYPE>LEDGER</REQTYPE><MEMBERCODE>M</MEMBERCODE><FDT>D1</FDT><TDT>D2</TDT><WT>W</WT>.
        val reqData = when(navigationType2){

            NavigationType.DISC_LEDGER ->{
                "<REQTYPE>DLEDGER</REQTYPE>" +
                        "<MEMBERCODE></MEMBERCODE>" +
                        "<FDT>$frdt</FDT>" +
                        "<TDT>$todt</TDT>"
            }
            else ->{
                "<REQTYPE>LEDGER</REQTYPE>" +
                        "<MEMBERCODE>$mcode</MEMBERCODE>" +
                        "<FDT>$frdt</FDT>" +
                        "<TDT>$todt</TDT>" +
                        "<WT>$wt</WT>"
            }
        }

        // The method name follows the same DISC_LEDGER test as the body: GetMemberDiscLedger for
        // it, GetMemberLedger otherwise.
        viewModel.request(this, reqData, if (navigationType2 == NavigationType.DISC_LEDGER) "GetMemberDiscLedger" else "GetMemberLedger", ServiceType.SERVICE)
    }

    private fun observer(status: Status) {
        when (status) {
            is Status.Success -> {
                val files = parseGson<Files>(status.response)
                if (status.emp == 0) {
                    setResult(RESULT_OK)
                    showMessage("" + files!!.FILEDATA[0].RESPONSE, false)
                } else {
                    showMessage("${files?.FILEDATA?.get(0)?.RESPONSE}", true)
                }
            }
            is Status.Failure -> showMessage(status.error.message, true)
        }
    }

    /** The filter button: opens the filter dialog, whose choice reloads the ledger. */
    fun buttonOnClick(view: View) {
        // A new handler with code 1 takes each click; the handler registered in onCreate for
        // replies uses code 0.
        MyLedgerHandler(this, 1).invoke(view)
    }

    /** Opens the report filter dialog for type; the chosen filter map goes to onFilter. */
    fun showFilter(type: NavigationType, sptp: String, onFilter: Function1<Any?, Any?>) {
        showFilterDialog(type, sptp, onFilter)
    }

    /**
     * An error shows tvError with the no_data_emoji string on a line above the message and hides
     * the list. Otherwise the list is shown, tvError is hidden and its text is set to msg.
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
