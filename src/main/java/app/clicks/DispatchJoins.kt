package app.clicks

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.adapter.MultiViewAdapter
import app.callbacks.ParentResultHandler
import app.core.types.ServiceType
import com.norvoria.activity.ParentActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// DispatchClickListener knows some classes and members of the screens it serves under other
// names than they are declared with; these join the two.

/** Kind 0 (a date field): the UPI ATM sheet, whose date of birth on the PAN it picks. */
typealias UserRole = UPICollectBottomSheet

fun UPICollectBottomSheet.requireHostActivity(): FragmentActivity = requireActivity()

/** The drawer entry (0 to 12) a side-drawer row stands for. */
val ParentResultHandler.branch: Int
    get() = variant

/** Opens the screen of a drawer entry, with no extra data and the default fallback. */
fun ParentActivity.navigateTo(activity: AppCompatActivity, title: String, type: ServiceType) =
    ParentActivity.navigateTo(this, activity, title, type, null, null, 24)

/** What the adapter's rows report to: the screen or the callback it was built with. */
val MultiViewAdapter.dataSource: Any?
    get() = source

/**
 * The date picked for the UPI ATM sheet (kind 0 of DispatchClickListener): shown in its date of
 * birth field as dd/MM/yyyy.
 */
class Operator(val sheet: UPICollectBottomSheet) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        sheet.dobView.text = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.time)
    }
}
