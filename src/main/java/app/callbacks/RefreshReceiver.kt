/*
 * Handles broadcasts for a ParentActivity in one of two modes. Mode 0 matches intent actions
 * prefixed with the app's package name: a balance refresh marks the activity's pending call as a
 * balance request and sends a BAL request, and a token refresh asks Firebase Messaging for the
 * current token with completion and failure handlers attached. Any other mode reads whether the
 * GPS provider is enabled and shows a status dialog only when that differs from the state last
 * stored in the activity's pendingFlag.
 */
package app.callbacks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import app.core.types.ActionKind
import service.ServiceType
import app.viewmodel.ServiceRequester
import com.norvoria.activity.ParentActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

class RefreshReceiver(val activity: ParentActivity, val mode: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (mode == 0) {
            // Balance and token refresh broadcasts
            if (activity.packageName + ".ACTION_BALANCE_REFRESH" == intent!!.action) {
                activity.cmnApiCallType = ActionKind.BALANCE
                val base = "<REQTYPE>BAL</REQTYPE>"
                ServiceRequester.sendRequest(activity.apiService, activity, base, "GetBalance", ServiceType.SERVICE, false, 48)
            }
            if (activity.packageName + ".ACTION_TOKEN_REFRESH" == intent.action) {
                val firebaseMessaging = FirebaseMessaging.getInstance()
                val tokenTask = firebaseMessaging.token
                tokenTask.addOnCompleteListener(ParentResultHandler(activity, 14) as com.google.android.gms.tasks.OnCompleteListener<String>)
                tokenTask.addOnFailureListener(errors.ErrorHandler(8))
            }
        } else {
            // GPS provider state changes
            if (context != null) {
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

                // The first broadcast only records the state, so no dialog appears at start; later
                // ones show a dialog only when the state flips, so repeated broadcasts with the
                // same state stay silent.
                if (activity.pendingFlag == null) {
                    // First time
                    activity.pendingFlag = isEnabled
                } else if (activity.pendingFlag != isEnabled) {
                    // State changed
                    activity.pendingFlag = isEnabled
                    if (isEnabled) {
                       activity.statusDialog.showStatus(android.R.drawable.presence_online, "Location Enabled", "GPS service is active")
                    } else {
                       activity.statusDialog.showStatus(android.R.drawable.ic_dialog_alert, "Location Disabled", "Please enable GPS location")
                    }
                }
            }
        }
    }
}
