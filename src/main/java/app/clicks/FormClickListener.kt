/*
 * Handles taps on the collect bottom sheet. The action code fixed at construction picks one branch
 * of onClick. Most branches check the sheet's fields first. If the device has an internet-capable
 * network, they then build an MRREQ XML body, wrap it with SoapEnvelopeBuilder, post it, and pass
 * the reply to a SoapResponseHandler together with f. The other branches start a biometric capture
 * app, close or confirm discarding the form, or reset the OTP step. Action 5 and the fallback
 * branch share the fragment's OTP visibility, refKey and hash, so the order of taps decides which
 * mobile-change request is sent.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.core.types.BiometricDevices
import app.dialogs.AlertHelper
import app.prefs.PreferenceStore
import app.transport.AppStateHolder
import app.transport.ProgressDialogHelper
import app.transport.SoapClientFactory
import app.util.AppInstallChecker
import app.util.SoapEnvelopeBuilder
import com.norvoria.activity.ParentActivity

class FormClickListener(val fragment: UPICollectBottomSheet, val action: Int) :
    View.OnClickListener {

    // Looked up on every read; fails if the app state was not initialised yet
    private val sessionStore: PreferenceStore
        get() {
            // A null AppStateHolder.sessionStore makes this throw IllegalStateException, and the
            // cast on the next line throws if the held preferences are not a PreferenceStore.
            // Every request below reads its credentials through this getter, so either failure
            // lands in that branch's catch block.
            val holder = AppStateHolder.sessionStore ?: throw IllegalStateException("Call init() first")
            return holder.preferences as PreferenceStore
        }

    /**
     * Escapes the five XML special characters so typed text cannot break the MRREQ markup. For
     * example, "A&B" becomes "A&amp;B", and an empty string stays empty.
     */
    private fun xmlEscape(value: String): String {
        // The capacity is only a starting size. Each escaped character adds up to five more
        // characters, so "<>" with length 2 becomes "&lt;&gt;" with length 8, and the builder
        // grows as needed.
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '&' -> sb.append("&amp;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&apos;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    /**
     * Each branch reads the fragment's views at the moment of the tap. Nothing is cached between
     * clicks, except the refKey and hash that action 5 and the fallback branch read and write on
     * the fragment.
     */
    override fun onClick(v: View) {
        when (action) {
            // Onboarding submit. The fields are checked in a fixed order, and only the first
            // failing one is flagged on each tap.
            0 -> {
                val f = fragment
                // Trimming before the emptiness check means a field holding only spaces counts as
                // empty. The field gets an error message and focus, and no request is sent.
                if (f.fatherName.text.toString().trim().isEmpty()) {
                    f.fatherName.error = "Please fill the required details"
                    f.fatherName.requestFocus()
                } else if (f.firstName.text.toString().trim().isEmpty()) {
                    f.firstName.error = "Please fill the required details"
                    f.firstName.requestFocus()
                } else if (f.lastName.text.toString().trim().isEmpty()) {
                    f.lastName.error = "Please fill the required details"
                    f.lastName.requestFocus()
                } else if (f.mobile.text.toString().trim().isEmpty()) {
                    f.mobile.error = "Please fill the required details"
                    f.mobile.requestFocus()
                } else if (f.email.text.toString().trim().isEmpty()) {
                    f.email.error = "Please fill the required details"
                    f.email.requestFocus()
                } else if (f.genderSpinner.validatedValue == null) {
                } else if (f.address.text.toString().trim().isEmpty()) {
                    f.address.error = "Please fill the required details"
                    f.address.requestFocus()
                } else if (f.city.text.toString().trim().isEmpty()) {
                    f.city.error = "Please fill the required details"
                    f.city.requestFocus()
                } else if (f.pinCode.text.toString().trim().isEmpty()) {
                    f.pinCode.error = "Please fill the required details"
                    f.pinCode.requestFocus()
                } else if (f.aadhaarNo.text.toString().trim().isEmpty()) {
                    f.aadhaarNo.error = "Please fill the required details"
                    f.aadhaarNo.requestFocus()
                } else if (f.panNo.text.toString().trim().isEmpty()) {
                    f.panNo.error = "Please fill the required details"
                    f.panNo.requestFocus()
                } else if (f.panName.text.toString().trim().isEmpty()) {
                    f.panName.error = "Please fill the required details"
                    f.panName.requestFocus()
                } else if (f.stateSpinner.validatedValue == null) {
                } else if (f.panDob.text.toString().trim().isEmpty()) {
                    // The date of birth is reported with an alert dialog instead of a field error
                    // like the fields above.
                    AlertHelper.showAlert(
                        2,
                        f.requireActivity(),
                        "Require Field!",
                        "Please select date of birth as per pan"
                    )
                } else {
                    try {
                        // isConn stays false if there is no active network or if the network
                        // reports no capabilities. Only the INTERNET capability is tested here.
                        val conn = f.requireActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        var isConn = false
                        val network = conn.activeNetwork
                        if (network != null) {
                            val caps = conn.getNetworkCapabilities(network)
                            if (caps != null) {
                                isConn =
                                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            }
                        }
                        // With no internet-capable network, no progress dialog is shown, no
                        // request is sent and no message appears. The tap simply does nothing
                        // further.
                        if (isConn) {
                            ProgressDialogHelper.show(f.requireActivity())
                            // Username and SMS password come from the session store and default to
                            // "" when missing. Each typed field is trimmed and passed through
                            // xmlEscape before it goes between its tag. The second argument names
                            // the service operation that the envelope is built for.
                            val envelope = SoapEnvelopeBuilder.build(
                                "<MRREQ><REQTYPE>NPPUAMO</REQTYPE><MOBILENO>" + sessionStore.getString(
                                    "key_username",
                                    ""
                                ) +
                                        "</MOBILENO><SMSPWD>" + sessionStore.getString(
                                    "key_sms_pass",
                                    ""
                                ) +
                                        "</SMSPWD><FNAME>" + xmlEscape(f.firstName.text.toString()
                                    .trim()) + "</FNAME><LNAME>" + xmlEscape(f.lastName.text.toString()
                                    .trim()) +
                                        "</LNAME><GEN>" + f.genderSpinner.validatedValue + "</GEN><MNO>" + xmlEscape(f.mobile.text.toString()
                                    .trim()) + "</MNO><FRNM>" + xmlEscape(f.fatherName.text.toString()
                                    .trim()) +
                                        "</FRNM><ADD>" + xmlEscape(f.address.text.toString()
                                    .trim()) + "</ADD><STTID>" + f.stateSpinner.validatedValue + "</STTID><CITY>" + xmlEscape(f.city.text.toString()
                                    .trim()) +
                                        "</CITY><PCODE>" + xmlEscape(f.pinCode.text.toString()
                                    .trim()) + "</PCODE><ANO>" + xmlEscape(f.aadhaarNo.text.toString()
                                    .trim()) + "</ANO><PAN>" + xmlEscape(f.panNo.text.toString()
                                    .trim()) +
                                        "</PAN><PANNM>" + xmlEscape(f.panName.text.toString()
                                    .trim()) + "</PANNM><PANDOB>" + xmlEscape(f.panDob.text.toString()
                                    .trim()) + "</PANDOB><EML>" + xmlEscape(f.email.text.toString()
                                    .trim()) +
                                        "</EML><LT>" + BiometricDevices.deviceModel + "</LT><LG>" + BiometricDevices.deviceVendor + "</LG><GAC>" + BiometricDevices.deviceStatus + "</GAC></MRREQ>",
                                "NPP_UPIATMMerchantOnboard"
                            )
                            // The same create, content type, body and send steps are repeated for
                            // every request in this listener. Only the envelope and the
                            // SoapResponseHandler code change between them.
                            val request = SoapClientFactory.create("https://api.example/mRechargeWSA/AppService.asmx")
                            request.contentType = "application/soap+xml"
                            request.body = envelope.toByteArray()
                            request.mode = 3
                            // The handler code tells which request the reply belongs to: 1 for
                            // onboarding, 4 for QR generation, 2 for the mobile-change initiate
                            // and 3 for the OTP confirmation.
                            request.send().enqueue(SoapResponseHandler(1, f))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The dialog may be null if the exception happened before
                        // ProgressDialogHelper.show ran, hence the safe call. "" + e.message
                        // yields the text "null" when the exception has no message.
                        ProgressDialogHelper.dialog?.dismiss()
                        AlertHelper.showAlert(2, f.requireActivity(), "Exception!", "" + e.message)
                    }
                }
            }

            1 -> {
                // Moves the sheet straight to step 5 with no validation or request.
                fragment.setStep(5)
            }

            // QR generation. The customer mobile is validated first. Because of ||, the amount is
            // not validated when the mobile already fails.
            2 -> {
                val f = fragment

                if (!f.customerMobile.validate(true) || !f.amount.validate(true)) {

                } else {
                    try {

                        // Parsing uses the trimmed text. Non-numeric input such as "12a" throws
                        // NumberFormatException, which the catch below turns into an alert and an
                        // early return.
                        val amt = f.amount.text.toString().trim().toDouble()

                        // The checks run in order, and the first match returns. Examples: 6000
                        // fails the maximum, 50 fails the minimum, 250 fails the multiple-of-100
                        // check since 250 % 100 = 50.0, and 1500 passes all three.
                        when {
                            amt > 5000 -> {
                                AlertHelper.showAlert(
                                    2,
                                    f.requireActivity(),
                                    "Require Field!",
                                    "The maximum QR limit is ₹5,000"
                                )
                                return
                            }

                            amt < 100 -> {
                                AlertHelper.showAlert(
                                    2,
                                    f.requireActivity(),
                                    "Require Field!",
                                    "The minimum QR limit is ₹100"
                                )
                                return
                            }

                            // Fractional amounts also fail here. For example, 100.5 % 100 = 0.5,
                            // which is not 0.0.
                            amt % 100 != 0.0 -> {
                                AlertHelper.showAlert(
                                    2,
                                    f.requireActivity(),
                                    "Require Field!",
                                    "Transaction allowed such as ₹100, ₹300, ₹1,500, ₹3,000, etc. " +
                                            "Custom amounts like ₹210, ₹250, ₹1,230, or any other non-supported values are not allowed."
                                )
                                return
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        AlertHelper.showAlert(2, f.requireActivity(), "Exception!", "" + ex.message)
                        ex.printStackTrace()
                        return
                    }
                    // These are read only after the amount checks pass. They are escaped when
                    // placed in the request but not trimmed, so they carry the text exactly as
                    // typed.
                    val cMobNo = f.customerMobile.text
                    val cAmount = f.amount.text
                    try {
                        val conn = f.requireActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        var isConn = false
                        val network = conn.activeNetwork
                        if (network != null) {
                            val caps = conn.getNetworkCapabilities(network)
                            if (caps != null) {
                                isConn =
                                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            }
                        }
                        if (isConn) {
                            ProgressDialogHelper.show(f.requireActivity())
                            val envelope = SoapEnvelopeBuilder.build(
                                "<MRREQ><REQTYPE>NPPUAGQ</REQTYPE><MOBILENO>" + sessionStore.getString(
                                    "key_username",
                                    ""
                                ) +
                                        "</MOBILENO><SMSPWD>" + sessionStore.getString(
                                    "key_sms_pass",
                                    ""
                                ) +
                                        "</SMSPWD><CMOBNO>" + xmlEscape(cMobNo.toString()) + "</CMOBNO><AMOUNT>" + xmlEscape(cAmount.toString()) + "</AMOUNT><LT>" + BiometricDevices.deviceModel + "</LT><LG>" + BiometricDevices.deviceVendor + "</LG><GAC>" + BiometricDevices.deviceStatus + "</GAC></MRREQ>",
                                "NPP_UPIATMGenerateQR"
                            )
                            val request = SoapClientFactory.create("https://api.example/mRechargeWSA/AppService.asmx")
                            request.contentType = "application/soap+xml"
                            request.body = envelope.toByteArray()
                            request.mode = 3
                            // Code 4 routes the reply to QR handling. There is no OTP or ref-key
                            // state involved in this branch.
                            request.send().enqueue(SoapResponseHandler(4, f))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ProgressDialogHelper.dialog?.dismiss()
                        AlertHelper.showAlert(2, f.requireActivity(), "Exception!", "" + e.message)
                    }
                }
            }

            // Biometric capture. A KYC type must be chosen, and a finger device must also be
            // chosen when position 0 is selected.
            3 -> {
                val f = fragment
                if (f.kycTypeSpinner!!.validatedValue == null) {

                } else if (f.kycTypeSpinner!!.selectedPosition == 0 && f.fingerSpinner.validatedValue == null) {

                } else {
                    val helper = f.rdServiceHelper
                    // Only the finger device option carries an RD service package; otherwise face capture is used
                    val rdPackage = if (f.kycTypeSpinner!!.selectedPosition == 0) f.selectedDevicePackage else null
                    // This cast and the unwrap of kycTypeSpinner above sit outside the try, so a
                    // failure there is not caught by the catch below.
                    val activity = helper.activity as ParentActivity
                    try {
                        if (rdPackage == null) {
                            // The face capture intent is only built when ensureInstalled returns
                            // true. The request XML comes from activity.buildCaptureRequest(), and
                            // the result is delivered through faceCaptureLauncher.
                            if (AppInstallChecker.ensureInstalled(activity, "in.gov.uidai.facerd", "Face RD APP")) {
                                val intent = Intent("in.gov.uidai.rdservice.face.CAPTURE")
                                intent.setPackage("in.gov.uidai.facerd")
                                intent.putExtra("request", activity.buildCaptureRequest())
                                activity.faceCaptureLauncher.launch(intent)
                            }
                        } else if (AppInstallChecker.ensureInstalled(activity, rdPackage, "Finger RD APP")) {
                            // The package is stored on the activity before the wadh and ref-key
                            // checks. It therefore stays set even when one of those checks stops
                            // the launch with an alert.
                            activity.selectedRdPackage = rdPackage
                            // wadh is checked before rdRefKey. An empty value for either shows an
                            // alert, and the device intent is not launched.
                            val wadh = activity.collectSheet!!.wadh
                            if (wadh.length == 0) {
                                AlertHelper.showAlert(
                                    2,
                                    activity,
                                    "Required Value Missing!",
                                    "WADH value not found, please try again"
                                )
                            } else {
                                val rdRefKey = activity.collectSheet!!.rdRefKey
                                if (rdRefKey.length == 0) {
                                    AlertHelper.showAlert(
                                        2,
                                        activity,
                                        "Required Value Missing!",
                                        "Ref Key not found, please try again"
                                    )
                                } else {
                                    // The finger path launches the INFO action at the chosen
                                    // package, not a capture action. Its result arrives through
                                    // fingerInfoLauncher.
                                    val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                                    intent.setPackage(rdPackage)
                                    activity.fingerInfoLauncher.launch(intent)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AlertHelper.showAlert(
                            2,
                            activity,
                            "Exception!",
                            "" + e.message
                        )
                    }
                }
            }

            4 -> {
                val f = fragment
                // In form mode 3 the sheet closes at once. In any other mode the user must confirm
                // first, and the answer goes to DialogConfirmListener with code 2 and this
                // fragment.
                if (f.formMode == 3) {
                    f.closeForm()
                } else {
                    AlertHelper.confirm(
                        f.requireActivity(),
                        "Are you sure, you want to discard the changes?", false,
                        DialogConfirmListener(2, f)
                    )
                }
            }

            // Mobile change. Both numbers are checked before either network request. An error is
            // set on the field, but focus is not moved.
            5 -> {
                val f = fragment
                // The length is measured after trimming. For example, "98765" (5 characters) gets
                // the "valid" error, while any 10-character text passes this check.
                if (f.oldMobile.text.toString().trim().isEmpty()) {
                    f.oldMobile.error = "Please enter Old Mobile No. Linked With PAN"
                } else if (f.oldMobile.text.toString().trim().length != 10) {
                    f.oldMobile.error = "Please enter valid Old Mobile No. Linked With PAN"
                } else if (f.newMobile.text.toString().trim().isEmpty()) {
                    f.newMobile.error = "Please enter New Mobile No. Linked With Aadhaar"
                } else if (f.newMobile.text.toString().trim().length != 10) {
                    f.newMobile.error = "Please enter valid New Mobile No. Linked With Aadhaar"
                } else {
                    // OTP visibility decides which step runs. If the input is hidden, the initiate
                    // request goes out. If it is shown, the confirm request goes out using the
                    // OTP, refKey and hash already held on the fragment.
                    if (f.otpInput.visibility == View.VISIBLE) {
                        if (f.otpInput.text.toString().trim().isEmpty()) {
                            f.otpInput.error = "Please enter OTP"
                        } else {
                            // The confirm step sends both numbers again alongside the OTP. Its
                            // reply goes to handler code 3.
                            try {
                                val conn = f.requireActivity()
                                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                var isConn = false
                                val network = conn.activeNetwork
                                if (network != null) {
                                    val caps = conn.getNetworkCapabilities(network)
                                    if (caps != null) {
                                        isConn =
                                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                    }
                                }
                                if (isConn) {
                                    ProgressDialogHelper.show(f.requireActivity())
                                    val envelope = SoapEnvelopeBuilder.build(
                                        "<MRREQ><REQTYPE>NPPUACM</REQTYPE><MOBILENO>" + sessionStore.getString(
                                            "key_username",
                                            ""
                                        ) +
                                                "</MOBILENO><SMSPWD>" + sessionStore.getString(
                                            "key_sms_pass", ""
                                        ) + "</SMSPWD><NMNO>" + xmlEscape(f.newMobile.text.toString().trim()) + "</NMNO><OMNO>" + xmlEscape(f.oldMobile.text.toString()
                                            .trim()) +
                                                "</OMNO><REFKEY>" + f.refKey + "</REFKEY><OTP>" + xmlEscape(f.otpInput.text.toString()
                                            .trim()) + "</OTP><HASH>" + f.hash + "</HASH><LAT>" + BiometricDevices.deviceModel + "</LAT><LONG>" + BiometricDevices.deviceVendor + "</LONG></MRREQ>",
                                        "NPP_UPIATMChangeMobileNo"
                                    )
                                    val request = SoapClientFactory.create("https://api.example/mRechargeWSA/AppService.asmx")
                                    request.contentType = "application/soap+xml"
                                    request.body = envelope.toByteArray()
                                    request.mode = 3
                                    request.send().enqueue(SoapResponseHandler(3, f))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ProgressDialogHelper.dialog?.dismiss()
                                AlertHelper.showAlert(2, f.requireActivity(), "Exception!", "" + e.message)
                            }
                        }
                    } else {
                        // Both values are cleared before a new initiate. This way a later confirm
                        // cannot pick up a refKey or hash from an earlier attempt unless they are
                        // set again.
                        f.refKey = ""
                        f.hash = ""
                        try {
                            val conn = f.requireActivity()
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            var isConn = false
                            val network = conn.activeNetwork
                            if (network != null) {
                                val caps = conn.getNetworkCapabilities(network)
                                if (caps != null) {
                                    isConn =
                                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                }
                            }
                            if (isConn) {
                                ProgressDialogHelper.show(f.requireActivity())
                                // The initiate request carries only the two numbers and the device
                                // values. Its reply goes to handler code 2.
                                val envelope = SoapEnvelopeBuilder.build(
                                    "<MRREQ><REQTYPE>NPPUACMI</REQTYPE><MOBILENO>" + sessionStore.getString(
                                        "key_username",
                                        ""
                                    ) +
                                            "</MOBILENO><SMSPWD>" + sessionStore.getString(
                                        "key_sms_pass",
                                        ""
                                    ) +
                                            "</SMSPWD><NMNO>" + xmlEscape(f.newMobile.text.toString()
                                        .trim()) + "</NMNO><OMNO>" + xmlEscape(f.oldMobile.text.toString()
                                        .trim()) +
                                            "</OMNO><LAT>" + BiometricDevices.deviceModel + "</LAT><LONG>" + BiometricDevices.deviceVendor + "</LONG></MRREQ>",
                                    "NPP_UPIATMChangeMNoInitiate"
                                )
                                val request = SoapClientFactory.create("https://api.example/mRechargeWSA/AppService.asmx")
                                request.contentType = "application/soap+xml"
                                request.body = envelope.toByteArray()
                                request.mode = 3
                                request.send().enqueue(SoapResponseHandler(2, f))
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            ProgressDialogHelper.dialog?.dismiss()
                            AlertHelper.showAlert(2, f.requireActivity(), "Exception!", "" + ex.message)
                        }
                    }
                }
            }

            else -> {
                val f = fragment
                // Hiding the OTP input makes the next action-5 tap send an initiate request again
                // instead of a confirmation.
                f.otpInput.visibility = View.GONE
                f.otpLabel.visibility = View.GONE
                f.refKey = ""
                // Both mobile fields become editable again. Combined with the cleared refKey, this
                // lets the user change the numbers before starting a new initiate.
                f.newMobile.isEnabled = true
                f.oldMobile.isEnabled = true
            }
        }
    }
}
