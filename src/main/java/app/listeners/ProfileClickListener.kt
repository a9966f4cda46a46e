/*
 * Handles every click on the profile-editing screen with one listener class, where the integer
 * action picks the branch. Action 0 builds the upload dialog and stores its views on the shared
 * NPEditeProfile. It then wires four images to new listeners with actions 1 to 4, which record an
 * image type and open the source picker. Action 5 calls showEkycDialog, action 6 opens a date
 * picker seeded from the stored birth date, and action 7 copies the form into the profile, checks
 * the required fields and posts the update. Any other action dismisses the profile's ekycDialog,
 * so that dialog must already exist.
 */
package app.listeners

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import app.databinding.ActivityLambda
import com.norvoria.R
import com.nornenix.MainActivity
import com.nornenix.NPEditeProfile
import com.nornenix.customEditTextView.NPCustomEditText
import androidx.core.app.ActivityCompat as PermissionUtil

/**
 * There is one instance per clickable view, and instances share state only through the profile
 * activity, which holds the views, typed values and images that the branches read and write.
 */
class ProfileClickListener(
    val profile: NPEditeProfile,
    val action: Int
) : View.OnClickListener {

    /**
     * Actions 0 to 7 each have their own branch, and every other value falls to the last branch.
     */
    override fun onClick(view: View) {
        val action = this.action
        val profile = this.profile
        when (action) {
            0 -> {
                val noRequestCode = NPEditeProfile.NO_REQUEST_CODE
                val dialog = Dialog(profile, R.style.NPDialogAnimation)
                // Window features must be requested before setContentView, so this call has to
                // stay ahead of the next line.
                dialog.requestWindowFeature(1)
                dialog.setContentView(R.layout.np_kycupadte)
                // Each run of action 0 builds a new dialog and overwrites these profile fields
                // with that dialog's views.
                profile.panCardImage = dialog.findViewById<View>(R.id.proof_nppancard_image) as ImageView
                profile.aadhaarBackImage = dialog.findViewById<View>(R.id.proof_npaadhaarcardback_image) as ImageView
                profile.aadhaarFrontImage = dialog.findViewById<View>(R.id.proof_npaadhaarcard_image) as ImageView
                profile.shopImage = dialog.findViewById<View>(R.id.proof_npshop2_image) as ImageView
                profile.headerTextView = dialog.findViewById<View>(R.id.tv_panSize) as TextView
                profile.subtitleTextView = dialog.findViewById<View>(R.id.tv_aadharSize) as TextView
                profile.footerTextView = dialog.findViewById<View>(R.id.tv_aadharBackSize) as TextView
                profile.statusTextView = dialog.findViewById<View>(R.id.tv_shopSize) as TextView
                val btnSubmit = dialog.findViewById<View>(R.id.btn_sumbit) as Button

                // From API 33 (TIRAMISU) only the camera permission is requested; on older
                // versions the two external storage permissions are requested as well.
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.CAMERA)
                } else {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                }

                // The request is made only when a permission is missing, and it does not block, so
                // the dialog below is shown either way; the result returns to the profile activity
                // under request code 1.
                if (!profile.hasPermissions(permissions)) {
                    PermissionUtil.requestPermissions(
                        profile,
                        permissions,
                        1
                    )
                }

                // Submit gets a separate listener that holds this dialog and action 2.
                btnSubmit.setOnClickListener(
                    DismissClickListener(
                        dialog,
                        2
                    )
                )
                // Each image gets a new listener on the same profile, with actions 1 to 4 matching
                // pancard, aadhar, aadharback and shop; the !! rests on the four fields having
                // been set just above.
                profile.panCardImage!!.setOnClickListener(ProfileClickListener(profile, 1))
                profile.aadhaarFrontImage!!.setOnClickListener(ProfileClickListener(profile, 2))
                profile.aadhaarBackImage!!.setOnClickListener(ProfileClickListener(profile, 3))
                profile.shopImage!!.setOnClickListener(ProfileClickListener(profile, 4))
                dialog.show()
            }

            1 -> {
                val noRequestCode = NPEditeProfile.NO_REQUEST_CODE
                // Actions 1 to 4 differ only in the type string, which is written to the shared
                // profile before the source dialog opens, so the profile names the slot while that
                // dialog is showing.
                profile.requestRequiredPermissions()
                profile.pendingImageType = "pancard"
                profile.showImageSourceDialog()
            }

            2 -> {
                val noRequestCode = NPEditeProfile.NO_REQUEST_CODE
                profile.requestRequiredPermissions()
                profile.pendingImageType = "aadhar"
                profile.showImageSourceDialog()
            }

            3 -> {
                val noRequestCode = NPEditeProfile.NO_REQUEST_CODE
                profile.requestRequiredPermissions()
                profile.pendingImageType = "aadharback"
                profile.showImageSourceDialog()
            }

            4 -> {
                val noRequestCode = NPEditeProfile.NO_REQUEST_CODE
                profile.requestRequiredPermissions()
                profile.pendingImageType = "shop"
                profile.showImageSourceDialog()
            }

            5 -> {
                val noRequestCode = NPEditeProfile.NO_REQUEST_CODE
                // Opens the dialog whose reference the last branch later dismisses through
                // ekycDialog.
                profile.showEkycDialog()
            }

            6 -> {
                val noRequestCode = NPEditeProfile.NO_REQUEST_CODE
                // The chosen date goes to a ProfileDateSetListener built on the same profile.
                val dateSetListener =
                    ProfileDateSetListener(
                        profile
                    )
                // DatePickerDialog counts months from 0, so the stored month is treated as 1-based
                // and shifted; birthMonth 3 with birthDay 15 opens the picker on 15 March.
                val year = profile.birthYear
                val month = profile.birthMonth - 1
                val day = profile.birthDay
                DatePickerDialog(profile, dateSetListener, year, month, day).show()
            }

            7 -> {
                val noRequestCode = NPEditeProfile.NO_REQUEST_CODE
                // All ten values are read before any check, so the profile holds what was typed
                // even when validation stops the save.
                profile.firmName =
                    (profile.findViewCached(R.id.npeditpro_fname) as NPCustomEditText).text.toString()
                profile.agentName =
                    (profile.findViewCached(R.id.npeditpro_agentname) as NPCustomEditText).text.toString()
                profile.lastName =
                    (profile.findViewCached(R.id.npeditpro_lname) as NPCustomEditText).text.toString()
                profile.firmAddress =
                    (profile.findViewCached(R.id.npeditpro_address1) as NPCustomEditText).text.toString()
                profile.aadhaarNumber =
                    (profile.findViewCached(R.id.edt_npaadharno) as NPCustomEditText).text.toString()
                profile.panNumber =
                    (profile.findViewCached(R.id.edt_nppancard) as NPCustomEditText).text.toString()
                profile.pinCode =
                    (profile.findViewCached(R.id.edt_nppincode) as NPCustomEditText).text.toString()
                profile.emailId =
                    (profile.findViewCached(R.id.npedt_emailiD) as NPCustomEditText).text.toString()
                profile.panCardName =
                    (profile.findViewCached(R.id.npedt_pancardname) as NPCustomEditText).text.toString()
                profile.dobPan =
                    (profile.findViewCached(R.id.npedt_dobpan) as TextView).text.toString()

                // Only five fields are required, checked in this order; the first empty one shows
                // an error, takes focus and ends the click. A value made only of spaces counts as
                // filled, and agent name, last name, PIN code and the two card numbers may be
                // empty.
                if (profile.firmName.isEmpty()) {
                    MainActivity.showErrorDialog(
                        R.drawable.nperror,
                        profile,
                        profile.resources.getString(R.string.plsenterfname)
                    )
                    (profile.findViewCached(R.id.npeditpro_fname) as NPCustomEditText).requestFocus()
                } else if (profile.firmAddress.isEmpty()) {
                    MainActivity.showErrorDialog(
                        R.drawable.nperror,
                        profile,
                        profile.resources.getString(R.string.plsenteradres)
                    )
                    (profile.findViewCached(R.id.npeditpro_address1) as NPCustomEditText).requestFocus()
                } else if (profile.emailId.isEmpty()) {
                    MainActivity.showErrorDialog(
                        R.drawable.nperror,
                        profile,
                        profile.resources.getString(R.string.plsenteremaild)
                    )
                    (profile.findViewCached(R.id.npedt_emailiD) as NPCustomEditText).requestFocus()
                } else if (profile.panCardName.isEmpty()) {
                    MainActivity.showErrorDialog(
                        R.drawable.nperror,
                        profile,
                        profile.resources.getString(R.string.plsenterpancardnm)
                    )
                    (profile.findViewCached(R.id.npedt_pancardname) as NPCustomEditText).requestFocus()
                } else if (profile.dobPan.isEmpty()) {
                    MainActivity.showErrorDialog(
                        R.drawable.nperror,
                        profile,
                        profile.resources.getString(R.string.plsenterdobpancard)
                    )
                    (profile.findViewCached(R.id.npedt_dobpan) as TextView).requestFocus()
                } else {
                    // The state spinner shows names, and stateIdMap turns the selected name into
                    // the id sent in STTID.
                    val stateId =
                        profile.stateIdMap!!.get((profile.findViewCached(R.id.sp_npState) as Spinner?)!!.selectedItem.toString())
                    // The four base64 image fields and stateId go in unchanged, and city comes
                    // from the profile as already stored rather than from this form.
                    try {
                        // Typed values are escaped before they are placed between their tags.
                        val sb =
                            "<WAREQ><REQTYPE>NPWAUAI</REQTYPE><AGTNM>" + TextUtils.htmlEncode(profile.agentName) + "</AGTNM>" + "<ADD>" + TextUtils.htmlEncode(profile.firmAddress) + "</ADD>"+ "<STTID>" + stateId + "</STTID><CITY>" + TextUtils.htmlEncode(profile.city) + "</CITY>" + "<PINCD>" + TextUtils.htmlEncode(profile.pinCode) + "</PINCD><PANNO>" + TextUtils.htmlEncode(profile.panNumber) + "</PANNO><ADRNO>" + TextUtils.htmlEncode(profile.aadhaarNumber) + "</ADRNO><PANIF>" + profile.panCardImageBase64 + "</PANIF><ADRFRTIF>" + profile.aadhaarFrontBase64 + "</ADRFRTIF><ADRBCKIF>" + profile.aadhaarBackBase64 + "</ADRBCKIF><SHPIF>" + profile.shopImageBase64 + "</SHPIF><EMLID>" + TextUtils.htmlEncode(profile.emailId) + "</EMLID><PANNM>" + TextUtils.htmlEncode(profile.panCardName) + "</PANNM><PANDOB>" + TextUtils.htmlEncode(profile.dobPan) + "</PANDOB></WAREQ>"
                        // The request goes to operation NPWA_UpdateAgentInfo, and the reply is
                        // handled by an ActivityLambda with code 24 on this profile.
                        profile.sendRequest(
                            sb,
                            "NPWA_UpdateAgentInfo",
                            profile,
                            ActivityLambda(
                                24,
                                profile
                            )
                        )
                    } catch (e: Exception) {
                        // A failure while building or sending is only logged; no error is shown,
                        // and the form keeps what was typed.
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val noRequestCode = NPEditeProfile.NO_REQUEST_CODE
                // Reached for any action outside 0 to 7; ekycDialog must already be set, or !!
                // throws.
                profile.ekycDialog!!.dismiss()
            }
        }
    }
}
