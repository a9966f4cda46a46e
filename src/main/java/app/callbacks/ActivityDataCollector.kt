/*
 * Receives each value a flow emits and, by the kind number fixed at construction, casts it to the
 * type that kind expects and pushes it into one target screen, view or callback. emit hands every
 * value to collectValue, which does the casting and updating. A value or target of the wrong type
 * fails with ClassCastException, and a kind outside 0 to 10 does nothing. Several kinds append to
 * lists owned by the target activity rather than replacing them, so those lists keep growing for
 * as long as the flow emits.
 */
package app.callbacks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.core.MultiActionHandler
import app.dialogs.SheetHelper
import app.lists.ListReceiver

import com.norvoria.R
import com.norvoria.activity.DTHActivity
import com.norvoria.activity.KYCActivity
import com.norvoria.activity.PostpaidActivity
import com.norvoria.activity.Prepaid
import com.norvoria.activity.TopTransMemDebActivity
import com.norvoria.activity.TopupReqActivity
import com.norvoria.activity.VoucherEntryActivity
import com.norvoria.customViews.CommonSpinnerView
import com.nornenix.customEditTextView.NPCustomEditText

import app.models.MemberInfo
import app.models.OperatorItem
import app.models.NamedId
import app.models.PaymentMode

import kotlinx.coroutines.flow.FlowCollector

/**
 * kind selects the branch of collectValue and target is the object that branch casts and updates;
 * ActivityLoadCoroutine pairs each of its loads with the matching kind.
 */
class ActivityDataCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {

    /**
     * Runs on whatever context the collecting coroutine uses, so the view updates in kinds 1, 6
     * and 7 need collection to happen on the main thread.
     */
    private suspend fun collectValue(input: Any?) {
        when (kind) {
            8 -> {
                val member = input as MemberInfo
                val activity = target as VoucherEntryActivity
                val manager = activity.supportFragmentManager
                // Hands the verified member to a TopupConfirmListener built with mode 1 and shows
                // it through the activity's fragment manager.
                SheetHelper.show(manager, TopupConfirmListener(1, activity, member))
            }
            7 -> {
                val modes = input as List<PaymentMode>
                val activity = target as TopupReqActivity
                // New payment modes are appended to pendingItems, and the spinner is then rebuilt
                // from the whole list, so entries from earlier emissions stay in it.
                val list = activity.pendingItems
                for (pm in modes) {
                    list.add(pm)
                }
                // names and codes are read from the same list in the same order, so index k of
                // each describes the same mode: modes [A, B] give names [A.name, B.name] and codes
                // [A.id, B.id].
                val names = ArrayList<String>(list.size)
                for (i in list.indices) {
                    names.add(list[i].name)
                }
                val codes = ArrayList<String>(list.size)
                for (i in list.indices) {
                    codes.add(list[i].id)
                }
                val spinner = activity.binding.paymentModeSpinner as CommonSpinnerView
                // Fresh copies of both lists go to the spinner, so later changes to names or codes
                // do not reach it.
                CommonSpinnerView.setItemsWithDefaults(spinner, ArrayList<String>(names), ArrayList<String>(codes), 4)
            }
            5 -> {
                val plans = input as List<OperatorItem>
                val activity = target as Prepaid
                // Plans are only appended to planItems; nothing here refreshes the screen.
                for (op in plans) {
                    activity.planItems.add(op)
                }
            }
            6 -> {
                val member = input as MemberInfo
                val activity = target as TopTransMemDebActivity
                val stars = activity.getString(R.string.checked_emoji)
                // The text is built from these pieces in order; with a balance of 500, the balance
                // line reads "Balance : ", then the rupee string, then 500, and the commission
                // line follows the same pattern.
                val line1 = "Verified Member Details"
                val line2 = stars
                val line3 = ":\n\nFirm : "
                val line4 = member.firmName
                val line5 = "\nMember Code : "
                val line6 = member.memberCode
                val line7 = "\nMember Name : "
                val line8 = member.memberName
                val line9 = "\nMobile No. : "
                val line10 = member.mobileNo
                val currency1 = activity.getString(R.string.app_rupees)
                val line11 = "\nBalance : "
                val line12 = member.balance
                val currency2 = activity.getString(R.string.app_rupees)
                val line13 = "\nCommission : "
                val line14 = member.commission
                val sb = StringBuilder()
                sb.append(line1)
                sb.append(line2)
                sb.append(line3)
                sb.append(line4)
                sb.append(line5)
                sb.append(line6)
                sb.append(line7)
                sb.append(line8)
                sb.append(line9)
                sb.append(line10)
                sb.append(line11)
                sb.append(currency1)
                sb.append(line12)
                sb.append(line13)
                sb.append(currency2)
                sb.append(line14)
                val message = sb.toString()
                val messageView = activity.binding.memberDetailsText as TextView
                messageView.setText(message)
                val container = activity.binding.memberDetailsLayout as LinearLayout
                // The details block is made visible only after its text has been set.
                container.setVisibility(View.VISIBLE)
            }
            4 -> {
                val allOps = input as List<OperatorItem>
                val activity = target as PostpaidActivity
                for (op in allOps) {
                    activity.operators.add(op)
                }
                // loadOperators runs after every emission, once that emission's operators have
                // been appended.
                activity.loadOperators()
            }
            3 -> {
                val members = input as List<MemberInfo>
                // The members are copied into a new ArrayList, so the handler gets its own list
                // rather than the emitted one.
                val list = ArrayList<MemberInfo>()
                for (m in members) {
                    list.add(m)
                }
                val fn = target as MultiActionHandler
                fn.invoke(list)
            }
            2 -> {
                val items = input as List<NamedId>
                // names and ids stay parallel, so item k yields names[k] and ids[k].
                val names = ArrayList<String>()
                val ids = ArrayList<String>()
                for (item in items) {
                    names.add(item.name)
                    ids.add(item.id)
                }
                // Unchecked cast to a two-argument function, which is called with names first and
                // ids second; its return value is dropped.
                val callback = target as (Any?, Any?) -> Any?
                callback.invoke(names, ids)
            }
            1 -> {
                val members = input as List<MemberInfo>
                val activity = target as KYCActivity
                // Same append-then-rebuild as kind 7, with memberName as each label and memberCode
                // as each value.
                val selected = activity.selectedInfo
                for (m in members) {
                    selected.add(m)
                }
                val names = ArrayList<String>(selected.size)
                for (i in selected.indices) {
                    names.add(selected[i].memberName)
                }
                val ids = ArrayList<String>(selected.size)
                for (i in selected.indices) {
                    ids.add(selected[i].memberCode)
                }
                val spinner = activity.binding.mainContainer as CommonSpinnerView
                CommonSpinnerView.setItemsWithDefaults(spinner, ArrayList<String>(names), ArrayList<String>(ids), 4)
            }
            0 -> {
                val operators = input as List<OperatorItem>
                val activity = target as DTHActivity
                // Operators are appended to items without refreshing any view.
                for (op in operators) {
                    activity.items.add(op)
                }
            }
            9 -> {
                val text = input as String?
                (target as NPCustomEditText).setText("" + text)
            }
            // The list is passed on as emitted, whatever its element type.
            10 -> {
                val list = input as List<*>
                (target as ListReceiver).onItems(list)
            }
        }
    }

    /**
     * Every value the upstream flow emits goes through collectValue in emission order, and the
     * next value is not delivered until this call returns.
     */
    override suspend fun emit(value: Any?) {
        collectValue(value)
    }
}

/**
 * TopupReqActivity.pendingItems is a raw list whose elements are the PaymentMode values kind 7 adds;
 * these read them as such (a mismatch fails with ClassCastException, as everywhere in this file).
 */
private val Any?.name: String
    get() = (this as PaymentMode).name

private val Any?.id: String
    get() = (this as PaymentMode).id
