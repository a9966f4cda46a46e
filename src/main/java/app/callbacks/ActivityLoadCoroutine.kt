/*
 * Runs one load for a screen or view inside a coroutine, chosen by the case number given at
 * construction. Most cases query a repository and collect the resulting flow into an
 * ActivityDataCollector whose kind matches the screen, so the coroutine stays suspended in collect
 * for as long as the flow emits. Case 6 instead reads the operator list once with first and then
 * drives the utility bill screen itself. Case 8 builds a receipt bitmap on the IO dispatcher.
 * invoke is the only entry point and just awaits load.
 */
package app.callbacks

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout


import app.transport.ProgressDialogHelper

import com.norvoria.R
import com.norvoria.activity.DTHActivity
import com.norvoria.activity.HomeActivity
import com.norvoria.activity.KYCActivity
import com.norvoria.activity.PostpaidActivity
import com.norvoria.activity.Prepaid
import com.norvoria.activity.TopupReqActivity
import com.norvoria.activity.UtilityBillActivity
import com.nornenix.customEditTextView.NPCustomEditText

import md.AppConfig
import dao.DaoImpl
import app.dialogs.ReceiptBitmapLoader
import app.dialogs.ReceiptDialogFragment
import app.models.OperatorItem

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Used as a suspend block that takes a CoroutineScope; the scope argument is ignored, and only
 * caseIndex and receiver decide what runs.
 */
class ActivityLoadCoroutine(private val caseIndex: Int, private val receiver: Any) : suspend (CoroutineScope) -> Unit {

    /** The form the Java screens launch it by: receiver, no continuation, case. */
    constructor(receiver: Any, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(caseIndex, receiver)

    private suspend fun load(): Any? {
        when (caseIndex) {
            8 -> {
                val fragment = receiver as ReceiptDialogFragment
                // The bitmap is built on Dispatchers.IO, and withContext then returns to the
                // caller's dispatcher, so the view updates below run back on it.
                val bmp = withContext(Dispatchers.IO, ReceiptBitmapLoader(fragment, null) as suspend CoroutineScope.() -> Bitmap)
                fragment.receiptBitmap = bmp
                // binding must still be non-null when the IO work finishes; otherwise this throws
                // NullPointerException.
                val binding = fragment.binding!!
                val receiptPreview = binding.receiptImage as ImageView
                receiptPreview.setImageBitmap(bmp)
                // The bitmap is stored and dataLoaded is set before revealReceipt is called, so
                // that call sees both.
                fragment.dataLoaded = true
                fragment.revealReceipt()
            }
            7 -> {
                val editText = receiver as NPCustomEditText
                // Every text event from AppConfig is written into the edit text through collector
                // kind 9.
                AppConfig.textEvents.collect(ActivityDataCollector(9, editText))
            }
            5 -> {
                val activity = receiver as TopupReqActivity
                val repo = activity.cmnRepository
                // Builds a Room flow over the paymentMode table that reruns MultiTaskCallback(11)
                // when that table changes; each result reaches the top-up screen through kind 7.
                val query = androidx.room.coroutines.createFlow((repo.target as DaoImpl).database, false, arrayOf("paymentMode"), MultiTaskCallback(11) as (androidx.sqlite.SQLiteConnection) -> List<Any?>)
                query.collect(ActivityDataCollector(7, activity))
            }
            4 -> {
                val activity = receiver as Prepaid
                val repo = activity.repository
                // The prepaid service type string selects which operators are queried, and the
                // results are appended to the activity through kind 5.
                val op = repo.queryOperatorsByType(activity.getString(R.string.ser_type_prepaid))
                op.collect(ActivityDataCollector(5, activity))
            }
            6 -> {
                val activity = receiver as UtilityBillActivity
                val pending = activity.pendingOperators
                val repo = activity.dao
                val rawSource = repo.queryOperatorsByType(activity.serviceType)
                // Only the first emission is taken, so this case finishes instead of staying
                // subscribed.
                val operators = rawSource.first() as List<*>
                // The list is cleared first, so pendingOperators reflects only this read.
                pending.clear()
                if (!operators.isEmpty()) {
                    pending.addAll(operators as List<OperatorItem>)
                }
                val fieldsList = activity.fieldsLiveData
                if (!pending.isEmpty()) {
                    // When operators exist, the isGPlay path relabels the button, hides the input
                    // area and looks for one specific operator, while the other path shows a
                    // progress dialog and resets the counter. When none exist, observers are
                    // removed and the operator picker is shown.
                    if (activity.isGPlay) {
                        val uploadBtn = activity.binding.actionButton as Button
                        uploadBtn.setText("Purchase Voucher")
                        // removeObservers and the setValue behind j must run on the main thread,
                        // so this case relies on being launched there.
                        fieldsList.i(activity)
                        // The reply counter starts at 0 here too (mode 4 counts every reply after the fields).
                        fieldsList.j(0)
                        val txtBox = activity.binding.inputLayout as LinearLayout
                        txtBox.setVisibility(View.GONE)
                        var gPlayOp: OperatorItem? = null
                        // The loop keeps the first operator whose serviceID equals the fixed id
                        // and then stops; if none matches, gPlayOp stays null.
                        for (op in pending) {
                            if (!("1000261" == op.serviceID)) {
                                continue
                            }
                            gPlayOp = op
                            break
                        }
                        if (gPlayOp != null) {
                            activity.selectedOperator = gPlayOp
                            activity.showSelectedOperator()
                            // The chosen operator is stored and shown before fetchFieldList is
                            // called.
                            activity.fetchFieldList()
                        } else {
                            val msg = activity.getString(R.string.no_data_emoji)
                            val message = "$msg No Service Found"
                            // Reached when operators exist but none has the required serviceID.
                            activity.showFields(message, false)
                        }
                    } else {
                        ProgressDialogHelper.show(activity)
                        fieldsList.j(0)
                    }
                } else {
                    fieldsList.i(activity)
                    activity.showOperatorPicker()
                }
            }
            3 -> {
                val activity = receiver as PostpaidActivity
                val repo = activity.repository
                val op = repo.queryOperatorsByType(activity.getString(R.string.ser_type_postpaid))
                // Follows the prepaid pattern with the postpaid service type and kind 4, which
                // also calls loadOperators after each emission.
                op.collect(ActivityDataCollector(4, activity))
            }
            2 -> {
                val activity = receiver as KYCActivity
                val repo = activity.repository
                // Members flow into the KYC screen's spinner through kind 1.
                repo.queryMembers().collect(ActivityDataCollector(1, activity))
            }
            1 -> {
                val activity = receiver as HomeActivity
                val repo = activity.homeDao
                val database = (repo.target as DaoImpl).database
                // Runs MultiTaskCallback(9) against the home DAO's database; its result is not
                // used here.
                androidx.room.util.performSuspending(database, false, true, MultiTaskCallback(9) as (androidx.sqlite.SQLiteConnection) -> Any?)
            }
            0 -> {
                val activity = receiver as DTHActivity
                val repo = activity.repository
                val op = repo.queryOperatorsByType(activity.getString(R.string.ser_type_dth))
                op.collect(ActivityDataCollector(0, activity))
            }
        }
        // Every case ends here, so load returns Unit, but a collecting case reaches this line only
        // once its flow completes.
        return Unit
    }

    /**
     * Awaits load, so a failed cast or a null binding surfaces as an exception from this
     * coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit {
        load()
    }
}

/** LiveData.removeObservers under the name the operator load above calls it by. */
private fun MutableLiveData<*>.i(owner: LifecycleOwner) = removeObservers(owner)

/** MutableLiveData.setValue under the name the operator load above calls it by. */
private fun <T> MutableLiveData<T>.j(value: T) = setValue(value)
