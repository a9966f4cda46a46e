/*
 * Runs a bottom sheet whose ViewFlipper holds five panels: onboarding, biometric KYC, amount and
 * mobile input, a QR code with an expiry countdown, and mobile-number change. onViewReady binds
 * the views and keeps the sheet expanded and non-cancelable. It then maps the "sheet_type"
 * argument to a step number and calls showStep, which switches the shown panel and wires that
 * panel's listeners. moveToStep and setStep store the step in sheetType before showing it, and
 * setPidData hands captured PID data to sendMobileRequest. sendMobileRequest builds an XML request
 * from stored credentials and device values, wraps it in SOAP and posts it with a
 * SoapResponseHandler for the reply. The QR step reads qrData, expiryDate and expirySeconds, which
 * must be set before it runs, and TimerHelper holds the single countdown that onDestroyView and
 * closeForm cancel.
 */
package app.clicks

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.lifecycle.lifecycleScope

import app.base.BaseBottomSheetFragment
import app.core.types.BiometricDevices
import app.core.types.UserSession.INSTANCE as UserSession
import app.helpers.QrCodeHelper
import app.util.SoapEnvelopeBuilder
import app.helpers.TimerHelper
import app.listeners.BillDao
import app.prefs.PreferenceStore
import app.transport.AppStateHolder
import app.dialogs.AlertHelper
import app.transport.ProgressDialogHelper
import app.transport.SoapClientFactory
import com.norvoria.R
import com.norvoria.customViews.CommonSpinnerView
import com.norvoria.customViews.SmartInputField
import com.norvoria.preference.AppDatabase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dispatch.CallbackDispatcher
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Callers and reply handlers fill the state fields before the matching step is shown. The view
 * fields are bound in onViewReady, and the nullable ones are cleared again in onDestroyView.
 */
class UPICollectBottomSheet : BaseBottomSheetFragment() {

    var reference: String = ""
    var firmName:  String = ""
    /**
     * Payload drawn into the QR bitmap by step 4.
     */
    var qrData:    String = ""
    /**
     * Seconds as text; step 4 parses it with toLong and lets expiryDate shorten it further.
     */
    var expirySeconds: String = ""
    /**
     * Parsed with the pattern yyyy-MM-dd HH:mm:ss in the device's default locale and time zone.
     */
    var expiryDate:    String = ""
    /**
     * When empty, step 4 shows amountField's text instead.
     */
    var amountText:    String = ""

    /**
     * Parallel arrays: the spinner label genders[i] is paired with genderCodes[i], so both must
     * keep the same length and order.
     */
    val genders     = arrayOf("Male", "Female", "Other")
    val genderCodes = arrayOf("M",    "F",      "O")

    lateinit var repository: BillDao
    // Told when a step of the sheet is done (set by ParentActivity.showBiometricSheet).
    @JvmField var resultListener: Function0<Any?>? = null
    /**
     * Child indices follow the steps shifted by one: step 1 shows child 0, up to step 5, which
     * shows child 4.
     */
    var flipper: ViewFlipper? = null

    /**
     * Like qrData and the expiry fields, these are reset to empty in onDestroyView.
     */
    var lastOtp:    String = ""
    var lastCode:   String = ""
    var requestId:  String = ""
    var lastInput:  String = ""
    // Reference key and hash of the change-mobile OTP, sent back with the OTP.
    @JvmField
    var refKey: String = ""
    // The wadh of the KYC capture, from the KYC status reply (PIDWADH) like refKey (REFKEY).
    @JvmField var pidWadh: String = ""
    var hash: String = ""
    var kycTypeSpinner   : CommonSpinnerView? = null
    var deviceSpinner    : CommonSpinnerView? = null
    var captureButton    : Button? = null
    lateinit var submitButton     : Button
    lateinit var oldMobileField   : SmartInputField
    lateinit var changeMobSubmitButton : Button
    lateinit var backView         : TextView
    lateinit var newMobileField   : SmartInputField
    lateinit var otpField         : SmartInputField
    lateinit var resetButton      : Button
    lateinit var changeMobButton  : Button
    lateinit var firmNameField    : SmartInputField
    lateinit var firstNameField   : SmartInputField
    lateinit var fatherNameField  : SmartInputField
    lateinit var lastNameField    : SmartInputField
    lateinit var onboardMobileField : SmartInputField
    lateinit var emailField       : SmartInputField
    lateinit var genderSpinner    : CommonSpinnerView
    lateinit var addressField     : SmartInputField
    lateinit var cityField        : SmartInputField
    lateinit var stateSpinner     : CommonSpinnerView
    lateinit var pincodeField     : SmartInputField
    lateinit var aadhaarField     : SmartInputField
    lateinit var panNoField       : SmartInputField
    lateinit var panNameField     : SmartInputField
    var amountField    : SmartInputField? = null
    var mobileField    : SmartInputField? = null
    var generateButton : Button? = null
    lateinit var dobView        : TextView
    lateinit var timerView      : TextView

    lateinit var verifyTransView   : TextView
    var progressLayout    : LinearLayout? = null
    var mobileNumberView  : TextView? = null
    var amountView        : TextView? = null
    var qrCodeImage       : ImageView? = null
    var closeImage        : ImageView? = null

    lateinit var generateNewButton : Button
    var dataHolder: CallbackDispatcher? = null
    /**
     * Current step, 1 to 5, using the numbering from onViewReady's mapping.
     */
    var sheetType = 0

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_upi_collect, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled first so that a running countdown stops writing to timerView once the view is
        // gone.
        TimerHelper.cancelTimer()

        // Clearing the QR state means a re-created view starts with no old payload or expiry. The
        // lateinit views keep their references, because they cannot be set to null.
        qrData        = ""
        expirySeconds = ""
        expiryDate    = ""
        amountText    = ""
        lastCode  = ""
        lastInput = ""
        requestId = ""
        lastOtp   = ""
        flipper          = null
        kycTypeSpinner   = null
        deviceSpinner    = null
        captureButton    = null
        mobileNumberView = null
        amountView       = null
        qrCodeImage      = null
        progressLayout   = null
        amountField      = null
        mobileField      = null
        generateButton   = null
        closeImage       = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewReady(view: View) {

        val db = AppDatabase.getInstance(requireActivity())
        repository = BillDao(db.operatorDao())
        flipper = view.findViewById(R.id.viewFlipper)

        kycTypeSpinner     = view.findViewById(R.id.spinnerKycType)
        deviceSpinner      = view.findViewById(R.id.spinnerDevice)
        captureButton      = view.findViewById(R.id.btnCapture)
        submitButton       = view.findViewById(R.id.btnSubmit)
        oldMobileField     = view.findViewById(R.id.etOldMobile)
        changeMobSubmitButton = view.findViewById(R.id.btnChangeMobSubmit)
        backView           = view.findViewById(R.id.tvBack)
        newMobileField     = view.findViewById(R.id.etNewMobile)
        otpField           = view.findViewById(R.id.etOTP)
        resetButton        = view.findViewById(R.id.btnReset)
        changeMobButton    = view.findViewById(R.id.btnChangeMob)

        firmNameField    = view.findViewById(R.id.etFirmName)
        firstNameField   = view.findViewById(R.id.etFirstName)
        fatherNameField  = view.findViewById<SmartInputField>(R.id.etFatherName)!!
        lastNameField    = view.findViewById(R.id.etLastName)
        onboardMobileField = view.findViewById(R.id.etOnboardMobile)
        emailField       = view.findViewById(R.id.etEmail)
        genderSpinner    = view.findViewById(R.id.spGender)
        addressField     = view.findViewById(R.id.etAddress)
        cityField        = view.findViewById(R.id.etCity)
        stateSpinner     = view.findViewById(R.id.sState)
        pincodeField     = view.findViewById(R.id.etPincode)
        aadhaarField     = view.findViewById(R.id.etAadhaar)
        panNoField       = view.findViewById(R.id.etPanNo)
        panNameField     = view.findViewById(R.id.etPanName)
        dobView          = view.findViewById(R.id.tvDOB)
        timerView        = view.findViewById(R.id.txtTimer)

        verifyTransView = view.findViewById(R.id.tvVerifyTrans)
        progressLayout = view.findViewById(R.id.llTrnProgress)

        mobileNumberView  = view.findViewById(R.id.tvMobileNumber)
        amountView        = view.findViewById(R.id.tvAmount)
        qrCodeImage       = view.findViewById(R.id.imgQrCode)
        closeImage        = view.findViewById(R.id.ivClose)
        generateNewButton = view.findViewById(R.id.btnGenerateNew)

        amountField    = view.findViewById(R.id.etAmount)
        mobileField    = view.findViewById(R.id.etMobile)
        generateButton = view.findViewById(R.id.btnGenerate)
        val reportButton = view.findViewById<Button>(R.id.btnReport)

        closeImage!!.setOnClickListener(FormClickListener(this, 4))

        val calendar = Calendar.getInstance()

        // The same Calendar instance is passed to the date listener for the birth-date field.
        dobView.setOnClickListener(DateClickListener(0, this, calendar))

        // Open the sheet fully and keep it from being dismissed
        (dialog as BottomSheetDialog?)?.let { sheetDialog ->
            val behavior = sheetDialog.behavior
            // Expanded with skipCollapsed, a downward drag does not stop at a half-height state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            // With both cancel paths off, back presses and outside touches leave the sheet open,
            // so it closes only through code such as closeForm.
            sheetDialog.setCancelable(false)
            sheetDialog.setCanceledOnTouchOutside(false)
        }

        val args = arguments
        // With no arguments the sheet opens at KYC. A bundle without "sheet_type" throws
        // NullPointerException, and an unknown value throws IllegalArgumentException, so setup
        // stops before any step is shown.
        val startType = (if (args != null) args.getString("sheet_type") else "KYC")
            ?: throw NullPointerException("Name is null")
        // For example, "QR" maps to 4, and showStep(4) displays flipper child 3.
        val startStep = when (startType) {
            "ONBOARD"    -> 1
            "KYC"        -> 2
            "INPUT"      -> 3
            "QR"         -> 4
            "CHANGE_MOB" -> 5
            else         -> throw IllegalArgumentException(
                "No enum constant com.norvoria.upiCollectDialog.UPICollectBottomSheet.BottomSheetType."
                    + startType
            )
        }
        sheetType = startStep
        showStep(startStep)
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetTheme

    fun sendMobileRequest(requestId: String) {
        // Stored before the network check, so requestId holds the new value even when nothing is
        // sent.
        this.requestId = requestId

        try {
            val cm  = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val net = cm.activeNetwork
            val hasInternet = net != null && cm.getNetworkCapabilities(net)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            // Without an internet-capable active network the method returns silently, with no
            // progress dialog and no alert.
            if (!hasInternet) return

            // Shown before the request is built, so the catch below dismisses it if any step
            // fails.
            ProgressDialogHelper.show(requireActivity())

            val requestXml = buildString {
                append("<MRREQ>")
                append("<REQTYPE>").append("NPPUK").append("</REQTYPE>")
                // AppStateHolder.sessionStore must be initialised first; otherwise IllegalStateException
                // is thrown and shown by the catch below, and nothing is sent.
                append("<MOBILENO>").append(
                    ((AppStateHolder.sessionStore ?: throw IllegalStateException("Call init() first"))
                        .preferences as PreferenceStore).getString("key_username", "")
                ).append("</MOBILENO>")
                // Like MOBILENO, this reads the shared preference store and throws if it has not
                // been initialised.
                append("<SMSPWD>").append(
                    ((AppStateHolder.sessionStore ?: throw IllegalStateException("Call init() first"))
                        .preferences as PreferenceStore).getString("key_sms_pass", "")
                ).append("</SMSPWD>")
                append("<PID>").append(this@UPICollectBottomSheet.requestId).append("</PID>")
                // The !! throws after onDestroyView has cleared the spinner, and the catch then
                // reports it as an alert.
                append("<KYCTYP>").append(kycTypeSpinner!!.selectedValue).append("</KYCTYP>")
                append("<LT>").append(BiometricDevices.deviceModel).append("</LT>")
                append("<LG>").append(BiometricDevices.deviceVendor).append("</LG>")
                append("<GAC>").append(BiometricDevices.deviceStatus).append("</GAC>")
                append("</MRREQ>")
            }

            // Wraps the MRREQ body in a SOAP envelope under the NPP_UPIATMKYC operation.
            val soap = SoapEnvelopeBuilder.build(requestXml, "NPP_UPIATMKYC")

            val request = SoapClientFactory.create("https://app-backend.example/mRechargeWSA/AppService.asmx")
            request.k = "application/soap+xml"
            request.d = soap.toByteArray()
            request.a = 3
            // The reply is passed to a SoapResponseHandler built with this sheet.
            request.b().d(SoapResponseHandler(6, this))
        } catch (e: Exception) {
            e.printStackTrace()
            ProgressDialogHelper.dialog?.dismiss()
            AlertHelper.showAlert(2, requireActivity(), "Exception!", "" + e.message)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showStep(step: Int) {
        // Steps follow the sheet types: 1 ONBOARD, 2 KYC, 3 INPUT, 4 QR, 5 CHANGE_MOB
        when (step) {
            2 -> {
                // KYC
                flipper!!.displayedChild = 1
                // Labels and codes come from parallel lists in BiometricDevices, and the first
                // entry is selected by default.
                kycTypeSpinner!!.setItems(
                    ArrayList(BiometricDevices.biometricTypes),
                    ArrayList(BiometricDevices.biometricCodes),
                    ""
                )
                kycTypeSpinner!!.setOnItemSelectedListener(SpinnerSelectListener(this, 0))
                kycTypeSpinner!!.setDefaultSelection(0)
                deviceSpinner!!.setItems(
                    ArrayList(BiometricDevices.deviceNames),
                    ArrayList(BiometricDevices.devicePackages),
                    ""
                )
                deviceSpinner!!.setOnItemSelectedListener(SpinnerSelectListener(this, 1))
                captureButton!!.setOnClickListener(FormClickListener(this, 3))
            }

            1 -> {
                // ONBOARD
                firmNameField.setText(UserSession.firmName + "")
                firstNameField.setText(UserSession.firstName + "")
                lastNameField.setText(UserSession.lastName + "")
                onboardMobileField.setText(UserSession.mobile + "")
                emailField.setText(UserSession.email + "")
                addressField.setText(UserSession.address + "")
                cityField.setText(UserSession.city + "")
                pincodeField.setText(UserSession.pincode + "")
                aadhaarField.setText(UserSession.aadhaar + "")
                panNoField.setText(UserSession.panNo + "")

                // The repository and callback are captured first. The states load in the
                // activity's lifecycleScope, which runs until the activity is destroyed, not just
                // this sheet's view.
                val repo = repository
                val activity = requireActivity()
                val callback = StateListCallback(1, this)
                activity.lifecycleScope.launch { repo.loadStates(callback) }

                // The spread turns each array into a list; the codes list supplies the value
                // paired with each label.
                genderSpinner.setItems(
                    ArrayList(listOf(*genders)),
                    ArrayList(listOf(*genderCodes)),
                    ""
                )
                genderSpinner.setDefaultSelection(0)

                flipper!!.displayedChild = 0

                submitButton.setOnClickListener(FormClickListener(this, 0))
                changeMobButton.setOnClickListener(FormClickListener(this, 1))
            }

            4 -> {
                // QR
                SoapResponseHandler.shared.sheet = this
                flipper!!.displayedChild = 3

                // Shows the typed mobile, trimmed, after a fixed "+91 " prefix.
                mobileNumberView!!.text = "+91 ${mobileField!!.text.toString().trim()}"
                amountView!!.text       = "₹${amountText.ifEmpty { amountField!!.text }}"

                val context2 = requireActivity()
                val qr = qrData
                // Evaluates to null when no QR bitmap can be made or an exception is thrown; the
                // null case shows a toast below.
                val bitmap = try {
                    val qrBitmap = QrCodeHelper.generateQrBitmap(qr)
                    if (qrBitmap != null) {
                        val logo = QrCodeHelper.loadLogo(context2)
                        if (logo != null) {
                            // Centres the logo. For example, a 400-pixel-wide QR with an 80-pixel
                            // logo gives (400 - 80) / 2 = 160. Reusing the X offset for Y centres
                            // the logo vertically only when the QR bitmap is square.
                            val centreX = ((qrBitmap.width - logo.width) / 2).toFloat()
                            val centreY = centreX // same offset on both axes
                            // The logo is drawn on a mutable copy because Canvas needs a mutable
                            // bitmap; the generated bitmap itself is not drawn on.
                            val merged = qrBitmap.copy(qrBitmap.config, true)
                            val canvas = Canvas(merged)
                            canvas.drawBitmap(logo, centreX, centreY, null)
                            merged
                        } else qrBitmap
                    } else null
                } catch (e: Exception) { e.printStackTrace(); null }

                progressLayout!!.visibility = View.GONE
                timerView.visibility = View.VISIBLE

                if (bitmap != null) {
                    qrCodeImage!!.visibility = View.VISIBLE
                    qrCodeImage!!.setImageBitmap(bitmap)
                } else {
                    Toast.makeText(requireActivity(), "Failed to generate QR Code", Toast.LENGTH_SHORT).show()
                }

                val expiryDateStr2    = expiryDate
                // expirySeconds must hold a number here. Empty or non-numeric text throws
                // NumberFormatException, which is outside the try below.
                val expirySeconds2    = expirySeconds.toLong()
                val timeoutHandler    = SoapResponseHandler(5, this)
                // Cancels any earlier countdown, so that at most one timer writes to timerView.
                TimerHelper.cancelTimer()
                try {
                    // A string that cannot be parsed throws ParseException, and the catch ends the
                    // countdown at once through the handler.
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(expiryDateStr2)
                    if (date == null) {
                        timeoutHandler.onFinish()
                    } else {
                        val remaining = date.time - System.currentTimeMillis()
                        // An expiry already past shows "Expired" and finishes immediately, without
                        // starting a timer.
                        if (remaining <= 0L) {
                            timerView.text = "Expired"
                            timeoutHandler.onFinish()
                        } else {
                            // The timer takes the shorter of the two limits. For example,
                            // expirySeconds "300" gives 300000 ms, but an expiry 120 s away gives
                            // remaining 120000, so the timer runs 120000 ms.
                            val timerDuration = minOf(expirySeconds2 * 1000L, remaining)
                            TimerHelper.timer = ExpandStartListener(timerDuration, timerView, timeoutHandler, date)
                            TimerHelper.timer?.start()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    timeoutHandler.onFinish()
                }

                generateNewButton.setOnClickListener(NavigateClickListener(1, this))
            }
            5 -> {
                // CHANGE_MOB
                flipper!!.displayedChild = 4
                // Copies the onboarding mobile field, which stays as it was when step 1 has not
                // filled it.
                oldMobileField.setText("${onboardMobileField.text.toString().trim()}")
                backView.setOnClickListener(NavigateClickListener(0, this))
                changeMobSubmitButton.setOnClickListener(FormClickListener(this, 5))
                resetButton.setOnClickListener(FormClickListener(this, 6))

            }
            3 -> {
                // INPUT
                flipper!!.displayedChild = 2
                // Only the generate button is wired here; the amount and mobile it reads are shown
                // again by step 4.
                generateButton!!.setOnClickListener(FormClickListener(this, 2))

            }
        }
    }

    /**
     * Keeps sheetType in step with the panel on screen; showStep alone leaves it unchanged.
     */
    fun moveToStep(step: Int) {
        sheetType = step
        showStep(step)
    }

    /** The step setter the screen's reply handler uses (same as moveToStep). */
    fun setStep(step: Int) = moveToStep(step)

    /** The captured PID data (Base64) goes out with the KYC request. */
    fun setPidData(pidData: String) = sendMobileRequest(pidData)

    /** Stops the QR countdown and closes the sheet. */
    fun closeForm() {
        // Stops the countdown before dismissing, so that its finish handler does not run against a
        // closing sheet.
        TimerHelper.cancelTimer()
        dismiss()
    }
}
