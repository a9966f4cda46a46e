/*
 * Base screen that wraps each subclass's layout inside a shared parent layout holding a toolbar, a
 * balance bar, a search grid and a side drawer. Both setContentView overloads inflate the parent,
 * put the child's view into its frame, hand the parent to the framework, and only then call
 * setupLayout, so the view fields, the drawer and the biometric helper exist only after a subclass
 * sets its content. Each server request method stores a kind in cmnApiCallType just before calling
 * ServiceRequester, and onCreate observes that requester's responseState. Location runs two ways:
 * getCurrentLocation asks for one fix, while setupLayout starts continuous updates that onDestroy
 * removes. Two broadcast receivers are registered in onStart and unregistered in onStop, and the
 * rest of the class builds dialogs, sheets and pickers whose results go to callbacks passed in by
 * callers.
 */
package com.norvoria.activity;

import biometric.SecurityDialogHelper;

import results.ResultHandler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.i0;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.CallbackDispatcher;
import app.events.IntentCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import b8.ClickGuard;
import ui.SoundPlayer;

import fallback.DefaultCallback;
import kotlin.jvm.functions.Function2;

import app.transport.AppStateHolder;
import app.transport.ProgressDialogHelper;
import androidx.viewbinding.ViewBindings;

import com.norvoria.MyApp;
import com.norvoria.R;
import com.norvoria.customViews.SmartInputField;
import com.norvoria.preference.AppDatabase;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialDatePicker;

import app.callbacks.ApiCallResultListener;
import app.callbacks.ApiCallTypeListener;
import app.callbacks.DatePickerListener;
import app.callbacks.DialogDismissHandler;
import app.callbacks.DismissDialogListener;
import app.callbacks.ExitConfirmCallback;
import app.callbacks.ItemClickListener;
import app.callbacks.LocationUpdateCallback;
import app.callbacks.LoginFlowTask;
import callbacks.CallbackObserver;
import app.callbacks.ParentActionHandler;
import app.callbacks.ParentActivityHandler;
import app.callbacks.ParentResultHandler;
import app.callbacks.RedeemCommissionClickHandler;
import app.callbacks.RefreshReceiver;
import app.callbacks.StateCollector;
import app.callbacks.TextWatcherDispatcher;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.ReportAdapter2;

import app.clicks.ActionClickListener;
import app.clicks.UPICollectBottomSheet;

import checks.EnumChecks;

import app.core.ActionHandler;
import app.core.MultiActionHandler;

import app.core.types.ActionKind;
import app.core.types.MenuCategory;
import app.core.types.MenuHelper;
import app.core.types.ServiceType;
import app.core.types.SideDrawer;
import app.core.types.UserRole;
import app.core.types.UserSession;

import app.viewmodel.ServiceRequester;


import java.io.Serializable;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.listeners.BillDao;

import session.SessionStore;

import app.dialogs.AlertHelper;
import app.dialogs.BiometricAuthDialog;
import app.dialogs.ChangePassSmsFragment;
import app.dialogs.FilterReportFragment;
import app.dialogs.OtpDialog;
import app.dialogs.OtpListener;
import app.dialogs.PermissionFragment;
import app.dialogs.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import app.models.MenuItem2;
import models.NavData;
import permissions.PermissionDenial;
import models.RecentItem;

import permissions.PermissionRegistry;

import app.nav.Navigator;

import app.documents.DocumentType;
import app.documents.ScanResult;

import dao.OperatorDao;

import app.security.DeviceSecurityChecker;

import app.tasks.JsonUtils;

import app.text.QueryStringBuilder;

import app.databinding.ActivityLambda;
import app.databinding.ReloadAction;
import app.databinding.ReportBinding;

import prompts.SheetResultListener;

/**
 * Implements ResultCallback so it can be passed straight to the biometric dialog: onSuccess hides
 * progress, and onError only checks that its message is non-null.
 */
public class ParentActivity extends AppCompatActivity implements ResultCallback {

    public static final int zeroCode = 0;
    /** Read (and ignored) by the result callback of app.events.CallbackDispatcher kind 5, like zeroCode. */
    public static final int PARENT_CODE = 0;
    /** Read (and ignored) at the start of each ParentActionHandler branch, like zeroCode. */
    public static final int zero = 0;

    /**
     * The sheet built most recently by showBiometricSheet; it is set to null before each new sheet
     * is built and by the ordinal 59 branch of navigateTo.
     */
    public UPICollectBottomSheet biometricSheet;
    public SideDrawer drawerMenu;
    /**
     * Built in onCreate over the database's operator DAO; getCmnRepository throws
     * UninitializedPropertyAccessException if it is read before onCreate has run.
     */
    public BillDao cmnRepository;
    /**
     * Kind of the server request sent last. Every request method writes it just before calling
     * ServiceRequester, so a newer request replaces the kind of one whose reply has not yet
     * arrived.
     */
    public ActionKind cmnApiCallType;
    /**
     * Created in onCreate; getCurrentLocation and setupLayout throw
     * UninitializedPropertyAccessException if it is still null.
     */
    public com.google.android.gms.location.FusedLocationProviderClient fusedClient;
    /**
     * Adapter of the search grid, created at the end of setupLayout; loadRecentMenus swaps its
     * list and refreshes it.
     */
    public ReportAdapter2 searchMenuAdapter;
    /**
     * This view and the toolbar views below are found by id in setupLayout, after the parent
     * layout is set; until then they are null, and the getters and setToolbarTitle throw.
     */
    public EditText etSearch;
    public ImageView ivSearch;
    public ImageView ivLogout;
    public ImageView ivRefresh;
    public ImageView ivProfile;
    public RecyclerView rvSearchMenu;
    public ImageView ivBack;
    public ImageView ivDrawer;
    public TextView tvBalance;
    public TextView tvFirm;
    public TextView tvCode;
    public LinearLayout llBalance;
    public LinearLayout llToolbar;
    /**
     * Built in onCreate as RefreshReceiver kind 1, registered in onStart for location provider
     * changes and unregistered in onStop; it must exist before onStart runs.
     */
    public RefreshReceiver locationReceiver;
    public ReloadAction helperRef;
    public Boolean pendingFlag;
    public ApiCallTypeListener pendingHelper;
    public ApiCallResultListener pendingState;
    /**
     * Created in setupLayout; if authenticateBiometric runs before any setContentView it throws.
     */
    public SecurityDialogHelper biometricAuthManager;
    /**
     * The dialog shown by authenticateBiometric; hideProgress dismisses it and sets the field to
     * null.
     */
    public BiometricAuthDialog biometricAuthDialog;
    /**
     * The one callback now getting continuous location updates. setupLayout removes the old one
     * before it registers a new one, and onDestroy removes it, so repeated setContentView calls do
     * not stack listeners.
     */
    private LocationUpdateCallback activeLocationCallback;
    /** Shows the GPS on/off state when the location receiver sees it change. */
    public final app.dialogs.StatusDialog statusDialog = new app.dialogs.StatusDialog(this);

    /**
     * RefreshReceiver kind 0. As a field initializer it exists before onCreate, and onStart
     * registers it for the package's balance refresh action.
     */
    public final RefreshReceiver balanceReceiver = new RefreshReceiver(this, 0);

    /**
     * Each launcher is registered as a field initializer, during construction, because AndroidX
     * accepts registerForActivityResult only before the activity reaches STARTED. Each launcher's
     * results go to the handler kind given next to it.
     */
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher =
            (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultHandler(7));
    public final androidx.activity.result.ActivityResultLauncher scanLauncher =
            (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ParentResultHandler(this, 13));
    public final androidx.activity.result.ActivityResultLauncher documentLauncher =
            (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ParentResultHandler(this, 15));
    public final androidx.activity.result.ActivityResultLauncher pickerLauncher =
            (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ParentResultHandler(this, 17));

    /**
     * Starts empty.
     */
    public String searchQuery = "";

    /**
     * These six strings are joined in this order into the digest input of buildPidOptions, so
     * changing any one of them changes the wadh value that buildPidOptions produces.
     */
    public final String version = "2.5";
    public final String environment = "P";
    public final String deviceFlag = "Y";
    public final String consentFlag = "N";
    public final String kycFlag = "N";
    public final String termsFlag = "N";

    /**
     * Day/month/year pattern in the device's default locale, so month and day names are never
     * involved and only digits are produced.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Defaults to LIVE_SERVICE. navigateTo overwrites it for ordinals 56 to 58 before asking for a
     * location, so it holds the requested type while the fix is pending.
     */
    public ServiceType navigationType = ServiceType.LIVE_SERVICE;
    /**
     * onCreate observes its responseState with ParentActionHandler kind 0, which is how replies to
     * every request sent through it reach this screen.
     */
    public final ServiceRequester apiService = new ServiceRequester();

    /**
     * Builds a PidOptions XML string. The six flag fields join to "2.5PYNNN"; its SHA-256 digest,
     * Base64 encoded, goes into the wadh attribute, and txnId takes the current epoch
     * milliseconds, so two calls a millisecond apart give different strings.
     */
    public final String buildPidOptions() {
        String str;
        String str2 = version + environment + deviceFlag + consentFlag + kycFlag + termsFlag;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("sha256");
            byte[] bytes = str2.getBytes(kotlin.text.Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // Flag 2 is Base64.NO_WRAP, so the encoded digest has no line breaks that would split
            // the XML attribute value.
            str = android.util.Base64.encodeToString(messageDigest.digest(bytes), 2);
            Intrinsics.checkNotNullExpressionValue(str, "encodeToString(...)");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while hashing or encoding leaves wadh empty instead of aborting; the
            // rest of the XML is still built and returned.
            str = "";
        }
        StringBuilder sb = new StringBuilder("<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\" format=\"\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"");
        sb.append(str);
        sb.append("\" posh=\"\" /><CustOpts><Param name=\"txnId\" value=\"");
        sb.append(System.currentTimeMillis());
        sb.append("\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>");
        return sb.toString();
    }

    /**
     * Normalises a value that may be a JSON array or a single object into an array. An array is
     * returned as it is, an object becomes the only element ({"A":1} gives [{"A":1}]), and
     * anything else, null included, gives [{}], so the result is never an empty array.
     */
    public static JSONArray toJsonArray(Object data) {
        if (data instanceof JSONArray) {
            return (JSONArray) data;
        }
        if (data instanceof JSONObject) {
            JSONArray putObj = new JSONArray().put(data);
            Intrinsics.checkNotNull(putObj);
            return putObj;
        }
        JSONArray putEmpty = new JSONArray().put(new JSONObject());
        Intrinsics.checkNotNull(putEmpty);
        return putEmpty;
    }

    /** The name the callers with default arguments use for navigateTo (same mask). */
    public static void navigateTo$default(ParentActivity parentActivity, AppCompatActivity activity2, String str, ServiceType type, HashMap hashMap, Function2 fallbackAction, int i) {
        navigateTo(parentActivity, activity2, str, type, hashMap, fallbackAction, i);
    }

    /** The same, for callers that give the screen type before the title. */
    public static void navigateTo$default(ParentActivity parentActivity, AppCompatActivity activity2, ServiceType type, String str, HashMap hashMap, Function2 fallbackAction, int i) {
        navigateTo(parentActivity, activity2, str, type, hashMap, fallbackAction, i);
    }

    /**
     * Bit 8 of i replaces hashMap with a new empty map and bit 16 replaces the callback with
     * DefaultCallback(6); other bits have no effect. For example i = 24 replaces both, i = 8 only
     * the map, and i = 0 keeps both as passed.
     */
    public static void navigateTo(ParentActivity parentActivity, AppCompatActivity activity2, String str, ServiceType type, HashMap hashMap, Function2 fallbackAction, int i) {
        Object callback = fallbackAction;
        if ((i & 8) != 0) {
            hashMap = new HashMap<>();
        }
        if ((i & 16) != 0) {
            callback = new DefaultCallback(6);
        }
        // Calling getClass on a null parentActivity throws NullPointerException here, before any
        // navigation starts.
        parentActivity.getClass();
        Intrinsics.checkNotNullParameter(activity2, "activity");
        Intrinsics.checkNotNullParameter(str, "menuName");
        Intrinsics.checkNotNullParameter(type, "navigationType");
        // The branch is chosen by ordinal, so reordering the ServiceType constants changes which
        // types take the location and KYC branches.
        switch (type.ordinal()) {
            case 56:
            case 57:
            case 58:
                // The type is stored before the location request, since the fix arrives later
                // through LoginFlowTask kind 3, after this method has returned.
                parentActivity.navigationType = type;
                parentActivity.getCurrentLocation(new LoginFlowTask(parentActivity, 3));
                return;

            case 59:
                parentActivity.biometricSheet = null;
                // This branch ignores activity2, str and the map and instead sends the KYC status
                // request.
                parentActivity.requestUpiKycStatus();
                return;

            default:
                // Every other type goes to Navigator, with the callback, defaulted or passed in,
                // wrapped in ParentActivityHandler kind 0.
                Navigator.navigate(activity2, str, type, hashMap, new ParentActivityHandler(parentActivity, callback, 0));
                return;
        }
    }

    /**
     * Records the UPI kind before sending the fixed KYC status request.
     */
    public final void requestUpiKycStatus() {
        cmnApiCallType = ActionKind.UPI;
        ServiceRequester.request(this.apiService, this, "<REQTYPE>NPPUAKS</REQTYPE>", "NPP_UPIATMKYCStatus", service.ServiceType.APP, false, 48);
    }

    /**
     * The amount string is not checked here; JsonUtils.wrap joins the request prefix, the amount
     * and the closing tag, and the kind is set to REDEEM first.
     */
    public final void redeemDiscount(String str) {
        cmnApiCallType = ActionKind.REDEEM;
        ServiceRequester.request(this.apiService, this, JsonUtils.wrap("<REQTYPE>RED</REQTYPE><AMT>", str, "</AMT>"), "RedeemDiscount", service.ServiceType.SERVICE, false, 48);
    }

    /** mapDeviceId under the name the messaging token callback (app.events.CallbackDispatcher kind 4) uses. */
    public final void updateToken(String token, boolean refresh) {
        mapDeviceId(token, refresh);
    }

    /**
     * An empty token returns at once, with no request and with cmnApiCallType left unchanged.
     * Otherwise z picks REFRESH when true and UPDATE when false, and the same MapDeviceID request
     * is sent in both cases.
     */
    public final void mapDeviceId(String str, boolean z) {
        if (str.length() == 0) {
            return;
        }
        cmnApiCallType = z ? ActionKind.REFRESH : ActionKind.UPDATE;
        ServiceRequester.request(this.apiService, this, JsonUtils.wrap("<REQTYPE>MDI</REQTYPE><DEVID>", str, "</DEVID>"), "MapDeviceID", service.ServiceType.SERVICE, false, 48);
    }

    /**
     * Shows the progress dialog first. With permission, it asks for a single fix, runs supplier
     * through ActionHandler kind 2 on the main thread on success, and sends failures to
     * ParentResultHandler kind 16; this method does not dismiss the progress dialog on that path.
     * Without permission, checkLocationPermission has already shown its dialog and progress is
     * dismissed here. Any exception dismisses progress and shows an alert with the exception
     * message.
     */
    public final void getCurrentLocation(kotlin.jvm.functions.Function0 supplier) {
        try {
            ProgressDialogHelper.show(this);
            if (checkLocationPermission()) {
                com.google.android.gms.location.FusedLocationProviderClient client = this.fusedClient;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedClient");
                    throw null;
                }
                // Single high-accuracy location fix
                // A cached fix up to 10000 ms old is accepted; priority 100 is high accuracy.
                com.google.android.gms.location.CurrentLocationRequest currentLocationRequest = new com.google.android.gms.location.CurrentLocationRequest.Builder().setMaxUpdateAgeMillis(10000L).setPriority(100).build();
                com.google.android.gms.tasks.Task task = client.getCurrentLocation(currentLocationRequest, null);
                ActionHandler actionHandler = new ActionHandler(2, supplier, this);
                // The method reference adapts ActionHandler.invoke to the OnSuccessListener
                // interface.
                com.google.android.gms.tasks.OnSuccessListener successListener = actionHandler::invoke;
                // Calling getClass throws NullPointerException if the client returned a null task,
                // before any listener is attached.
                task.getClass();
                // The main-thread executor lets the success handler touch views directly.
                task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successListener);
                task.addOnFailureListener(new ParentResultHandler(this, 16));
                return;
            }
            Dialog shownDialog = ProgressDialogHelper.dialog;
            if (shownDialog != null && shownDialog.isShowing()) {
                shownDialog.dismiss();
            }
            return;
        } catch (Exception e) {
            Dialog dialog = ProgressDialogHelper.dialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = ProgressDialogHelper.dialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
            }
            AlertHelper.show(2, this, "Exception!", "Error reference : \n\n" + e.getMessage());
            return;
        }
    }

    /**
     * Launches in the activity's lifecycleScope, so the coroutine is cancelled when the activity
     * is destroyed; StateCollector kind 1 wraps the callback.
     */
    public final void launchCoroutine(Function2 pairArgCallback) {
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateCollector(this, pairArgCallback, null, 1));
    }

    /**
     * Copies DISCOUNT into the session commission, OS into the outstanding amount, and posts
     * BALANCE. org.json's optString gives "" for a missing key, so a reply without a field clears
     * the old value instead of keeping it. postValue lets this run off the main thread; the
     * balance observer added in setupLayout then runs on the main thread.
     */
    public static void applyUserInfo(JSONObject obj) {
        UserSession session = UserSession.INSTANCE;
        String discount = obj.optString("DISCOUNT");
        Intrinsics.checkNotNullExpressionValue(discount, "optString(...)");
        session.setCommission(discount);
        String os = obj.optString("OS");
        Intrinsics.checkNotNullExpressionValue(os, "optString(...)");
        session.setOutstanding(os);
        UserSession.balanceProperty.postValue(obj.optString("BALANCE"));
    }

    /**
     * Throws UninitializedPropertyAccessException when no request method has run yet.
     */
    public final ActionKind getCmnApiCallType() {
        ActionKind cmnApiCallType = this.cmnApiCallType;
        if (cmnApiCallType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cmnApiCallType");
            throw null;
        }
        return cmnApiCallType;
    }

    public final BillDao getCmnRepository() {
        BillDao multiCallback = this.cmnRepository;
        if (multiCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cmnRepository");
            throw null;
        }
        return multiCallback;
    }

    public final EditText getEtSearch() {
        EditText editText = this.etSearch;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etSearch");
            throw null;
        }
        return editText;
    }

    /**
     * z picks MEM_LIST_PROGRESS when true and MEM_LIST when false; the request text is the same
     * either way, so only the stored kind differs.
     */
    public final void getMemberList(boolean z) {
        cmnApiCallType = !z ? ActionKind.MEM_LIST : ActionKind.MEM_LIST_PROGRESS;
        ServiceRequester.request(this.apiService, this, "<REQTYPE>GML</REQTYPE>", "GetMemberList", service.ServiceType.SERVICE, false, 48);
    }

    public final RecyclerView getRvSearchMenu() {
        RecyclerView recyclerView = this.rvSearchMenu;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rvSearchMenu");
        throw null;
    }

    /**
     * Records the STATE kind, then sends the fixed state list request.
     */
    public final void getStateList() {
        cmnApiCallType = ActionKind.STATE;
        ServiceRequester.request(this.apiService, this, "<REQTYPE>GSTL</REQTYPE>", "GetStateList", service.ServiceType.SERVICE, false, 48);
    }

    public final TextView getTvFirm() {
        TextView textView = this.tvFirm;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvFirm");
        throw null;
    }

    /**
     * Fills the search grid with recently used menus. Stored recents are comma-separated
     * "group-code" entries; each is matched against the services the current role may use, and the
     * matches are added in stored order. If nothing is stored or nothing matches, the grid's list
     * and visibility are left as they were.
     */
    public final void loadRecentMenus() {
        List arrayList;
        RecentItem recentItem;
        ArrayList arrayList2 = new ArrayList();
        MenuHelper menuHelper = MenuHelper.instance;
        UserRole userRole = UserSession.INSTANCE.getUserRole();
        String recentList = "";
        ArrayList filterServices = menuHelper.filterServices("", userRole, true);

        SessionStore sessionStore = AppStateHolder.sessionStore;
        if (sessionStore == null) {
            // AppStateHolder.sessionStore must be set before this screen runs. Every access in this class
            // throws IllegalStateException if it is still null.
            throw new IllegalStateException("Call init() first");
        }
        // Recents are stored as "group-code" entries separated by commas
        String storedRecents = (sessionStore.preferences).getString("KEY_RECENTS", "");
        // A null stored value falls back to the empty default, which leads to the empty list
        // below.
        if (storedRecents != null) {
            recentList = storedRecents;
        }
        if (recentList.length() == 0) {
            arrayList = kotlin.collections.CollectionsKt.emptyList();
        } else {
            Iterable iterableB = kotlin.text.StringsKt.split(recentList, new String[]{","}, false, 0);
            ArrayList parsedItems = new ArrayList();
            Iterator it = iterableB.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                // Splits at the first dash only: "RECHARGE-12-A" gives "RECHARGE" as the part
                // before the dash and "12-A" as the rest. An entry without a dash yields null and
                // is dropped.
                int iR = kotlin.text.StringsKt.indexOf(str, "-", 0, false);
                if (iR == -1) {
                    recentItem = null;
                } else {
                    String strSubstring = str.substring(0, iR);
                    Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
                    String strSubstring2 = str.substring(iR + 1);
                    Intrinsics.checkNotNullExpressionValue(strSubstring2, "substring(...)");
                    // The text after the dash is passed as the first constructor argument and the
                    // text before it as the second.
                    recentItem = new RecentItem(strSubstring2, strSubstring);
                }
                if (recentItem != null) {
                    parsedItems.add(recentItem);
                }
            }
            arrayList = parsedItems;
        }
        if (!arrayList.isEmpty()) {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                RecentItem recentItem2 = (RecentItem) it2.next();
                ArrayList arrayList3 = new ArrayList();
                Iterator it3 = filterServices.iterator();
                while (it3.hasNext()) {
                    MenuItem2 menuItem = (MenuItem2) it3.next();
                    // Both the category name and the code must match. A recent entry repeated in
                    // the stored list adds its menu item more than once.
                    if (menuItem.category.name().equals(recentItem2.group) && menuItem.code.equals(recentItem2.code)) {
                        arrayList3.add(menuItem);
                    }
                }
                if (!arrayList3.isEmpty()) {
                    arrayList2.addAll(arrayList3);
                }
            }
            if (!arrayList2.isEmpty()) {
                // The grid is only ever made visible here; nothing in this method hides it.
                getRvSearchMenu().setVisibility(View.VISIBLE);
                ReportAdapter2 reportAdapter2 = this.searchMenuAdapter;
                if (reportAdapter2 != null) {
                    reportAdapter2.reportList = arrayList2;
                    reportAdapter2.refresh();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchMenuAdapter");
                    throw null;
                }
            }
        }
    }

    /**
     * Puts the title in the toolbar as a single scrolling line (setSelected lets a marquee run),
     * shows back and hides refresh, profile and the drawer icon. It needs the toolbar views, so it
     * works only after setContentView.
     */
    public final void setToolbarTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        getTvFirm().setSelected(true);
        getTvFirm().setSingleLine(true);
        getTvFirm().setText(str);
        ImageView imageView = ivRefresh;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivRefresh");
            throw null;
        }
        imageView.setVisibility(View.GONE);
        ImageView imageView2 = ivBack;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivBack");
            throw null;
        }
        imageView2.setVisibility(View.VISIBLE);
        ImageView imageView3 = ivProfile;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivProfile");
            throw null;
        }
        imageView3.setVisibility(View.GONE);
        ImageView imageView4 = ivDrawer;
        if (imageView4 != null) {
            imageView4.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivDrawer");
            throw null;
        }
    }

    /**
     * EnumChecks.requireValue checks the type first. Types 1 to 5 map to the sheet names in the
     * switch, and any other value reaches throw null, which throws NullPointerException before any
     * sheet is shown.
     */
    public final void showBiometricSheet(int i) {
        EnumChecks.requireValue(i, "type");
        biometricSheet = null;

        UPICollectBottomSheet upiCollectBottomSheet = new UPICollectBottomSheet();
        Bundle bundle = new Bundle();

        String str;
        switch (i) {
            case 1:
                str = "ONBOARD";
                break;
            case 2:
                str = "KYC";
                break;
            case 3:
                str = "INPUT";
                break;
            case 4:
                str = "QR";
                break;
            case 5:
                str = "CHANGE_MOB";
                break;
            default:
                throw null;
        }
        bundle.putString("sheet_type", str);

        // The arguments bundle is handed to the sheet through T.
        upiCollectBottomSheet.T(bundle);
        // Stored before the listener is set and the sheet is shown, so the field refers to the
        // sheet while it is open.
        this.biometricSheet = upiCollectBottomSheet;

        // Sheet results go to SheetResultListener kind 5 with this activity.
        upiCollectBottomSheet.resultListener = new SheetResultListener(5, this);
        upiCollectBottomSheet.show(getSupportFragmentManager(), "biometric_sheet");
    }

    /**
     * Runs at the end of each setContentView. Order matters: it builds the drawer and its header,
     * sets up biometrics, observes loading state, reads the navigation extra, starts location
     * updates or the first-run permission dialog, finds the toolbar views, then attaches listeners
     * and the search adapter. Each call builds a new drawer and adds new LiveData observers.
     */
    public final void setupLayout() {
        SideDrawer sideDrawer = new SideDrawer(this);

        UserSession session = UserSession.INSTANCE;
        String firmName = session.getFirmName();
        String memberCode = session.getMemberCode();

        Context context = sideDrawer.activity;
        int color = context.getColor(R.color.colorPrimaryApp);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundColor(color);
        // dp turns density-independent values into pixels for this screen: 20 on the sides and
        // bottom and 28 on top.
        linearLayout.setPadding(sideDrawer.dp(20), sideDrawer.dp(28), sideDrawer.dp(20), sideDrawer.dp(20));
        ImageView imageView = new ImageView(context);
        int i2 = R.mipmap.ic_launcher_round;

        imageView.setImageDrawable(context.getDrawable(i2));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(sideDrawer.dp(70), sideDrawer.dp(70)));
        imageView.setPadding(0, 0, 0, sideDrawer.dp(10));
        linearLayout.addView(imageView);
        TextView textView = new TextView(context);
        textView.setText(firmName);
        // -1 is opaque white as an ARGB int.
        textView.setTextColor(-1);
        textView.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.bold));
        textView.setTextSize(18.0f);
        // Style 1 is Typeface.BOLD, applied on top of the bold font set above.
        textView.setTypeface(textView.getTypeface(), 1);
        linearLayout.addView(textView);
        // The member code line is added only when the code is not empty.
        if (memberCode.length() != 0) {
            TextView textView2 = new TextView(context);
            textView2.setText(memberCode);
            textView2.setTextColor(Color.parseColor("#E0DDFF"));
            textView2.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.semi_bold));
            textView2.setTextSize(13.0f);
            linearLayout.addView(textView2);
        }
        // Any older header is removed first so the drawer never shows two headers.
        LinearLayout previousHeader = sideDrawer.headerLayout;
        if (previousHeader != null) {
            sideDrawer.drawer.removeView(previousHeader);
        }
        sideDrawer.headerLayout = linearLayout;
        // Index 0 keeps the header above the menu items added next.
        sideDrawer.drawer.addView(linearLayout, 0);

        // Ledger
        int i = R.drawable.ic_ledger;

        // Items appear in the order they are added, but the ParentResultHandler kinds do not
        // follow that order (Share App is 1, Logout is 3), so match a menu entry to its action by
        // kind, not by position.
        sideDrawer.addItem(i, "My Ledger", new ParentResultHandler(this, 0));

        sideDrawer.addItem(R.drawable.ic_mini_statement, "Mini Statement", new ParentResultHandler(this, 4));

        sideDrawer.addItem(R.drawable.ic_trn_status, "Transaction Status", new ParentResultHandler(this, 5));

        sideDrawer.addItem(R.drawable.ic_complaint, "Complaint Entry", new ParentResultHandler(this, 6));

        sideDrawer.addItem(R.drawable.ic_complaint_list, "Complaint Status", new ParentResultHandler(this, 7));

        sideDrawer.addItem(R.drawable.ic_notification, "Notification", new ParentResultHandler(this, 8));
        sideDrawer.addDivider();

        sideDrawer.addItem(R.drawable.ic_change_sms_pin, "Change SMS PIN", new ParentResultHandler(this, 9));

        sideDrawer.addItem(R.drawable.ic_change_sms_pin, "Forgot SMS PIN", new ParentResultHandler(this, 10));

        sideDrawer.addItem(R.drawable.ic_change_pass, "Change Password", new ParentResultHandler(this, 11));
        sideDrawer.addDivider();

        sideDrawer.addItem(R.drawable.ic_profile, "About Us", new ParentResultHandler(this, 12));

        sideDrawer.addItem(R.drawable.ic_share, "Share App", new ParentResultHandler(this, 1));

        sideDrawer.addItem(R.drawable.ic_gplay, "Rate & Review", new ParentResultHandler(this, 2));

        sideDrawer.addItem(R.drawable.ic_logout, "Logout", new ParentResultHandler(this, 3));

        // The opened flag keeps this drawer's root from being added to the content view twice.
        if (!sideDrawer.opened) {
            sideDrawer.contentRoot.addView(sideDrawer.root);
            sideDrawer.opened = true;
        }
        this.drawerMenu = sideDrawer;
        SecurityDialogHelper securityDialogHelper = new SecurityDialogHelper(this);
        this.biometricAuthManager = securityDialogHelper;
        // When the device cannot use biometrics, both stored biometric switches are turned off.
        if (!securityDialogHelper.canAuthenticate()) {
            SessionStore sessionStore = AppStateHolder.sessionStore;
            if (sessionStore == null) {
                throw new IllegalStateException("Call init() first");
            }
            sessionStore.putBoolean("key_bio_lock", false);
            SessionStore sessionStore2 = AppStateHolder.sessionStore;
            if (sessionStore2 == null) {
                throw new IllegalStateException("Call init() first");
            }
            sessionStore2.putBoolean("key_bio_trn", false);
        }
        MutableLiveData stateLiveData = MyApp.loadingState;
        ParentActionHandler parentActionHandler = new ParentActionHandler(this, 5);
        // Loading state changes go to ParentActionHandler kind 5.
        stateLiveData.observe(this, new CallbackObserver(parentActionHandler, 1));
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        Serializable serializable;
        // From API 33 the typed getter is used. Older versions use the untyped extra and the
        // instanceof check, so a value of another type becomes null rather than failing the cast.
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = IntentCompat.getNavData(intent);
        } else {
            Serializable serializableExtra = intent.getSerializableExtra("NAV_DATA");
            serializable = serializableExtra instanceof NavData ? (NavData) serializableExtra : null;
        }
        NavData navData = (NavData) serializable;
        SessionStore sessionStore3 = AppStateHolder.sessionStore;
        if (sessionStore3 == null) {
            throw new IllegalStateException("Call init() first");
        }
        // On the first run key_is_init is false: the flag is saved and the permission dialog is
        // shown, and location updates do not start until a later setupLayout. On later runs
        // updates start if location permission is held; otherwise checkLocationPermission shows
        // its own dialog.
        boolean z = (sessionStore3.preferences).getBoolean("key_is_init", false);
        if (z) {
            if (checkLocationPermission()) {
                // Continuous location updates delivered on the main looper
                LocationRequest locationRequest = new LocationRequest.Builder(100, 10000L).setMinUpdateDistanceMeters(30.0F).build();
                LocationUpdateCallback locationUpdateCallback = new LocationUpdateCallback();
                com.google.android.gms.location.FusedLocationProviderClient locationClient = this.fusedClient;
                if (locationClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedClient");
                    throw null;
                }
                Looper looperMainLooper = Looper.getMainLooper();
                // The earlier callback is removed before a new one is stored, so at most one stays
                // registered.
                if (this.activeLocationCallback != null) {
                    locationClient.removeLocationUpdates(this.activeLocationCallback);
                }
                this.activeLocationCallback = locationUpdateCallback;
                locationClient.requestLocationUpdates(locationRequest, locationUpdateCallback, looperMainLooper);
            }
        } else {
            SessionStore sessionStore4 = AppStateHolder.sessionStore;
            if (sessionStore4 == null) {
                throw new IllegalStateException("Call init() first");
            }
            android.content.SharedPreferences.Editor preferenceEditor = sessionStore4.preferences.edit();
            preferenceEditor.putBoolean("key_is_init", true);
            // apply writes the flag in the background; the in-memory value is already true for
            // later reads.
            preferenceEditor.apply();
            new PermissionFragment().show(getSupportFragmentManager(), "PermissionDialog");
        }

        // These lookups search the parent layout, which is why both setContentView overloads call
        // super.setContentView before setupLayout.
        View viewFindViewById0 = findViewById(R.id.tvBalance);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById0, "findViewById(...)");
        this.tvBalance = (TextView) viewFindViewById0;

        View viewFindViewById = findViewById(R.id.tvFirmName);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.tvFirm = (TextView) viewFindViewById;

        View viewFindViewById2 = findViewById(R.id.tvCode);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.tvCode = (TextView) viewFindViewById2;

        View viewFindViewById3 = findViewById(R.id.ivBack);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.ivBack = (ImageView) viewFindViewById3;

        View viewFindViewById4 = findViewById(R.id.llToolbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.llToolbar = (LinearLayout) viewFindViewById4;

        View viewFindViewById5 = findViewById(R.id.llBalance);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.llBalance = (LinearLayout) viewFindViewById5;

        View viewFindViewById6 = findViewById(R.id.ivProfile);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.ivProfile = (ImageView) viewFindViewById6;

        View viewFindViewById7 = findViewById(R.id.ivDrawer);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        this.ivDrawer = (ImageView) viewFindViewById7;

        View viewFindViewById8 = findViewById(R.id.ivRefresh);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
        this.ivRefresh = (ImageView) viewFindViewById8;

        View viewFindViewById9 = findViewById(R.id.ivLogout);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
        this.ivLogout = (ImageView) viewFindViewById9;

        View viewFindViewById10 = findViewById(R.id.ivSearch);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(...)");
        this.ivSearch = (ImageView) viewFindViewById10;

        View viewFindViewById11 = findViewById(R.id.rvSearchMenu);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(...)");
        this.rvSearchMenu = (RecyclerView) viewFindViewById11;

        View viewFindViewById12 = findViewById(R.id.etSearch);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(...)");
        this.etSearch = (EditText) viewFindViewById12;

        TextView textView4 = this.tvCode;

        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCode");
            throw null;
        }
        textView4.setText(session.getMemberCode());

        // Balance changes, such as those posted by applyUserInfo, go to ParentActionHandler kind
        // 6.
        MutableLiveData stateLiveData2 = UserSession.balanceProperty;
        ParentActionHandler parentActionHandler2 = new ParentActionHandler(this, 6);
        stateLiveData2.observe(this, new CallbackObserver(parentActionHandler2, 1));

        ImageView imageView2 = ivBack;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivBack");
            throw null;
        }
        // Each toolbar icon gets its own ParentActionHandler kind: back 7, profile 8, logout 9,
        // drawer 1, refresh 2, search 3.
        ClickGuard.setSafeClickListener(imageView2, new ParentActionHandler(this, 7));
        ImageView imageView3 = this.ivProfile;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivProfile");
            throw null;
        }
        ClickGuard.setSafeClickListener(imageView3, new ParentActionHandler(this, 8));
        ImageView imageView4 = this.ivLogout;
        if (imageView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivLogout");
            throw null;
        }
        ClickGuard.setSafeClickListener(imageView4, new ParentActionHandler(this, 9));
        ImageView imageView5 = this.ivDrawer;
        if (imageView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivDrawer");
            throw null;
        }
        ClickGuard.setSafeClickListener(imageView5, new ParentActionHandler(this, 1));
        ImageView imageView6 = ivRefresh;
        if (imageView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivRefresh");
            throw null;
        }
        ClickGuard.setSafeClickListener(imageView6, new ParentActionHandler(this, 2));
        ImageView imageView7 = this.ivSearch;
        if (imageView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivSearch");
            throw null;
        }
        ClickGuard.setSafeClickListener(imageView7, new ParentActionHandler(this, 3));
        // Text changes in the search box go to TextWatcherDispatcher kind 3.
        getEtSearch().addTextChangedListener(new TextWatcherDispatcher(this, 3));
        MenuHelper menuHelper = MenuHelper.instance;
        UserRole userRole3 = session.getUserRole();
        MenuCategory menuCategory = MenuCategory.RECHARGE;
        // The grid starts with the RECHARGE menus for the user's role, and a tap goes to
        // ParentActionHandler kind 4; loadRecentMenus may later replace the list.
        this.searchMenuAdapter = new ReportAdapter2(this, MenuHelper.getMenusByCategory(menuHelper, menuCategory, userRole3, 12), true, new ParentActionHandler(this, 4));
        RecyclerView recyclerView = getRvSearchMenu();
        recyclerView.setHasFixedSize(false);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ReportAdapter2 reportAdapter2 = this.searchMenuAdapter;
        if (reportAdapter2 != null) {
            recyclerView.setAdapter(reportAdapter2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchMenuAdapter");
            throw null;
        }
    }

    /**
     * If biometrics cannot be used, the error message goes to callback only when showIfAvailable
     * is true; otherwise the method returns without calling callback at all. Otherwise a new
     * dialog with a cancel button is shown and kept so hideProgress can dismiss it.
     */
    public final void authenticateBiometric(boolean showIfAvailable, ResultCallback callback) {

        SecurityDialogHelper securityDialogHelper = this.biometricAuthManager;
        if (securityDialogHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("biometricAuthManager");
            throw null;
        }

        if (!securityDialogHelper.canAuthenticate()) {
            if (showIfAvailable) {
                SecurityDialogHelper securityDialogHelper2 = this.biometricAuthManager;
                if (securityDialogHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("biometricAuthManager");
                    throw null;
                }

                callback.onError(securityDialogHelper2.getErrorMessage());
                return;
            }
            return;
        }

        BiometricAuthDialog biometricAuthDialog2 = new BiometricAuthDialog();
        biometricAuthDialog2.callback = callback;
        biometricAuthDialog2.showCancel = true;
        this.biometricAuthDialog = biometricAuthDialog2;
        biometricAuthDialog2.show(getSupportFragmentManager(), "biometric_auth_manual");
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so it closes only through its own
     * controls, and it shows a resend option.
     */
    public final void showOtpDialog(OtpListener otpListener) {
        OtpDialog otpDialog = new OtpDialog();
        otpDialog.showResend = true;
        otpDialog.listener = otpListener;
        otpDialog.setCancelable(false);
        otpDialog.show(getSupportFragmentManager(), "OTP_DIALOG");
    }

    /**
     * z true allows dates up to and including today, and false allows today onward.
     * todayInUtcMilliseconds is today's UTC midnight, and the backward bound adds 1 ms so today
     * stays selectable. Today is preselected, and only the positive button passes the chosen value
     * on, through MultiActionHandler kind 4.
     */
    public final void showDatePicker(boolean z, kotlin.jvm.functions.Function1 actionCallback) {
        long fi = MaterialDatePicker.todayInUtcMilliseconds();
        com.google.android.material.datepicker.CalendarConstraints.Builder constraintsBuilder = new com.google.android.material.datepicker.CalendarConstraints.Builder();
        constraintsBuilder.setValidator(z ? com.google.android.material.datepicker.DateValidatorPointBackward.before(1L + fi)
                : com.google.android.material.datepicker.DateValidatorPointForward.from(fi));

        com.google.android.material.datepicker.CalendarConstraints calendarConstraintsA = constraintsBuilder.build();
        MaterialDatePicker.Builder datePickerBuilder = MaterialDatePicker.Builder.datePicker();
        datePickerBuilder.setTitleText(z ? "Select Past Date" : "Select Future Date");
        datePickerBuilder.setCalendarConstraints(calendarConstraintsA);
        datePickerBuilder.setSelection(fi);
        MaterialDatePicker materialDatePickerA = datePickerBuilder.build();
        MultiActionHandler multiActionHandler = new MultiActionHandler(4, actionCallback);
        DatePickerListener onSelectionChangedListener = new DatePickerListener(multiActionHandler, 0);
        materialDatePickerA.addOnPositiveButtonClickListener(onSelectionChangedListener);
        materialDatePickerA.show(getSupportFragmentManager(), "DATE_PICKER");
    }

    public final void showFilterDialog(ServiceType navigationType, String ptpType, kotlin.jvm.functions.Function1 actionCallback) {
        Intrinsics.checkNotNullParameter(navigationType, "navigationType");
        Intrinsics.checkNotNullParameter(ptpType, "sptp");
        // AlertHelper builds the fragment for the given type and sptp; the chosen filter reaches
        // actionCallback through ActivityLambda kind 6.
        FilterReportFragment filterReportFragment = AlertHelper.createFilterDialog(navigationType, ptpType);
        filterReportFragment.helper = new ActivityLambda(6, actionCallback);
        filterReportFragment.show(getSupportFragmentManager(), "FILTER_DIALOG");
    }

    /**
     * Shows scanResult's image in a dialog with Cancel and Edit buttons. missingId always holds
     * the id being looked up, so if a child is absent the NullPointerException names that exact
     * resource. Cancel only dismisses; Edit passes the dialog, callback and documentType to
     * ItemClickListener kind 0.
     */
    public final void showImageViewer(DocumentType documentType, ScanResult scanResult, kotlin.jvm.functions.Function1 actionCallback) {
        Intrinsics.checkNotNullParameter(scanResult, "docResult");
        View view = getLayoutInflater().inflate(R.layout.dialog_image_viewer, null, false);
        int missingId = R.id.btnCancel;
        View btnCancel = (Button) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (btnCancel != null) {
            missingId = R.id.btnEdit;
            View btnEdit = (Button) ViewBindings.findChildViewById(view, R.id.btnEdit);
            if (btnEdit != null) {
                missingId = R.id.ivDocImg;
                ImageView ivDocImg = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDocImg);
                if (ivDocImg != null) {
                    RelativeLayout layout = (RelativeLayout) view;
                    Dialog dialog = new Dialog(this);
                    // Feature 1 is Window.FEATURE_NO_TITLE; with the transparent background below,
                    // only the inflated layout's own look shows.
                    dialog.requestWindowFeature(1);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.setContentView(layout);
                    ivDocImg.setImageBitmap(scanResult.image);
                    DismissDialogListener dismissListener = new DismissDialogListener(dialog, 0);
                    btnCancel.setOnClickListener(new ActionClickListener(1, dismissListener));
                    ItemClickListener editListener = new ItemClickListener(dialog, actionCallback, documentType, 0);
                    btnEdit.setOnClickListener(new ActionClickListener(1, editListener));
                    dialog.show();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the redeem dialog and fills the commission line with the rupee string followed by the
     * session commission. The same missingId pattern as in showImageViewer reports whichever of
     * the six children is missing.
     */
    public final void showRedeemDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_redeem, null, false);
        int missingId = R.id.btnAllWithdraw;
        Button btnAllWithdraw = (Button) ViewBindings.findChildViewById(view, R.id.btnAllWithdraw);
        if (btnAllWithdraw != null) {
            missingId = R.id.btnCancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(view, R.id.btnCancel);
            if (btnCancel != null) {
                missingId = R.id.btnRedeem;
                Button btnRedeem = (Button) ViewBindings.findChildViewById(view, R.id.btnRedeem);
                if (btnRedeem != null) {
                    missingId = R.id.etRedeemAmt;
                    SmartInputField etRedeemAmt = (SmartInputField) ViewBindings.findChildViewById(view, R.id.etRedeemAmt);
                    if (etRedeemAmt != null) {
                        missingId = R.id.llEdit;
                        // llEdit is only required to exist; nothing below uses it.
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.llEdit) != null) {
                            missingId = R.id.tvCommission;
                            TextView tvCommission = (TextView) ViewBindings.findChildViewById(view, R.id.tvCommission);
                            if (tvCommission != null) {
                                LinearLayout layout = (LinearLayout) view;
                                i0 binding = new i0(layout, btnAllWithdraw, btnCancel, btnRedeem, etRedeemAmt, tvCommission);
                                app.widgets.AppDialog dialog = new app.widgets.AppDialog(this);
                                dialog.requestWindowFeature(1);
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                }
                                dialog.setContentView(layout);
                                tvCommission.setText(getString(R.string.app_rupees) + UserSession.INSTANCE.getCommission());
                                DialogDismissHandler dismissHandler = new DialogDismissHandler(dialog, 0);
                                btnCancel.setOnClickListener(new ActionClickListener(1, dismissHandler));
                                // The all-withdraw and redeem handlers are built through different
                                // constructor overloads of RedeemCommissionClickHandler, both
                                // sharing the same binding and dialog.
                                RedeemCommissionClickHandler withdrawAllHandler = new RedeemCommissionClickHandler(this, dialog, binding);
                                btnAllWithdraw.setOnClickListener(new ActionClickListener(1, withdrawAllHandler));
                                RedeemCommissionClickHandler redeemHandler = new RedeemCommissionClickHandler(binding, this, dialog);
                                btnRedeem.setOnClickListener(new ActionClickListener(1, redeemHandler));
                                dialog.show();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The action kind is put under "nav_type" as a Serializable argument, and replies from the
     * fragment go to ReportBinding kind 5.
     */
    public final void showSettingDialog(ActionKind actionKind) {
        Intrinsics.checkNotNullParameter(actionKind, "funcType");
        ChangePassSmsFragment changePassSmsFragment = new ChangePassSmsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("nav_type", actionKind);
        changePassSmsFragment.T(bundle);
        changePassSmsFragment.appSession = new ReportBinding(5, changePassSmsFragment, this);
        changePassSmsFragment.show(getSupportFragmentManager(), "SETTING_DIALOG");
    }

    /**
     * Flag 1 is SHOW_IMPLICIT. Hiding goes through the view's window token, so the view must be
     * attached to a window for that to take effect, and a missing input service makes both paths
     * do nothing.
     */
    public final void toggleKeyboard(View view, boolean z) {
        Intrinsics.checkNotNullParameter(view, "view");
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (z) {
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, 1);
            }
        } else if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** What closing a security alert does: the app's screens are closed. */
    public final kotlin.Unit getOnSecurityFailureAction() {
        // finishAffinity finishes this activity and those below it in the same task.
        finishAffinity();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Order matters: the security check runs first, then the back handler, repository, helper,
     * location client and receiver are built before any onStart needs them, and the response
     * observer comes last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DeviceSecurityChecker.check(this);
        // Tied to this activity's lifecycle, so the back handler is removed on destroy without
        // extra code.
        ExitConfirmCallback onBackPressedCallback = new ExitConfirmCallback(false, this, this);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        OperatorDao operatorDao = AppDatabase.lock.getInstance(this).getOperatorDao();
        cmnRepository = new BillDao(operatorDao);

        helperRef = new ReloadAction(this);

        fusedClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
        locationReceiver = new RefreshReceiver(this, 1);

        MutableLiveData stateLiveData = apiService.responseState;
        ParentActionHandler parentActionHandler = new ParentActionHandler(this, 0);
        // Replies to requests sent through apiService go to ParentActionHandler kind 0.
        stateLiveData.observe(this, new CallbackObserver(parentActionHandler, 1));
    }

    /**
     * Removes continuous location updates and clears the callback, then releases the shared
     * SoundPool and sets the static field to null so no code reaches the released pool through it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.fusedClient != null && this.activeLocationCallback != null) {
            this.fusedClient.removeLocationUpdates(this.activeLocationCallback);
            this.activeLocationCallback = null;
        }
        SoundPool soundPool = SoundPlayer.soundPool;
        if (soundPool != null) {
            soundPool.release();
        }
        SoundPlayer.soundPool = null;
    }

    /**
     * Registers the location receiver for the system provider change broadcast and the balance
     * receiver for this package's refresh action. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, so these registrations must
     * stay paired with onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        RefreshReceiver refreshReceiver = locationReceiver;
        if (refreshReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationReceiver");
            throw null;
        }
        // No export flag is passed; receivers that take only system broadcasts are exempt from
        // that requirement.
        registerReceiver(refreshReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));

        IntentFilter intentFilter = new IntentFilter(QueryStringBuilder.concat(getPackageName(), ".ACTION_BALANCE_REFRESH"));

        if (Build.VERSION.SDK_INT >= 33) {
            // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so other apps cannot send this app-specific
            // action to the receiver.
            registerReceiver(balanceReceiver, intentFilter, 4);
        } else {
            registerReceiver(balanceReceiver, intentFilter);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        RefreshReceiver refreshReceiver = locationReceiver;
        if (refreshReceiver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationReceiver");
            throw null;
        }
        unregisterReceiver(refreshReceiver);

        unregisterReceiver(balanceReceiver);
    }

    /** Biometric success (ResultCallback): the same as hideProgress. */
    @Override
    public void onSuccess() {
        hideProgress();
    }

    /**
     * Posts false to the app-wide loading state, which the observer from setupLayout receives,
     * then dismisses and clears any biometric dialog.
     */
    public final void hideProgress() {
        MyApp.loadingState.postValue(Boolean.FALSE);

        androidx.fragment.app.DialogFragment managedDialog = this.biometricAuthDialog;
        if (managedDialog != null) {
            managedDialog.dismiss();
        }
        this.biometricAuthDialog = null;
    }

    /**
     * Wraps the given view in the parent layout. super.setContentView gets the wrapper and
     * setupLayout runs after it, because setupLayout looks up the toolbar views in that wrapper.
     */
    @Override
    public void setContentView(View rootView) {
        View root2 = getLayoutInflater().inflate(R.layout.activity_parent, null);
        FrameLayout frameLayout = (FrameLayout) root2.findViewById(R.id.frameActivity);
        Intrinsics.checkNotNull(frameLayout);

        if (frameLayout.getChildCount() == 0) {
            frameLayout.removeAllViews();
        }
        frameLayout.addView(rootView);
        super.setContentView(root2);
        setupLayout();
    }

    /**
     * The error message is accepted and otherwise ignored.
     */
    @Override
    public final void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorMessage");
    }

    /**
     * Returns true when the location permission is granted (0 is PERMISSION_GRANTED). Otherwise it
     * shows a PermissionFragment listing only the location entry and returns false, so every false
     * result also puts a dialog on screen.
     */
    public final boolean checkLocationPermission() {
        PermissionDenial locationDenial = PermissionRegistry.location;
        String permission = locationDenial.permission;
        Intrinsics.checkNotNullParameter(permission, "permission");

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == 0) {
            return true;
        }

        ArrayList denials = new ArrayList();
        denials.add(locationDenial);

        PermissionFragment fragment = new PermissionFragment();
        fragment.items = kotlin.collections.CollectionsKt.toList(denials);
        fragment.show(getSupportFragmentManager(), "PermissionDialog");

        return false;
    }

    /**
     * Same as the View overload, but it inflates the resource first. Inflating with a null parent
     * means the child root's layout_ attributes are not applied, so the frame gives it default
     * layout params.
     */
    @Override
    public final void setContentView(int layoutResId) {
        View root = getLayoutInflater().inflate(R.layout.activity_parent, null);
        FrameLayout frameLayout = (FrameLayout) root.findViewById(R.id.frameActivity);
        Intrinsics.checkNotNull(frameLayout);

        if (frameLayout.getChildCount() == 0) {
            frameLayout.removeAllViews();
        }
        View viewRoot = getLayoutInflater().inflate(layoutResId, null);
        frameLayout.addView(viewRoot);
        super.setContentView(root);
        setupLayout();
    }
}
