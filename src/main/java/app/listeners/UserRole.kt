/*
 * Handles a report search button by checking that a status is selected, copying the date, mobile
 * and UID inputs and sending a tagged request to the NPWA_AEPSTransactionRep endpoint. `type` 0
 * treats the activity as NPAEPSReport and takes the transaction type from its operator spinner,
 * while any other value treats it as NPAdharPayReport with a fixed "AadharPay" transaction type.
 * The activity must be the subclass that `type` implies, or the cast fails.
 */
package app.listeners

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.i0
import app.callbacks2.ResponseCallback
import com.norvoria.R
import com.nornenix.MainActivity
import com.nornenix.NPAEPSReport
import com.nornenix.NPAdharPayReport

class UserRole(
    val activity: MainActivity,
    val fromDateInput: TextView,
    val toDateInput: TextView,
    val mobileInput: EditText,
    val uidInput: EditText,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                activity as NPAEPSReport
                // A negative position means nothing is selected, so the error is shown on the
                // spinner's first child view and no request is sent.
                if (activity.statusSpinner!!.selectedItemPosition < 0) {
                    (activity.statusSpinner!!.getChildAt(0) as TextView).error =
                        activity.resources.getString(R.string.plsselectstatusoption)
                    activity.statusSpinner!!.requestFocus()
                } else {
                    val status = activity.statusSpinner!!.selectedItem.toString()
                    // A status with no entry in operatorMap leaves serviceCode null, which string
                    // concatenation then writes into the request as the text "null".
                    activity.serviceCode = activity.operatorMap!![status] as String?

                    activity.fromDate = fromDateInput.text.toString()
                    activity.toDate = toDateInput.text.toString()

                    val mobile = mobileInput.text.toString()
                    val uid = uidInput.text.toString()
                    val operator_name =
                        activity.operatorSpinner!!.selectedItem.toString()
                    activity.operatorCode = activity.operatorMap!![operator_name] as String?

                    val str_str =
                        "<REQTYPE>NPWAAEPSTR</REQTYPE>" + "<FDT>" + activity.fromDate + "</FDT>" + "<TDT>" + activity.toDate + "</TDT>" + "<UIDVID>" + uid + "</UIDVID>" + "<CMOBNO>" + mobile + "</CMOBNO>" + "<TT>" + activity.operatorCode + "</TT>" + "<ST>" + activity.serviceCode + "</ST>"

                    activity.callApi(
                        str_str,
                        "NPWA_AEPSTransactionRep", activity,
                        i0(17, activity)
                    )
                }
            }

            else -> {
                activity as NPAdharPayReport
                if (activity.statusSpinner!!.selectedItemPosition < 0) {
                    (activity.statusSpinner!!.getChildAt(0) as TextView).error =
                        activity.resources.getString(R.string.plsselectstatusoption)
                    activity.statusSpinner!!.requestFocus()
                } else {
                    val status = activity.statusSpinner!!.selectedItem.toString()
                    activity.serviceCode = activity.operatorMap!![status] as String?

                    activity.operatorCode = fromDateInput.text.toString()
                    activity.fromDate = toDateInput.text.toString()

                    val mobile = mobileInput.text.toString()
                    val uid = uidInput.text.toString()

                    val str_str =
                        "<REQTYPE>NPWAAEPSTR</REQTYPE>" + "<FDT>" + activity.operatorCode + "</FDT>" + "<TDT>" + activity.fromDate + "</TDT>" + "<UIDVID>" + uid + "</UIDVID>" + "<CMOBNO>" + mobile + "</CMOBNO>" + "<TT>" + "AadharPay" + "</TT>" + "<ST>" + activity.serviceCode + "</ST>"

                    // The same endpoint as the other branch, with the reply handled by a
                    // ResponseCallback created with code 17.
                    activity.callApi(
                        str_str,
                        "NPWA_AEPSTransactionRep", activity,
                        ResponseCallback(17, activity)
                    )
                }
            }
        }
    }
}
