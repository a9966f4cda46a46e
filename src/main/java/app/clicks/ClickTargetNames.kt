package app.clicks

import adapters.ReportRecyclerAdapter
import android.app.Dialog
import android.widget.Spinner
import app.models.TransactionItem
import com.norvoria.customViews.CommonSpinnerView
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
