/*
 * Drives a form for a top-up transfer or a member debit, chosen by KEY_NAV_TYPE in the NAV_DATA
 * extras. onCreate binds the views and adjusts the form for MEM_DEBIT. It then sets pendingHelper
 * so that a stored member list reaches onMemberListStored, and asks for the member list.
 * onMemberListStored fills the member spinner through a coroutine, and a member pick goes to
 * SelectionDispatcher to fetch that member's details. Submit clicks and replies go to
 * TransactionResultHandler instances with codes 0 and 1, while observer separately sets RESULT_OK
 * on any successful reply.
 */
package com.norvoria.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.viewModels
import databinding.ActivityTopTransMemDebBinding
import app.callbacks.SelectionDispatcher
import app.callbacks.StateCollector
import app.callbacks.ApiCallTypeListener
import app.core.types.ActionKind
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.callbacks.DelegatingObserver
import app.callbacks.TransactionResultHandler
import app.core.types.ServiceType as NavigationType
import models.NavData
import app.viewmodel.ServiceRequester
import androidx.viewbinding.ViewBindings
import com.norvoria.R
import com.norvoria.customViews.CommonSpinnerView
import com.norvoria.customViews.SmartInputField

class TopTransMemDebActivity : ParentActivity() {

    lateinit var binding: ActivityTopTransMemDebBinding
    private val viewModel: ServiceRequester by viewModels()

    /**
     * Set from KEY_NAV_TYPE in onCreate and exposed as a plain field; only MEM_DEBIT changes the
     * layout here.
     */
    @JvmField var navigationType3: NavigationType = NavigationType.TOPUP_TRANS

    companion object {
        /** Read by the screen's callbacks (DispatchTask, SelectionDispatcher, CallbackDispatcher) as a plain 0. */
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; a missing one fails with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_top_trans_mem_deb, null, false)
        val btnSubmit = ViewBindings.findChildViewById<View>(view, R.id.btnSubmit) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSubmit))
        val etAmount = ViewBindings.findChildViewById<View>(view, R.id.etAmount) as SmartInputField?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.etAmount))
        val etReason = ViewBindings.findChildViewById<View>(view, R.id.etReason) as SmartInputField?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.etReason))
        val etRemarks = ViewBindings.findChildViewById<View>(view, R.id.etRemarks) as SmartInputField?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.etRemarks))
        val llMemDetails = ViewBindings.findChildViewById<View>(view, R.id.llMemDetails) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llMemDetails))
        val llVoucherEntry = ViewBindings.findChildViewById<View>(view, R.id.llVoucherEntry) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llVoucherEntry))
        val spMember = ViewBindings.findChildViewById<View>(view, R.id.spMember) as CommonSpinnerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.spMember))
        val switchVoucherEntry = ViewBindings.findChildViewById<View>(view, R.id.switchVoucherEntry) as Switch?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.switchVoucherEntry))
        val tvMemDetails = ViewBindings.findChildViewById<View>(view, R.id.tvMemDetails) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvMemDetails))
        binding = ActivityTopTransMemDebBinding(view as LinearLayout, btnSubmit, etAmount, etReason, etRemarks, llMemDetails,
            llVoucherEntry, spMember, switchVoucherEntry, tvMemDetails)
        setContentView(binding.root)

        // NAV_DATA must be present and its KEY_NAV_TYPE must hold a NavigationType, or onCreate
        // throws.
        val data = intent.serializable<NavData>("NAV_DATA")!!
        navigationType3 = data.extras["KEY_NAV_TYPE"] as NavigationType

        setToolbarTitle("" + data.title)

        // Assigned before getMemberList, so the helper is in place when the member list is
        // requested. Every ActionKind reaches onMemberListStored, which filters them.
        pendingHelper = ApiCallTypeListener { actionKind ->
            onMemberListStored(actionKind)
        }

        // For a member debit the amount stays visible while the reason and the voucher entry
        // section are hidden; other types keep the layout as inflated.
        if (navigationType3 == NavigationType.MEM_DEBIT) {
            binding.etAmount.visibility = View.VISIBLE
            binding.etReason.visibility = View.GONE
            binding.llVoucherEntry.visibility = View.GONE
        }

        getMemberList(true)

        // Routes picks on spMember to onMemberSelected by position.
        binding.spMember.setOnItemSelectedListener(SelectionDispatcher { parent, _, position ->
            when (parent) {
                binding.spMember -> onMemberSelected(position)
            }
        })

        binding.btnSubmit.setOnClickListener(::buttonOnClick)
        // Member picks go to the screen's selection handler, which fetches the member's details.
        binding.spMember.setOnItemSelectedListener(SelectionDispatcher(0, this))

        // Both observers get every response: observer only records success, and the
        // DelegatingObserver hands the reply to TransactionResultHandler(this, 1).
        viewModel.response.observe(this, ::observer)
        // The transfer's reply is shown by the screen's response handler.
        viewModel.response.observe(this, DelegatingObserver(TransactionResultHandler(this, 1), 15))
    }

    /** The submit button: validates the form and asks for the wallet before the transfer. */
    fun buttonOnClick(view: View) {
        // A new handler with code 0 takes each click; the one observing replies uses code 1.
        TransactionResultHandler(this, 0).invoke(view)
    }

    /**
     * The pending helper's call once a fresh member list is stored (GetMemberList): the member
     * spinner is filled from the stored members, firm names shown and member codes as values.
     */
    fun onMemberListStored(actionKind: ActionKind) {
        // Only the two member-list kinds refill the spinner; any other ActionKind does nothing
        // here.
        if (actionKind == ActionKind.MEM_LIST || actionKind == ActionKind.MEM_LIST_PROGRESS) {
            // The collector runs in lifecycleScope, so it stops when the activity is destroyed. It
            // passes names and codes to the lambda, which sets them on spMember.
            lifecycleScope.launch(block = StateCollector(this, { names, codes ->
                CommonSpinnerView.setItemsWithDefaults(binding.spMember, names as List<*>, codes as List<*>, 4)
            }, 0))
        }
    }

    /** The member at position in spMember was picked: its details are fetched. */
    fun onMemberSelected(position: Int) {
        val spinner = binding.spMember
        // list1 and list2 are read at the same position, so they must be the same length; a
        // position beyond either throws IndexOutOfBoundsException.
        SelectionDispatcher(0, this).invoke(spinner.list1[position], spinner.list2[position], position)
    }

    private fun observer(status: Status) {
        // A Failure does nothing here.
        if (status is Status.Success) {
            setResult(RESULT_OK)
        }
    }

}
