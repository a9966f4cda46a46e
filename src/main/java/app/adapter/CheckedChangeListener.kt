/*
 * Reacts to a checkbox toggle in one of two ways chosen by mode. Mode 0 marks a BillAmount checked
 * or unchecked, re-sums every checked amount in the adapter's list and hands the total to the
 * adapter's source. Any other mode adds or removes the item's name in a shared selection list and
 * passes that list to the utility details object.
 */
package app.adapter

import android.widget.CompoundButton
import app.bills.BillAmount
import app.callbacks.AmountClickHandler
import app.models.SelectedItem
import app.utility.UtilitySelectionState
import com.nornenix.adpter.npcheckedlist

/**
 * Updates the checked-amount total (mode 0) or the utility selection list (mode 1).
 */
class CheckedChangeListener(val mode: Int, val first: Any?, val second: Any?) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (mode == 0) {
            val amt = first as BillAmount
            val adapter = second as MultiViewAdapter
            amt.checked = isChecked
            // Recalculate total from all checked amounts
            val allAmounts = adapter.data as ArrayList<BillAmount>
            // Sums over the whole list rather than adjusting by this one amount; e.g. checked
            // amounts 100 and 250 give 350, and none checked gives 0.
            val total = allAmounts.filter { it.checked }.sumOf { it.amount }
            (adapter.source as AmountClickHandler).updateTotal(total)
        } else {
            val state = first as UtilitySelectionState
            val item = second as SelectedItem
            val utilDet = state.utilityDetails
            val selectedItems = state.selectedItems
            if (isChecked) {
                // The !! throws on a null name; the unchecking branch passes the name as it is.
                selectedItems.add(item.name!!)
                (utilDet as npcheckedlist).onSelectionChanged(selectedItems)
            } else {
                selectedItems.remove(item.name)
                (utilDet as npcheckedlist).onSelectionChanged(selectedItems)
            }
        }
    }
}
