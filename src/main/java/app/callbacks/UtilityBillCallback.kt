/*
 * Routes screen events and server replies for the utility bill screen to the matching activity
 * step, chosen by the integer mode fixed at construction. Most modes do little: they open the
 * operator picker, confirm payment, start a bill fetch, request a master list or adopt a chosen
 * operator. Mode 4 handles each ApiResponse and branches on activity.fieldState. The
 * request-starting modes set that state before calling ServiceRequester, so it must be written
 * before each request for the reply to be read the right way. After a non-FIELD reply with data,
 * fieldsLiveData is incremented, and mode 5 compares that counter with pendingOperators.size to
 * decide whether to fetch another operator logo or show the picker.
 */
package app.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.s0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import app.bindings.BillDialogViews
import app.clicks.ActionClickListener
import app.dialogs.AlertHelper
import app.models.ApiResponse
import app.bills.BillAmount
import app.models.FieldInfo
import app.models.OperatorItem
import app.viewmodel.ServiceRequester
import service.ServiceType
import app.transport.ProgressDialogHelper
import app.transport.SmartDialogs
import app.widgets.AppDialog
import com.norvoria.R
import com.norvoria.activity.ParentActivity
import com.norvoria.activity.UtilityBillActivity
import com.norvoria.customViews.CommonSpinnerView
import com.norvoria.customViews.SmartInputField
import org.json.JSONArray
import java.io.File
import java.io.FileOutputStream

/**
 * Instances are called as functions with one untyped argument whose expected type depends on mode:
 * ApiResponse for 4, an Int index for 5, a String field id for 6, and an OperatorItem for any mode
 * not listed. Modes 0 to 3 ignore the argument.
 */
class UtilityBillCallback(val activity: UtilityBillActivity, val mode: Int) : (Any?) -> Unit {

    /**
     * An argument of the wrong type makes the cast in its branch throw ClassCastException.
     */
    override operator fun invoke(`object`: Any?) {

        when (mode) {
            DEFAULT_TYPE -> {
                activity.showOperatorPicker()
            }

            // Modes 1 and 3 both end in confirmPayment; mode 1 is the one wired to the bill
            // dialog's pay button below.
            1 -> {
                activity.confirmPayment()
            }

            // Mode 2 is attached to proceedButton when ISVBE is 1 or 2. It needs a selected
            // operator, and a null from collectFormData stops it here with no alert. Otherwise the
            // form data goes into UtilityBillSupplier mode 0, which is handed to
            // getCurrentLocation.
            2 -> {
                if (activity.selectedOperator != null) {
                    val formData =
                        activity.collectFormData(supportFetch = true, strictRequired = false)
                    formData?.let {
                        activity.getCurrentLocation(UtilityBillSupplier(activity, it, 0))
                    }
                } else {
                    AlertHelper.showAlert(2, activity, "Field Missing!", "Please select operator first")
                }
            }

            3 -> {
                activity.confirmPayment()
            }

            4 -> {
                val response =
                    `object` as ApiResponse
                val state = activity.fieldState
                val fields: MutableList<FieldInfo> = activity.fieldList



                // The progress dialog is left alone for IMAGE replies, so logo fetches that run
                // one after another do not toggle it. Other states show or hide it according to
                // the response's showProgress flag.
                if (state != FormFieldType.IMAGE) {
                    if (response.showProgress) {
                        ProgressDialogHelper.show(activity)
                    } else {
                        ProgressDialogHelper.dialog?.let { if (it.isShowing) it.dismiss() }
                    }
                }
                val err = response.error
                // An error is reported and the progress dialog closed, but processing does not
                // stop: if data is also present it is still parsed below.
                if (err != null) {
                    Log.e("TAG", "Error: $err")
                    AlertHelper.showAlert(2, activity, "Error!", err)
                    ProgressDialogHelper.dialog?.let { if (it.isShowing) it.dismiss() }
                }
                val data = response.data

                if (data != null) {
                    // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                    // missing. Success means STCODE equals the string "0" exactly.
                    val resp = data.getJSONObject("MRRESP")
                    val success = resp.getString("STCODE") == "0"


                    if (success) {
                        if (state == FormFieldType.FIELD) {
                            // The shared field list is cleared before refilling, so a new
                            // operator's fields replace the previous ones rather than extend them.
                            fields.clear()
                            val array = ParentActivity.toJsonArray(resp["STMSG"])
                            val count = array.length()
                            for (i in 0 until count) {
                                val obj = array.getJSONObject(i)
                                // Each non-empty object becomes one FieldInfo, with the ISPF, ISAF
                                // and ISMND flags true only when their value is 1. An empty object
                                // shows the no-data message, but the loop goes on with later
                                // entries.
                                if (obj.length() > 0) {
                                    fields.add(
                                        FieldInfo(
                                            obj.optString("FLDID", ""),
                                            obj.optString("FLDNAME", ""),
                                            obj.optString("FLDTYPE", ""),
                                            obj.optInt("MAXLEN", 0),
                                            obj.optInt("ISPF", 0) == 1,
                                            obj.optInt("ISAF", 0) == 1,
                                            obj.optInt("ISMND", 0) == 1
                                        )
                                    )
                                } else {
                                    activity.showFields(activity.getString(R.string.no_data_found), false)
                                }
                            }

                            if (fields.isNotEmpty()) {
                                activity.showFields("", true)

                                val isvbeVal = resp.optInt("ISVBE", 0)


                                // The branches are tested in order, so isGPlay wins over ISVBE:
                                // with isGPlay true only the fetch button shows even if ISVBE is
                                // 1. ISVBE of 1 or 2 shows both buttons and sets proceed to run
                                // mode 2. ISVBE missing, 0 or any other value such as 3 falls to
                                // the fetch-only branch.
                                when {
                                    activity.isGPlay -> {
                                        activity.binding.fetchButton.visibility = View.VISIBLE
                                        activity.binding.proceedButton.visibility = View.GONE
                                        activity.fillAmountField("", true)
                                    }
                                    isvbeVal == 1 || isvbeVal == 2 -> {
                                        activity.binding.fetchButton.visibility = View.VISIBLE
                                        activity.binding.proceedButton.visibility = View.VISIBLE
                                        activity.fillAmountField("", false)
                                        activity.binding.proceedButton.setOnClickListener(
                                            ActionClickListener(1, UtilityBillCallback(activity,2))
                                        )
                                    }
                                    else -> {
                                        activity.binding.fetchButton.visibility = View.VISIBLE
                                        activity.binding.proceedButton.visibility = View.GONE
                                        activity.fillAmountField("", true)
                                    }
                                }
                            } else {
                                activity.showFields(
                                    activity.getString(R.string.no_data_found),
                                    false
                                )
                            }
                        }

                        else if (state == FormFieldType.FETCH) {
                            // In FETCH state STMSG must be an object. A BILLRESP key selects the
                            // detailed bill dialog; otherwise its keys are shown as plain text in
                            // infoText.
                            val obj = resp.getJSONObject("STMSG")
                            if (obj.has("BILLRESP")) {
                                val billResp = obj.getJSONObject("BILLRESP")
                                val reqId = obj.optString("REQID")
                                // AMTOPT is optional; an empty array keeps the amount list hidden
                                // below.
                                var amtOpt = JSONArray()
                                if (obj.has("AMTOPT")) amtOpt = obj.getJSONArray("AMTOPT")
                                val view = activity.layoutInflater.inflate(R.layout.dialog_billevenue, null, false)
                                // Each required view is looked up on the inflated layout, and a
                                // missing one throws NullPointerException naming the resource, so
                                // layout changes must keep all these ids.
                                val payButton = view.findViewById<Button>(R.id.btnProceed)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnProceed))
                                val amountField = view.findViewById<SmartInputField>(R.id.etAmountCCF)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.etAmountCCF))
                                val totalAmountField = view.findViewById<SmartInputField>(R.id.etTotalAmt)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.etTotalAmt))
                                val checkedAmountList = view.findViewById<RecyclerView>(R.id.rvCheckedAmt)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvCheckedAmt))
                                val amountAfterCcf = view.findViewById<TextView>(R.id.tvAmtAfterCCF)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvAmtAfterCCF))
                                val billDate = view.findViewById<TextView>(R.id.tvBillDate)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBillDate))
                                val billNumber = view.findViewById<TextView>(R.id.tvBillNo)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBillNo))
                                val billPeriod = view.findViewById<TextView>(R.id.tvBillPeriod)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBillPeriod))
                                val billerName = view.findViewById<TextView>(R.id.tvBillerName)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvBillerName))
                                val customerName = view.findViewById<TextView>(R.id.tvCustName)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvCustName))
                                val dueDate = view.findViewById<TextView>(R.id.tvDueDate)
                                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvDueDate))

                                val views: BillDialogViews = BillDialogViews()
                                // The cast needs the root of dialog_billevenue to be a
                                // CoordinatorLayout.
                                views.layout = view as CoordinatorLayout
                                views.payButton = payButton
                                views.amountField = amountField
                                views.totalAmountField = totalAmountField
                                views.amountAfterCcfText = amountAfterCcf
                                views.billDateText = billDate
                                views.billNumberText = billNumber
                                views.billPeriodText = billPeriod
                                views.billerNameText = billerName
                                views.customerNameText = customerName
                                views.dueDateText = dueDate
                                val checkedAmountList2 = ArrayList<BillAmount>()
                                val dialog = AppDialog(activity)
                                // Each AMTOPT entry becomes a BillAmount, with AMTVAL defaulting
                                // to 0.0 and AMTNM to empty. If parsing fails partway, an alert is
                                // shown and the dialog still opens with the entries read so far; a
                                // failure at index 2 leaves two amounts.
                                try {
                                    var ind = 0
                                    val cnt = amtOpt.length()
                                    while (ind < cnt) {
                                        val amtObj =
                                            amtOpt.getJSONObject(ind)
                                        val value = amtObj.optDouble("AMTVAL", 0.0)
                                        val name = amtObj.optString("AMTNM", "")
                                        checkedAmountList2.add(BillAmount(value, name))
                                        ind++
                                    }
                                } catch (ex: Exception) {
                                    AlertHelper.showAlert(2, activity, "Exception!", ex.message.toString() + "")
                                }

                                // Both back-press cancel and outside touches are disabled, so only
                                // code can dismiss this dialog.
                                dialog.setContentView(views.layout)
                                dialog.setCancelable(false)
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                // Missing bill keys show as empty text rather than failing.
                                views.customerNameText.setText(billResp.optString("Customer-Name", ""))
                                views.billerNameText.setText(billResp.optString("Biller-Name", ""))
                                views.billDateText.setText(billResp.optString("Bill-Date", ""))
                                views.billPeriodText.setText(billResp.optString("Bill-Period", ""))
                                views.billNumberText.setText(billResp.optString("Bill-Number", ""))
                                views.dueDateText.setText(billResp.optString("DueDate", ""))
                                views.totalAmountField.setText(billResp.optString("BAMT", ""))

                                // The amount list items are wired to AmountClickHandler mode 2,
                                // which receives billResp and the dialog views.
                                val billCallbackV2 = AmountClickHandler(billResp, views, activity, 2)
                                if (amtOpt.length() > 0) {
                                    checkedAmountList.visibility = View.VISIBLE
                                    checkedAmountList.setHasFixedSize(false)
                                    checkedAmountList.layoutManager = LinearLayoutManager(activity)
                                    val checkedAdapter = MultiViewAdapter(checkedAmountList2, billCallbackV2)
                                    checkedAmountList.adapter = checkedAdapter
                                } else checkedAmountList.visibility = View.GONE

                                // The amount field's watcher, MultiTextWatcher mode 0, gets the
                                // same views holder.
                                views.amountField.addTextWatcher(MultiTextWatcher(0, views, activity))
                                // Pay runs this callback in mode 1, which calls confirmPayment.
                                views.payButton.setOnClickListener(
                                    ActionClickListener(1, UtilityBillCallback(activity,1))
                                )
                                dialog.show()
                                // The dialog is kept on the activity so other code can reach it
                                // after it is shown.
                                activity.billDialog = dialog
                            } else {
                                // Each key becomes one line with hyphens turned to spaces; for
                                // example "Due-Amount" with value 120 becomes "Due Amount : 120".
                                val text = StringBuilder()
                                val keys = obj.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    val value = obj.getString(key)
                                    val formattedKey = key.replace("-", " ")
                                    text.append(formattedKey).append(" : ").append(value).append("\n")
                                    // A key containing name, in any case, copies its value into
                                    // every SmartInputField whose hint also contains name. One key
                                    // can fill several fields, and a later matching key overwrites
                                    // an earlier one.
                                    if (formattedKey.contains("name", true)) {
                                        val count = activity.binding.fieldContainer.childCount
                                        for (i in 0 until count) {
                                            val child = activity.binding.fieldContainer.getChildAt(i)
                                            if (child is SmartInputField) {
                                                if (child.hint.isNotEmpty() && child.hint.contains("name", true)) {
                                                    child.setText(value)
                                                }
                                            }
                                        }
                                    }

                                    // A key containing mobile fills every SmartInputField whose
                                    // inputType equals 7.
                                    if (formattedKey.contains("mobile", true)) {
                                        val count = activity.binding.fieldContainer.childCount
                                        for (i in 0 until count) {
                                            val child = activity.binding.fieldContainer.getChildAt(i)
                                            if (child is SmartInputField) {
                                                if (child.inputType == 7) {
                                                    child.setText(value)
                                                }
                                            }
                                        }
                                    }
                                }
                                // Show info
                                activity.binding.infoText.visibility = View.VISIBLE
                                activity.binding.infoText
                                    .setText(text.toString().trim().toString())

                                // Fill amount
                                if (obj.has("BAMT")) {
                                    // The amount comes from the first key present, in the order
                                    // BAMT, Due-Amount, Net-amount. If none exists, the fields and
                                    // info text stay filled but an alert reports the missing
                                    // amount.
                                    val amt = obj.optString("BAMT", "0")
                                    activity.fillAmountField(amt, true)
                                } else if (obj.has("Due-Amount")) {
                                    val amt = obj.optString("Due-Amount", "0")
                                    activity.fillAmountField(amt, true)
                                } else if (obj.has("Net-amount")) {
                                    val amt = obj.optString("Net-amount", "0")
                                    activity.fillAmountField(amt, true)
                                } else {
                                    AlertHelper.showAlert(2, activity, "Not Found!", "Amount Details Not Found!")
                                }
                            }
                        }

                        else if (state == FormFieldType.MASTER) {
                            // Each non-empty entry adds its DF text as a title and its VF as the
                            // matching value, so titles and values stay index-aligned. An empty
                            // entry raises an alert and is skipped.
                            val array: JSONArray = ParentActivity.toJsonArray(resp["STMSG"])
                            val titles: MutableList<String> = ArrayList<String>()
                            val values: MutableList<String> = ArrayList<String>()
                            val cnt = array.length()
                            for (i in 0 until cnt) {
                                val obj = array.getJSONObject(i)
                                if (obj.length() > 0) {
                                    titles.add(obj.optString("DF"))
                                    values.add(obj.optString("VF"))
                                } else {
                                    AlertHelper.showAlert(2, activity, "Error!", "Master Data Not Found!")
                                }
                            }
                            // The target spinner is found by the tag fieldTagPrefix plus the
                            // current selectedFieldLiveData value. The cast throws if that tag is
                            // missing or names another view type.
                            val spinner = activity.binding
                                .fieldContainer.findViewWithTag<View>(activity.fieldTagPrefix + activity.selectedFieldLiveData.value) as CommonSpinnerView
                            CommonSpinnerView.setItemsWithDefaults(spinner, titles, values, 4)
                            // Raising selectedIndex and then calling updateSelectedField moves on
                            // to the next field after this list is filled.
                            activity.selectedIndex++
                            activity.updateSelectedField()
                        }

                        else if (state == FormFieldType.PAY) {
                            // Account info from the response is applied before the success alert,
                            // whose message falls back to a fixed text when STMSG is absent.
                            val stmsg = resp.optString("STMSG", "App : No Response!!")
                            ParentActivity.applyUserInfo(resp)
                            AlertHelper.showAlertWithCallback(activity,1, "Success!", stmsg, false, s0_2(9, activity))
                        }

                        else if (state == FormFieldType.IMAGE) {
                            val stmsg = resp.optJSONObject("STMSG")
                            // STMSG must be an object here; the !! throws if it is missing or not
                            // an object.
                            val base64 = stmsg!!.optString("LOGO")

                            if (base64.isNotEmpty()) {
                                var bitmap: Bitmap? = null
                                // Bytes that BitmapFactory cannot decode give a null bitmap, and
                                // then nothing is written.
                                val bytes = Base64.decode(base64, Base64.DEFAULT)
                                if (bytes != null) {
                                    bitmap = bytes.let { BitmapFactory.decodeByteArray(it, 0, bytes.size) }
                                }

                                if (bitmap != null) {
                                    val dir = File(activity.filesDir, "operator_images")
                                    if (!dir.exists()) dir.mkdirs()
                                    // The logo is cached per service id: pendingValue 12 writes
                                    // operator_images/opr_12.png under filesDir, overwriting any
                                    // earlier file.
                                    val file = File(dir, "opr_${activity.pendingValue}.png")
                                    val out = FileOutputStream(file)
                                    // The finally block closes the stream even if compression
                                    // throws.
                                    try {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                                        out.flush()
                                    } finally {
                                        out.close()
                                    }
                                }
                            }
                        }

                        else {
                            val msg = resp.optString("STMSG", "App : No Response!!")
                            AlertHelper.showAlert(2, activity, "Unknown Call!", msg)
                        }
                    } else {

                        // Any STCODE other than "0" closes the progress dialog first.
                        ProgressDialogHelper.dialog?.let { if (it.isShowing) it.dismiss() }

                        if (state == FormFieldType.FIELD) {
                            activity.showFields(
                                activity.getString(R.string.no_data_emoji)
                                        + resp.optString("STMSG", "App : No Response!!"), false
                            )
                        } else if (state == FormFieldType.IMAGE) {
                            // silently ignore image fetch errors
                        } else {
                            val msg = resp.optString("STMSG", "App : No Response!!")
                            AlertHelper.showAlert(2, activity, "Failed!", msg)
                        }
                    }

                    // The counter advances for every non-FIELD reply with data, success or
                    // failure, which keeps the mode 5 logo sequence moving past failed fetches. It
                    // reads activity.fieldState afresh rather than the local state, and value!!
                    // throws if the counter was never set.
                    if (activity.fieldState != FormFieldType.FIELD) {
                        activity.fieldsLiveData
                            .value = activity.fieldsLiveData
                            .value!! + 1
                    }
                }

            }

            5 -> {
                // Mode 5 expects the index of the operator whose logo is next.
                `object` as Int
                var index: Int = `object`
                val fieldLiveData = activity.fieldsLiveData
                // While the counter is null or differs from pendingOperators.size, the operator at
                // index has its logo requested under state IMAGE. With three pending operators,
                // once the counter reaches 3 the next call stops observing and opens the picker
                // instead.
                if (fieldLiveData.value == null || fieldLiveData.value != activity.pendingOperators.size) {
                    // Fetch remote image for this operator
                    activity.pendingValue = activity.pendingOperators[index].serviceID
                    activity.fieldState = FormFieldType.IMAGE
                    // The request body is a bare XML fragment built by joining strings, with the
                    // service id inserted between the SID tags.
                    val xml = "<REQTYPE>GSLOGO</REQTYPE><SID>" + activity.pendingValue + "</SID>"
                    ServiceRequester.request(
                        activity.viewModel,
                        activity,
                        xml,
                        "GetServiceLogo",
                        ServiceType.SERVICE,
                        false
                    )
                } else {
                    // When all logos are handled, the fieldsLiveData observers tied to this
                    // activity are removed before the picker opens.
                    ProgressDialogHelper.dialog?.let { if (it.isShowing) it.dismiss() }
                    fieldLiveData.removeObservers(activity)
                    activity.showOperatorPicker()
                }

            }

            6 -> {


                `object` as String
                val fieldId: String = `object`
                // State is set to MASTER before the request so that mode 4 fills the spinner when
                // the reply arrives.
                activity.fieldState = FormFieldType.MASTER
                val xml = "<REQTYPE>UBGML</REQTYPE><FID>$fieldId</FID>"
                ServiceRequester.request(
                    activity.viewModel,
                    activity,
                    xml,
                    "UB_GetMasterList",
                    ServiceType.SERVICE,
                    true
                )
            }

            else -> {
                // Any mode outside 0 to 6 treats the argument as the chosen operator. Earlier
                // fetch text is cleared before the field list for the new operator is requested,
                // and the selection dialog is dismissed afterwards.
                val selectedOperator: OperatorItem = `object` as OperatorItem
                activity.selectedOperator = selectedOperator
                activity.showSelectedOperator()
                activity.binding.infoText.text = ""
                activity.binding.infoText.visibility = View.GONE
                activity.fetchFieldList()

                SmartDialogs.dialog?.let { if (it.isShowing) it.dismiss() }
            }
        }
    }


    companion object{
        /**
         * Mode 0, which opens the operator picker.
         */
        const val DEFAULT_TYPE =0
    }
}
