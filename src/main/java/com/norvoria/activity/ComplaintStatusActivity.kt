/*
 * Shows the status of complaints in a list fetched from the GetComplaintStatus service. onCreate
 * binds the views and sends the first request from the NAV_DATA extras. The filter button sends a
 * new request from the dialog's chosen map, and both paths go through loadFromExtras. The
 * ServiceRequester's response goes to observer, which passes a successful reply to showComplaints
 * to build the rows, while showMessage switches between the list and the error text. items holds
 * the rows of the latest reply and is cleared before each request.
 */
package com.norvoria.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReportAdapter
import app.binding.VoucherSumBinding
import app.model.ComplaintItem
import service.ServiceType
import app.core.types.ServiceType as NavigationType
import models.NavData
import app.viewmodel.ServiceRequester
import androidx.viewbinding.ViewBindings
import com.norvoria.R
import org.json.JSONArray

class ComplaintStatusActivity : ParentActivity() {

    lateinit var binding: VoucherSumBinding
    private val viewModel: ServiceRequester by viewModels()
    private val items = mutableListOf<Any>()
    private var adapter: ReportAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing one fails with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_complaint_status, null, false)
        val btnFilter = ViewBindings.findChildViewById<View>(view, R.id.btnFilter) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnFilter))
        val root = view as LinearLayout
        val rvReport = ViewBindings.findChildViewById<View>(view, R.id.rvReport) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvReport))
        val tvError = ViewBindings.findChildViewById<View>(view, R.id.tvError) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvError))
        binding = VoucherSumBinding(root, btnFilter, rvReport, tvError)
        setContentView(binding.root)

        // NAV_DATA must be present, since the !! throws without it; its extras decide the first
        // request and its title the toolbar.
        val data = intent.serializable<NavData>("NAV_DATA")!!
        loadFromExtras(data.extras)

        binding.btnFilter.setOnClickListener(::buttonOnClick)

        setToolbarTitle("" + data.title)

        viewModel.response.observe(this, ::observer)
    }

    fun loadFromExtras(extraData: HashMap<String, Any?>) {
        // KEY_NOT_REM must hold a Boolean, or the cast throws. true asks for all complaints with
        // an empty id and date.
        val notRem = extraData["KEY_NOT_REM"] as Boolean
        if (notRem) {
            loadComplaintStatus("", "")
        } else {
            // toString turns a missing key into the text "null", which is then sent as is.
            val cid = extraData["KEY_COMP_ID"].toString()
            val cdt = extraData["KEY_COMP_DT"].toString()
            loadComplaintStatus(cdt, cid)
        }
    }

    private fun loadComplaintStatus(cdate: String, cid: String) {
        items.clear()
        // Example: cid 42 with an empty cdate gives
        // <REQTYPE>CMS</REQTYPE><CID>42</CID><CDATE></CDATE>.
        val reqData = "<REQTYPE>CMS</REQTYPE><CID>$cid</CID><CDATE>$cdate</CDATE>"
        viewModel.request(this, reqData, "GetComplaintStatus", ServiceType.SERVICE)
    }

    private fun observer(status: Status) {
        when (status) {
            is Status.Success -> {
                // RESULT_OK is set on any successful reply, even one that showComplaints then
                // shows as an error.
                setResult(RESULT_OK)
                showComplaints(status)
            }
            is Status.Failure -> showMessage(status.error.message, true)
        }
    }

    /** The reply's complaints fill the list (ReportAdapter view type 1); an error reply shows its message. */
    private fun showComplaints(reply: Status.Success) {
        // Rows are parsed only when emp is 0 and the trimmed reply begins with "[". For example,
        // emp 0 with " [{...}]" parses, while emp 1 or a plain text reply goes to the error text.
        // A reply that starts with "[" but is not valid JSON makes JSONArray throw.
        val rows = if (reply.emp == 0 && reply.response.trim().startsWith("[")) JSONArray(reply.response) else null
        if (rows == null) {
            showMessage(reply.response, true)
            return
        }
        items.clear()
        for (i in 0 until rows.length()) {
            val row = rows.getJSONObject(i)
            items.add(ComplaintItem().apply {
                complaintId = row.optString("CID")
                // CTYPE is the type's position in complaintType, the list the complaint was raised from.
                complaintType = resources.getStringArray(R.array.complaintType).getOrElse(row.optInt("CTYPE", -1)) { row.optString("CTYPE") }
                status = row.optString("STATUS")
                date = row.optString("CDATE")
                description = row.optString("CDTL")
            })
        }
        // Each reply gets a fresh adapter over a copy of items, so a later items.clear() leaves
        // the shown list alone. An empty array gives an empty but visible list.
        adapter = ReportAdapter(this, ArrayList<Any>(items), 1)
        binding.rvReport.layoutManager = LinearLayoutManager(this)
        binding.rvReport.adapter = adapter
        showMessage("", false)
    }

    /** The filter button: the complaint filter's choice reloads the status list. */
    fun buttonOnClick(view: View) {
        // loadFromExtras reads KEY_NOT_REM and the complaint keys from the chosen map, so the map
        // needs the same keys as the NAV_DATA extras.
        showFilterDialog(NavigationType.COMPLAINT_STATUS, "") { filter ->
            @Suppress("UNCHECKED_CAST")
            loadFromExtras(filter as HashMap<String, Any?>)
        }
    }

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
