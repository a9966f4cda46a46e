package app.clicks

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.room.coroutines.createFlow
import app.callbacks.ActivityDataCollector
import app.callbacks.MultiTaskCallback
import app.data.AppDaoImpl
import app.listeners.BillDao
import com.norvoria.activity.ParentActivity
import com.norvoria.customViews.CommonSpinnerView

// The form listener of the UPI ATM sheet knows the RD-service members of the screen and of the
// sheet under other names than they are declared with; these join the two.

/** The UPI ATM sheet now open on the screen. */
val ParentActivity.collectSheet: UPICollectBottomSheet?
    get() = biometricSheet

/** The package of the fingerprint RD app chosen for the capture (read when the capture is asked). */
var ParentActivity.selectedRdPackage: String
    get() = searchQuery
    set(value) {
        searchQuery = value
    }

/** Asks the fingerprint RD app for its device info (RD_SERVICE_INFO); the capture follows. */
@Suppress("UNCHECKED_CAST")
val ParentActivity.fingerInfoLauncher: ActivityResultLauncher<Intent>
    get() = scanLauncher as ActivityResultLauncher<Intent>

/** Face capture; its PID_DATA comes back like a fingerprint capture's. */
@Suppress("UNCHECKED_CAST")
val ParentActivity.faceCaptureLauncher: ActivityResultLauncher<Intent>
    get() = pickerLauncher as ActivityResultLauncher<Intent>

/** The PidOptions XML sent with a face capture. */
fun ParentActivity.buildCaptureRequest(): String = buildPidOptions()

/** The list of fingerprint RD devices (names, with their app packages as values). */
val UPICollectBottomSheet.fingerSpinner: CommonSpinnerView
    get() = deviceSpinner!!

/** The app package of the fingerprint device picked. */
val UPICollectBottomSheet.selectedDevicePackage: String
    get() = deviceSpinner!!.selectedValue

/** The sheet reaches its RD services through its own activity. */
val UPICollectBottomSheet.rdServiceHelper: UPICollectBottomSheet
    get() = this

/** The wadh the KYC status reply gave (PIDWADH). */
val UPICollectBottomSheet.wadh: String
    get() = pidWadh

/** The reference key the KYC status reply gave (REFKEY). */
val UPICollectBottomSheet.rdRefKey: String
    get() = refKey

/** Reads the state list (StateModel) and hands its names and ids to [callback], as often as it changes. */
suspend fun BillDao.loadStates(callback: (Any?, Any?) -> Any?) {
    val dao = target as AppDaoImpl
    createFlow(dao.database, false, arrayOf("StateModel"), MultiTaskCallback(14) as (androidx.sqlite.SQLiteConnection) -> Any?)
        .collect(ActivityDataCollector(2, callback))
}
