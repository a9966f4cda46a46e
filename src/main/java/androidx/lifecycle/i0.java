package androidx.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import b8.ActivityHelper;
import b8.DmrRequests;
import b8.d7_2;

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
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many callback interfaces. type selects the behaviour and target holds the
 * object acted on. Methods cast target to the class they expect, so using one with the wrong type
 * throws ClassCastException.
 */
public class i0 implements a5.a_2, n5.c_2, n5.j0_2,
		o5.b_2, k.w_2, e2.b_2, j8.e, n5.r_2, j4.u_2, j4.a_2,
		l.w0_2, sd.a_2, y3.a_2, app.network.JsonResponseCallback {
	public final int type;
	public final Object target;

	/**
	 * Only types 15, 25 and 29 get a new target of their own. Every other type shares dd.a_2.e.
	 */
	public i0(int i)
	{
		this.type = i;
		switch (this.type)
		{
			case 15: this.target = new p3.c_2();
				break;
			case 25: this.target = new LinkedHashSet();
				break;
			case 29: char[] chars = z4.n_2.a;
				// 0 is only an initial capacity hint, and the deque grows as keys are offered in
				// u().
				this.target = new ArrayDeque(0);
				break;
			case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 26:
			default: this.target = dd.a_2.e;
				break;
		}
	}

	public i0(int type, Object target)
	{
		this.type = type;
		this.target = target;
	}

	public i0(f2.d_2 openHelper)
	{
		this.type = 8;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(openHelper, "openHelper");
		this.target = openHelper;
	}

	public i0(boolean z)
	{
		this.type = 1;
		this.target = new AtomicBoolean(z);
	}

	/**
	 * Type 26 keeps only the input field. The layout, buttons and text view are not retained.
	 */
	public i0(LinearLayout layout, Button button, Button button1, Button button2, SmartInputField inputField, TextView textView)
	{
		this.type = 26;
		this.target = inputField;
	}

	/**
	 * Shared preferences can come back from a device backup, but files under getNoBackupFilesDir()
	 * never do. So if the marker file is missing while the preferences still hold data, the data
	 * was restored onto a fresh install and is cleared. The clear happens only when
	 * createNewFile() reports that it created the file now.
	 */
	public i0(Context context)
	{
		this.type = 14;
		this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
		File noBackupFilesDir = context.getNoBackupFilesDir();
		File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
		if (!file.exists()) {
			try {
				// If the marker cannot be created, the stored state is kept. The IOException is
				// logged only at debug level.
				if (file.createNewFile()) {
					boolean empty;
					// The read and the clear both hold this instance's lock. commit() writes
					// synchronously, so the preferences are empty before the constructor returns.
					synchronized (this) {
						empty = ((SharedPreferences) target).getAll().isEmpty();
					}
					if (!empty) {
						Log.i("FirebaseMessaging", "App restored, clearing state");
						synchronized (this) {
							((SharedPreferences) target).edit().clear().commit();
						}
					}
				}
			} catch (IOException e) {
				// Level 3 is Log.DEBUG.
				if (Log.isLoggable("FirebaseMessaging", 3)) {
					Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
				}
			}
		}
	}

	@Override
	public void a(int value)
	{
		// do nothing
	}

	/**
	 * Finds the panel whose menu is the root of the closed menu. If V is null or no panel matches,
	 * nothing happens.
	 */
	@Override
	public void b(k.l_2 menu, boolean closeAll)
	{
		g.x_2 delegate = (g.x_2) this.target;
        k.l_2 rootMenu = menu.k();
        int i = 0;
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        g.w_2[] panelStates = delegate.V;
        int length = panelStates != null ? panelStates.length : 0;
		g.w_2 panel;
		while (true) {
            if (i >= length) {
                panel = null;
                break;
            }
            panel = panelStates[i];
            if (panel != null && panel.h == menu) {
                break;
            }
            i++;
        }
		if (panel != null) {
            // A closed submenu closes its owning panel with true, whatever closeAll says.
            if (isSubMenu) {
                delegate.n(panel.a, panel, rootMenu);
                delegate.q(panel, true);
                return;
            }
            delegate.q(panel, closeAll);
        }
	}

	/**
	 * A null database name means in-memory, and then only ":memory:" is accepted. A name that
	 * differs is still accepted when both names give the same result from ve.f_2.D with '/'.
	 */
	@Override
	public e2.a_2 c(String fileName) {
		e2.a_2 it;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");
        f2.d_2 openHelper = (f2.d_2) target;
        String databaseName = openHelper.getDatabaseName();
		if (databaseName == null) {
            if (!fileName.equals(":memory:")) {
                throw new IllegalArgumentException(("This driver is configured to open an in-memory database but a file-based named '" + fileName + "' was requested.").toString());
            }
        } else if (!databaseName.equals(fileName)) {
            char c = '/';
            if (!kotlin.text.StringsKt.substringAfterLast(databaseName, c, databaseName).equals(kotlin.text.StringsKt.substringAfterLast(fileName, c, fileName))) {
                throw new IllegalArgumentException(("This driver is configured to open a database named '" + openHelper.getDatabaseName() + "' but '" + fileName + "' was requested.").toString());
            }
        }
        // Each call returns a new h2.a_2 around openHelper.W().
        it = new h2.a_2(openHelper.W());
        return it;
	}

	@Override
	public void d(x3.a_2 error) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        NPAepsFAAuthentication activity = (NPAepsFAAuthentication) target;
        activity.dismissProgressDialog();
        // "Anerror" is joined to error.l with no separator.
        MainActivity.showAlert(R.drawable.nperror, activity, "Anerror" + error.l);
	}

	@Override
	public void e(r8.f_2 event)
	{
		((DMRCMNSendActivity) this.target).resendOtp();
	}

	@Override
	public com.bumptech.glide.load.data.e f(AssetManager assetManager, String assetPath) {
		return new com.bumptech.glide.load.data.k_2(assetManager, assetPath, 0);
	}

	@Override
	public void g(int value)
	{
		// do nothing
	}

	@Override
	public void h(o5.a_2 response) {
		TopupReqActivity topupReqActivity = (TopupReqActivity) target;
        o5.c_2 type2 = response.a;
        kotlin.jvm.internal.Intrinsics.checkNotNull(type2);
        // The result type comes from response.a and is passed along with the whole response.
        topupReqActivity.handleResult(type2, response);
	}

	/**
	 * Tries the three named providers in this fixed order, skipping any that are not installed.
	 * The first provider that succeeds wins. Only the first failure is kept as the cause.
	 */
	@Override
	public Object i(String algorithm) throws GeneralSecurityException {
		Exception gSException = null;
        String[] providers = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList allProviders = new ArrayList();
        int i = 0;
        for (int index = 0; index < 3; index++) {
            Provider provider = Security.getProvider(providers[index]);
            if (provider != null) {
                allProviders.add(provider);
            }
        }

		int listLength = allProviders.size();
		while (i < listLength)
		{
			Object provider = allProviders.get(i);
			i++;
			Provider candidate = (Provider) provider;
			try {
				return ((ma.j_2) target).c(algorithm, candidate);
			} catch (Exception e) {
				if (gSException == null) {
					gSException = e;
				}
			}
		}
		// If none of the providers is installed, the cause is null.
		throw new GeneralSecurityException("No good Provider found.", gSException);
	}

	/**
	 * The holder fields j to p must hold these exact types in this order, or the casts throw.
	 */
	@Override
	public Object j() {
		d7_2 holder = (d7_2) target;
        return new f4.r_2((i4.e) holder.j, (i4.e) holder.k, (i4.e) holder.l, (i4.e) holder.m,
        		(f4.n_2) holder.n, (f4.n_2) holder.o, (b3.m_2) holder.p);
	}

	@Override
	public boolean k()
	{
		return true;
	}

	@Override
	public void l(String pin) {
		DMRCMNSendActivity callBack = (DMRCMNSendActivity) target;
        // requestType is set before the request is built and sent.
        callBack.requestType = ActionKind.OTHER;
        String sptpCode = callBack.sptpCode;
        String selectedValue = callBack.getBinding().selectField.getSelectedValue();
        kotlin.jvm.internal.Intrinsics.checkNotNull(selectedValue);
        String text = callBack.getBinding().inputField.getText();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        // The request is built from sptpCode, the selected value, the input text and the pin, in
        // that order.
        String request = DmrRequests.buildSubmitOtp(sptpCode, selectedValue, text, pin);
        ServiceRequester.requestJob(callBack.getViewModel(),
		callBack, request, "DMRCMN_SubmitCOTP", ServiceType.APP, false, 48);
	}

	/**
	 * Parses a server reply according to type. Any type other than 17, 18 and 20 to 24 falls to
	 * the default branch. A nonzero STCODE shows STMSG as an alert. STMSG may be an array or a
	 * single object, and both paths fill the same fields.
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
                // Any exception inside this try, such as a missing key, is printed and swallowed.
                // Entries parsed before the failure stay in the list, and the size check and
                // navigation are skipped. Example: with 3 entries where the third lacks "AMT", 2
                // entries are added and no screen opens.
                try {
                    if (object.getInt("STCODE") == 0) {
                        message = object.get("STMSG");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "`object`[\"STMSG\"]");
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
                        if (reportList.size() > 0) {
                            // The same list object is stored globally, not a copy. Entries are
                            // appended without clearing, so a repeated reply adds to the earlier
                            // rows.
                            AppConfig.aepsrnrpt = reportList;
                            Intent intent = new Intent(callBack, NPAepsrptlist.class);
                            intent.putExtra("page_type", "aeps");
                            callBack.startActivity(intent);
                            callBack.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            callBack.finish();
                        }
                    } else {
                        MainActivity.showAlert(R.drawable.nperror, callBack, object.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 18:
                NPAdharpay adharpay = (NPAdharpay) owner;
                int adharpayRequestCode = NPAdharpay.requestCode;
                // When serviceType is "6", the activity finishes without setting a result.
                if (kotlin.jvm.internal.Intrinsics.areEqual(AppConfig.serType, "6")) {
                    adharpay.finish();
                } else {
                    Intent intent2 = new Intent();
                    intent2.putExtra("msg", adharpay.resultMessage);
                    intent2.putExtra("Sertype", AppConfig.serType);
                    // -1 is Activity.RESULT_OK.
                    adharpay.setResult(-1, intent2);
                    adharpay.finish();
                }
                break;
            case 20:
                // Unlike the report cases, this branch has no try. A missing STCODE throws a
                // JSONException to the caller, and EAMT falls back to "0.00".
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
                NPOtherUtilityService otherUtilityService = (NPOtherUtilityService) owner;
                int utilityRequestCode = NPOtherUtilityService.requestCode;
                Intent intent3 = new Intent();
                intent3.putExtra("msg", otherUtilityService.resultMessage);
                intent3.putExtra("Sertype", AppConfig.serType);
                otherUtilityService.setResult(-1, intent3);
                otherUtilityService.finish();
                break;
            case 22:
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
                }
                break;
            case 24:
                NPUtilitytransactionReport npUtilityReport = (NPUtilitytransactionReport) owner;
                ArrayList items = npUtilityReport.items;
                try {
                    // Unlike types 17 and 23, this type clears the list first, so repeated replies
                    // replace the rows.
                    if (object.getInt("STCODE")== 0) {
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
                            intent5.putExtra("page_type", npUtilityReport.pageName);
                            npUtilityReport.startActivity(intent5);
                            npUtilityReport.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            npUtilityReport.finish();
                        }
                    } else {
                        MainActivity.showAlert(R.drawable.nperror, npUtilityReport, object.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                MultiViewAdapter2 callBck = (MultiViewAdapter2) owner;
                // The adapter's context must be a MainActivity, or this cast throws.
                String string = ((MainActivity) callBck.context).getResources().getString(R.string.aeps);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.aeps)");
                MultiViewAdapter2.handleResponse(callBck, object, string);
                break;
        }
	}

	/**
	 * Acts only for a root menu while P is set, and skips the callback when a0 is set. It always
	 * returns true.
	 */
	@Override
	public boolean n(k.l_2 menu) {
		g.x_2 appCompatDelegateImpl = (g.x_2) target;
        if (menu == menu.k() && appCompatDelegateImpl.P) {
            Window.Callback callback = appCompatDelegateImpl.u.getCallback();
            if (!(callback == null || appCompatDelegateImpl.a0)) {
            	callback.onMenuOpened(108, menu);
            }
        }
        return true;
	}

	@Override
	public void o(int position, float offset)
	{
		// do nothing
	}

	@Override
	public void p() {
		((LoginActivity) target).proceedLogin();
	}

	/**
	 * Type 11 needs an AssetManager target. Every other type needs a p3.c_2 target, which the type
	 * 15 constructor supplies.
	 */
	@Override
	public j4.t_2 q(j4.z_2 multiFactory)
	{
		switch(this.type)
		{
			case 11 : return new j4.b_2(0, (AssetManager) target, this);
			default: return new k4.a_2((p3.c_2) target);
		}
	}

	@Override
	public void r(String message, o5.c_2 type) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        TopupReqActivity activity = (TopupReqActivity) target;
        AlertHelper.show(2, activity, "Error!", message);
        // Shows the error alert first, then reports the type with a null response.
        activity.handleResult(type, null);
	}

	@Override
	public void s(String s) {
		PostpaidActivity callBack = (PostpaidActivity) target;
        // operatorType is set before the request is sent.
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
		// The fields go in the order REQTYPE, CMOBNO, OPCODE, AMT, STV, with the mobile and amount
		// text inserted as entered.
		String req = "<REQTYPE>PPB</REQTYPE><CMOBNO>" + loadedText + "</CMOBNO><OPCODE>" + OPCODE +
						"</OPCODE><AMT>" + loadedText2 + "</AMT><STV>0</STV>";
		ServiceRequester.requestJob(serReq, callBack, req, "PostPaidBillPay", ServiceType.SERVICE, false, 48);

	}

	@Override
	public void t(Exception e) {
		// Runs the shared failure handling before logging the message.
		ActivityHelper.finishWithError((Activity) target);
        Log.e("TAG", "onFailure: " + e.getMessage());
	}

	/**
	 * b and c are cleared before the key goes back to the pool, so a pooled key holds no old
	 * references. The method is synchronized because ArrayDeque is not thread-safe. The pool has
	 * no size limit.
	 */
	public synchronized void u(c4.c_2 key) {
		key.b = null;
		key.c = null;
		((ArrayDeque) target).offer(key);
	}

	@Override
	public void v(String errorMessage) {
	kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
	}

	/**
	 * Every path dismisses the progress dialog before showing a message. A value equal to the text
	 * "null" counts as absent. If Success is "null" and there is no usable Error, no dialog is
	 * shown at all. Each branch gives ld.c0_2 a different number.
	 */
	@Override
	public void x(String s) {
	     try {
	         NPAepsFAAuthentication activity = (NPAepsFAAuthentication) target;
	         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "sRresponse");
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
	                     dialog.setOnPositiveClick(new ld.c0_2(activity, 2));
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
	                    dialog.setOnPositiveClick(new ld.c0_2(activity, 3));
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
	            		dialog.setOnPositiveClick(new ld.c0_2(activity, 4));
	            		dialog.show();
	            	 }
	             } else {
	                 // Without Success or Error keys, the text from the ve.o_2.h calls is shown as
	                 // plain information.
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
	                 dialog.setOnPositiveClick(new ld.c0_2(activity, 5));
	                 dialog.show();
	             }
	         } else {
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
	            dialog2.setOnPositiveClick(new ld.c0_2(activity, 6));
	            dialog2.show();
	         }
	     } catch (Throwable thrown) {
	         // sneakyThrow always throws, so this throw never runs. It only satisfies the
	         // compiler. A JSONException thus leaves this method even though it is not declared.
	         throw sneakyThrow(thrown);
	     }
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so checked exceptions pass through unchanged.
		throw (T) thrown;
	}
}
