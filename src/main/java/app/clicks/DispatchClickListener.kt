/*
 * Routes clicks from many screens through one View.OnClickListener: kind picks a branch of
 * onClick, and firstArg and secondArg are cast to whatever that branch needs, so pairing a kind
 * with the wrong arguments fails with a ClassCastException when the view is tapped. Branches open
 * a date picker, confirmation and form dialogs and HTML receipts. Others send request strings
 * through adapter helpers or activity request methods, launch activities, print a WebView, or
 * forward a pick to a callback; kind 14 hands off to navigateFromMenu. Some branches keep state on
 * the adapters they receive: kind 4 stores the complaint dialog and its input views on the
 * adapter, and kind 5, wired to that dialog's check-status button, reads the complaint id back
 * from there. Navigation branches start the target activity, apply the same slide-in and slide-out
 * transition and mostly finish the current activity.
 */
package app.clicks

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.adapter.MultiViewAdapter
import app.adapter.MultiViewAdapter2
import service.ServiceType
import app.callbacks.LoginFlowTask
import app.callbacks.ParentResultHandler
import app.core.types.ActionKind
import app.core.types.ServiceType as PageType
import app.core.types.SideDrawer
import app.databinding.ReportBinding
import app.dialogs.AlertHelper
import app.dialogs.PinClearRunnable
import app.dialogs.PinEntryDialog
import app.handlers.ComplaintDescriptionCallback
import app.listeners.ReportClickListener as ChargeDownloadClickListener
import app.listeners.DevFlagStore
import app.listeners.DismissClickListener
import app.listeners.RegisterTabClickListener
import app.listeners.ReportClickListener
import app.listeners.ReportDatabase
import app.listeners.ReportViewHolder
import app.listeners.ServiceReportAdapter
import md.AepsTransaction
import md.AppConfig
import app.model.BillField
import model.GridItem
import app.models.TransactionItem
import android.app.Dialog as ReceiptPrintDialog
import app.responses.ComplaintStatusCallback
import com.norvoria.R
import com.norvoria.activity.ParentActivity
import com.google.android.gms.common.api.Status
import com.nornenix.MainActivity
import com.nornenix.NPAEPSReport
import com.nornenix.NPAdharPayReport
import com.nornenix.NPAepsFundsettlemnt
import com.nornenix.NPEditeProfile
import com.nornenix.NPIPCreditCardActivity
import com.nornenix.NPOtherSerreport
import com.nornenix.NPOtherUtilityService
import com.nornenix.NPOtherUtilitytransactionReport
import com.nornenix.NPPaytmUPIReport
import com.nornenix.NPReportList
import com.nornenix.NPSelfBank
import com.nornenix.NPSettingsList
import com.nornenix.NPSettlementReport
import com.nornenix.NPUtilityCategory
import com.nornenix.NPUtilityDetails
import com.nornenix.NPUtilityService
import com.nornenix.NPUtilitytransactionReport
import com.nornenix.NPWallet
import com.nornenix.NPWalletReport
import com.nornenix.NP_IPCreditcardReport
import com.nornenix.NP_PaytmUPIActivity
import com.nornenix.adpter.AadharPayStatusCallback
import com.nornenix.adpter.AepsReceiptWebViewClient
import adapters.ReportRecyclerAdapter
import adapters.OnServiceSelectedListener
import kotlin.jvm.internal.Ref
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Random

/**
 * Click listener shared by several screens; [kind] selects the action and the two arguments carry its state.
 */
class DispatchClickListener(
    val kind: Int,
    val firstArg: Any,
    val secondArg: Any
) : View.OnClickListener {

    /**
     * No branch checks the types of firstArg and secondArg before casting them. A kind value with
     * no matching branch falls through the when, and the click does nothing.
     */
    override fun onClick(view: View?) {
        val empty = ""
        when (kind) {
            0 -> {
                // The picker opens on the year, month and day held in the Calendar passed as
                // secondArg. firstArg does double duty: it supplies the host activity, and the
                // Operator built from it receives the chosen date.
                val cal = secondArg as Calendar
                DatePickerDialog(
                    (firstArg as UserRole).requireHostActivity(),
                    Operator(firstArg),
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            1 -> {
                val holder = firstArg as SideDrawer
                val ph = secondArg as ParentResultHandler
                // The drawer is closed before any branch runs, so it ends up shut even when the
                // branch only shows a dialog or sends a request.
                holder.close()
                // branch picks the drawer entry. 0 and 4 to 7 open pages through navigateTo with a
                // title and a page type, 1 shares the app link, 2 calls finishWithError, 3 and 10
                // ask for confirmation, 8 requests notifications, and 9 and 11 open settings
                // dialogs. Any other value opens About US.
                when (ph.branch) {
                    0 -> {
                        val activity = ph.activity
                        activity.navigateTo(activity, "My Ledger", PageType.LEDGER)
                    }
                    1 -> {
                        val context: Context = ph.activity
                        try {
                            // The store link is built from the package name of the running app, so
                            // it follows whatever application id the build installs under.
                            val appPackageName = "https://play.google.com/store/apps/details/Goddess_Order?id=" + context.packageName
                            val shareMessage = "Hey! Check out this awesome app for the recharge, bill pay, aeps, money transfer & other fintech services:\n\n$appPackageName"
                            val shareIntent = Intent("android.intent.action.SEND")
                            shareIntent.type = "text/plain"
                            shareIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name))
                            shareIntent.putExtra("android.intent.extra.TEXT", shareMessage)
                            // Wrapping the SEND intent in a chooser lets the user pick the target
                            // app. An exception while building or starting it is only printed, so
                            // the tap then shows nothing.
                            context.startActivity(Intent.createChooser(shareIntent, "Share via"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    2 -> {
                        val activity = ph.activity
                        // The Play in-app review request inlined here (ReviewManager internals) moved to
                        // DispatchClickListenerLibraryParts.kt: the review library is not in the build, so no
                        // review flow can start; the code's fallback for a review that does not run follows.
                        b8.ActivityHelper.finishWithError(activity)
                    }
                    3 -> {
                        val activity = ph.activity
                        val message = "😔 Wait! Before you go...\n\nWe're sad to see you leave.\nWould you like to stay and continue using the app?"
                        // The dialog's positive action is LoginFlowTask with code 2. Branch 10
                        // goes through the same AlertHelper call with code 4, so the code passed
                        // to LoginFlowTask is what tells the two confirmations apart.
                        val positiveListener = LoginFlowTask(activity, 2)
                        AlertHelper.showConfirmDialog(activity, message, false, positiveListener)
                    }
                    4 -> {
                        val activity = ph.activity
                        activity.navigateTo(activity, "Mini Statement", PageType.MINI_STATEMENT)
                    }
                    5 -> {
                        val activity = ph.activity
                        activity.navigateTo(activity, "Transaction Status", PageType.TRN_STATUS)
                    }
                    6 -> {
                        val activity = ph.activity
                        activity.navigateTo(activity, "Complaint Entry", PageType.COMPLAINT)
                    }
                    7 -> {
                        val activity = ph.activity
                        activity.navigateTo(activity, "Complaint Status", PageType.COMPLAINT_STATUS)
                    }
                    8 -> {
                        val activity = ph.activity
                        // The call type is stored on the activity before the request is sent, and
                        // the request string carries only the GNOTL request type.
                        activity.cmnApiCallType = ActionKind.CHECK
                        activity.apiService.callService(activity, "<REQTYPE>GNOTL</REQTYPE>", "GetNotificationsList", ServiceType.SERVICE)
                    }
                    // Branches 9 and 11 share one settings dialog, told apart only by the
                    // ActionKind they pass: CHANGE_SMS or CHANGE_PASS.
                    9 -> ph.activity.showSettingDialog(ActionKind.CHANGE_SMS)
                    10 -> {
                        val activity = ph.activity
                        val positiveListener = LoginFlowTask(activity, 4)
                        AlertHelper.showConfirmDialog(activity, "Are you sure, you want to forgot SMS PIN?", false, positiveListener)
                    }
                    11 -> ph.activity.showSettingDialog(ActionKind.CHANGE_PASS)
                    else -> {
                        val activity = ph.activity
                        activity.navigateTo(activity, "About US", PageType.ABOUT_US)
                    }
                }
            }
            2 -> {
                val adapter = firstArg as MultiViewAdapter
                val item = secondArg as TransactionItem
                // All six receipt values are force-unwrapped. If any of them is null on the
                // TransactionItem, the tap throws before the WebView is created and no receipt is
                // produced.
                val str_amnt = item.amount!!
                val str_txn = item.transactionNo!!
                val str_status = item.statusDescription!!
                val str_date = item.transactionDate!!
                val str_cusnum = item.customerNo!!
                val service = item.serviceName!!
                // dataSource must be the NPOtherSerreport activity. The WebView is built on it but
                // not added to any layout here; it only loads the page, and
                // AepsReceiptWebViewClient with mode 3 handles it.
                val activity = adapter.dataSource as NPOtherSerreport
                val webView = WebView(activity)
                webView.webViewClient = AepsReceiptWebViewClient(adapter, 3)
                val template = StringBuilder()
                // The page is built by plain concatenation. Each value goes between fixed HTML
                // fragments in this order: transaction number, date, service, customer number,
                // status and amount. They fill the txtTID, txtTxDate, txtSN, txtCustMob, txtStatus
                // and txtAmt cells.
                template.append(
                    "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title><style type=\"text/css\" media=\"print\">\n" +
                            "        @page {\n" +
                            "            size: auto; /* auto is the initial value */\n" +
                            "            margin: 0mm; /* this affects the margin in the printer settings */\n" +
                            "        }\n\n" +
                            "        html {\n" +
                            "            background-color: #FFFFFF;\n" +
                            "            margin: 0px; /* this affects the margin on the html before sending to printer */\n" +
                            "        }\n" +
                            "    </style>\n" +
                            "    <style type=\"text/css\">\n" +
                            "        .auto-style2 {\n" +
                            "            text-align: justify;\n" +
                            "        }\n\n" +
                            "        .auto-style4 {\n" +
                            "            text-align: right;\n" +
                            "            height: 2px;\n" +
                            "            margin-top: 0px;\n" +
                            "        }\n\n" +
                            "        tr {\n" +
                            "            border-bottom: 1px solid black;\n" +
                            "            border-collapse: collapse;\n" +
                            "        }\n\n" +
                            "        \u200b.newStyle1 {\n" +
                            "            font-family: Georgia, \"Times New Roman\", Times, serif;\n" +
                            "        }\n\n" +
                            "        .newStyle2 {\n" +
                            "            border-collapse: collapse;\n" +
                            "        }\n" +
                            "    </style>\n" +
                            "</head>\n" +
                            "<body onload=\"gotoHtml()\">\n" +
                            "    <table style=\"width: auto; margin: 0px auto auto auto; border: none; height: 100%;\">\n" +
                            "        <tr style=\"border: none;\">\n" +
                            "            <td class=\"auto-style2\" style=\"text-align:center;\">\n" +
                            "                <div style=\"height: 15px; width:100%;\">\n" +
                            "                    <h4 class=\"auto-style4\" style=\"text-align:center;\">\n" +
                            "                        <b><font color=\"blue\"><i>PAYMENT RECEIPT</i> </font></b>\n" +
                            "                    </h4>\n" +
                            "                </div>\n" +
                            "            </td>\n" +
                            "        </tr>\n" +
                            "        <tr>\n" +
                            "            <td>\n" +
                            "                <table style=\"width: 250px; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n" +
                            "                    <tr style=\"border: none;padding:0px;\">\n" +
                            "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Txn No.</td>\n" +
                            "                        <td class=\"auto-style2\">:</td>\n" +
                            "                        <td id=\"txtTID\" colspan=\"2\" style=\"font-size: 12px;\">"
                ).append(str_txn).append(
                    "</td>\n" +
                            "                    </tr>\n" +
                            "                    <tr style=\"border: 0px;\">\n" +
                            "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Txn Date</td>\n" +
                            "                        <td class=\"auto-style2\">:</td>\n" +
                            "                        <td id=\"txtTxDate\" style=\"font-size: 12px;\">"
                ).append(str_date).append(
                    "</td>\n" +
                            "                    </tr>\n" +
                            "                    <tr style=\"border: none;padding:0px;\">\n" +
                            "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Service</td>\n" +
                            "                        <td class=\"auto-style2\">:</td>\n" +
                            "                        <td id=\"txtSN\" style=\"font-size: 12px;\">"
                ).append(service).append(
                    "</td>\n" +
                            "                    </tr>\n" +
                            "                    <tr style=\"border: 0px;\">\n" +
                            "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Cust ID/No </td>\n" +
                            "                        <td class=\"auto-style2\">:</td>\n" +
                            "                        <td id=\"txtCustMob\" style=\"font-size: 12px;\">"
                ).append(str_cusnum).append(
                    "</td>\n" +
                            "                    </tr>\n" +
                            "                    <tr style=\"border: 0px;\">\n" +
                            "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Status</td>\n" +
                            "                        <td class=\"auto-style2\">:</td>\n" +
                            "                        <td id=\"txtStatus\" style=\"font-size: 12px;\">"
                ).append(str_status).append(
                    "</td>\n" +
                            "                    </tr>\n" +
                            "                    <tr style=\"border: 0px;\">\n" +
                            "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Amount</td>\n" +
                            "                        <td class=\"auto-style2\">:</td>\n" +
                            "                        <td id=\"txtAmt\" style=\"font-size: 12px;\">"
                ).append(str_amnt).append(
                    "</td>\n" +
                            "                    </tr>\n" +
                            "                </table>\n" +
                            "            </td>\n" +
                            "        </tr>\n" +
                            "        <tr>\n" +
                            "            <td style=\"text-align: center\" id=\"txtFooter\">\n" +
                            "                <font name=\"Times new Roman\"> <span class=\"newStyle1\"></span> </font>\n" +
                            "            </td>\n" +
                            "        </tr>\n" +
                            "    </table>\n" +
                            "</body>\n" +
                            "</html>"
                )
                // With a null base URL the string is rendered as given. Loading is asynchronous,
                // so whatever the receipt client does happens after onClick has returned.
                webView.loadDataWithBaseURL(null, template.toString(), "text/HTML", "UTF-8", null)
            }
            3 -> {
                val adapter = firstArg as ServiceReportAdapter
                val item = secondArg as TransactionItem
                val activity = adapter.activity!!
                // The dialog is also stored on adapter.dialog, so it stays reachable through the
                // adapter after this listener returns. Because it is not cancelable, back presses
                // and outside taps leave it open.
                val dialog = Dialog(activity, R.style.NPDialogAnimation)
                // Feature 1 is Window.FEATURE_NO_TITLE. A window feature has to be requested
                // before setContentView adds content, which is why this call comes first.
                dialog.requestWindowFeature(1)
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.np_trncharge)
                adapter.dialog = dialog
                val txtTrnId = dialog.findViewById<View>(R.id.txttrnid) as TextView
                val txtSerName = dialog.findViewById<View>(R.id.txtsername) as TextView
                val txtCid = dialog.findViewById<View>(R.id.txtcid) as TextView
                val txtTrnDate = dialog.findViewById<View>(R.id.txttrndate) as TextView
                val txtStatus = dialog.findViewById<View>(R.id.txtstatus) as TextView
                val txtAmt = dialog.findViewById<View>(R.id.txtamt) as TextView
                val etAmt = dialog.findViewById<View>(R.id.et_amt) as EditText
                val downloadBtn = dialog.findViewById<View>(R.id.downlaod_btn) as Button
                val cancelBtn = dialog.findViewById<View>(R.id.cancle_btn) as Button
                // The six text fields mirror the tapped transaction, and only et_amt is editable.
                // The download listener gets that EditText itself rather than its text, so it
                // reads whatever amount is typed when the download button is pressed.
                txtAmt.text = item.amount
                txtSerName.text = item.serviceName
                txtTrnId.text = item.transactionNo
                txtCid.text = item.customerNo
                txtTrnDate.text = item.transactionDate
                txtStatus.text = item.statusDescription
                downloadBtn.setOnClickListener(ChargeDownloadClickListener(etAmt, item, adapter, activity))
                // The cancel button closes the dialog through DismissClickListener with code 0.
                cancelBtn.setOnClickListener(DismissClickListener(dialog, 0))
                dialog.show()
            }
            4 -> {
                val holder = firstArg as ReportViewHolder
                val adapter = secondArg as ServiceReportAdapter
                // The transaction id is taken from the row's displayed text at tap time and later
                // handed to the register button's listener.
                val txnText = holder.idText.text.toString()
                val activity = adapter.activity!!
                // Each tap creates a new dialog and replaces adapter.complaintDialog. The input
                // views found below are stored on the adapter too; kind 5 of this class reads
                // complaintIdInput from there when the check-status button is pressed.
                adapter.complaintDialog = Dialog(activity)
                adapter.complaintDialog!!.requestWindowFeature(1)
                adapter.complaintDialog!!.setCancelable(false)
                adapter.complaintDialog!!.setContentView(R.layout.np_utlity_reciept_dialog)
                val registerLayout = adapter.complaintDialog!!.findViewById<View>(R.id.layout_register) as LinearLayout
                val registerRadio = adapter.complaintDialog!!.findViewById<View>(R.id.register_rb) as RadioButton
                val complaintRadio = adapter.complaintDialog!!.findViewById<View>(R.id.complaint_rb) as RadioButton
                adapter.tranRefIdInput = adapter.complaintDialog!!.findViewById<View>(R.id.et_tranrefid) as EditText
                adapter.descriptionSpinner = adapter.complaintDialog!!.findViewById<View>(R.id.spiiner_desc) as Spinner
                adapter.detailsInput = adapter.complaintDialog!!.findViewById<View>(R.id.et_details) as EditText
                // complaintText and detailsInput end up referring to the same details EditText.
                adapter.complaintText = adapter.detailsInput
                val registerButton = adapter.complaintDialog!!.findViewById<View>(R.id.btn_register) as Button
                val closeImage = adapter.complaintDialog!!.findViewById<View>(R.id.img_close) as ImageView
                val complaintTrackLayout = adapter.complaintDialog!!.findViewById<View>(R.id.layout_complaintrack) as LinearLayout
                adapter.complaintIdInput = adapter.complaintDialog!!.findViewById<View>(R.id.et_complaintid) as EditText
                val checkStatusButton = adapter.complaintDialog!!.findViewById<View>(R.id.btn_checkstatus) as Button
                val spinner = adapter.descriptionSpinner!!
                // The description spinner is filled asynchronously. The request goes out now, and
                // ComplaintDescriptionCallback with code 13 holds the spinner to populate when the
                // reply arrives. The dialog can therefore appear with the spinner still empty.
                adapter.helper.requestApi(
                    "<REQTYPE>NPWAUBGCD</REQTYPE>", "NPWA_UBGetComplaintDespBA", activity,
                    ComplaintDescriptionCallback(13, adapter, spinner)
                )
                closeImage.setOnClickListener(ActionClickListener(5, adapter))
                // Both radio listeners get the same two layouts and both buttons. Index 0 marks
                // the register tab and 1 the complaint-tracking tab.
                registerRadio.setOnClickListener(RegisterTabClickListener(registerLayout, complaintTrackLayout, registerRadio, complaintRadio, adapter, 0))
                complaintRadio.setOnClickListener(RegisterTabClickListener(registerLayout, complaintTrackLayout, registerRadio, complaintRadio, adapter, 1))
                // Registering uses ReportClickListener with code 0 and the transaction id read
                // from the row.
                registerButton.setOnClickListener(ReportClickListener(adapter, activity, txnText, 0))
                // The check-status button reuses this class with kind 5 and passes the activity as
                // the Context that branch needs for strings and toasts.
                checkStatusButton.setOnClickListener(DispatchClickListener(5, adapter, activity))
                adapter.complaintDialog!!.show()
            }
            5 -> {
                val adapter = firstArg as ServiceReportAdapter
                val context = secondArg as Context
                val helper = adapter.helper
                // The complaint id view is the one kind 4 stored on the adapter. An empty entry
                // shows an error toast, moves focus back to the field and sends no request.
                if (adapter.complaintIdInput?.text.toString().length == 0) {
                    val message = context.getString(R.string.plsentercomplid)
                    MainActivity.showToast(R.drawable.nperror, context, message)
                    adapter.complaintIdInput!!.requestFocus()
                } else {
                    // The entered id goes verbatim between CMPID tags. For an entry of 12345 the
                    // request reads <REQTYPE>NPWAUBCS</REQTYPE><CMPID>12345</CMPID>, and
                    // ComplaintStatusCallback with code 20 handles the reply.
                    val request = "<REQTYPE>NPWAUBCS</REQTYPE><CMPID>" + adapter.complaintIdInput!!.text.toString() + "</CMPID>"
                    val activity = adapter.activity!!
                    helper.requestApi(request, "NPWA_UBComplaintStatusBA", activity, ComplaintStatusCallback(20, adapter))
                }
            }
            7 -> {
                val serviceOptionRef = firstArg as Ref.ObjectRef<*>
                val activity = secondArg as NPEditeProfile
                // The referenced view is read both as a View, for its visibility, and as a
                // Spinner, so it has to be a Spinner. Visibility 0 is View.VISIBLE, so a shown
                // device spinner selects the fingerprint path.
                if ((serviceOptionRef.element as View).visibility == 0) {
                    val selected = (serviceOptionRef.element as Spinner).selectedItemPosition
                    // Position 0 counts as no device chosen, which makes the first spinner entry a
                    // prompt rather than a choice.
                    if (selected == 0) {
                        MainActivity.showToast(R.drawable.nperror, activity, "Please Select Device Type")
                        (serviceOptionRef.element as Spinner).requestFocus()
                    } else {
                        // The RD service INFO intent is restricted to activity.fingerprintPackage,
                        // and the result returns to the activity under REQUEST_RD_SERVICE.
                        val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                        intent.setPackage(activity.fingerprintPackage)
                        activity.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), activity.REQUEST_RD_SERVICE)
                    }
                } else {
                    // When the spinner is hidden, the face-capture path runs instead. Its intent
                    // is addressed to a fixed package, and the result returns under
                    // REQUEST_FACE_CAPTURE.
                    val intent = Intent("in.gov.uidai.rdservice.face.CAPTURE")
                    intent.setPackage("in.gov.uidai.facerd")
                    // The transaction id and hash are computed, but the request below sends a fixed PidOptions payload.
                    val txnId = (Random(System.nanoTime()).nextInt(90000000) + 10000000).toString()
                    try {
                        val digest = MessageDigest.getInstance("SHA256")
                        val hash = digest.digest("1000PYNNN".toByteArray(Charsets.UTF_8))
                        val otp = Base64.encodeToString(hash, Base64.NO_WRAP)
                    } catch (e: NoSuchAlgorithmException) {
                        throw RuntimeException(e)
                    }
                    val pidData = "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"0\" fType=\"0\" iCount=\"0\" iType=\"0\" pCount=\"1\" pType=\"1\" format=\"0\" pidVer=\"2.0\" timeout=\"20000\" otp=\"\" wadh=\"mtDVz0PM/HvMAWSkCkjcxW+KhNWk2nfbUhfZwLl2faw=\" posh=\"\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>"
                    intent.putExtra("request", pidData)
                    // Both paths go through a chooser even though each intent already names a
                    // package.
                    activity.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), activity.REQUEST_FACE_CAPTURE)
                }
            }
            8 -> {
                val activity = firstArg as NPUtilityDetails
                val message = secondArg as String
                val sb = StringBuilder()
                // The catch ends the click before any dialog is built. It covers a tag that finds
                // no view, a view of the wrong type, and a null fieldArray or choiceAdapter; each
                // shows the Get Field Data toast.
                try {
                    val de_detailcon = activity.findCachedViewById(R.id.detail_container) as LinearLayout
                    // The amount typed in the activity's own amountInput is first copied into the
                    // dynamic field tagged amountTag, so the summary below and the form agree on
                    // the amount.
                    val etname = de_detailcon.findViewWithTag<View>(activity.amountTag)
                    (etname as EditText).setText(activity.amountInput.text.toString())
                    sb.append("Please conform bill payment details").append("\n")
                    for (i in 0 until activity.fieldArray!!.size) {
                        val data = activity.fieldArray!![i] as BillField
                        // Types master and choice, compared without regard to case, are spinners
                        // tagged spinner plus the field id, and their text is the option name
                        // choiceAdapter gives for the selected position. Every other type is an
                        // EditText tagged FIELD plus the id.
                        if (data.type.equals("master", true) || data.type.equals("choice", true)) {
                            val spinner = de_detailcon.findViewWithTag<Spinner>("spinner" + data.id)
                            sb.append(data.label).append(":").append(activity.choiceAdapter!!.getOption(spinner.selectedItemPosition).name).append("\n")
                        } else {
                            val editText = de_detailcon.findViewWithTag<View>("FIELD" + data.id) as EditText
                            sb.append(data.label).append(":").append(editText.getText().toString()).append("\n")
                        }
                        var msgBuffer = sb.toString()
                        // confirmMessage is rebuilt after every field with the last character, the
                        // trailing newline, dropped. For example, after a field labelled Bill No
                        // with value 42 the buffer ends with Bill No:42 and a newline, and the
                        // stored message ends at Bill No:42. With an empty fieldArray the loop
                        // never runs, so confirmMessage keeps whatever value it had before.
                        msgBuffer = msgBuffer.substring(0, sb.length - 1)
                        activity.confirmMessage = msgBuffer
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MainActivity.showToast(R.drawable.nperror, activity, "Error Occured - Get Field Data")
                    return
                }
                // The dialog shows the built summary under the app title. Its positive button runs
                // ReportBinding with code 14 and the message passed in as secondArg, and its
                // negative button runs DevFlagStore with code 3.
                val dialog = alerts.AlertBuilder(activity)
                dialog.setTitle(AppConfig.appTitle)
                dialog.setMessage(activity.confirmMessage)
                dialog.setBackgroundColor(R.color.dialogInfoBackgroundColor)
                dialog.setIcon(R.drawable.ic_dialog_info)
                (dialog.dialog as androidx.appcompat.app.AlertDialog).setCancelable(true)
                dialog.setPositiveButtonText(activity.getString(R.string.dialog_yes_button))
                dialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor)
                dialog.hideNegativeButton()
                dialog.setNegativeButtonText(activity.getString(R.string.dialog_no_button))
                dialog.setNegativeButtonColor(R.color.dialogInfoBackgroundColor)
                dialog.showNegativeButton()
                dialog.setOnPositiveClick(ReportBinding(14, activity, message))
                dialog.setOnNegativeClick(DevFlagStore(3))
                dialog.show()
            }
            9 -> {
                val dialog = firstArg as PinEntryDialog
                val digit = secondArg as String
                // view is force-unwrapped for the press pulse, so this kind needs a real view on
                // every call.
                PinEntryDialog.pulseView(view!!)
                // The PIN holds at most four digits; taps beyond that still pulse the key but
                // change nothing. For a buffer holding 123, tapping 4 appends it and updates the
                // dots. Now at length 4, the tap also posts PinClearRunnable with code 0 to the
                // main thread, to run 200 ms later rather than at once.
                if (dialog.pinBuffer.length < 4) {
                    dialog.pinBuffer.append(digit)
                    dialog.updateDots()
                    if (dialog.pinBuffer.length == 4) {
                        Handler(Looper.getMainLooper()).postDelayed(PinClearRunnable(dialog, 0), 200L)
                    }
                }
            }
            10 -> {
                val item = firstArg as AepsTransaction
                val adapter = secondArg as MultiViewAdapter2
                // adapter.context is cast to a nullable MainActivity but force-unwrapped when a
                // WebView is made, so it must be a MainActivity whenever a receipt is built.
                val activity = adapter.context as MainActivity?
                if (item.convenienceFee!!.length > 0) {
                    val fee = item.convenienceFee!!.toBigDecimal()
                    // The total is exact decimal addition that keeps the larger scale: amount
                    // 1000.00 plus fee 10 gives 1010.00. An amount or fee that is not a plain
                    // number throws NumberFormatException.
                    val total = item.amount!!.toBigDecimal() + fee
                    // adapter.extra equal to matm selects the MATM receipt, which shows the
                    // identity number as Card No and has no bank name or balance rows. Any other
                    // value builds the AEPS receipt.
                    if ((adapter.extra as String) == "matm") {
                        val member = item.member!!
                        val txnId = item.transactionId!!
                        val txnType = item.transactionType!!
                        val txnDate = item.transactionDate!!
                        val customerNo = item.customerNo!!
                        val cardNo = item.identityNo!!
                        val bankRefNo = item.bankRefNo!!
                        val status = item.status!!
                        val amount = item.amount!!
                        val convenienceFee = item.convenienceFee!!
                        val webView = WebView(activity!!)
                        // The receipt client gets mode 1 here and mode 0 for the AEPS receipt, so
                        // the one client class can tell the two layouts apart.
                        webView.webViewClient = AepsReceiptWebViewClient(adapter, 1)
                        // Values are interpolated into the markup in the order the rows appear,
                        // ending with the total computed above.
                        val template = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>MATM</title><style type=\"text/css\">body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}.auto-style2 {text-align: justify;}.auto-style4 {text-align: right;height: 2px;margin-top: 0px;}tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}.newStyle2 {border-collapse: collapse;}</style></head><body >" +
                                "<table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><tr><td style=\"border-bottom: none\">" +
                                "<table ><tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\">" +
                                "<img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/AEPS_Logo.png\" style=\"height:70px;width:auto;\" /></td></tr></table></td></tr><tr><td>" +
                                "<table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\">" +
                                "<tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">$member</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">$txnId</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">$txnType</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">$txnDate</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</td><td class=\"auto-style2\">:</td >" +
                                "<td id=\"txtMobileNo\" colspan=\"1\">$customerNo</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Card No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">$cardNo</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">$bankRefNo</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">$status</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">$amount</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">$convenienceFee</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">$total</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "</table></td></tr><tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>"
                        webView.loadDataWithBaseURL(null, template, "text/HTML", "UTF-8", null)
                    } else {
                        val member = item.member!!
                        val txnId = item.transactionId!!
                        val txnType = item.transactionType!!
                        val txnDate = item.transactionDate!!
                        val bankName = item.bankName!!
                        val customerNo = item.customerNo!!
                        val aadhaarNo = item.identityNo!!
                        val bankRefNo = item.bankRefNo!!
                        val status = item.status!!
                        val amount = item.amount!!
                        val convenienceFee = item.convenienceFee!!
                        val availableBalance = item.availableBalance!!
                        val webView = WebView(activity!!)
                        webView.webViewClient = AepsReceiptWebViewClient(adapter, 0)
                        // Compared with the MATM page, this one adds Bank Name and Available
                        // Balance rows, labels the identity number Aadhaar No, and loads its logo
                        // from a different asset file name.
                        val template = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>AEPS</title><style type=\"text/css\">body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}.auto-style2 {text-align: justify;}.auto-style4 {text-align: right;height: 2px;margin-top: 0px;}tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}.newStyle2 {border-collapse: collapse;}</style></head><body >" +
                                "<table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><tr><td style=\"border-bottom: none\">" +
                                "<table ><tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\">" +
                                "<img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/aeps_logo.png\" style=\"height:70px;width:auto;\" /></td></tr></table></td></tr><tr><td>" +
                                "<table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\">" +
                                "<tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">$member</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">$txnId</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">$txnType</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">$txnDate</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Name</td><td class=\"auto-style2\">:</td><td id=\"txtBankName\" colspan=\"1\">$bankName</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</td><td class=\"auto-style2\">:</td >" +
                                "<td id=\"txtMobileNo\" colspan=\"1\">$customerNo</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Aadhaar No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">$aadhaarNo</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">$bankRefNo</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Available Balance</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">$availableBalance</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">$status</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">$amount</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">$convenienceFee</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">$total</td></tr>" +
                                "<tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                "</table></td></tr><tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>"
                        // As with the other receipts, the WebView is loaded without being shown
                        // here, and the remaining steps belong to AepsReceiptWebViewClient.
                        webView.loadDataWithBaseURL(null, template, "text/HTML", "UTF-8", null)
                    }
                }
            }
            11 -> {
                val item = firstArg as GridItem
                val adapter = secondArg as MultiViewAdapter2
                // Both adapter.extra and adapter.context are cast to MainActivity. extra provides
                // requestApi, and context starts activities and resolves the string resources.
                val activity = adapter.extra as MainActivity
                val name = item.title
                val context = adapter.context as MainActivity
                // Titles are compared in order against localized string resources, and the first
                // match wins. A title that matches nothing shows a Coming Soon toast.
                when {
                    name == context.resources.getString(R.string.utility) -> {
                        val intent = Intent(context, NPUtilityCategory::class.java)
                        // The utility and other-utility tiles both open NPUtilityCategory with
                        // isFinish false. They differ only in pagenm: Home versus the
                        // other-utility label.
                        intent.putExtra("pagenm", "Home")
                        intent.putExtra("isFinish", false)
                        context.startActivity(intent)
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.otherutility) -> {
                        val intent = Intent(context, NPUtilityCategory::class.java)
                        intent.putExtra("pagenm", context.resources.getString(R.string.otherutility))
                        intent.putExtra("isFinish", false)
                        context.startActivity(intent)
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.aeps) -> {
                        // The AEPS tile doesn't navigate here. It sends the agent 2FA status
                        // request with OU 0, and any next step depends on the callback passed in.
                        // The Aadhaar Pay tile sends the same request with AadharPayStatusCallback
                        // instead.
                        activity.requestApi("<REQTYPE>NPWAA2FAS</REQTYPE><OU>0</OU>", "NPWA_AEPSAgent2FAStatus", context, androidx.lifecycle.i0(28, adapter))
                    }
                    name == context.resources.getString(R.string.txt_npkyc) -> {
                        context.startActivity(Intent(context, NPEditeProfile::class.java))
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.txt_npmybank) -> {
                        context.startActivity(Intent(context, NPSelfBank::class.java))
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    // Unlike the other navigation tiles, settlement does not finish MainActivity,
                    // so back returns to it.
                    name == context.resources.getString(R.string.txt_npsettlemnet) -> {
                        context.startActivity(Intent(context, NPAepsFundsettlemnt::class.java))
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                    }
                    name == context.resources.getString(R.string.wallet) -> {
                        context.startActivity(Intent(context, NPWallet::class.java))
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.report) -> {
                        context.startActivity(Intent(context, NPReportList::class.java))
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.walletreport) -> {
                        context.startActivity(Intent(context, NPWalletReport::class.java))
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    // Both utility report tiles open NPUtilitytransactionReport and differ only in
                    // the pagenm extra.
                    name == context.resources.getString(R.string.utilityreport) -> {
                        val intent = Intent(context, NPUtilitytransactionReport::class.java)
                        intent.putExtra("pagenm", context.resources.getString(R.string.utilityreport))
                        context.startActivity(intent)
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.npotherutilityreport) -> {
                        val intent = Intent(context, NPUtilitytransactionReport::class.java)
                        intent.putExtra("pagenm", context.resources.getString(R.string.npotherutilityreport))
                        context.startActivity(intent)
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.npsettings) -> {
                        context.startActivity(Intent(context, NPSettingsList::class.java))
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.txt_npipcreditcard) -> {
                        // isSerType false is the only extra this screen receives from the home
                        // grid.
                        val intent = Intent(context, NPIPCreditCardActivity::class.java)
                        intent.putExtra("isSerType", false)
                        context.startActivity(intent)
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.paytmupi) -> {
                        context.startActivity(Intent(context, NP_PaytmUPIActivity::class.java))
                        context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                        context.finish()
                    }
                    name == context.resources.getString(R.string.aadharpay) -> {
                        activity.requestApi("<REQTYPE>NPWAA2FAS</REQTYPE><OU>0</OU>", "NPWA_AEPSAgent2FAStatus", context, AadharPayStatusCallback(0, adapter))
                    }
                    else -> Toast.makeText(context, "Coming Soon", Toast.LENGTH_LONG).show()
                }
            }
            12 -> {
                val adapter = firstArg as ReportRecyclerAdapter
                val item = secondArg as TransactionItem
                val ctx = adapter.context
                val page = adapter.pageName
                // On the Report page the host context has to implement OnServiceSelectedListener
                // and handles the pick itself. code and name are force-unwrapped there, so both
                // must be set.
                if (page == "Report") {
                    val listener = ctx as OnServiceSelectedListener
                    listener.onServiceSelected(item.code!!, item.name!!)
                } else {
                    // Any other page opens NPUtilityDetails with the service id, name, type and
                    // page name, then finishes the current screen. ctx has to be an Activity for
                    // the transition and finish calls.
                    val intent = Intent(ctx, NPUtilityDetails::class.java)
                    intent.putExtra("serid", item.code)
                    intent.putExtra("sernm", item.name)
                    intent.putExtra("sertpid", item.type)
                    intent.putExtra("pagenm", page)
                    ctx.startActivity(intent)
                    (ctx as Activity).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                    ctx.finish()
                }
            }
            13 -> {
                val adapter = firstArg as MultiViewAdapter2
                val item = secondArg as TransactionItem
                val page = adapter.extra as String
                val context = adapter.context
                // The page name from adapter.extra picks the target: the other-utility label opens
                // NPOtherUtilityService, and anything else opens NPUtilityService. Both receive
                // the item id as sertype and the page name as pagenm.
                if (page == context.resources.getString(R.string.otherutility)) {
                    val intent = Intent(context, NPOtherUtilityService::class.java)
                    intent.putExtra("sertype", item.id)
                    intent.putExtra("pagenm", page)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                    context.finish()
                } else {
                    val intent = Intent(context, NPUtilityService::class.java)
                    intent.putExtra("sertype", item.id)
                    intent.putExtra("pagenm", page)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                    context.finish()
                }
            }
            // Menu tiles go to navigateFromMenu, which reads a GridItem and a MultiViewAdapter
            // from the same two arguments.
            14 -> navigateFromMenu(view)
            15 -> {
                val dialog = firstArg as ReceiptPrintDialog
                val webView = secondArg as WebView
                // print is Context.PRINT_SERVICE. The dialog is used only to reach a Context, and
                // the WebView's current content is sent as a print job named Document with default
                // attributes.
                val printManager = dialog.context.getSystemService("print") as PrintManager
                printManager.print("Document", webView.createPrintDocumentAdapter("Document"), PrintAttributes.Builder().build())
            }
            16 -> {
                val adapter = firstArg as MultiViewAdapter
                val item = secondArg as app.banks.RecentBank
                // dataSource has to hold a function of one argument. Tapping a recent bank calls
                // it with that RecentBank and ignores the result.
                val reportActivity = adapter.dataSource as (Any?) -> Any?
                reportActivity(item)
            }
        }
    }

    /**
     * Handles menu tiles from a MultiViewAdapter whose dataSource is MainActivity. Like the grid
     * branch of onClick, it matches the title against string resources in order, and the first
     * match wins. A title that matches nothing does nothing. The other-utility report tile opens
     * NPOtherUtilitytransactionReport rather than the utility report screen.
     */
    private fun navigateFromMenu(view: View?) {
        val item = firstArg as GridItem
        val adapter = secondArg as MultiViewAdapter
        val name = item.title
        val context = adapter.dataSource as MainActivity
        when {
            name == context.resources.getString(R.string.utility) -> {
                val intent = Intent(context, NPUtilityCategory::class.java)
                // Here the utility tile passes pagenm Home but no isFinish extra.
                intent.putExtra("pagenm", "Home")
                context.startActivity(intent)
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.wallet) -> {
                context.startActivity(Intent(context, NPWallet::class.java))
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.report) -> {
                context.startActivity(Intent(context, NPReportList::class.java))
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.npsettings) -> {
                context.startActivity(Intent(context, NPSettingsList::class.java))
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.walletreport) -> {
                context.startActivity(Intent(context, NPWalletReport::class.java))
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.utilityreport) -> {
                val intent = Intent(context, NPUtilitytransactionReport::class.java)
                intent.putExtra("pagenm", context.resources.getString(R.string.utilityreport))
                context.startActivity(intent)
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.np_settlemntrpt) -> {
                context.startActivity(Intent(context, NPSettlementReport::class.java))
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.npotherutilityreport) -> {
                val intent = Intent(context, NPOtherUtilitytransactionReport::class.java)
                intent.putExtra("pagenm", context.resources.getString(R.string.npotherutilityreport))
                context.startActivity(intent)
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            // The refresh tile stays on the current screen. It opens the report database named NP
            // followed by the app title, at the configured version, and empties its tables in the
            // order second, first, third, fourth.
            name == context.resources.getString(R.string.nprefresh) -> {
                try {
                    val rptName = "NP${AppConfig.appTitle}"
                    val db = ReportDatabase(AppConfig.dbVersion, context, rptName)
                    db.clearTable(db.secondTable)
                    db.clearTable(db.firstTable)
                    db.clearTable(db.thirdTable)
                    db.clearTable(db.fourthTable)
                    Toast.makeText(context, context.resources.getString(R.string.nprefresh) + "Successfully", Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If opening or clearing fails, the exception message is shown in a toast
                    // instead of the success text.
                    Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                }
            }
            // Each remaining report tile opens its own report activity and finishes MainActivity.
            name == context.resources.getString(R.string.aepsreport) -> {
                context.startActivity(Intent(context, NPAEPSReport::class.java))
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.np_aadharpayrpt) -> {
                context.startActivity(Intent(context, NPAdharPayReport::class.java))
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.np_creditippayrpt) -> {
                context.startActivity(Intent(context, NP_IPCreditcardReport::class.java))
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
            name == context.resources.getString(R.string.np_paytmupirpt) -> {
                context.startActivity(Intent(context, NPPaytmUPIReport::class.java))
                context.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                context.finish()
            }
        }
    }
}
