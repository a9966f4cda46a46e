package app.responses

import app.listeners.ServiceReportAdapter
import app.network.JsonResponseCallback
import com.norvoria.R
import com.nornenix.MainActivity
import org.json.JSONObject

/**
 * Reply of NPWA_UBComplaintStatusBA (kind 20): the complaint's status (STATUS) and the server's
 * remark (STMSG) are shown; an unknown complaint id shows the server's error.
 */
class ComplaintStatusCallback(val kind: Int, val adapter: ServiceReportAdapter) : JsonResponseCallback {

    override fun onResponse(response: JSONObject) {
        val activity = adapter.activity!!
        if (response.getInt("STCODE") != 0) {
            MainActivity.showAlert(R.drawable.nperror, activity, response.getString("STMSG"))
            return
        }
        val message = "Complaint ID : " + response.optString("CMPID") + "\nStatus : " +
            response.optString("STATUS") + "\nRemarks : " + response.optString("STMSG")
        MainActivity.showMessageDialog(R.drawable.npsuccess, activity, message)
    }
}
