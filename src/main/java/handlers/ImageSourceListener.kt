package handlers

import android.Manifest
import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.nornenix.NPEditeProfile

/**
 * "Pick Image From" on the NP profile (kind 1): Camera (0) asks for the camera and storage
 * permissions, Gallery (1) for storage; the permission result then opens the picker. Kind 2 is
 * the OK of the e-KYC success message.
 */
class ImageSourceListener(val activity: NPEditeProfile, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 2) {
            // OK on the e-KYC success message: the dialog closes and the screen is left the way
            // back does.
            dialog.dismiss()
            activity.onBackPressed()
            return
        }
        if (which == 0) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                activity.REQUEST_IMAGE_CAPTURE
            )
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                activity.REQUEST_STORAGE_PERMISSION
            )
        }
    }
}
