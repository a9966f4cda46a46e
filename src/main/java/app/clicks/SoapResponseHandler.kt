package app.clicks

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MultiViewAdapter
import app.dialogs.AlertHelper
import app.helpers.TimerHelper
import app.transport.ProgressDialogHelper
import com.norvoria.upiCollectDialog.UPIATMReportActivity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Answer of the UPI ATM SOAP calls. [kind] tells what was asked and [target] who asked: 1
 * merchant onboarding, 2 change-mobile initiate (REFKEY, HASH), 3 change-mobile confirm, 4 QR
 * (QRDATA, EXPDATE, EXPSEC), 6 KYC, all from the [UPICollectBottomSheet]; 7 the report of a
 * [UPIATMReportActivity]. Kind 5 is no request: [onFinish] ends the QR shown by the sheet.
 */
class SoapResponseHandler(val kind: Int, val target: Any) : a5.a_2 {

    /** The QR sheet now on screen. */
    class SheetHolder {
        @JvmField
        var sheet: UPICollectBottomSheet? = null
    }

    companion object {
        @JvmField
        val shared = SheetHolder()

        /**
         * The MRRESP object of a SOAP reply: the escaped JSON inside its METHODResult element
         * (the whole text when there is none).
         */
        @JvmStatic
        fun replyOf(text: String): JSONObject {
            val match = Regex("<(\\w+)Result>(.*)</\\1Result>", RegexOption.DOT_MATCHES_ALL).find(text)
            val json = if (match == null) text else match.groupValues[2]
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&")
            val reply = JSONObject(json)
            return reply.optJSONObject("MRRESP") ?: reply
        }
    }

    private fun activity(): Activity =
        if (target is UPICollectBottomSheet) target.requireActivity() else target as Activity

    override fun x(response: String) {
        ProgressDialogHelper.dialog?.dismiss()
        val reply = try {
            replyOf(response)
        } catch (e: Exception) {
            e.printStackTrace()
            failed("Invalid response from server")
            return
        }
        val ok = reply.optString("STCODE") == "0"
        val message = reply.opt("STMSG")
        if (kind == 7) {
            showReport(target as UPIATMReportActivity, ok, message)
            return
        }
        val sheet = target as UPICollectBottomSheet
        if (!sheet.isAdded) return
        if (!ok) {
            failed(message?.toString() ?: "")
            return
        }
        when (kind) {
            1 -> {
                AlertHelper.show(1, sheet.requireActivity(), "Success!", textOf(message))
                // The KYC step opens from the KYC status reply, which gives its wadh and key.
                sheet.resultListener?.invoke()
            }
            2 -> {
                val data = message as? JSONObject ?: JSONObject()
                sheet.refKey = data.optString("REFKEY")
                sheet.hash = data.optString("HASH")
                sheet.otpField.visibility = View.VISIBLE
                sheet.oldMobileField.isEnabled = false
                sheet.newMobileField.isEnabled = false
            }
            3 -> {
                AlertHelper.show(1, sheet.requireActivity(), "Success!", textOf(message))
                sheet.moveToStep(1)
            }
            4 -> {
                val data = message as? JSONObject ?: JSONObject()
                sheet.qrData = data.optString("QRDATA")
                sheet.expiryDate = data.optString("EXPDATE")
                sheet.expirySeconds = data.optString("EXPSEC", "0")
                sheet.moveToStep(4)
            }
            else -> sheet.moveToStep(3)
        }
    }

    override fun d(error: x3.a_2) {
        ProgressDialogHelper.dialog?.dismiss()
        if (kind == 7) {
            (target as UPIATMReportActivity).showMessage(error.l ?: "", true)
        } else {
            failed(error.l ?: "")
        }
    }

    /** Kind 5: the QR shown by the sheet has expired; a new one can be asked for. */
    fun onFinish() {
        val sheet = target as UPICollectBottomSheet
        TimerHelper.timer = null
        if (shared.sheet === sheet) shared.sheet = null
        if (!sheet.isAdded) return
        sheet.timerView.text = "Expired"
        sheet.qrCodeImage?.visibility = View.GONE
        sheet.generateNewButton.visibility = View.VISIBLE
    }

    private fun failed(message: String) {
        if (target is UPICollectBottomSheet && !target.isAdded) return
        val activity = activity()
        if (activity.isFinishing) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        } else {
            AlertHelper.show(2, activity, "Failed!", message)
        }
    }

    private fun textOf(message: Any?): String =
        if (message is JSONObject) message.optString("MSG", message.toString()) else message?.toString() ?: ""

    /** Each row of the reply becomes a [UpiAtmItem] of the report list. */
    private fun showReport(activity: UPIATMReportActivity, ok: Boolean, message: Any?) {
        if (!ok || message !is JSONArray || message.length() == 0) {
            activity.showMessage(if (ok) "No record found" else textOf(message), true)
            return
        }
        val items = ArrayList<UpiAtmItem>()
        for (i in 0 until message.length()) {
            val row = message.getJSONObject(i)
            val item = UpiAtmItem()
            item.tid = row.optString("TRNID")
            item.status = row.optString("STATUS")
            item.note = row.optString("STATUSMSG")
            item.amount = row.optString("AMT")
            item.type = row.optString("TRNTYPE")
            item.value1 = row.optString("TRNDATE")
            item.value2 = row.optString("CMNO")
            item.value3 = row.optString("RRN")
            item.value4 = row.optString("BKNM")
            item.value5 = row.optString("ACNO")
            item.value6 = row.optString("UPIID")
            items.add(item)
        }
        activity.reportItems.clear()
        activity.reportItems.addAll(items)
        val adapter = MultiViewAdapter()
        adapter.source = activity
        adapter.data = items
        activity.reportList.layoutManager = LinearLayoutManager(activity)
        activity.reportList.adapter = adapter
        activity.showMessage("", false)
    }
}
