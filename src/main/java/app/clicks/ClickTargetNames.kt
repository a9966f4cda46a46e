package app.clicks

import adapters.ReportRecyclerAdapter
import android.app.Dialog
import android.widget.Spinner
import android.widget.TextView
import app.models.TransactionItem
import com.norvoria.customViews.CommonSpinnerView
import com.norvoria.customViews.SmartInputField
import com.nornenix.NPAepsFAAuthentication
import com.nornenix.NPAepsFundsettlemnt
import com.nornenix.NPOtherUtilitytransactionReport
import com.nornenix.NPUtilitytransactionReport

// The click listeners of this package know some members of the screens they serve under other
// names than the screens declare them; these properties join the two.

/** The operator picker of the utility report. */
var NPUtilitytransactionReport.operatorDialog: Dialog?
    get() = dialog
    set(value) {
        dialog = value
    }

/** The active operators read from the report database. */
val NPUtilitytransactionReport.transactions: ArrayList<TransactionItem>?
    get() = reportRows

var NPOtherUtilitytransactionReport.OthermAdapter: ReportRecyclerAdapter?
    get() = othermAdapter
    set(value) {
        othermAdapter = value
    }

/** The Method sent with a settlement request. */
val NPAepsFundsettlemnt.getdefaultPaymentMode: String
    get() = defaultPaymentMode

/** Position 0 of the KYC type spinner is fingerprint, any other is face. */
fun NPAepsFAAuthentication.authModeSpinner(): Spinner = kycTypeSpinner

val NPAepsFAAuthentication.faceRequestCode: Int
    get() = faceCaptureRequestCode

/** The spinner's names. */
val CommonSpinnerView.items: ArrayList<String>
    get() = list1

/** The names shown in the search dialog, refilled from items on each open. */
val CommonSpinnerView.extraItems: ArrayList<String>
    get() = list3

/** Fills the spinner with names and their ids (a non-empty default text goes first, id "-1"). */
fun CommonSpinnerView.setItems(items: ArrayList<String>, ids: ArrayList<String>, defaultItemText: String) =
    setItemsWithDefaults(items, ids, defaultItemText)

// The fields of the UPI ATM sheet under the names its form listener uses.
val UPICollectBottomSheet.fatherName: SmartInputField
    get() = fatherNameField
val UPICollectBottomSheet.firstName: SmartInputField
    get() = firstNameField
val UPICollectBottomSheet.lastName: SmartInputField
    get() = lastNameField
val UPICollectBottomSheet.mobile: SmartInputField
    get() = onboardMobileField
val UPICollectBottomSheet.email: SmartInputField
    get() = emailField
val UPICollectBottomSheet.address: SmartInputField
    get() = addressField
val UPICollectBottomSheet.city: SmartInputField
    get() = cityField
val UPICollectBottomSheet.pinCode: SmartInputField
    get() = pincodeField
val UPICollectBottomSheet.aadhaarNo: SmartInputField
    get() = aadhaarField
val UPICollectBottomSheet.panNo: SmartInputField
    get() = panNoField
val UPICollectBottomSheet.panName: SmartInputField
    get() = panNameField
val UPICollectBottomSheet.panDob: TextView
    get() = dobView

/** The QR request: the customer's mobile and the amount (step INPUT). */
val UPICollectBottomSheet.customerMobile: SmartInputField
    get() = mobileField!!
val UPICollectBottomSheet.amount: SmartInputField
    get() = amountField!!

/** The change-mobile step. */
val UPICollectBottomSheet.oldMobile: SmartInputField
    get() = oldMobileField
val UPICollectBottomSheet.newMobile: SmartInputField
    get() = newMobileField
val UPICollectBottomSheet.otpInput: SmartInputField
    get() = otpField
val UPICollectBottomSheet.otpLabel: TextView
    get() = otpField.label

/** The step on screen (1 ONBOARD, 2 KYC, 3 INPUT, 4 QR, 5 CHANGE_MOB). */
val UPICollectBottomSheet.formMode: Int
    get() = sheetType

fun UPICollectBottomSheet.setStep(step: Int) = moveToStep(step)
