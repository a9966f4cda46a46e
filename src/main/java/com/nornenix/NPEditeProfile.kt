/*
 * Runs the agent profile-edit screen. onCreate fills the state spinner, asks for camera (and,
 * below API 33, storage) permissions, requests NPWA_GetAgentInfo through callService, and wires
 * the KYC, e-KYC, date-of-birth and submit controls. The e-KYC path goes from showEkycDialog,
 * which snapshots the form into a summary, through an RD-service discovery result and a
 * fingerprint or face capture returned to onActivityResult, to submitKyc, which posts a
 * Base64-encoded JSON request. Document images from the gallery, camera or cropper pass through
 * loadCorrectedBitmap and are kept as Base64 strings in the slot named by pendingImageType.
 * Several setters copy a view or URI into a second field, so handlers that read either name get
 * the same object.
 */
package com.nornenix

import app.clicks.DispatchClickListener as EkycSubmitListener
import adapters.StatusSpinnerAdapter as NPSpinnerAdapter
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.location.Criteria
import android.location.LocationManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.transport.SoapClientFactory
import dispatch.CallbackDispatcher as AgentInfoCallback
import com.norvoria.R
import com.nornenix.customEditTextView.NPCustomEditText
import com.squareup.picasso.Picasso
import md.AppConfig as NPConfig
import androidx.activity.result.ActivityResultLauncher
import app.listeners.PixelBrightnessComparator
import app.listeners.ImageResultCallback
import handlers.ImageSourceListener
import handlers.PointComparator
import app.listeners.ProfileClickListener
import app.listeners.ServiceSpinnerListener as RdServiceSelectedListener
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import selection.KycSelectionListener
import app.callbacks2.ResponseDispatcher
import org.json.JSONObject
import app.transport.PidDataParser as CaptureResponseParser
import session.SessionCloseCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Calls showMessageDialog, showProgress, callService and responseMessage, which are not declared
 * here and so come from MainActivity.
 */
class NPEditeProfile : MainActivity() {

    /**
     * Maps each state display name to the id at the same index of npstateID. onCreate fills it
     * once, so a name listed twice in npstateOption keeps only the later id.
     */
    var stateIdMap: HashMap<String, String>? = null
    @JvmField
    var pendingImageType: String = "";
    @JvmField
    var panCardImageBase64: String = ""
    @JvmField
    var aadhaarFrontBase64: String = ""
    @JvmField
    var aadhaarBackBase64: String = ""
    @JvmField
    var shopImageBase64: String = ""

    /**
     * Preview views for the four slots. onActivityResult dereferences them with !!, so each must
     * be non-null before an image result for its slot arrives.
     */
    @JvmField
    var panCardImage: ImageView? = null
    @JvmField
    var aadhaarBackImage: ImageView? = null
    @JvmField
    var aadhaarFrontImage: ImageView? = null
    @JvmField
    var shopImage: ImageView? = null
    /**
     * Receives the adapter built from npstateOption in onCreate; selection text maps to an id
     * through stateIdMap.
     */
    @JvmField
    var stateSpinner: Spinner? = null

    /**
     * The setter also stores the view in tv_panSize. Writing tv_panSize directly does not update
     * this field, so the two names stay equal only when assignment goes through here.
     */
    var headerTextView: TextView? = null
        set(value) { field = value; tv_panSize = value }
    /**
     * The setter mirrors the view into tv_aadharSize; the link is one-way, as with headerTextView.
     */
    var subtitleTextView: TextView? = null
        set(value) { field = value; tv_aadharSize = value }
    /**
     * The setter mirrors the view into tv_aadharBackSize; the link is one-way.
     */
    var footerTextView: TextView? = null
        set(value) { field = value; tv_aadharBackSize = value }
    /**
     * The setter mirrors the view into tv_shopSize; the link is one-way.
     */
    var statusTextView: TextView? = null
        set(value) { field = value; tv_shopSize = value }
    /** The size labels of the KYC upload dialog under the names the crop result (ImageResultCallback 2) reads. */
    @JvmField
    var tv_panSize: TextView? = null
    @JvmField
    var tv_aadharSize: TextView? = null
    @JvmField
    var tv_aadharBackSize: TextView? = null
    @JvmField
    var tv_shopSize: TextView? = null
    /**
     * Each showEkycDialog call replaces it with a new Dialog. The cancel listener dismisses
     * whichever dialog this field holds at click time.
     */
    @JvmField
    var ekycDialog: Dialog? = null
    /**
     * Date picker state, seeded with today in onCreate. birthMonth is 1-based (January = 1), which
     * is why the picker is given birthMonth - 1.
     */
    var birthYear = 0
    var birthDay = 0
    var birthMonth = 0

    /**
     * Package given to setPackage for the fingerprint CAPTURE intent in startFingerprintCapture.
     */
    @JvmField
    var fingerprintPackage: String? = "";
    /**
     * Inserted unchanged as the wadh attribute of the PID options XML built in
     * startFingerprintCapture.
     */
    val fingerprintWadh: String = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw="
    /**
     * Last capture payload. handlePidData and handleXmlResponse HTML-encode it before submitKyc
     * trims it into the RDCI field, and the face path resets it to empty on a failed parse or a
     * non-zero code.
     */
    var captureData: String = "";
    /**
     * The setter copies the URI into cameraImageUri, so a URI set under this name before launching
     * the camera is what the camera callback reads.
     */
    var pendingImageUri: Uri? = null
        set(value) { field = value; cameraImageUri = value }
    /** pendingImageUri under the name the camera result (ImageResultCallback 1) reads. */
    @JvmField
    var cameraImageUri: Uri? = null
    /**
     * Backs findViewCached. Only ids that resolved to a view are stored, and entries are never
     * removed.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Request codes checked in onActivityResult (100) and onRequestPermissionsResult (100 and
     * 200).
     */
    val REQUEST_IMAGE_CAPTURE = 100
    val REQUEST_STORAGE_PERMISSION = 200

    /**
     * TAG below holds this same string, so changing it here changes both.
     */
    val logTag = "RECHARGE_SDK-->"
    /** logTag under the name the e-KYC reply handler reads. */
    @JvmField
    val TAG = logTag
    /**
     * Snapshots of the form taken by showEkycDialog to build its summary. They are refreshed only
     * when that dialog is opened again.
     */
    var firmName: String = ""
    @JvmField
    var agentName: String = ""
    var lastName: String = ""
    var firmAddress: String = ""
    var placeholderTextN: String = ""
    var placeholderTextO: String = ""
    var emailId: String = ""
    var panCardName: String = ""
    var dobPan: String = ""
    var aadhaarNumber: String = ""
    var panNumber: String = ""
    /**
     * Also overwritten from the pin code field by showEkycDialog, so it holds whichever of the
     * reply or the form was read last.
     */
    @JvmField
    var pinCode: String = ""
    /** The agent details of the NPWA_GetAgentInfo reply as dispatch.CallbackDispatcher 24 stores them before filling the form. */
    @JvmField
    var firstName: String = ""
    @JvmField
    var agentCode: String = ""
    @JvmField
    var mobileNo: String = ""
    @JvmField
    var address: String = ""
    @JvmField
    var stateId: String = ""
    @JvmField
    var city: String = ""
    @JvmField
    var panNo: String = ""
    @JvmField
    var aadharNo: String = ""
    @JvmField
    var kycStatus: String = ""
    @JvmField
    var kycStatusMessage: String = ""
    @JvmField
    var email: String = ""
    @JvmField
    var panName: String = ""
    @JvmField
    var panDob: String = ""
    var placeholderTextV: String = ""
    var placeholderTextW: String = ""
    var placeholderTextX: String = ""
    var placeholderTextY: String = ""
    var placeholderTextZ: String = ""

    /**
     * onActivityResult chains these codes: an RD-service result (7001) starts fingerprint capture
     * (7000), whose result submits KYC type 2; a face capture result (7003) submits type 4.
     */
    val REQUEST_RD_SERVICE = 7001
    val REQUEST_FINGERPRINT = 7000
    val REQUEST_FACE_CAPTURE = 7003

    /**
     * Gallery launcher. Its result goes to ImageResultCallback with index 0, not to
     * onActivityResult. As a property initializer it is registered during construction, before the
     * activity starts, which the result API requires.
     */
    val pickImageLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(ActivityResultContracts.StartActivityForResult() as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>, ImageResultCallback(this, 0)) as ActivityResultLauncher<Any?>
    /**
     * The TakePicture contract only reports success. The photo is written to the URI passed at
     * launch, so the callback has to read it back from that URI.
     */
    val captureLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(ActivityResultContracts.TakePicture() as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>, ImageResultCallback(this, 1)) as ActivityResultLauncher<Any?>
    /**
     * Despite its name, this launcher runs the CanHub cropper contract and hands the crop result
     * to ImageResultCallback with index 2.
     */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(com.canhub.cropper.CropImageContract() as androidx.activity.result.contract.ActivityResultContract<Any?, Any?>, ImageResultCallback(this, 2)) as ActivityResultLauncher<Any?>

    /**
     * Returns false at the first permission not granted (checkSelfPermission returns 0 for
     * PERMISSION_GRANTED). An empty array returns true.
     */
    fun hasPermissions(ss: Array<String>): Boolean {
        for (s in ss) {
            if (ActivityCompat.checkSelfPermission(this, s) != 0) return false
        }
        return true
    }

    /**
     * From API 33 only CAMERA is requested; below that, both external-storage permissions are
     * added. Request code 1 matches neither request-code branch of onRequestPermissionsResult, so
     * only its location block runs for this request.
     */
    fun requestRequiredPermissions() {
        val ss: Array<String> = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf("android.permission.CAMERA")
        } else {
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
        }
        if (!hasPermissions(ss)) {
            ActivityCompat.requestPermissions(this, ss, 1)
        }
    }

    /** findViewCached under the name the agent-info reply handler (dispatch.CallbackDispatcher 24) calls. */
    fun findCachedViewById(id: Int): View? = findViewCached(id)

    /** KYC status 6 (e-KYC pending) opens the e-KYC dialog right away (dispatch.CallbackDispatcher 24). */
    fun setupEkyc() = showEkycDialog()

    /**
     * Looks in viewCache first and falls back to findViewById, caching only non-null results. A
     * missing id therefore triggers a fresh lookup on every call and returns null.
     */
    fun findViewCached(i1: Int): View? {
        val f = viewCache[i1]
        if (f == null) {
            val findViewById = findViewById<View>(i1)
            return if (findViewById != null) {
                viewCache[i1] = findViewById
                findViewById
            } else {
                null
            }
        }
        return f
    }

    /**
     * Builds the Method 17 JSON with session keys, location, the trimmed captureData and the KYC
     * type ("2" from handlePidData, "4" from handleXmlResponse). It Base64-encodes the JSON, posts
     * it as the CData body parameter, and hands the reply to ResponseDispatcher 23.
     */
    fun submitKyc(s: String) {
        val jsonRequestDataObj = JSONObject()
        try {
            jsonRequestDataObj.put("SSNID", NPConfig.ssnId)
            jsonRequestDataObj.put("ASKEY", NPConfig.askey)
            jsonRequestDataObj.put("Method", "17")
            jsonRequestDataObj.put("LAT", NPConfig.latitude)
            jsonRequestDataObj.put("LNG", NPConfig.longitude)
            jsonRequestDataObj.put("RDCI", captureData.trim())
            jsonRequestDataObj.put("TMD", "31")
            jsonRequestDataObj.put("KYCTYP", s)
        } catch (e: java.lang.Exception) {
            showMessageDialog(R.drawable.nperror, this, "Failed to parse JSON data :" + e.message)
            e.printStackTrace()
        }
        val requestData = jsonRequestDataObj.toString()
        val requestDataByte: ByteArray = requestData.toByteArray()
        // Base64.DEFAULT wraps output with line breaks every 76 characters, and the body carries
        // those breaks as they are.
        val encryptedRequestData = Base64.encodeToString(requestDataByte, Base64.DEFAULT)
        val BASE_URL =
            "https://api.recharge.example/NPWAPIWH/AEPS1Service.ashx?&Method=17"
        // The progress indicator is shown before enqueue, and this method never dismisses it.
        showProgress(this)

        SoapClientFactory.create(BASE_URL).apply {
            method = 2
            bodyParams["CData"] = encryptedRequestData
            contentType = "application/text"
        }.build().enqueue(ResponseDispatcher(23, this))
    }

    /**
     * Handles the results of startActivityForResult calls; -1 is RESULT_OK. Capture codes chain RD
     * discovery to fingerprint capture, and codes 1 and REQUEST_IMAGE_CAPTURE load an image into
     * the slot named by pendingImageType. Every other result code shows a code-specific error,
     * cancellation included.
     */
    override fun onActivityResult(i1: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i1, i2, intent)
        if (i2 == -1) {
            if (i1 == REQUEST_FINGERPRINT) {
                if (intent != null) {
                    handlePidData(intent)
                }
            } else if (i1 == REQUEST_RD_SERVICE) {
                if (intent != null) {
                    startFingerprintCapture(intent, REQUEST_FINGERPRINT)
                }
            } else if (i1 == REQUEST_FACE_CAPTURE) {
                if (intent != null) {
                    handleXmlResponse(intent)
                }
            } else if (i1 == 1) {
                // Picasso first shows the picked URI as a quick preview. Once the name passes the
                // extension check, that request is cancelled and the view gets the corrected
                // bitmap, so a late Picasso load cannot overwrite it.
                if (pendingImageType == "pancard") {
                    try {
                        val uri: Uri = intent!!.data!!
                        val request = Picasso.get().load(uri)
                        request.into(panCardImage!!)
                        // The check is case-sensitive: a display name such as "SCAN.JPG" is
                        // rejected with the format message.
                        val name = getFileName(uri, this)
                        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                            try {
                                // Opening and closing the stream first makes a missing file raise
                                // FileNotFoundException before any decoding starts.
                                val openInputStream: InputStream? = contentResolver.openInputStream(uri)
                                openInputStream?.close()
                                val b = loadCorrectedBitmap(this, uri)
                                Picasso.get().cancelRequest(panCardImage!!)
                                panCardImage!!.setImageBitmap(b);
                                applyFixedImageSize(panCardImage!!)
                                val panCardImageFile = uri.toString();
                                // The format comes from the URI string, not the display name. A
                                // content URI without an extension (e.g. .../media/42) produces
                                // JPEG even for a PNG file.
                                panCardImageBase64 = if (panCardImageFile.endsWith(".png")) {
                                    b.bitmapToBase64(Bitmap.CompressFormat.PNG)
                                } else {
                                    b.bitmapToBase64(Bitmap.CompressFormat.JPEG)
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        } else {
                            showMessageDialog(R.drawable.nperror, this, "Support Only Image Formats(JPG,PNG)")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Same flow as the PAN branch, writing aadhaarFrontImage and aadhaarFrontBase64.
                if (pendingImageType == "aadhar") {
                    try {
                        val uri: Uri = intent!!.data!!
                        val request = Picasso.get().load(uri)
                        request.into(aadhaarFrontImage!!)
                        val name = getFileName(uri, this)
                        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                            try {
                                val openInputStream: InputStream? =
                                    contentResolver.openInputStream(uri)
                                openInputStream?.close()
                                val b = loadCorrectedBitmap(this, uri)
                                Picasso.get().cancelRequest(aadhaarFrontImage!!)
                                aadhaarFrontImage!!.setImageBitmap(b);
                                applyFixedImageSize(aadhaarFrontImage!!)
                                val aadharFrontImageFile = uri.toString();
                                aadhaarFrontBase64 = if (aadharFrontImageFile.endsWith(".png")) {
                                    b.bitmapToBase64(Bitmap.CompressFormat.PNG)
                                } else {
                                    b.bitmapToBase64(Bitmap.CompressFormat.JPEG)
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        } else {
                            showMessageDialog(R.drawable.nperror, this, "Support Only Image Formats(JPG,PNG)")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Same flow as the PAN branch, writing aadhaarBackImage and aadhaarBackBase64.
                if (pendingImageType == "aadharback") {
                    try {
                        val uri: Uri = intent!!.data!!
                        val request = Picasso.get().load(uri)
                        request.into(aadhaarBackImage!!)
                        val name = getFileName(uri, this)
                        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                            try {
                                val openInputStream: InputStream? =
                                    contentResolver.openInputStream(uri)
                                openInputStream?.close()
                                val b = loadCorrectedBitmap(this, uri)
                                Picasso.get().cancelRequest(aadhaarBackImage!!)
                                aadhaarBackImage!!.setImageBitmap(b);
                                applyFixedImageSize(aadhaarBackImage!!)
                                val aadharBackImageFile = uri.toString();
                                aadhaarBackBase64 = if (aadharBackImageFile.endsWith(".png")) {
                                    b.bitmapToBase64(Bitmap.CompressFormat.PNG)
                                } else {
                                    b.bitmapToBase64(Bitmap.CompressFormat.JPEG)
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        } else {
                            showMessageDialog(R.drawable.nperror, this, "Support Only Image Formats(JPG,PNG)")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Same flow as the PAN branch, writing shopImage and shopImageBase64.
                if (pendingImageType == "shop") {
                    try {
                        val uri: Uri = intent!!.data!!
                        val request = Picasso.get().load(uri)
                        request.into(shopImage!!)
                        val name = getFileName(uri, this)
                        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                            try {
                                val openInputStream: InputStream? =
                                    contentResolver.openInputStream(uri)
                                openInputStream?.close()
                                val b = loadCorrectedBitmap(this, uri)
                                Picasso.get().cancelRequest(shopImage!!)
                                shopImage!!.setImageBitmap(b);
                                applyFixedImageSize(shopImage!!)
                                val shopImageFile = uri.toString();
                                shopImageBase64 = if (shopImageFile.endsWith(".png")) {
                                    b.bitmapToBase64(Bitmap.CompressFormat.PNG)
                                } else {
                                    b.bitmapToBase64(Bitmap.CompressFormat.JPEG)
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        } else {
                            showMessageDialog(R.drawable.nperror, this, "Support Only Image Formats(JPG,PNG)")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (i1 == REQUEST_IMAGE_CAPTURE) {
                // Camera thumbnail path. The "data" extra bitmap is saved as a JPEG file so
                // loadCorrectedBitmap can read it back through a file URI; the result is then put
                // into the slot named by pendingImageType.
                if (pendingImageType == "pancard" || pendingImageType == "aadhar" || pendingImageType == "aadharback" || pendingImageType == "shop") {
                    try {
                        val photo = intent!!.extras!!["data"] as Bitmap?
                        val externalPublicDir =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        val imageDirectory = File(externalPublicDir.absolutePath + "/.temp/")
                        // mkdir returns false when the directory already exists, which is fine
                        // here. If it could not be made, createTempFile throws and imageFile stays
                        // null.
                        imageDirectory.mkdir()
                        var imageFile: File? = null
                        try {
                            // createTempFile puts a random part between "topup" and ".jpg", so
                            // each capture gets a new file; nothing in this class deletes these
                            // files.
                            imageFile = File.createTempFile("topup", ".jpg", imageDirectory)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        val bytes = ByteArrayOutputStream()
                        // Quality 100 keeps the thumbnail as close to the camera output as JPEG
                        // allows before the second compression in bitmapToBase64.
                        photo!!.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                        val byteArray = bytes.toByteArray()
                        var outputStream: FileOutputStream? = null
                        try {
                            outputStream = FileOutputStream(imageFile)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        try {
                            outputStream!!.write(byteArray)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            outputStream!!.flush()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            outputStream!!.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        val uri = Uri.fromFile(imageFile!!);
                        val name = uri.toString();
                        // The temp file name always ends in .jpg, so this check always passes on
                        // this path and the stored Base64 is always JPEG.
                        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                            try {
                                val openInputStream: InputStream? =
                                    contentResolver.openInputStream(uri)
                                openInputStream?.close()
                                val b = loadCorrectedBitmap(this, uri)
                                // The final else covers "shop", the only value left after the
                                // outer check.
                                if (pendingImageType == "pancard") panCardImage!!.setImageBitmap(b)
                                else if (pendingImageType == "aadhar") aadhaarFrontImage!!.setImageBitmap(
                                    b
                                )
                                else if (pendingImageType == "aadharback") aadhaarBackImage!!.setImageBitmap(
                                    b
                                )
                                else shopImage!!.setImageBitmap(b)

                                val imageUriString = uri.toString();
                                val base64 = if (imageUriString.endsWith(".png")) {
                                    b.bitmapToBase64(Bitmap.CompressFormat.PNG)
                                } else {
                                    b.bitmapToBase64(Bitmap.CompressFormat.JPEG)
                                }

                                if (pendingImageType == "pancard") panCardImageBase64 = base64
                                else if (pendingImageType == "aadhar") aadhaarFrontBase64 = base64
                                else if (pendingImageType == "aadharback") aadhaarBackBase64 = base64
                                else shopImageBase64 = base64
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        } else {
                            showMessageDialog(R.drawable.nperror, this, "Support Only Image Formats(JPG,PNG)")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Reached for any result code other than -1, including a user cancel (0).
            if (i1 == REQUEST_FINGERPRINT) {
                showMessageDialog(R.drawable.nperror, this, "Fingerprint capture failed! , please try again")
            } else if (i1 == REQUEST_RD_SERVICE) {
                showMessageDialog(R.drawable.nperror, this, "Service Discovery Failed! , please try again")
            } else if (i1 == REQUEST_FACE_CAPTURE) {
                showMessageDialog(R.drawable.nperror, this, "Face capture failed! , please try again")
            } else {
                // Also shown when the gallery (1) or camera (100) screen is cancelled.
                showMessageDialog(R.drawable.nperror, this, "Something went wrong! , please try again")
            }
        }
    }

    /**
     * Reads PID_DATA, escapes it with TextUtils.htmlEncode (<, >, & and quotes become entities),
     * and submits it as KYC type 2. An empty or missing value shows an error instead, and a null
     * extras bundle does nothing.
     */
    fun handlePidData(intent: Intent) {
        val b = intent.extras
        if (b != null) {
            captureData = b.getString("PID_DATA", "")
            if (captureData != "" && captureData.isNotEmpty()) {
                captureData = TextUtils.htmlEncode(captureData)
                submitKyc("2");
            } else {
                showMessageDialog(R.drawable.nperror, this, "Empty data capture , please try again")
            }
        }
    }

    /**
     * Reads the face capture "response" and passes it to CaptureResponseParser. The first element
     * of the result is taken as the code and the second as the description: code "0" submits the
     * encoded XML as type 4, any other code shows the description and clears captureData.
     */
    fun handleXmlResponse(intent: Intent) {
        val b = intent.extras
        if (b != null) {
            captureData = "";
            captureData = b.getString("response", "")
            if (captureData.isEmpty()) {
                showMessageDialog(R.drawable.nperror, this, "Empty data capture , please try again")
                return
            }
            val parsedResponse = CaptureResponseParser.parse(captureData)
            if (parsedResponse != null) {
                val responseCode = parsedResponse.first as String
                val responseDescription = parsedResponse.second as String
                if ("0" == responseCode) {
                    captureData = TextUtils.htmlEncode(captureData)
                    submitKyc("4");
                } else {
                    captureData = ""
                    showMessageDialog(R.drawable.nperror, this, responseDescription)
                }
            } else {
                captureData = ""
                showMessageDialog(R.drawable.nperror, this, "Failed to parse XML Data")
            }
        }
    }

    /**
     * Receives the RD-service discovery result. A device whose RD_SERVICE_INFO contains "NOTREADY"
     * is rejected (the match is case-sensitive because ignoreCase is false). Otherwise it starts
     * the in.gov.uidai.rdservice.fp.CAPTURE action with PID options for one finger (fCount 1) and
     * a 50000 ms timeout, and the result returns under requestCode.
     */
    fun startFingerprintCapture(intent: Intent, requestCode: Int) {
        val b = intent.extras
        if (b != null) {
            var customOptions = ""
            val deviceInfo = b.getString("RD_SERVICE_INFO", "")
            if (deviceInfo != null) {
                if (deviceInfo.contains("NOTREADY", false)) {
                    showMessageDialog(R.drawable.nperror, this, getString(R.string.nprdservicestatus))
                    return
                }
                // Reads the same RD_SERVICE_INFO key again; an empty value shows the other
                // service-status message instead of starting capture.
                val status = b.getString("RD_SERVICE_INFO", "")
                if (status == null || status == "" || status.isEmpty()) {
                    showMessageDialog(R.drawable.nperror, this, getString(R.string.nprdservicestatusother))
                } else {
                    try {
                        val intent = Intent("in.gov.uidai.rdservice.fp.CAPTURE")
                        intent.setPackage(
                            fingerprintPackage
                        )

                        try {
                            // Copies the text between <additional_info> and </additional_info> of
                            // DEVICE_INFO into CustOpts. For example, "<additional_info><Param
                            // name=\"a\"/></additional_info>" yields "<Param name=\"a\"/>".
                            // Without the opening tag, CustOpts stays empty.
                            val deviceInfo = b.getString("DEVICE_INFO", "")
                            if (deviceInfo.contains("<additional_info>")) {
                                val startIndex =
                                    deviceInfo.indexOf("<additional_info>") + "<additional_info>".length
                                customOptions = deviceInfo.substring(startIndex)
                                customOptions =
                                    customOptions.substring(0, customOptions.indexOf("</additional_info>"))
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        intent.putExtra(
                            "PID_OPTIONS",
                            "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"50000\" otp=\"\" wadh=\"" + fingerprintWadh + "\" posh=\"UNKNOWN\"/><CustOpts>" + customOptions + "</CustOpts></PidOptions>"
                        )
                        // The chooser result comes back under requestCode, which onActivityResult
                        // sends to handlePidData when it equals REQUEST_FINGERPRINT.
                        startActivityForResult(
                            Intent.createChooser(intent, "Select app for fingerprint capture"),
                            requestCode
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            Toast.makeText(this, "b null ", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * The gallery result goes to ImageResultCallback 0 through pickImageLauncher, not to the
     * code-1 branch of onActivityResult.
     */
    fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickImageLauncher.launch(intent)
    }

    /**
     * Reads the form through findViewCached, so it must run after setContentView. It builds the
     * summary text, the KYC-type spinner and the RD-service spinner, and gives the submit button
     * to EkycSubmitListener 7.
     */
    fun showEkycDialog() {
        ekycDialog = Dialog(this)
        ekycDialog!!.setContentView(R.layout.npdialog_ekyc)
        var spinner = ekycDialog!!.findViewById<Spinner>(R.id.sp_np_kyc_type)!!
        // The Ref.ObjectRef gives KycSelectionListener, RdServiceSelectedListener and
        // EkycSubmitListener one shared holder, so a change to element is seen by all three.
        val scannerLayout = Ref.ObjectRef<Spinner>()
        scannerLayout.element = ekycDialog!!.findViewById<Spinner>(R.id.npserviceOption)
        var submitButton = ekycDialog!!.findViewById<Button>(R.id.btn_npeditpro)!!
        var cancelButton = ekycDialog!!.findViewById<Button>(R.id.btn_cancel)!!
        var dialogText = ekycDialog!!.findViewById<TextView>(R.id.tv_data)!!
        // Despite the variable names, keys are drawn in R.color.black and values in colorPrimary.
        var red = getColor(R.color.black)
        var blue = getColor(R.color.colorPrimary)
        // Each lookup uses !! and a cast, so a missing view or a view of another type throws and
        // the dialog is never shown.
        firmName = findViewCached(R.id.npeditpro_fname)!!.let { (it as NPCustomEditText) }.text.toString()
        agentName = findViewCached(R.id.npeditpro_agentname) !!.let { (it as NPCustomEditText) }.text.toString()
        lastName = findViewCached(R.id.npeditpro_lname) !!.let { (it as NPCustomEditText) }.text.toString()
        firmAddress = findViewCached(R.id.npeditpro_address1) !!.let { (it as NPCustomEditText) }.text.toString()
        aadhaarNumber = findViewCached(R.id.edt_npaadharno) !!.let { (it as NPCustomEditText) }.text.toString()
        panNumber = findViewCached(R.id.edt_nppancard) !!.let { (it as NPCustomEditText) }.text.toString()
        pinCode = findViewCached(R.id.edt_nppincode) !!.let { (it as NPCustomEditText) }.text.toString()
        emailId = findViewCached(R.id.npedt_emailiD) !!.let { (it as NPCustomEditText) }.text.toString()
        panCardName = findViewCached(R.id.npedt_pancardname) !!.let { (it as NPCustomEditText) }.text.toString()
        dobPan = findViewCached(R.id.npedt_dobpan) !!.let { (it as TextView) }.text.toString()
        // linkedMapOf keeps insertion order, so the summary lines appear in exactly this order.
        val items =  linkedMapOf<String, String>(
            "Firm" to firmName,
            "First Name" to agentName,
            "Last Name" to lastName,
            "Email ID" to emailId,
            "Aadhaar No." to aadhaarNumber,
            "PAN No." to panNumber,
            "PAN Card Name" to panCardName,
            "DOB" to dobPan,
            "Firm Add." to firmAddress,
            "Pin code" to pinCode,
            "Latitude" to NPConfig.latitude,
            "Longitude" to NPConfig.longitude
        )
        val maxKeyLength = items.keys.maxOf { it.length }

        // Create a SpannableStringBuilder for styling
        val spannableStringBuilder = SpannableStringBuilder()

        // Format the text for key-value pairs
        for ((key, value) in items) {
            val formattedKey = "$key:" // Append ":" to the key
            val formattedValue = "$value\n" // Append a newline to the value

            // Style the key and value without adding padding spaces
            val keyPair = SpannableString(formattedKey).apply {
                setSpan(
                    ForegroundColorSpan(red),
                    0,
                    formattedKey.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // Color only the key
                )
            }
            // The span covers value.length, not formattedValue.length, so the trailing newline is
            // left uncoloured. For example, "ABC\n" colours 3 of its 4 characters.
            val valuePair = SpannableString(formattedValue).apply {
                setSpan(
                    ForegroundColorSpan(blue),
                    0,
                    value.length, // Color only the value
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Append the styled key and value
            spannableStringBuilder.append(keyPair)
            spannableStringBuilder.append(valuePair)
        }

        // Set the styled text to the dialog
        dialogText.text = spannableStringBuilder
        cancelButton.setOnClickListener {
            ekycDialog!!.dismiss()
        }
        var stringArrayRDserviceType = resources.getStringArray(R.array.NPRDserviceType)
        var keyArrayRDservicePackage = resources.getStringArray(R.array.NPRDservicePackage)
        val RDserviceTypeOPtionsArraylist = ArrayList<String>(stringArrayRDserviceType.toList())
        val statusOption = resources.getStringArray(R.array.np_statusttOption)
        val statusttOptionArrayList = ArrayList<String>(statusOption.toList())

        statusttOptionArrayList.apply { remove("All Type") };
        val fingerPackageMap = HashMap<String, String>();
        // Pairs each RD-service display name with the package at the same index.
        // NPRDservicePackage must be at least as long as NPRDserviceType, or this loop throws.
        for (i in 0..stringArrayRDserviceType.size - 1) {
            fingerPackageMap.put(stringArrayRDserviceType[i], keyArrayRDservicePackage[i])
        }
        var spinnerNPAepsServiceOptions = resources.getStringArray(R.array.npkyctypeoptionEkyc);
        var spinnerNPAepsServiceId = resources.getStringArray(R.array.npkyctypeidEkyc);

        var spinnerNPAepsServiceOptionsValue = spinnerNPAepsServiceOptions.toList()
        var npserviceAepsOptionsValueArrayList =
            ArrayList<String>(spinnerNPAepsServiceOptionsValue);

        // The KYC-type spinner lists npkyctypeoptionEkyc. Its id array, npkyctypeidEkyc, is loaded
        // above but not passed to any listener here.
        val adapterService = NPSpinnerAdapter(this, npserviceAepsOptionsValueArrayList)
        spinner.adapter = adapterService
        spinner.onItemSelectedListener = KycSelectionListener(
            5, scannerLayout
        )

        val adapterServiceType = NPSpinnerAdapter(this, RDserviceTypeOPtionsArraylist)
        // The npserviceOption spinner must exist in npdialog_ekyc, or this !! throws before the
        // dialog is shown.
        scannerLayout.element!!.adapter = adapterServiceType
        scannerLayout.element.onItemSelectedListener =
            RdServiceSelectedListener(scannerLayout, this, fingerPackageMap)
        submitButton.setOnClickListener(EkycSubmitListener(7, scannerLayout, this))

        ekycDialog!!.show();
    }

    /**
     * Item 0 is Camera and item 1 is Gallery; the choice is handled by ImageSourceListener with
     * index 1.
     */
    fun showImageSourceDialog() {
        val options = arrayOf("Camera", "Gallery")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Pick Image From")
        builder.setItems(options, ImageSourceListener(this, 1))
        builder.create().show()
    }

    /**
     * setContentView must come first, because findViewCached and the listeners below look up views
     * in that layout. supportActionBar!! needs a theme that provides an action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_npediteprofile)
        // Color.parseColor throws IllegalArgumentException on an unparsable themeColor, which
        // would abort onCreate.
        val actionBarColor = Color.parseColor(NPConfig.themeColor)
        val colorDrawable = ColorDrawable(actionBarColor)
        supportActionBar!!.setBackgroundDrawable(colorDrawable)
        stateIdMap = HashMap()
        stateSpinner = findViewById<View>(R.id.sp_npState) as Spinner
        val stateArray = resources.getStringArray(R.array.npstateOption)
        val stateIdArray = resources.getStringArray(R.array.npstateID)

        val stateList = ArrayList<String>(stateArray.toList())
        // npstateID must have at least as many entries as npstateOption, or this loop throws.
        for (i in stateArray.indices) {
            stateIdMap!![stateArray[i]] = stateIdArray[i]
        }

        var permissions: Array<String> = if (android.os.Build.VERSION.SDK_INT >= 33) {
            // For Android 13 and above, do NOT use storage permissions
            arrayOf(
                "android.permission.CAMERA"
            )
        } else {
            // For Android 12 and below, use storage permissions
            arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
            )
        }


        if (!hasPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
        val adapter = NPSpinnerAdapter(this, stateList)
        stateSpinner!!.adapter = adapter
        try {
            val agentInfoCallback = AgentInfoCallback(24, this)
            // Exceptions raised while starting the call are only logged, and the form then stays
            // unfilled.
            callService("<WAREQ><REQTYPE>NPWAGAI</REQTYPE></WAREQ>","NPWA_GetAgentInfo",this,agentInfoCallback)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val Kyc_btn = findViewCached(R.id.npbtn_kyc) as Button
        val Ekyc_btn = findViewCached(R.id.npbtn_ekyc) as Button
        // Opens NPupdatekyc on top of this screen, so back returns here.
        Kyc_btn.setOnClickListener{
            it.context.startActivity(
                Intent(it.context, NPupdatekyc::class.java)
            )
        }
        Ekyc_btn.setOnClickListener{
            showEkycDialog();
        }
        // Seeds the picker with today, so the first open starts on the current date.
        val calendar: Calendar = Calendar.getInstance()
        birthYear = calendar.get(Calendar.YEAR)
        birthMonth = calendar.get(Calendar.MONTH) + 1
        birthDay = calendar.get(Calendar.DAY_OF_MONTH)
        val dobTextView = findViewCached(R.id.npedt_dobpan) as TextView
        dobTextView.setOnClickListener(){
            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    birthYear = year
                    // Stored 1-based while the picker uses 0-based months. For example, dayOfMonth
                    // 5, monthOfYear 2 and year 1990 produce the text "5-3-1990", with no zero
                    // padding.
                    birthMonth = monthOfYear + 1
                    birthDay = dayOfMonth
                    dobTextView.setText("" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year)
                },
                birthYear,
                birthMonth - 1,
                birthDay
            )
            datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis // Restrict future dates
            // The lower bound is today moved to birthYear - 100 and is computed when the picker
            // opens. After 1990 is chosen, the next open allows dates back to 1890, so the bound
            // moves with each selection.
            datePickerDialog.datePicker.minDate = Calendar.getInstance().apply { set(Calendar.YEAR, birthYear - 100) }.timeInMillis
            datePickerDialog.show()
        }

        val submitButton = findViewCached(R.id.btn_npeditpro) as Button
        // Profile submission is handled by ProfileClickListener with index 7.
        submitButton.setOnClickListener(ProfileClickListener(this , 7));
    }

    /**
     * Lets finishWithResult run the default back handling without re-entering the overridden
     * onBackPressed and its session-close branch.
     */
    private fun superOnBackPressed(){
        super.onBackPressed();
    }

    /**
     * With an active session and a non-empty serType, a back press only starts NPWA_SessionClose
     * with SessionCloseCallback 22 and does not finish the screen here. Otherwise it opens
     * NPHomePage with a slide animation and then finishes.
     */
    override fun onBackPressed() {
        if (NPConfig.sessionActive && NPConfig.serType != "") {
            callService(
                "<REQTYPE>NPWASC</REQTYPE>",
                "NPWA_SessionClose",
                this,
                SessionCloseCallback(22, this)
            )
        } else {
            startActivity(Intent(this, NPHomePage::class.java))
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        i1: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(i1, permissions, grantResults)

        // This location block runs for every permission result, whatever the request code,
        // whenever both location permissions are already granted.
        val granted =
            ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ActivityCompat.checkSelfPermission(
                this,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0
        if (granted) {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val criteria = Criteria()
            // 2 is Criteria.ACCURACY_COARSE. getBestProvider with enabledOnly false also considers
            // disabled providers.
            criteria.accuracy = 2
            criteria.isCostAllowed = false
            val provider: String = locationManager.getBestProvider(criteria, false)!!
            val location = locationManager.getLastKnownLocation(provider)
            if (location != null) {
                location.latitude
                location.longitude
            }
        }
        // Index 0 is read as the camera result and index 1 as the storage result, so the matching
        // request must ask for at least two permissions in that order.
        if (i1 == REQUEST_IMAGE_CAPTURE) {
            if (grantResults.isNotEmpty()) {
                val cameraGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val storageGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED


                if (cameraGranted && storageGranted) {
                    pickImage()
                } else {
                    Toast.makeText(
                        this,
                        "Please Enable Camera and Storage Permissions",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else if (i1 == REQUEST_STORAGE_PERMISSION && grantResults.isNotEmpty()) {
            // Only the first result is checked, so extra permissions in the same request do not
            // affect the choice.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage()
            } else {
                Toast.makeText(this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show()
            }
        }
    }
    companion object {

        const val NO_REQUEST_CODE = 0

        // Returns the capture result to the caller and closes the screen
        @JvmStatic
        fun finishWithResult(profile: NPEditeProfile) {
            val intent = Intent()
            intent.putExtra("msg", profile.responseMessage)
            intent.putExtra("Sertype", NPConfig.serType)
            profile.setResult(-1, intent)
            profile.superOnBackPressed()
        }

        @JvmStatic
        fun getFileName(uri: Uri, profile: NPEditeProfile): String {
            var result: String? = null
            if (uri.scheme.equals("content")) {
                val cursor = profile.contentResolver.query(uri, null, null, null, null)
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                } finally {
                    cursor!!.close()
                }
            }
            if (result == null) {
                result = uri.path
                val cut = result?.lastIndexOf('/')

                // When the path has no '/', lastIndexOf returns -1 and the whole path is kept.
                if (cut != -1) result = cut?.let { result?.substring(it + 1) }
            }
            return result!!
        }

        @JvmStatic
        @Throws(IOException::class)
        fun NPEditeProfile.loadCorrectedBitmap(
            context: NPEditeProfile,
            sourceUri: Uri
        ): Bitmap {
            // Determine max dimensions based on card type
            val (maxWidth, maxHeight) = when ("id_card") {
                "passport" -> 1024 to 724
                "id_card" -> 1024 to 640
                "a4_doc" -> 1654 to 2339
                else -> 1024 to 1024

            }

            // Step 1: Read bounds only (avoid loading full image into memory)
            val boundsOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(sourceUri)?.use { input ->
                BitmapFactory.decodeStream(input, null, boundsOptions)
            }

            // BitmapFactory sets outHeight and outWidth to -1 when bounds decoding fails. That
            // skips sampling, and the second decode then returns null and raises the IOException
            // below.
            val (originalHeight, originalWidth) = boundsOptions.let {
                it.outHeight to it.outWidth
            }

            // Step 2: Calculate inSampleSize (power of 2) for downsampling
            var inSampleSize = 1
            // Doubles inSampleSize while half of each side, divided by it, still reaches the
            // limit. For example, at 4000×3000 the halves are 2000 and 1500: 1500≥640 and
            // 2000≥1024 give 2, then 1000<1024 stops, so the decode is about 2000×1500.
            if (originalHeight > maxHeight || originalWidth > maxWidth) {
                val halfHeight = originalHeight / 2
                val halfWidth = originalWidth / 2
                while ((halfHeight / inSampleSize) >= maxHeight && (halfWidth / inSampleSize) >= maxWidth) {
                    inSampleSize *= 2
                }
            }

            // Step 3: Decode actual bitmap with inSampleSize
            val decodeOptions = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
                inJustDecodeBounds = false
            }

            // A null from either openInputStream or decodeStream becomes an IOException, which the
            // callers' catch blocks in onActivityResult only log.
            val sampledBitmap = context.contentResolver.openInputStream(sourceUri)?.use { input ->
                BitmapFactory.decodeStream(input, null, decodeOptions)
            } ?: throw IOException("Failed to decode image")

            // Step 4: Apply EXIF rotation if present
            val exifRotatedBitmap = try {
                // Any EXIF read failure keeps the unrotated bitmap. Mirrored orientations (e.g.
                // FLIP_HORIZONTAL, TRANSPOSE) fall to else and are left as decoded.
                context.contentResolver.openInputStream(sourceUri)?.use { input ->
                    val exif = ExifInterface(input)
                    val orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(sampledBitmap, 90f)
                        ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(sampledBitmap, 180f)
                        ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(sampledBitmap, 270f)
                        else -> sampledBitmap
                    }
                } ?: sampledBitmap
            } catch (e: Exception) {
                sampledBitmap
            }

            // Step 5: Apply negative filter and perspective correction for passport/id_card
            val filteredBitmap = if (("id_card") == "passport" || ("id_card") == "id_card") {
                val bmp = Bitmap.createBitmap(
                    exifRotatedBitmap.width,
                    exifRotatedBitmap.height,
                    Bitmap.Config.ARGB_8888
                )

                val canvas = Canvas(bmp)
                val paint = Paint().apply {
                    // Each output channel is 255 − (R+G+B), clamped to 0..255, with alpha
                    // unchanged. Only pixels with a source channel sum under 255 come out above
                    // zero: black (0,0,0) becomes white, and mid grey (100,100,100) becomes 0.
                    colorFilter = ColorMatrixColorFilter(
                        ColorMatrix(floatArrayOf(
                            -1f, -1f, -1f, 0f, 255f,
                            -1f, -1f, -1f, 0f, 255f,
                            -1f, -1f, -1f, 0f, 255f,
                            0f, 0f, 0f, 1f, 0f
                        ))
                    )
                }
                canvas.drawBitmap(exifRotatedBitmap, 0f, 0f, paint)

                // Find bright corners
                val width = bmp.width
                val height = bmp.height
                val pixels = IntArray(width * height)
                bmp.getPixels(pixels, 0, width, 0, 0, width, height)
                val whitePoints = mutableListOf<Point>()
                // Samples every 10th pixel in each direction. A new point is kept only if it is
                // more than 50 px from every kept point, and the scan stops at four.
                val step = 10

                for (y in 0 until height step step) {
                    for (x in 0 until width step step) {
                        val color = pixels[y * width + x]
                        val brightness = (Color.red(color) + Color.green(color) + Color.blue(color)) / 3

                        // Brightness here is 255 − S for source channel sum S, so > 200 means S <
                        // 55: only near-black source pixels qualify.
                        if (brightness > 200) {
                            val newPoint = Point(x, y)
                            if (whitePoints.none { pointDistance(it, newPoint) <= 50.0 }) {
                                whitePoints.add(newPoint)
                            }
                            if (whitePoints.size >= 4) break
                        }
                    }
                    if (whitePoints.size >= 4) break
                }

                // The finer pass runs only after four separated dark points are found. It scans
                // the same inverted pixels on a 5-px grid with a stricter test: > 220 means a
                // source channel sum under 35.
                val correctedBitmap = if (whitePoints.size >= 4) {
                    // Collect very bright candidate points on a finer grid
                    val cornerWidth = bmp.width
                    val cornerHeight = bmp.height
                    val cornerPixels = IntArray(cornerWidth * cornerHeight)
                    bmp.getPixels(cornerPixels, 0, cornerWidth, 0, 0, cornerWidth, cornerHeight)
                    val candidates = ArrayList<Point>()
                    for (y in 0 until cornerHeight step 5) {
                        for (x in 0 until cornerWidth step 5) {
                            val color = cornerPixels[y * cornerWidth + x]
                            if ((Color.red(color) + Color.green(color) + Color.blue(color)) / 3 > 220) {
                                candidates.add(Point(x, y))
                            }
                        }
                    }
                    if (candidates.size > 1) {
                        // Sorting happens only with two or more candidates, and take(20) keeps the
                        // first 20 in whatever order PixelBrightnessComparator produces.
                        candidates.sortWith(PixelBrightnessComparator(cornerPixels, cornerWidth))
                    }
                    val topCandidates = candidates.take(20)

                    // Pick the point with the largest x + y in each quadrant
                    val corners: List<Point> = if (topCandidates.size < 4) {
                        emptyList()
                    } else {
                        val centerX = cornerWidth / 2
                        val centerY = cornerHeight / 2
                        val topLeft = topCandidates.filter { it.x < centerX && it.y < centerY }
                        val topRight = topCandidates.filter { it.x >= centerX && it.y < centerY }
                        val bottomLeft = topCandidates.filter { it.x < centerX && it.y >= centerY }
                        val bottomRight = topCandidates.filter { it.x >= centerX && it.y >= centerY }
                        listOf(topLeft, topRight, bottomLeft, bottomRight).mapNotNull { quadrant ->
                            quadrant.maxByOrNull { it.x + it.y }
                        }
                    }

                    if (corners.size == 4) {
                        // Order the corners and map them onto an upright rectangle
                        val sortedCorners = corners.sortedWith(PointComparator(0))
                        val topCorners = sortedCorners.take(2).sortedWith(PointComparator(1))
                        val bottomCorners = sortedCorners.takeLast(2).sortedWith(PointComparator(2))
                        val ordered = listOf(topCorners[0], topCorners[1], bottomCorners[1], bottomCorners[0])
                        // Averages the opposite edge lengths. For example, a top edge of 600 and a
                        // bottom edge of 580 give a width of 590; the height uses the left and
                        // right edges the same way.
                        val targetWidth =
                            (pointDistance(ordered[0], ordered[1]) + pointDistance(ordered[2], ordered[3])) / 2
                        val targetHeight =
                            (pointDistance(ordered[0], ordered[3]) + pointDistance(ordered[1], ordered[2])) / 2
                        val source = floatArrayOf(
                            ordered[0].x.toFloat(), ordered[0].y.toFloat(),
                            ordered[1].x.toFloat(), ordered[1].y.toFloat(),
                            ordered[2].x.toFloat(), ordered[2].y.toFloat(),
                            ordered[3].x.toFloat(), ordered[3].y.toFloat()
                        )
                        val destinationWidth = targetWidth.toFloat()
                        val destinationHeight = targetHeight.toFloat()
                        val destination = floatArrayOf(
                            0f, 0f,
                            destinationWidth, 0f,
                            destinationWidth, destinationHeight,
                            0f, destinationHeight
                        )
                        val matrix = Matrix()
                        matrix.setPolyToPoly(source, 0, destination, 0, 4)
                        // The warp uses the uninverted exifRotatedBitmap; the corners found on bmp
                        // apply because both have the same size. With a perspective matrix,
                        // createBitmap sizes the output to the mapped bounds of the whole source,
                        // not to targetWidth×targetHeight.
                        Bitmap.createBitmap(exifRotatedBitmap, 0, 0, exifRotatedBitmap.width, exifRotatedBitmap.height, matrix, true)
                    } else {
                        exifRotatedBitmap
                    }
                } else {
                    exifRotatedBitmap
                }
                // correctedBitmap is either exifRotatedBitmap or a new warped bitmap, never bmp,
                // so the inverted working copy can be freed here.
                bmp.recycle()
                correctedBitmap
            } else {
                exifRotatedBitmap
            }

            // Step 6: Release intermediate bitmaps that are no longer needed
            if (sampledBitmap != exifRotatedBitmap && sampledBitmap != filteredBitmap) {
                sampledBitmap.recycle()
            }
            if (exifRotatedBitmap != filteredBitmap) {
                exifRotatedBitmap.recycle()
            }
            return filteredBitmap
        }
        @JvmStatic
        fun Bitmap.bitmapToBase64(format: Bitmap.CompressFormat): String {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Quality 80 applies to JPEG; PNG is lossless and ignores it. Base64.DEFAULT adds line
            // breaks every 76 characters.
            this.compress(format, 80, byteArrayOutputStream)
            var byteArray = byteArrayOutputStream.toByteArray()
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }

        @JvmStatic
        fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
            // A 90° or 270° turn swaps the dimensions, so 1000×600 becomes 600×1000. filter true
            // smooths the resampling.
            val matrix = Matrix().apply { postRotate(degrees) }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        @JvmStatic
        fun pointDistance(p1: Point, p2: Point): Double {
            // Euclidean distance. For example, (0,0) to (30,40) is exactly 50.0, which the corner
            // scan treats as too close because it rejects distances <= 50.
            return kotlin.math.sqrt(
                (p2.x - p1.x.toDouble()).pow(2.0) + (p2.y - p1.y.toDouble()).pow(2.0)
            )
        }

        @JvmStatic
        fun applyFixedImageSize(imageView: ImageView) {
            // These are raw pixels, not dp, so the preview's physical size changes with screen
            // density. FIT_XY stretches the bitmap to fill the view without keeping its aspect
            // ratio. The view must already have layoutParams, or these writes throw.
            val fixedWidth = 200       // Width in pixel
            val fixedHeight = 150     // Height in pixel
            imageView.layoutParams.height = fixedHeight;
            imageView.layoutParams.width = fixedWidth;
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
