/*
 * Routes view clicks to one of many screen-specific handlers, chosen by the integer action code
 * given at construction; the untyped target is cast to whatever type that branch expects. Many
 * branches validate form input on an activity, showing an error toast and often focusing a field
 * at the first failed check, and build and send a request once every check passes. Others open
 * selection dialogs backed by a RecyclerView or ListView, toggle or clear input fields, or close
 * drawers, sheets and dialogs. One branch throttles and animates a tap before passing it to a
 * callback. State lives on the target objects, on AppConfig and on ClickGuard, not in this class.
 */
package app.clicks

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.AnimationEndAction
import dispatch.CallbackDispatcher as RequestCallback
import b8.ClickGuard
import com.norvoria.R
import com.norvoria.customViews.CommonSpinnerView
import com.norvoria.customViews.SmartInputField
import app.models.TransactionItem as ServiceListGeSe
import com.nornenix.MainActivity
import com.nornenix.NPAepsFAAuthentication
import com.nornenix.NPAepsFundsettlemnt
import com.nornenix.NPIPCreditCardActivity
import com.nornenix.NPOtherUtilitytransactionReport
import com.nornenix.NPSelfBank
import com.nornenix.NPUtilitytransactionReport
import com.nornenix.NPWallet
import com.nornenix.NP_PaytmUPIActivity
import com.nornenix.customEditTextView.NPCustomEditText
import app.callbacks.DispatchTask
import app.callbacks.MultiTextWatcher
import app.core.types.SideDrawer
import l5.SpinnerItemClickListener
import app.listeners.ConfirmationListener
import app.flow.ButtonClickAction
import app.listeners.MultiRoleDelegate as ResponseListener
import md.AppConfig
import kotlin.jvm.functions.Function1
import app.dialogs.SheetController
import com.google.android.material.textfield.TextInputLayout as InputResetter
import com.google.android.material.textfield.TextInputLayout
import android.widget.AutoCompleteTextView as SearchInput
import adapters.ReportRecyclerAdapter
import rd.ResultDialog
import app.text.QueryStringBuilder
import java.util.ArrayList
import java.util.Objects
import java.util.Random
import org.json.JSONObject

/**
 * The action code and the target must match: each branch casts target without a type check, so a
 * mismatched pair throws ClassCastException only when the view is clicked, not when the listener
 * is built.
 */
class ActionClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes 0 to 17 have their own branches; any other value falls through to the final
        // branch.
        when (action) {
            // Switches the field between masked and plain text, keeping the cursor where it was.
            17 -> {
                val passwordToggle = target as TextInputLayout
                val edit = passwordToggle.editText
                if (edit != null) {
                    // The cursor position is read before the transformation changes; selectionEnd
                    // is -1 when the field has no cursor, which the later guard skips.
                    val sel = edit.selectionEnd
                    val current = passwordToggle.editText
                    // Plain text is shown only when the current method is a
                    // PasswordTransformationMethod; any other state, including none, switches to
                    // masking.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        passwordToggle.editText!!.transformationMethod = null
                    } else {
                        passwordToggle.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    // restore cursor after toggle
                    if (sel >= 0) passwordToggle.editText!!.setSelection(sel)
                    // Refreshes the end icon so its drawable state follows the new masking state.
                    passwordToggle.refreshEndIconDrawableState()
                }
            }
            16 -> (target as SearchInput).showDropDown()
            // Empties the field in place rather than replacing its text, then refreshes the end
            // icon so it matches the now-empty field.
            15 -> {
                val inputResetter = target as InputResetter
                val edit = inputResetter.editText
                if (edit != null) {
                    edit.text?.clear()
                    inputResetter.refreshEndIconDrawableState()
                }
            }
            14 -> (target as SheetController).onButtonClick()
            // Validates name, then mobile, and sends the request only when both pass.
            13 -> {
                val activity = target as NP_PaytmUPIActivity
                if (activity.nameEditText!!.text.toString().length == 0) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        activity,
                        activity.resources.getString(R.string.np_plsentercustname)
                    )
                } else {
                    // A request goes out only when the mobile text is exactly 10 characters; empty
                    // input or any other length, e.g. "98765", skips this block and reaches the
                    // mobile toast below.
                    if (activity.mobileEditText!!.text.toString().length != 0) {
                        if (activity.mobileEditText!!.text.toString().length == 10) {
                            // htmlEncode escapes markup characters so the input cannot close the
                            // XML tags, e.g. "A&B" becomes "A&amp;B".
                            val name = TextUtils.htmlEncode(activity.nameEditText!!.text.toString())
                            val mobile = TextUtils.htmlEncode(activity.mobileEditText!!.text.toString())
                            activity.sendRequest(
                                "<WAREQ><REQTYPE>NPWAPTUA</REQTYPE><CSNM>" + name + "</CSNM><CSMN>" + mobile + "</CSMN><CSEM></CSEM></WAREQ>",
                                "NPWA_PayTMUPIACT",
                                activity,
                                ResponseListener(2, activity)
                            )
                            // Returning here keeps the mobile error toast below from also being
                            // shown after a request is sent.
                            return
                        }
                    }
                    MainActivity.showToast(
                        R.drawable.nperror,
                        activity,
                        activity.resources.getString(R.string.np_plsentercustmob)
                    )
                }
            }
            12 -> {
                val wallet = target as NPWallet
                wallet.otpDialog.dismiss()
            }
            // Builds a fresh operator dialog on every tap and stores it, its list and its adapter
            // on the report activity, so the activity's own code can reach them while the dialog
            // is open.
            11 -> {
                val report = target as NPUtilitytransactionReport
                report.txtselectopr
                report.operatorDialog = Dialog(report, R.style.NPDialogSlideAnim)
                report.operatorDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
                report.operatorDialog!!.requestWindowFeature(1)
                report.operatorDialog!!.setContentView(R.layout.select_opertor)
                report.operatorDialog!!.setCancelable(true)
                val editText =
                    report.operatorDialog!!.findViewById<View>(R.id.dialog_et_operator) as EditText
                report.reportList =
                    report.operatorDialog!!.findViewById<View>(R.id.dialog_operator) as RecyclerView?
                val textView =
                    report.operatorDialog!!.findViewById<View>(R.id.dialog_et_nooperator) as TextView
                // The watcher gets mode 4 plus the search field and the report, so typed text
                // reaches the report screen.
                editText.addTextChangedListener(MultiTextWatcher(4, editText, report))
                report.operatorDialog!!.window!!.setSoftInputMode(2)
                // transactions must be non-null here. With entries, the list is bound to them;
                // with none, the search field is set to View.GONE and the empty-state text to
                // View.VISIBLE.
                if (report.transactions!!.size > 0) {
                    report.OthermAdapter = ReportRecyclerAdapter(report,
                        report.transactions as ArrayList<ServiceListGeSe>, "Report")
                    report.reportList!!.layoutManager = LinearLayoutManager(report)
                    report.reportList!!.itemAnimator = DefaultItemAnimator()
                    report.reportList!!.adapter = report.OthermAdapter
                } else {
                    editText.visibility = 8
                    textView.visibility = 0
                }
                report.operatorDialog!!.show()
            }
            // Checks run in a fixed order (bank name, bank id, account number, IFSC) and only the
            // first failure is reported and focused.
            10 -> {
                val bank = target as NPSelfBank
                try {
                    // An empty bank name and an empty bank id both show the same "Please Select
                    // Bank" message, so either missing value blocks the request.
                    if (bank.bankName == "") {
                        MainActivity.showToast(R.drawable.nperror, bank, "Please Select Bank")
                        bank.bankView!!.requestFocus()
                    } else if (bank.bankId == "") {
                        MainActivity.showToast(R.drawable.nperror, bank, "Please Select Bank")
                        bank.bankView!!.requestFocus()
                    } else if ((bank.findView(R.id.edt_npaccountno) as NPCustomEditText).text.toString()
                            .equals("")
                    ) {
                        MainActivity.showToast(R.drawable.nperror, bank, "Please Enter Account Number")
                        (bank.findView(R.id.edt_npaccountno) as NPCustomEditText).requestFocus()
                    } else if ((bank.findView(R.id.edt_npifsc) as NPCustomEditText).text.toString()
                            .equals("")
                    ) {
                        MainActivity.showToast(R.drawable.nperror, bank, "Please Enter IFSC Code")
                        (bank.findView(R.id.edt_npifsc) as NPCustomEditText).requestFocus()
                    } else {
                        // The session id and key from AppConfig, the payment method, bank id,
                        // account number and IFSC go into one JSON object.
                        val SData = JSONObject()
                        try {
                            SData.put("SSNID", AppConfig.ssnId)
                                .put("ASKEY", AppConfig.askey)
                                .put("Method", bank.paymentMethod)
                                .put("BKID", bank.bankId)
                                .put(
                                    "ACNO",
                                    (bank.findView(R.id.edt_npaccountno) as NPCustomEditText).text.toString()
                                )
                                .put("IFSC", (bank.findView(R.id.edt_npifsc) as NPCustomEditText).text.toString())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The JSON is Base64-encoded from its UTF-8 bytes; Base64.DEFAULT also
                        // inserts line breaks into long output.
                        val jsonData = Base64.encodeToString(SData.toString().toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                        val requestData = "&Method=" + bank.paymentMethod + "&CData=" + jsonData
                        // The encoded JSON is passed twice, alone and inside the query string
                        // after the method name.
                        bank.sendBankRequest(requestData, jsonData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same dialog flow as the utility report branch, for the other-utility report screen,
            // with watcher mode 3 instead of 4.
            9 -> {
                val report = target as NPOtherUtilitytransactionReport
                report.txtselectopr
                report.operatorDialog = Dialog(report, R.style.NPDialogSlideAnim)
                report.operatorDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
                report.operatorDialog!!.requestWindowFeature(1)
                report.operatorDialog!!.setContentView(R.layout.select_opertor)
                report.operatorDialog!!.setCancelable(true)
                val editText =
                    report.operatorDialog!!.findViewById<View>(R.id.dialog_et_operator) as EditText
                report.reportList =
                    report.operatorDialog!!.findViewById<View>(R.id.dialog_operator) as RecyclerView?
                val textView =
                    report.operatorDialog!!.findViewById<View>(R.id.dialog_et_nooperator) as TextView
                editText.addTextChangedListener(MultiTextWatcher(3, editText, report))
                report.operatorDialog!!.window!!.setSoftInputMode(2)
                if (report.transactions!!.size > 0) {
                    report.OthermAdapter = ReportRecyclerAdapter(report,
                        report.transactions as ArrayList<ServiceListGeSe>, "Report")
                    report.reportList!!.layoutManager = LinearLayoutManager(report)
                    report.reportList!!.itemAnimator = DefaultItemAnimator()
                    report.reportList!!.adapter = report.OthermAdapter
                } else {
                    editText.visibility = 8
                    textView.visibility = 0
                }
                report.operatorDialog!!.show()
            }
            // Parses the amount first, then runs the checks in order and sends the bill request
            // only if all pass.
            8 -> {
                val activity = target as NPIPCreditCardActivity
                if (activity.amountEditText!!.text.toString().length > 0) {
                    // Text that is not a whole number falls back to 0, so "12.5" or "1,000" sets
                    // amount to 0 and is rejected by the amount check below. An empty field leaves
                    // amount unchanged, but the empty-amount check catches that case first.
                    activity.amount = activity.amountEditText!!.text.toString().toIntOrNull() ?: 0
                }
                if (activity.cardNumber().length == 0) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        activity,
                        activity.resources.getString(R.string.npplsentercradno)
                    )
                } else if (activity.cardNumber().length <= 15) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        activity,
                        activity.resources.getString(R.string.npplsentercradnolength)
                    )
                } else if (activity.holderNameEditText!!.text.toString().length == 0) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        activity,
                        activity.resources.getString(R.string.np_plsentercradholdername)
                    )
                } else if (activity.holderNameEditText!!.text.toString().length < 3) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        activity,
                        activity.resources.getString(R.string.np_plsentercradholdername)
                    )
                } else if (activity.mobileEditText!!.text.toString().length == 0) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        activity,
                        activity.resources.getString(R.string.plsentermobileno)
                    )
                } else if (activity.amountEditText!!.text.toString().length == 0) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        activity,
                        activity.resources.getString(R.string.nppls_amt)
                    )
                } else if (activity.amount <= 0) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        activity,
                        activity.resources.getString(R.string.np_plsentercrectamnt)
                    )
                } else {
                    // Each user value is HTML-encoded before it goes between the XML tags; the
                    // latitude from AppConfig is appended as it is.
                    val builder = StringBuilder("<REQTYPE>NPWAIPCCBR</REQTYPE><CCN>")
                        .append(TextUtils.htmlEncode(activity.cardNumber().toString())).append("</CCN><CCNM>")
                        .append(TextUtils.htmlEncode(activity.holderNameEditText!!.text.toString())).append("</CCNM><CMOBNO>")
                        .append(TextUtils.htmlEncode(activity.mobileEditText!!.text.toString())).append("</CMOBNO><AMT>")
                        .append(TextUtils.htmlEncode(activity.amountEditText!!.text.toString())).append("</AMT><LAT>")
                        .append(AppConfig.latitude).append("</LAT><LNG>")
                    // The final request text comes from QueryStringBuilder.build, which is given
                    // the partial builder, the longitude and the closing LNG tag. RequestCallback
                    // with code 28 receives the response.
                    activity.sendRequest(
                        QueryStringBuilder.build(builder, AppConfig.longitude, "</LNG>"),
                        "NPWA_IPCCBillRequest",
                        activity,
                        RequestCallback(28, activity)
                    )
                }
            }
            // Reads the form into the settlement activity's fields, then validates and sends the
            // settlement request.
            7 -> {
                val fundsettlemnt = target as NPAepsFundsettlemnt
                fundsettlemnt.amountText =
                    (fundsettlemnt.findView(R.id.edt_npsettamt) as NPCustomEditText).text.toString()
                fundsettlemnt.bankName =
                    (fundsettlemnt.findView(R.id.sp_nppaymentmode) as Spinner).selectedItem.toString()
                // These reads and the map lookup run on every tap, before validation and outside
                // the try block. The settlement id is whatever the payment-mode map holds for the
                // selected spinner text.
                fundsettlemnt.settlementId = fundsettlemnt.paymentModeIds!![fundsettlemnt.bankName!!]
                try {
                    // A selectedPosition of 0 is treated as no bank chosen; the same position
                    // value is later sent as BKID.
                    if (fundsettlemnt.selectedPosition == 0) {
                        MainActivity.showToast(
                            R.drawable.nperror,
                            fundsettlemnt,
                            "Please Select Bank"
                        )
                        (fundsettlemnt.findView(R.id.bankList) as AutoCompleteTextView).requestFocus()
                    } else if ((fundsettlemnt.findView(R.id.edt_npsettamt) as NPCustomEditText).text.toString()
                            .equals("")
                    ) {
                        MainActivity.showToast(
                            R.drawable.nperror,
                            fundsettlemnt,
                            "Please Enter Settlement Amount"
                        )
                        (fundsettlemnt.findView(R.id.edt_npsettamt) as NPCustomEditText).requestFocus()
                    } else if ((fundsettlemnt.findView(R.id.sp_nppaymentmode) as Spinner).selectedItemPosition == 0) {
                        MainActivity.showToast(
                            R.drawable.nperror,
                            fundsettlemnt,
                            "Please Select Payment Mode"
                        )
                        (fundsettlemnt.findView(R.id.sp_nppaymentmode) as Spinner).requestFocus()
                    } else {
                        val SData = JSONObject()
                        try {
                            SData.put("SSNID", AppConfig.ssnId)
                                .put("ASKEY", AppConfig.askey)
                                .put("Method", fundsettlemnt.getdefaultPaymentMode)
                                .put("BKID", fundsettlemnt.selectedPosition)
                                .put("SAMT", fundsettlemnt.amountText)
                                .put("TRMD", fundsettlemnt.settlementId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Encoded and passed the same way as in the self-bank branch, with the
                        // activity's default payment mode as the method.
                        val jsonData = Base64.encodeToString(SData.toString().toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                        val requestData =
                            "&Method=" + fundsettlemnt.getdefaultPaymentMode + "&CData=" + jsonData
                        fundsettlemnt.sendSettlementRequest(requestData, jsonData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // After the Aadhaar number and mobile checks, starts either a fingerprint or a face
            // capture through a chooser, depending on the auth-mode spinner.
            6 -> {
                val authentication = target as NPAepsFAAuthentication
                if (authentication.aadhaarNumber.length == 0) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        authentication,
                        authentication.resources.getString(R.string.plsenteraaharno)
                    )
                    (authentication.findView(R.id.npet_uid) as NPCustomEditText).requestFocus()
                } else if (authentication.mobileNumber.length == 0 || authentication.mobileNumber.length != 10) {
                    MainActivity.showToast(
                        R.drawable.nperror,
                        authentication,
                        authentication.resources.getString(R.string.plsentermobileno)
                    )
                    (authentication.findView(R.id.npet_uid) as NPCustomEditText).requestFocus()
                } else {
                    try {
                        // Auth-mode position 0 selects the fingerprint path; any other position
                        // selects face capture.
                        if (authentication.authModeSpinner().selectedItemPosition == 0) {
                            // fingerprint capture needs a selected device type
                            if ((authentication.findView(R.id.npserviceOption) as Spinner).selectedItemPosition == 0) {
                                MainActivity.showToast(R.drawable.nperror, authentication, "Please Select Device Type")
                                (authentication.findView(R.id.npserviceOption) as Spinner).requestFocus()
                            } else {
                                val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                                // The RD service package comes from the activity, so the chooser
                                // only lists that package's matching activity.
                                intent.setPackage(authentication.rdServicePackage)
                                authentication.startActivityForResult(
                                    Intent.createChooser(intent, "Select app for fingerprint capture"),
                                    authentication.rdServiceRequestCode
                                )
                            }
                        } else {
                            val intent = Intent("in.gov.uidai.rdservice.face.CAPTURE")
                            intent.setPackage("in.gov.uidai.facerd")
                            val nanoTime = System.nanoTime()
                            // nextInt(90000000) gives 0 to 89999999, and adding 10000000 maps this
                            // to 10000000 to 99999999, so the id always has eight digits.
                            authentication.setTxnId((Random(nanoTime).nextInt(90000000) + 10000000).toString())
                            intent.putExtra(
                                "request",
                                "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"\" fType=\"2\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\" format=\"\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"\" posh=\"\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>"
                            )
                            // The face request code lets the activity's result handling tell this
                            // capture apart from the fingerprint one.
                            authentication.startActivityForResult(
                                Intent.createChooser(intent, "Select app for fingerprint capture"),
                                authentication.faceRequestCode
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Stops the presenter's work before dismissing its dialog; dialog must already be set
            // or the non-null assertion throws.
            5 -> {
                val confirmPresenter = target as ConfirmationListener
                confirmPresenter.presenter.stopWork()
                confirmPresenter.dialog!!.dismiss()
            }
            4 -> (target as SmartInputField).onEndIconClick()
            // Rotates the dropdown icon by -90 degrees over 250 ms, then opens a searchable
            // selection dialog if the spinner has items.
            3 -> {
                val spinnerView = target as CommonSpinnerView
                val animator2 = ObjectAnimator.ofFloat(
                    spinnerView.dropdownIcon,
                    "rotation",
                    *floatArrayOf(0.0f, -90.0f)
                )
                animator2.duration = 250
                animator2.start()
                // With an empty items list only the rotation runs and no dialog is shown.
                val origin = spinnerView.items
                if (origin.isNotEmpty()) {
                    val searchableList = spinnerView.extraItems
                    val openDialog = Dialog(spinnerView.context)
                    openDialog.requestWindowFeature(1)
                    openDialog.setContentView(R.layout.dialog_spinner_selection)
                    openDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    openDialog.window?.setGravity(17)
                    val searchEditText =
                        openDialog.findViewById<SmartInputField>(R.id.searchEditText)!!
                    val listView = openDialog.findViewById<ListView>(R.id.listView)!!
                    // extraItems is cleared and refilled from items so the adapter starts from the
                    // full list each time the dialog opens.
                    searchableList.clear()
                    searchableList.addAll(origin)
                    val adapter = ArrayAdapter(
                        spinnerView.context,
                        R.layout.item_spinner_text,
                        R.id.tvSpinner,
                        searchableList
                    )
                    listView.adapter = adapter
                    // The watcher gets the spinner and the adapter, so search input reaches the
                    // same list the ListView shows.
                    searchEditText.editText.addTextChangedListener(MultiTextWatcher(2, spinnerView, adapter))
                    // The item click listener holds the spinner and the dialog, so one handler
                    // gets both the tapped row and the dialog it belongs to.
                    listView.onItemClickListener =
                        SpinnerItemClickListener(spinnerView, openDialog)
                    openDialog.show()
                }
            }
            2 -> (target as SideDrawer).close()
            // Throttles taps, then plays a short press animation and runs the callback through
            // DispatchTask when the animation ends.
            1 -> {
                val callback = target as Function1<Any?, Any?>
                // ignore taps that follow the previous one too quickly
                val threshold: Long = 800
                val now = System.currentTimeMillis()
                // lastClickTime lives on ClickGuard rather than on this listener, so a tap on any
                // view using this code blocks the others as well. With taps at 1000 and 1500 ms
                // the second is dropped (500 < 800); a third at 1900 ms is accepted.
                if (now - ClickGuard.lastClickTime >= threshold) {
                    // The timestamp is updated only for accepted taps, so dropped taps do not
                    // extend the wait.
                    ClickGuard.lastClickTime = now
                    // v must be non-null here. The task is built before the animation starts so
                    // the end action can run it once the 90 ms shrink finishes.
                    val listener = DispatchTask(9, callback, v!!)
                    v.animate().scaleX(0.92f).scaleY(0.92f)
                        .setDuration(90).withEndAction(AnimationEndAction(7, v, listener))
                        .start()
                }
            }
            0 -> Objects.requireNonNull((target as ButtonClickAction).delegate)
            else -> {
                // Reports a result of false, false and an empty string to the dialog's listener
                // before dismissing, so the listener runs while the dialog is still showing.
                val resultDialog = target as ResultDialog
                resultDialog.listener.onResult(false, false, "")
                resultDialog.dismiss()
            }
        }
    }
}
