package app.handlers

import android.widget.ArrayAdapter
import android.widget.Spinner
import app.listeners.ServiceReportAdapter
import app.network.JsonResponseCallback
import com.norvoria.R
import com.nornenix.MainActivity
import org.json.JSONObject

/**
 * Reply of NPWA_UBGetComplaintDespBA for the utility complaint dialog (kind 13): the complaint
 * descriptions (DESC) fill the spinner, and their ids (ID), in the same order, are kept as the
 * spinner's tag for the register request.
 */
class ComplaintDescriptionCallback(
    val kind: Int,
    val adapter: ServiceReportAdapter,
    val spinner: Spinner
) : JsonResponseCallback {

    override fun onResponse(response: JSONObject) {
        val activity = adapter.activity!!
        if (response.getInt("STCODE") != 0) {
            MainActivity.showAlert(R.drawable.nperror, activity, response.getString("STMSG"))
            return
        }
        val rows = response.getJSONArray("STMSG")
        val names = ArrayList<String>()
        val ids = ArrayList<String>()
        for (i in 0 until rows.length()) {
            val row = rows.getJSONObject(i)
            names.add(row.optString("DESC"))
            ids.add(row.optString("ID"))
        }
        spinner.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, names)
        spinner.tag = ids
    }
}
