/*
 * Bottom sheet that collects report filter criteria: it reads the report type and a source tag
 * from its arguments, shows only the inputs that report type needs, and fills both date fields
 * with today's date. Clicks on the date fields, submit and the secondary button go through
 * FilterReportClickListener with an action code, while chip group changes go to CallbackDispatcher
 * with code 20. Date pickers built by showDatePicker pass the picked date to DateSelectionHandler,
 * and applyDateOffset shifts the other end of the range by dayOffset days. Member and spinner data
 * load in lifecycleScope coroutines, which are cancelled when the fragment is destroyed.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.base.BaseBottomSheetFragment
import app.callbacks.DatePickerListener
import app.clicks.ActionClickListener
import app.core.types.ServiceType as ReportType
import app.core.types.UserSession
import app.listeners.BillDao as ReportRepository
import app.databinding.FilterReportBinding
import app.events.CallbackDispatcher
import com.norvoria.R
import com.norvoria.preference.AppDatabase
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Report filtering dialog. The fields shown depend on the navigation type
 * passed in the arguments.
 */
class FilterReportFragment : BaseBottomSheetFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null at any other
     * time.
     */
    var _binding: FilterReportBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so late
     * callbacks such as coroutines or pickers must not use it then.
     */
    val binding get() = _binding!!

    var listener: FilterReportListener? = null

    /**
     * Gets the chosen filter on submit (the HashMap of request fields the report screen sends);
     * set by ParentActivity.showFilterDialog and Navigator.
     */
    @JvmField var helper: ((Any?) -> Any?)? = null

    /**
     * Set in onViewCreated from the "nav_type" argument, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationType: ReportType

    /**
     * Built in onViewCreated over the report DAO of the shared AppDatabase instance.
     */
    lateinit var repository: ReportRepository

    /**
     * Number of days applyDateOffset shifts the other end of the range by. At 0, the starting
     * value, picking a date changes no other field.
     */
    @JvmField
    var dayOffset    = 0

    // "SPTP" argument from the launching screen
    var sourceType: String = ""

    // Date range strings
    var fromDate     = ""
    /**
     * Both range strings use the dd/MM/yyyy pattern of dateFormat and hold today's date once the
     * view is created.
     */
    @JvmField
    var toDate       = ""

    val nameList = ArrayList<String>()
    val idList   = ArrayList<String>()

    /** The operators and payment modes last read from the database (SpinnerFilterUpdater fills them). */
    @JvmField val chipList = ArrayList<Any?>()
    @JvmField val statusList = ArrayList<Any?>()

    /**
     * Formats with the device's default locale, so any code that parses these strings back must
     * use the same pattern.
     */
    val dateFormat   = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    // ──────────────────────────────────────────────────────────────────────
    // LIFECYCLE
    // ──────────────────────────────────────────────────────────────────────

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because the fragment machinery attaches the returned root
        // itself.
        _binding = FilterReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept while the fragment instance lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View) {
        // A missing or null "nav_type" argument makes this cast throw, so every launcher must
        // supply it.
        navigationType = arguments?.getSerializable("nav_type") as ReportType
        arguments?.getBoolean("isPast", true)!!
        // Falls back to "" when the key is absent, but the !! throws if the fragment has no
        // arguments bundle at all.
        sourceType = arguments?.getString("SPTP", "")!!

        val database = AppDatabase.getInstance(requireContext())
        repository = ReportRepository(database.reportDao())

        // ── Date pickers ──────────────────────────────────────────────────
        binding.etFromDate.setOnClickListener(ActionClickListener(1, FilterReportClickListener(this, 0)))
        // Codes 0, 1 and 2 tell FilterReportClickListener which date field was tapped, and
        // ActionClickListener wraps each one with mode 1.
        binding.etToDate.setOnClickListener(ActionClickListener(1, FilterReportClickListener(this, 1)))
        binding.etCompDate.setOnClickListener(ActionClickListener(1, FilterReportClickListener(this, 2)))

        // ── Chip group listener (date shortcuts) ─────────────────────────
        binding.chipGroup.setOnCheckedStateChangeListener(CallbackDispatcher(20, this))

        // Branches on the enum's declaration position, so inserting or reordering ReportType
        // constants moves types into other branches. Each branch makes visible only the inputs
        // that type filters on, and all other views keep their layout visibility.
        when (navigationType.ordinal) {
            48 -> {
                binding.llCompStatus.visibility = View.VISIBLE
                binding.btnNotRem.visibility = View.VISIBLE
            }
            54 -> {
                binding.chipGroup.visibility = View.VISIBLE
                binding.llDateView.visibility = View.VISIBLE
                binding.spMember.visibility = View.VISIBLE
                // DMR wallet users pick the wallet themselves, while everyone else gets the
                // regular option preselected, so a wallet choice always exists.
                if (UserSession.INSTANCE.isDMRWallet) {
                    binding.rgWalletSelection.visibility = View.VISIBLE
                } else {
                    binding.rbRegular.isChecked = true
                }
                // Loads the member list asynchronously with mode 1, while the member-ledger group
                // below uses mode 0.
                lifecycleScope.launch(block = MemberListLoader(this, null, 1))
            }
            60 -> {
                binding.chipGroup.visibility = View.VISIBLE
                binding.llDateView.visibility = View.VISIBLE
            }
            61 -> {
                binding.spStatus.visibility = View.VISIBLE
                binding.chipGroup.visibility = View.VISIBLE
                binding.llDateView.visibility = View.VISIBLE
                binding.etSenderMob.visibility = View.VISIBLE
                binding.etTrnID.visibility = View.VISIBLE
                val names = requireContext().resources.getStringArray(R.array.upiStatusName)
                val ids = requireContext().resources.getStringArray(R.array.upiStatusID)
                // Names and IDs come from parallel resource arrays, so both must keep the same
                // length and order. The first entry is preselected.
                binding.spStatus.setItems(names.toCollection(ArrayList()), ids.toCollection(ArrayList()))
                binding.spStatus.setDefaultSelection(0)
            }
            66, 67, 71, 72 -> {
                binding.chipGroup.visibility = View.VISIBLE
                binding.llDateView.visibility = View.VISIBLE
                binding.etSenderMob.visibility = View.VISIBLE
                binding.etRecMob.visibility = View.VISIBLE
                // For the two refund types the transaction ID field replaces the status spinner.
                if (navigationType != ReportType.MTRANS_REFUND && navigationType != ReportType.MTRANS_REFUND_2) {
                    binding.spStatus.visibility = View.VISIBLE
                    val names = requireContext().resources.getStringArray(R.array.mTransTrnStatusName)
                    val ids = requireContext().resources.getStringArray(R.array.mTransTrnStatusID)
                    binding.spStatus.setItems(names.toCollection(ArrayList()), ids.toCollection(ArrayList()))
                    binding.spStatus.setDefaultSelection(0)
                } else {
                    binding.etTrnID.visibility = View.VISIBLE
                }
            }
            37 -> {
                binding.chipGroup.visibility = View.VISIBLE
                binding.llDateView.visibility = View.VISIBLE
            }
            38, 44 -> {
                binding.chipGroup.visibility = View.VISIBLE
                binding.llDateView.visibility = View.VISIBLE
                binding.spMember.visibility = View.VISIBLE
                if (ReportType.MEM_LEDGER == navigationType) {
                    if (UserSession.INSTANCE.isDMRWallet) {
                        binding.rgWalletSelection.visibility = View.VISIBLE
                    } else {
                        binding.rbRegular.isChecked = true
                    }
                }
                lifecycleScope.launch(block = MemberListLoader(this, null, 0))
            }
            39 -> {
                binding.chipGroup.visibility = View.VISIBLE
                binding.llDateView.visibility = View.VISIBLE
            }
            40 -> {
                binding.spStatus.visibility = View.VISIBLE
                binding.spOperator.visibility = View.VISIBLE
                binding.chipGroup.visibility = View.VISIBLE
                binding.llDateView.visibility = View.VISIBLE
                val names = requireContext().resources.getStringArray(R.array.trnStatusName)
                val ids = requireContext().resources.getStringArray(R.array.trnStatusID)
                binding.spStatus.setItems(names.toCollection(ArrayList()), ids.toCollection(ArrayList()))
                // Operator entries arrive from a coroutine, so they can appear after the sheet is
                // already showing.
                lifecycleScope.launch(block = SpinnerListLoader(this, binding, null, 0))
            }
            41 -> binding.llTrnStatusView.visibility = View.VISIBLE
            // This type adds no filter inputs beyond what the layout shows by default.
            42 -> {}
            43 -> {
                binding.spStatus.visibility = View.VISIBLE
                binding.spTrnMode.visibility = View.VISIBLE
                binding.chipGroup.visibility = View.VISIBLE
                binding.llDateView.visibility = View.VISIBLE
                val names = requireContext().resources.getStringArray(R.array.topupTrnStatus)
                val ids = requireContext().resources.getStringArray(R.array.topupTrnStatusID)
                binding.spStatus.setItems(names.toCollection(ArrayList()), ids.toCollection(ArrayList()))
                lifecycleScope.launch(block = SpinnerListLoader(this, binding, null, 1))
            }
            else -> Toast.makeText(requireContext(), "Unknow Report Type", Toast.LENGTH_SHORT).show()
        }

        // Both dates start at today
        val now = Calendar.getInstance()
        // Runs after the type branch, so every type starts with a one-day range where both fields
        // read today.
        toDate = dateFormat.format(now.time)
        fromDate = dateFormat.format(now.time)
        binding.etFromDate.text = fromDate
        binding.etToDate.text = toDate

        // ── Submit ────────────────────────────────────────────────────────
        binding.btnSubmit.setOnClickListener(ActionClickListener(1, FilterReportClickListener(this, 3)))
        // Code 4 belongs to the secondary button, which only the type with ordinal 48 makes
        // visible.
        binding.btnNotRem.setOnClickListener(ActionClickListener(1, FilterReportClickListener(this, 4)))
    }

    // ──────────────────────────────────────────────────────────────────────
    // HELPERS
    // ──────────────────────────────────────────────────────────────────────

    /**
     * Applies the current day offset after a date was picked.
     *
     * @param isFrom  – `true` updates the to-date (the picked date plus the offset, at most today),
     *                  `false` updates the from-date (the picked date minus the offset).
     * @param date    – raw [Date] from the picker.
     * @param fmt     – format used for the date text.
     */
    fun applyDateOffset(date: Date, isFrom: Boolean, fmt: SimpleDateFormat) {
        // Current moment, used as the upper bound when clamping the to-date.
        val cal     = Calendar.getInstance()
        Calendar.getInstance().time = date

        // Picking a from-date while dayOffset is 0 leaves the to-date unchanged.
        if (isFrom) {
            // This side is computed from the picked date.
            if (dayOffset > 0) {
                val to = Calendar.getInstance()
                to.time = date
                if (dayOffset > 0) to.add(Calendar.DAY_OF_YEAR, dayOffset)
                // If the picked date plus the offset falls after now, the to-date is clamped to
                // today.
                if (to.after(cal)) to.time = cal.time
                // With dayOffset 30 and a from-date picked 10 days ago, the picked date plus 30
                // days lands 20 days ahead, so the to-date becomes today.
                toDate = fmt.format(to.time)
                binding.etToDate.text = toDate
                return
            }
        } else if (dayOffset > 0) {
            val from = Calendar.getInstance()
            from.time = date
            // With an offset of 7 the from-date becomes seven days before the picked date.
            from.add(Calendar.DAY_OF_YEAR, -dayOffset)
            fromDate = fmt.format(from.time)
            binding.etFromDate.text = fromDate
        }
    }

    /**
     * Shows the date picker limited to dates up to today and passes the
     * selection on to [onDateSelected].
     *
     * @param isFrom          – `true` marks this as the from-date picker (see [applyDateOffset]).
     * @param onDateSelected  – called with the picked date.
     */
    fun showDatePicker(isFrom: Boolean, onDateSelected: (Date) -> Unit) {
        // UTC midnight of today in milliseconds, which is the form MaterialDatePicker selections
        // use.
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        // The bound is one millisecond past today's UTC midnight, so today stays selectable and
        // every later day is disabled.
        val constraints = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.before(1L + today))
            .build()

        // The picker opens with today preselected.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText("Select Past Date")
            .setCalendarConstraints(constraints)
            .setSelection(today)
            .build()

        // Once the user confirms a date, it passes the callback, this fragment and isFrom on to
        // DateSelectionHandler.
        picker.addOnPositiveButtonClickListener(
            DatePickerListener(DateSelectionHandler(onDateSelected, this, isFrom), 1)
        )

        // Shown through the child fragment manager, so the picker is tied to this sheet's
        // lifecycle.
        picker.show(childFragmentManager, "DATE_PICKER")
    }
}
