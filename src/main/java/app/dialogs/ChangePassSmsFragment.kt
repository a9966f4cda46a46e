/*
 * Builds a bottom sheet that shows either the password-change section or the SMS-PIN-change
 * section, chosen by the ActionKind stored under "nav_type" in its arguments. onCreateView
 * inflates the layout, looks up every required view and gathers them into a DocumentScanner kept
 * in binding. onViewCreated then reads the kind, reveals the matching section and wires the submit
 * button to a MultiActionHandler built around this sheet. Arguments must be set through T before
 * the view is created, and binding is cleared in onDestroyView, so Java readers may use it only
 * between those two calls.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.clicks.ActionClickListener
import app.common.DocumentScanner
import app.core.MultiActionHandler
import app.databinding.ReportBinding
import com.norvoria.R
import com.norvoria.customViews.SmartInputField
import app.core.types.ActionKind as FuncType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChangePassSmsFragment : BottomSheetDialogFragment() {
    // A field for the Java callers (ParentActivity, MultiActionHandler); DelegatingHandler reads it through getAppSession.
    @JvmField
    var appSession: ReportBinding? = null
    fun getAppSession(): ReportBinding? = appSession

    /** Sets the sheet's arguments (the name ParentActivity calls). */
    fun T(args: Bundle?) {
        // onViewCreated reads "nav_type" from these arguments, so this must run before the sheet's
        // view is created.
        arguments = args
    }
    /** The host activity (the name MultiActionHandler calls). */
    fun P(): androidx.fragment.app.FragmentActivity = requireActivity()
    // A field for MultiActionHandler, which reads the sheet's views from Java.
    @JvmField
    var binding: DocumentScanner? = null
    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    fun getBinding(): DocumentScanner? = binding
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var funcType: FuncType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_change_pass_sms, container, false)

        // Each lookup throws a NullPointerException naming the resource if the layout lacks that
        // id, so a broken layout fails here at inflation rather than on first use.
        val btnSubmit = ViewBindings.findChildViewById<Button>(view, R.id.btnSubmit)
            ?: throw missingViewError(view, R.id.btnSubmit)
        val etCurrPass = ViewBindings.findChildViewById<SmartInputField>(view, R.id.etCurrPass)
            ?: throw missingViewError(view, R.id.etCurrPass)
        val etCurrSMSPin = ViewBindings.findChildViewById<SmartInputField>(view, R.id.etCurrSMSPin)
            ?: throw missingViewError(view, R.id.etCurrSMSPin)
        val etNewPass = ViewBindings.findChildViewById<SmartInputField>(view, R.id.etNewPass)
            ?: throw missingViewError(view, R.id.etNewPass)
        val etNewSMSPin = ViewBindings.findChildViewById<SmartInputField>(view, R.id.etNewSMSPin)
            ?: throw missingViewError(view, R.id.etNewSMSPin)
        val llChangePass = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llChangePass)
            ?: throw missingViewError(view, R.id.llChangePass)
        val llChangeSMS = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llChangeSMS)
            ?: throw missingViewError(view, R.id.llChangeSMS)
        // The layout's root must be a LinearLayout, or this cast throws.
        val root = view as LinearLayout

        val scanner = DocumentScanner(0)
        scanner.btnSubmit = btnSubmit
        scanner.etCurrPass = etCurrPass
        scanner.etCurrSMSPin = etCurrSMSPin
        scanner.etNewPass = etNewPass
        scanner.etNewSMSPin = etNewSMSPin
        scanner.llChangePass = llChangePass
        scanner.llChangeSMS = llChangeSMS
        binding = scanner
        return root
    }

    // Same error as generated view binding code when a required view is absent
    private fun missingViewError(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A missing "nav_type" makes this cast of null to a non-null type throw, so the sheet
        // cannot be shown without arguments.
        val getArg: FuncType =
            (arguments?.getSerializable("nav_type") as FuncType)
        funcType = getArg

        // Only the matching section is made visible. Any other kind shows an error alert and
        // leaves both sections as the layout set them, yet the submit button below is still wired.
        when (funcType) {
            FuncType.CHANGE_SMS -> {
                (binding!!.llChangeSMS as LinearLayout).visibility = View.VISIBLE
            }

            FuncType.CHANGE_PASS -> {
                (binding!!.llChangePass as LinearLayout).visibility = View.VISIBLE
            }

            else -> {
                AlertHelper.show(
                    2, requireActivity(),
                    "Error!", "Unknown Type"
                )
            }
        }

        (binding!!.btnSubmit as Button).setOnClickListener(ActionClickListener(1, MultiActionHandler(6, this)))
    }
}
