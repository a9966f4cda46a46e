package app.dialogs

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The taps of the report filter sheet, by kind: 0 picks the from-date, 1 the to-date, 2 the
 * complaint date, 3 submits the filter and 4 submits it for the complaints not yet resolved
 * (KEY_NOT_REM). A submitted filter goes to the sheet's listener and helper as the map of request
 * fields the report screens read, and the sheet closes.
 */
class FilterReportClickListener(private val fragment: FilterReportFragment, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val binding = fragment.binding
        when (kind) {
            0 -> pickDate(true) {
                fragment.fromDate = it
                binding.etFromDate.text = it
            }
            1 -> pickDate(false) {
                fragment.toDate = it
                binding.etToDate.text = it
            }
            2 -> pickDate(false) { binding.etCompDate.text = it }
            3 -> submit(false)
            else -> submit(true)
        }
        return Unit
    }

    /** The picked date goes to onText as its dd/MM/yyyy text. */
    private fun pickDate(isFrom: Boolean, onText: (String) -> Unit) {
        val callback: (Any?) -> Unit = { picked ->
            onText(if (picked is Date) SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(picked) else picked.toString())
        }
        @Suppress("UNCHECKED_CAST")
        fragment.showDatePicker(isFrom, callback as (Date) -> Unit)
    }

    private fun submit(notRem: Boolean) {
        val binding = fragment.binding
        var memberCode = ""
        if (binding.spMember.visibility == View.VISIBLE) {
            memberCode = binding.spMember.getValidatedValue() ?: return
        }
        val filter = HashMap<String, Any?>()
        filter["KEY_NAV_TYPE"] = fragment.navigationType
        filter["KEY_FROM_DT"] = fragment.fromDate
        filter["KEY_TO_DT"] = fragment.toDate
        filter["KEY_MCODE"] = memberCode
        // The regular wallet unless the DMR wallet was picked (the choice is hidden for most reports).
        filter["KEY_WTYPE"] = if (binding.rbDmrWallet.isChecked) "2" else "1"
        filter["KEY_STATUS"] = if (binding.spStatus.visibility == View.VISIBLE) binding.spStatus.getSelectedValue() else ""
        filter["KEY_TRN_MODE"] = if (binding.spTrnMode.visibility == View.VISIBLE) binding.spTrnMode.getSelectedValue() else ""
        filter["KEY_SENDER"] = binding.etSenderMob.getText()
        filter["KEY_RECIPIENT"] = binding.etRecMob.getText()
        // The Transaction Status filter has its own transaction number field.
        filter["KEY_TRN_NO"] = if (binding.llTrnStatusView.visibility == View.VISIBLE) binding.etTrnNo.getText() else binding.etTrnID.getText()
        filter["KEY_COMP_DT"] = binding.etCompDate.text.toString()
        filter["KEY_COMP_ID"] = binding.etCompId.getText()
        filter["KEY_NOT_REM"] = notRem
        filter["SPTP"] = fragment.sourceType
        fragment.listener?.onFilterSelected(filter)
        fragment.helper?.invoke(filter)
        fragment.dismiss()
    }
}
