/*
 * Routes events from many callback interfaces to one target object, chosen by a type code and a
 * target fixed when the object is built. The general constructor takes both values as given; the
 * other constructors set the code to 1, 14 or 26 and build the target themselves. Only onResponse
 * branches on the type code. Every other callback ignores it and casts target to the one class it
 * serves, so the target must fit the callback the instance is given to. Report replies are read
 * from STCODE and STMSG into lists, which are stored on AppConfig before the next screen opens.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import b8.ActivityHelper;
import b8.DmrRequests;

import com.norvoria.R;
import com.norvoria.activity.LoginActivity;
import com.norvoria.activity.PostpaidActivity;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.commonDMR.activities.DMRCMNSendActivity;
import com.norvoria.customViews.SmartInputField;
import com.nornenix.MainActivity;
import com.nornenix.NPAEPSReport;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPAepsrptlist;
import com.nornenix.NPOtherUtilityService;
import com.nornenix.NPReportList;
import com.nornenix.NPSerreport;
import com.nornenix.NPSettlementReport;
import com.nornenix.NPSettlementrptlist;
import com.nornenix.NPUtilitytransactionReport;
import com.nornenix.TwoFactorReplyAction;

import app.adapter.MultiViewAdapter2;
import service.ServiceType;
import app.core.types.ActionKind;
import app.viewmodel.ServiceRequester;
import md.AepsTransaction;
import md.AppConfig;
import md.SettlementItem;
import app.models.TransactionItem;
import app.dialogs.AlertHelper;
import app.models.OperatorItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method is its own entry point and casts target without a check, so calling a
 * method whose class does not match target throws ClassCastException.
 */
public class i0 implements a5.a_2, app.callbacks.ProceedCallback, app.callbacks.FailureCallback,
		app.documents.ScanResultListener, app.dialogs.OtpListener, app.dialogs.OtpSubmitCallback,
		y3.a_2, app.network.JsonResponseCallback {
	/**
	 * Picks the onResponse branch. Codes 17, 18 and 20 to 24 have their own handling, and any
	 * other value goes to the adapter branch. It is final, so it cannot change after construction.
	 */
	public final int type;
	/**
	 * The object each callback acts on. The field is final, but the object it refers to, such as
	 * the AtomicBoolean or the preferences, can still change.
	 */
	public final Object target;


	/**
	 * Stores both values as given, with no check that target fits the type code.
	 */
	public i0(int type, Object target)
	{
		this.type = type;
		this.target = target;
	}


	/**
	 * Sets type 1 and wraps the flag in a new AtomicBoolean, so the value can later be read and
	 * changed through target.
	 */
	public i0(boolean z)
	{
		this.type = 1;
		this.target = new AtomicBoolean(z);
	}

	/**
	 * Sets type 26 and keeps only the input field as target.
	 */
	public i0(LinearLayout layout, Button button, Button button1, Button button2, SmartInputField inputField, TextView textView)
	{
		this.type = 26;
		this.target = inputField;
	}

	/**
	 * Sets type 14 with the preferences as target, then clears them once if the app looks like it
	 * was restored from a backup.
	 */
	public i0(Context context)
	{
		this.type = 14;
		// Mode 0 is the platform's MODE_PRIVATE.
		this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
		// The no-backup directory is left out of platform backups. After a restore, this marker
		// file is missing while the preferences may have come back with the backup.
		File noBackupFilesDir = context.getNoBackupFilesDir();
		File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
		if (!file.exists()) {
			try {
				// createNewFile returns false if the file already exists, and then nothing is
				// cleared. On a fresh install the file is created and the preferences are empty,
				// so nothing is cleared either.
				if (file.createNewFile()) {
					boolean empty;
					// The lock is this instance. Both the emptiness check and the clear hold it,
					// each in its own block.
					synchronized (this) {
						empty = ((SharedPreferences) target).getAll().isEmpty();
					}
					if (!empty) {
						Log.i("FirebaseMessaging", "App restored, clearing state");
						// commit writes synchronously, so the cleared state is on disk before the
						// constructor returns.
						synchronized (this) {
							((SharedPreferences) target).edit().clear().commit();
						}
					}
				}
			} catch (IOException e) {
				// Level 3 is the platform's debug level. A failure to create the file is only
				// logged, and the preferences are left as they are.
				if (Log.isLoggable("FirebaseMessaging", 3)) {
					Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
				}
			}
		}
	}




	/**
	 * Handles an error on the authentication screen: it hides the progress dialog, then shows an
	 * error alert whose text is "Anerror" followed directly by error.l. A null error throws before
	 * the screen is touched.
	 */
	@Override
	public void d(x3.a_2 error) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        NPAepsFAAuthentication activity = (NPAepsFAAuthentication) target;
        activity.dismissProgressDialog();
        MainActivity.showAlert(R.drawable.nperror, activity, "Anerror" + error.l);
	}

	/**
	 * Ignores the dialog passed in and asks the send screen to resend the OTP.
	 */
	@Override
	public void onShowDialog(com.google.android.material.bottomsheet.BottomSheetDialogFragment event)
	{
		((DMRCMNSendActivity) this.target).resendOtp();
	}



	/**
	 * Passes a finished scan to the top-up screen. If the result has no document type,
	 * checkNotNull throws and handleResult is not called.
	 */
	@Override
	public void h(app.documents.ScanResult response) {
		TopupReqActivity topupReqActivity = (TopupReqActivity) target;
        app.documents.DocumentType type2 = response.type;
        kotlin.jvm.internal.Intrinsics.checkNotNull(type2);
        topupReqActivity.handleResult(type2, response);
	}




	/**
	 * Submits the OTP for the send screen. requestType is set to OTP before the request goes out.
	 * A null selection or null input text throws before any request is built, but after
	 * requestType has already changed.
	 */
	@Override
	public void l(String pin) {
		DMRCMNSendActivity callBack = (DMRCMNSendActivity) target;
        callBack.requestType = ActionKind.OTP;
        String sptpCode = callBack.sptpCode;
        String selectedValue = callBack.getBinding().selectField.getSelectedValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(selectedValue);
        String text = callBack.getBinding().inputField.getText();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        // The request joins sptpCode, the selected option and the input text with the entered pin,
        // in that order.
        String request = DmrRequests.buildSubmitOtp(sptpCode, selectedValue, text, pin);
        ServiceRequester.requestJob(callBack.getViewModel(),
		callBack, request, "DMRCMN_SubmitCOTP", ServiceType.APP, false, 48);
	}

	/** The OTP sheet's submitted code goes to l. */
	@Override
	public void onCodeSubmitted(String code) {
		l(code);
	}

	/**
	 * Routes a server reply by type code. Branches 17, 23 and 24 read STMSG into a list when
	 * STCODE is 0, store it on AppConfig and open the matching list screen. Branch 20 updates a
	 * shared amount, branches 18, 21 and 22 only finish their screen, and any other code is passed
	 * to the adapter.
	 */
	@Override
	public void onResponse(JSONObject object) throws JSONException {
		int count;
		Object message;
		JSONArray array;
		int j = this.type;
		Object owner = target;
		switch (j) {
            case 17:
                NPAEPSReport callBack = (NPAEPSReport) owner;
                ArrayList reportList = callBack.reportList;
                // Any exception inside this try, such as a missing key, is printed, the entries
                // added by this reply are removed and an error alert is shown. The size check and
                // navigation are skipped. Example: with 3 entries where the third lacks "AMT", no
                // entries are kept and no screen opens.
                int reportStart = reportList.size();
                try {
                    // When STCODE is 0, STMSG holds the entries; otherwise it holds the message
                    // shown to the user. If STCODE is missing, the catch below runs.
                    if (object.getInt("STCODE") == 0) {
                        message = object.get("STMSG");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "`object`[\"STMSG\"]");
                        // The server may send one entry as a bare object instead of an array of
                        // one. Both shapes fill the same AepsTransaction fields.
                        if (message instanceof JSONArray) {
                            array = object.getJSONArray("STMSG");
                            count = array.length();
                            for (int index = 0; index < count; index++) {
                                JSONObject entry = array.getJSONObject(index);
                                AepsTransaction aepsTransaction = new AepsTransaction();
                                aepsTransaction.transactionId = entry.getString("TRNID");
                                aepsTransaction.transactionDate = entry.getString("TRNDATE");
                                aepsTransaction.transactionType = entry.getString("TRNTYP");
                                aepsTransaction.uidVid = entry.getString("UIDVID");
                                aepsTransaction.customerMobile = entry.getString("CMOBNO");
                                aepsTransaction.bankName = entry.getString("BKNM");
                                aepsTransaction.amount = entry.getString("AMT");
                                aepsTransaction.referenceNo = entry.getString("BRNO");
                                aepsTransaction.status = entry.getString("STATUS");
                                aepsTransaction.firmName = entry.getString("FRNM");
                                aepsTransaction.ccf = entry.getString("CCF");
                                aepsTransaction.availableBalance = entry.getString("ABL");
                                reportList.add(aepsTransaction);
                            }
                        } else {
                            JSONObject entry2 = object.getJSONObject("STMSG");
                            AepsTransaction aepsTransaction2 = new AepsTransaction();
                            aepsTransaction2.transactionId = entry2.getString("TRNID");
                            aepsTransaction2.transactionDate = entry2.getString("TRNDATE");
                            aepsTransaction2.transactionType = entry2.getString("TRNTYP");
                            aepsTransaction2.uidVid = entry2.getString("UIDVID");
                            aepsTransaction2.customerMobile = entry2.getString("CMOBNO");
                            aepsTransaction2.bankName = entry2.getString("BKNM");
                            aepsTransaction2.amount = entry2.getString("AMT");
                            aepsTransaction2.referenceNo = entry2.getString("BRNO");
                            aepsTransaction2.status = entry2.getString("STATUS");
                            aepsTransaction2.firmName = entry2.getString("FRNM");
                            aepsTransaction2.ccf = entry2.getString("CCF");
                            aepsTransaction2.availableBalance = entry2.getString("ABL");
                            reportList.add(aepsTransaction2);
                        }
                        // The list may still hold entries from earlier replies. Example: an empty
                        // STMSG array adds nothing, so an empty list opens no screen and shows no
                        // message, while a list with 2 older entries still opens the report screen
                        // with those 2.
                        if (reportList.size() > 0) {
                            // The list object itself is stored, not a copy, so later changes to
                            // this screen's list are seen through AppConfig.
                            AppConfig.aepsrnrpt = reportList;
                            Intent intent = new Intent(callBack, NPAepsrptlist.class);
                            intent.putExtra("page_type", "aeps");
                            callBack.startActivity(intent);
                            callBack.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            // Finishing removes the query screen from the back stack, so Back from
                            // the list does not return to it.
                            callBack.finish();
                        }
                    } else {
                        // If STMSG is missing here, the JSONException goes to the catch below,
                        // which shows the generic message instead.
                        MainActivity.showAlert(R.drawable.nperror, callBack, object.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportList.subList(reportStart, reportList.size()).clear();
                    MainActivity.showAlert(R.drawable.nperror, callBack, "Unable to read the report.");
                }
                break;
            case 18:
                NPAdharpay adharpay = (NPAdharpay) owner;
                int adharpayRequestCode = NPAdharpay.requestCode;
                // Service type "6" closes the screen with no result. Any other type returns
                // RESULT_OK (-1) with the stored message and the service type.
                if (kotlin.jvm.internal.Intrinsics.areEqual(AppConfig.serType, "6")) {
                    adharpay.finish();
                } else {
                    Intent intent2 = new Intent();
                    intent2.putExtra("msg", adharpay.resultMessage);
                    intent2.putExtra("Sertype", AppConfig.serType);
                    adharpay.setResult(-1, intent2);
                    adharpay.finish();
                }
                break;
            case 20:
                // This branch has no try, so a missing STCODE throws JSONException out of
                // onResponse. On success, EAMT defaults to "0.00" when absent and is passed to
                // setValue. Otherwise STMSG, or an empty string if it is absent, is shown.
                int statusCode = object.getInt("STCODE");
                String optString = object.optString("STMSG");
                if (statusCode == 0) {
                    AppConfig.textEvents.setValue(object.optString("EAMT", "0.00"));
                }
                else {
                    MainActivity.showAlert(R.drawable.nperror, (NPAepsFundsettlemnt) owner, optString.toString());
                }
                break;
            case 21:
                // Returns RESULT_OK with the stored message and service type without reading the
                // reply.
                NPOtherUtilityService otherUtilityService = (NPOtherUtilityService) owner;
                int utilityRequestCode = NPOtherUtilityService.requestCode;
                Intent intent3 = new Intent();
                intent3.putExtra("msg", otherUtilityService.resultMessage);
                intent3.putExtra("Sertype", AppConfig.serType);
                otherUtilityService.setResult(-1, intent3);
                otherUtilityService.finish();
                break;
            case 22:
                // Returns RESULT_OK with only the service type; the reply is not read.
                NPReportList npReportList = (NPReportList) owner;
                int reportRequestCode = NPReportList.requestCode;
                Intent intent4 = new Intent();
                intent4.putExtra("Sertype", AppConfig.serType);
                npReportList.setResult(-1, intent4);
                npReportList.finish();
                break;
            case 23:
                NPSettlementReport npSettlementReport = (NPSettlementReport) owner;
                ArrayList statusList = npSettlementReport.statusList;
                // Records the list size so that the catch drops only the entries this reply added,
                // as in branch 17.
                int statusStart = statusList.size();
                try {
                    if (object.getInt("STCODE") == 0) {
                        message = object.get("STMSG");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "`object`[\"STMSG\"]");
                        if (message instanceof JSONArray) {
                            array = object.getJSONArray("STMSG");
                            count = array.length();
                            for (int index = 0; index < count; index++) {
                                JSONObject entry = array.getJSONObject(index);
                                SettlementItem settlementItem = new SettlementItem();
                                settlementItem.settlementId = entry.getString("STLID");
                                settlementItem.transactionDate = entry.getString("TRNDATE");
                                settlementItem.accountNo = entry.getString("ACNO");
                                settlementItem.amount = entry.getString("AMT");
                                settlementItem.bankName = entry.getString("BKNM");
                                settlementItem.status = entry.getString("STATUS");
                                settlementItem.statusMessage = entry.getString("STATUSMSG");
                                settlementItem.transferMode = entry.getString("TRNMODE");
                                settlementItem.charge = entry.getString("CHG");
                                settlementItem.ifsc = entry.getString("IFSC");
                                // A missing BRNO still throws here, so the whole reply is rolled
                                // back even though its value is not kept.
                                entry.getString("BRNO");
                                statusList.add(settlementItem);
                            }
                        } else {
                            JSONObject entry2 = object.getJSONObject("STMSG");
                            SettlementItem settlementItem2 = new SettlementItem();
                            settlementItem2.settlementId = entry2.getString("STLID");
                            settlementItem2.transactionDate = entry2.getString("TRNDATE");
                            settlementItem2.accountNo = entry2.getString("ACNO");
                            settlementItem2.amount = entry2.getString("AMT");
                            settlementItem2.bankName = entry2.getString("BKNM");
                            settlementItem2.status = entry2.getString("STATUS");
                            settlementItem2.statusMessage = entry2.getString("STATUSMSG");
                            settlementItem2.transferMode = entry2.getString("TRNMODE");
                            settlementItem2.charge = entry2.getString("CHG");
                            settlementItem2.ifsc = entry2.getString("IFSC");
                            entry2.getString("BRNO");
                            statusList.add(settlementItem2);
                        }
                        if (statusList.size() > 0) {
                            // No extras are attached. The list is handed over only through this
                            // shared field.
                            AppConfig.walletrpt = statusList;
                            npSettlementReport.startActivity(new Intent(npSettlementReport, NPSettlementrptlist.class));
                            npSettlementReport.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            npSettlementReport.finish();
                        }
                    } else {
                        MainActivity.showAlert(R.drawable.nperror, npSettlementReport, object.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    statusList.subList(statusStart, statusList.size()).clear();
                    MainActivity.showAlert(R.drawable.nperror, npSettlementReport, "Unable to read the report.");
                }
                break;
            case 24:
                NPUtilitytransactionReport npUtilityReport = (NPUtilitytransactionReport) owner;
                ArrayList items = npUtilityReport.arrayOfRows;
                try {
                    if (object.getInt("STCODE")== 0) {
                        // Unlike branches 17 and 23, a successful reply replaces the list: old
                        // rows are cleared first, so items holds only this reply's rows.
                        if (items.size() > 0) {
                            items.clear();
                        }
                        message = object.get("STMSG");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "`object`[\"STMSG\"]");
                        if (message instanceof JSONArray) {
                            array = object.getJSONArray("STMSG");
                            count= array.length();
                            for (int index = 0; index<count; index++) {
                                JSONObject entry = array.getJSONObject(index);
                                TransactionItem transactionItem = new TransactionItem();
                                transactionItem.transactionNo = entry.getString("TRNNO");
                                transactionItem.transactionDate = entry.getString("TRNDATE");
                                transactionItem.serviceId = entry.getString("SERID");
                                transactionItem.providerId = entry.getString("PROID");
                                transactionItem.serviceName = entry.getString("SERNAME");
                                transactionItem.serviceType = entry.getString("SERTYPE");
                                transactionItem.customerNo = entry.getString("CUSTNO");
                                transactionItem.amount = entry.getString("AMT");
                                transactionItem.operatorId = entry.getString("OPRID");
                                transactionItem.statusDescription = entry.getString("STTDSC");
                                transactionItem.statusMessage = entry.getString("STTMSG");
                                items.add(transactionItem);
                            }
                        } else {
                            JSONObject entry2 = object.getJSONObject("STMSG");
                            TransactionItem transactionItem2 = new TransactionItem();
                            transactionItem2.transactionNo = entry2.getString("TRNNO");
                            transactionItem2.transactionDate = entry2.getString("TRNDATE");
                            transactionItem2.serviceId = entry2.getString("SERID");
                            transactionItem2.providerId = entry2.getString("PROID");
                            transactionItem2.serviceName = entry2.getString("SERNAME");
                            transactionItem2.serviceType = entry2.getString("SERTYPE");
                            transactionItem2.customerNo = entry2.getString("CUSTNO");
                            transactionItem2.amount = entry2.getString("AMT");
                            transactionItem2.operatorId = entry2.getString("OPRID");
                            transactionItem2.statusDescription = entry2.getString("STTDSC");
                            transactionItem2.statusMessage = entry2.getString("STTMSG");
                            items.add(transactionItem2);
                        }
                        if (items.size()>0) {
                            AppConfig.serviceReportList = items;
                            Intent intent5 = new Intent(npUtilityReport, NPSerreport.class);
                            // page_type carries this screen's own pagenm, where branch 17 uses the
                            // fixed text "aeps".
                            intent5.putExtra("page_type", npUtilityReport.pagenm);
                            npUtilityReport.startActivity(intent5);
                            npUtilityReport.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            npUtilityReport.finish();
                        }
                    } else {
                        MainActivity.showAlert(R.drawable.nperror, npUtilityReport, object.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch clears every row, including rows kept from before. Example: with 4
                    // old rows and a reply that has no STCODE, all 4 are cleared.
                    items.clear();
                    MainActivity.showAlert(R.drawable.nperror, npUtilityReport, "Unable to read the report.");
                }
                break;
            default:
                // Any other type code lands here, so target must be a MultiViewAdapter2 whose
                // context is a MainActivity. The aeps label is read from resources and passed with
                // the reply to the adapter's handler.
                MultiViewAdapter2 callBck = (MultiViewAdapter2) owner;
                String string = ((MainActivity) callBck.context).getResources().getString(R.string.aeps);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.aeps)");
                MultiViewAdapter2.handleResponse(callBck, object, string);
                break;
        }
	}



	/**
	 * Tells the login screen to continue the login.
	 */
	@Override
	public void p() {
		((LoginActivity) target).proceedLogin();
	}


	/**
	 * Null arguments throw before anything is shown. Otherwise an alert with the scan error
	 * appears, and handleResult is then still called with the document type and a null result.
	 */
	@Override
	public void r(String message, app.documents.DocumentType type) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        TopupReqActivity activity = (TopupReqActivity) target;
        AlertHelper.show(2, activity, "Error!", message);
        activity.handleResult(type, null);
	}

	/**
	 * Sends a postpaid bill payment. operatorType is set to SUBMIT first, then the mobile and
	 * amount are read from the screen's fields and the service ID from the chosen operator. A
	 * missing operator or service ID throws before any request is sent.
	 */
	@Override
	public void s(String s) {
		PostpaidActivity callBack = (PostpaidActivity) target;
        callBack.operatorType = ActionKind.SUBMIT;
        String loadedText = ((SmartInputField) callBack.getBinding().mobileField).getText();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadedText, "getText(...)");
        String loadedText2 = ((SmartInputField) callBack.getBinding().amountField).getText();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadedText2, "getText(...)");
        OperatorItem operatorItem = callBack.navData;
        kotlin.jvm.internal.Intrinsics.checkNotNull(operatorItem);
        String OPCODE = operatorItem.serviceID;
		kotlin.jvm.internal.Intrinsics.checkNotNull(OPCODE);

		ServiceRequester serReq = (ServiceRequester)callBack.viewModel.getValue();
		// Values go in exactly as typed. Example: mobile 5551234, OPCODE 12 and amount 150 give
		// <REQTYPE>PPB</REQTYPE><CMOBNO>5551234</CMOBNO><OPCODE>12</OPCODE><AMT>150</AMT><STV>0</STV>.
		String req = "<REQTYPE>PPB</REQTYPE><CMOBNO>" + loadedText + "</CMOBNO><OPCODE>" + OPCODE +
						"</OPCODE><AMT>" + loadedText2 + "</AMT><STV>0</STV>";
		// Sent as a SERVICE request named PostPaidBillPay, with the same false and 48 arguments
		// that l passes.
		ServiceRequester.requestJob(serReq, callBack, req, "PostPaidBillPay", ServiceType.SERVICE, false, 48);

	}

	/**
	 * Finishes the target activity through ActivityHelper first and only then logs the failure
	 * message. Target must be an Activity.
	 */
	@Override
	public void t(Exception e) {
		ActivityHelper.finishWithError((Activity) target);
        Log.e("TAG", "onFailure: " + e.getMessage());
	}


	/**
	 * Only rejects a null message; a non-null message has no effect.
	 */
	@Override
	public void v(String errorMessage) {
	kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
	}

	/**
	 * Every path dismisses the progress dialog before showing a message. A value equal to the text
	 * "null" counts as absent. If Success is "null" and there is no usable Error, no dialog is
	 * shown at all. Each branch gives TwoFactorReplyAction a different number.
	 */
	@Override
	public void x(String s) {
	     // Any throwable here, including a checked JSONException, is rethrown unchanged through
	     // sneakyThrow.
	     try {
	         // If target is not the authentication screen, the ClassCastException is rethrown as
	         // is, and the progress dialog stays up.
	         NPAepsFAAuthentication activity = (NPAepsFAAuthentication) target;
	         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "sRresponse");
	 		 // Only text that begins with "{" is parsed as JSON. Anything else, including JSON
	 		 // with a leading space, goes to the plain info dialog in the else branch.
	 		 if (kotlin.text.StringsKt.startsWith(s, "{", false)) {
	             activity.dismissProgressDialog();
	             JSONObject json = new JSONObject(s);
	             alerts.AlertBuilder dialog;
	             if (json.has("Success")) {
	                 if (!kotlin.jvm.internal.Intrinsics.areEqual(json.getString("Success"), "null")) {
	                     dialog = new alerts.AlertBuilder(activity);
	                     dialog.setTitle(AppConfig.appTitle);
	                     dialog.setMessage(json.getString("Success"));
	                     dialog.setBackgroundColor(R.color.dialogSuccessBackgroundColor);
	                     dialog.setIcon(R.drawable.succes);
	                     ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(true);
	                     dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
	                     dialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
	                     dialog.hideNegativeButton();
	                     dialog.setOnPositiveClick(new TwoFactorReplyAction(activity, 2));
	                     dialog.show();
	                 } else if (json.has("Error") && !kotlin.jvm.internal.Intrinsics.areEqual(json.getString("Error"), "null")) {
	                 	dialog = new alerts.AlertBuilder(activity);
	                    dialog.setTitle(AppConfig.appTitle);
	                    dialog.setMessage(json.getString("Error"));
	                    dialog.setBackgroundColor(R.color.dialogErrorBackgroundColor);
	                    dialog.setIcon(R.drawable.ic_dialog_error);
	                    ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(true);
	                    dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
	                    dialog.setPositiveButtonColor(R.color.dialogErrorBackgroundColor);
	                    dialog.hideNegativeButton();
	                    dialog.setOnPositiveClick(new TwoFactorReplyAction(activity, 3));
	                    dialog.show();
	                }
	             } else if (json.has("Error")) {
	            	 if (!kotlin.jvm.internal.Intrinsics.areEqual(json.getString("Error"), "null")) {
	            		 dialog = new alerts.AlertBuilder(activity);
	            		 dialog.setTitle(AppConfig.appTitle);
	            		 dialog.setMessage(json.getString("Error"));
	            		 dialog.setBackgroundColor(R.color.dialogErrorBackgroundColor);
	            		 dialog.setIcon(R.drawable.ic_dialog_error);
	            		((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(true);
	            		dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
	            		 dialog.setPositiveButtonColor(R.color.dialogErrorBackgroundColor);
	            		 dialog.hideNegativeButton();
	            		dialog.setOnPositiveClick(new TwoFactorReplyAction(activity, 4));
	            		dialog.show();
	            	 }
	             } else {
	                 // Removes every brace, nested ones too. Example: {"a":{"b":1}} is shown as
	                 // "a":"b":1 in the info dialog.
	                 String s2 = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(s, "{", "", false), "}", "", false);
	                 dialog = new alerts.AlertBuilder(activity);
	                 dialog.setTitle(AppConfig.appTitle);
	                 dialog.setMessage(s2);
	                 dialog.setBackgroundColor(R.color.dialogInfoBackgroundColor);
	                 dialog.setIcon(R.drawable.ic_dialog_info);
	                 ((androidx.appcompat.app.AlertDialog) dialog.dialog).setCancelable(true);
	                 dialog.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
	                 dialog.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
	                 dialog.hideNegativeButton();
	                 dialog.setOnPositiveClick(new TwoFactorReplyAction(activity, 5));
	                 dialog.show();
	             }
	         } else {
	            // Non-JSON replies are shown unchanged.
	            activity.dismissProgressDialog();
	            alerts.AlertBuilder dialog2 = new alerts.AlertBuilder(activity);
	            dialog2.setTitle(AppConfig.appTitle);
	            dialog2.setMessage(s);
	            dialog2.setBackgroundColor(R.color.dialogInfoBackgroundColor);
	            dialog2.setIcon(R.drawable.ic_dialog_info);
	            ((androidx.appcompat.app.AlertDialog) dialog2.dialog).setCancelable(true);
	            dialog2.setPositiveButtonText(activity.getString(R.string.dialog_ok_button));
	            dialog2.setPositiveButtonColor(R.color.dialogInfoBackgroundColor);
	            dialog2.hideNegativeButton();
	            dialog2.setOnPositiveClick(new TwoFactorReplyAction(activity, 6));
	            dialog2.show();
	         }
	     } catch (Throwable thrown) {
	         // sneakyThrow always throws, so this throw is never reached; it only marks the end of
	         // the path.
	         throw sneakyThrow(thrown);
	     }
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable leaves with its own
		// type and stack trace.
		throw (T) thrown;
	}
}
