/*
 * Builds and fills the home screen. onCreate inflates the layout and looks up each required child
 * view, throwing if any is missing. It then binds the views, prepares the toolbar, menus and
 * balance figures from the UserSession singleton, and wires click handlers. Two ServiceRequester
 * LiveData streams are observed before their GetServiceList and GetPaymentMode requests are sent.
 * A messaging token is fetched only when the saved token or member code no longer matches the
 * session, and then news and, for non-retailers, the member list are requested.
 * getActivityHomeBinding serves the binding and throws if onCreate has not yet stored it.
 */
package com.norvoria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.i0;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.MultiViewAdapter;
import app.adapter.ReportAdapter2;

import permissions.PermissionRegistry;

import androidx.viewbinding.ViewBindings;



import com.norvoria.R;
import com.norvoria.preference.AppDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import app.core.types.ActionKind;
import app.core.types.MenuCategory;
import app.core.types.MenuHelper;
import app.core.types.UserRole;
import app.core.types.UserSession;

import androidx.core.content.ContextCompat;

import databinding.PostpaidBinding;

import heap.ConfigProperty;

import app.dialogs.PermissionFragment;

import dispatch.CallbackDispatcher;

import errors.ErrorHandler;

import app.callbacks.ExitConfirmCallback;
import app.callbacks.HomeActionHandler;
import home.HomeStoreSupplier;
import callbacks.CallbackObserver;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import permissions.PermissionDenial;

import app.listeners.BillDao;

import service.ServiceType;

import app.transport.AppStateHolder;

import app.prefs.PreferenceStore;

import session.SessionStore;

import kotlin.reflect.KProperty;

import b8.ClickGuard;

import kotlin.text.StringsKt;

import app.viewmodel.ServiceRequester;

/**
 * Relies on the parent class for the toolbar views, the apiService requester, cmnApiCallType,
 * pendingState and getMemberList. Those inherited members must be ready before this onCreate reads
 * them.
 */
public final class HomeActivity extends ParentActivity {
    /** Read (and ignored) by the messaging token callback (app.events.CallbackDispatcher kind 4). */
    public static final int HOME_CODE = 0;
    /**
     * Assigned once in onCreate after every required view is found. Code should read it through
     * getActivityHomeBinding so that a too-early read fails with the property name.
     */
    public PostpaidBinding activityHomeBinding;
    /**
     * Resolved on the first getValue() call. The three suppliers are passed in ViewModelLazy's
     * order (store, factory, extras), so HomeStoreSupplier kinds 1, 0 and 2 fill those roles in
     * turn.
     */
    public final ViewModelLazy viewModel;
    public BillDao homeDao;
    /**
     * Built with a plain constructor rather than through a ViewModelStore, so it belongs to this
     * activity instance and is rebuilt whenever the activity is.
     */
    public final ServiceRequester paymentViewModel;
    public ReportAdapter2 menuAdapter;
    public ReportAdapter2 fundMenuAdapter;
    /**
     * Created in onCreate and also stored in the inherited pendingState field. The same object is
     * reachable from both places.
     */
    public CallbackDispatcher callbackDispatcher;
    public static final int DEFAULT_POSITION = 0;

    public HomeActivity() {
        // Only the lazy holder is built here. The ServiceRequester is created when onCreate first
        // calls viewModel.getValue().
        viewModel = new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ServiceRequester.class), new HomeStoreSupplier(this, 1), new HomeStoreSupplier(this, 0), new HomeStoreSupplier(this, 2));
        paymentViewModel = new ServiceRequester();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, so the root view gets no layout params until setContentView
        // attaches it.
        View view12 = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // id always holds the resource of the view being looked up. If a lookup fails, the chain
        // falls through to the final throw with that id. For example, a missing llReports leaves
        // id equal to R.id.llReports.
        int id = R.id.btnEarning;
        Button btnEarning = (Button) ViewBindings.findChildViewById(view12, R.id.btnEarning);
        if (btnEarning != null) {
            id = R.id.llCall;
            LinearLayout llCall = (LinearLayout) ViewBindings.findChildViewById(view12, R.id.llCall);
            if (llCall != null) {
                id = R.id.llReports;
                LinearLayout llReports = (LinearLayout) ViewBindings.findChildViewById(view12, R.id.llReports);
                if (llReports != null) {
                    id = R.id.llWhatsapp;
                    LinearLayout llWhatsapp = (LinearLayout) ViewBindings.findChildViewById(view12, R.id.llWhatsapp);
                    if (llWhatsapp != null) {
                        // The root is cast rather than looked up, so the layout's top element must
                        // be a NestedScrollView or this cast fails.
                        NestedScrollView nestedScrollView = (NestedScrollView) view12;
                        id = R.id.rvFundMenus;
                        RecyclerView rvFundMenus = (RecyclerView) ViewBindings.findChildViewById(view12, R.id.rvFundMenus);
                        if (rvFundMenus != null) {
                            id = R.id.rvMenus;
                            RecyclerView rvMenus = (RecyclerView) ViewBindings.findChildViewById(view12, R.id.rvMenus);
                            if (rvMenus != null) {
                                id = R.id.tvBalance;
                                TextView tvBalance = (TextView) ViewBindings.findChildViewById(view12, R.id.tvBalance);
                                if (tvBalance != null) {
                                    id = R.id.tvCommission;
                                    TextView tvCommission = (TextView) ViewBindings.findChildViewById(view12, R.id.tvCommission);
                                    if (tvCommission != null) {
                                        id = R.id.tvNews;
                                        TextView tvNews = (TextView) ViewBindings.findChildViewById(view12, R.id.tvNews);
                                        if (tvNews != null) {
                                            id = R.id.tvOutstanding;
                                            TextView tvOutstanding = (TextView) ViewBindings.findChildViewById(view12, R.id.tvOutstanding);
                                            if (tvOutstanding != null) {
                                                id = R.id.viewPager;
                                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view12, R.id.viewPager);
                                                if (viewPager2 != null) {
                                                    // Binding is stored only after all eleven child
                                                    // lookups succeed. Every later
                                                    // getActivityHomeBinding call depends on this
                                                    // assignment.
                                                    this.activityHomeBinding = new PostpaidBinding(nestedScrollView, btnEarning, llCall, llReports, llWhatsapp, rvFundMenus, rvMenus, tvBalance, tvCommission, tvNews, tvOutstanding, viewPager2);
                                                    setContentView((NestedScrollView) getActivityHomeBinding().root);
                                                    // The first argument marks the callback enabled.
                                                    // Registering it with this activity as lifecycle
                                                    // owner ties its lifetime to the activity's.
                                                    ExitConfirmCallback exitConfirmCallback = new ExitConfirmCallback(true, this, this);
                                                    getOnBackPressedDispatcher().addCallback(this, exitConfirmCallback);
                                                    // Wraps the operator DAO from the shared AppDatabase
                                                    // instance for this screen.
                                                    BillDao homeDao = new BillDao(AppDatabase.lock.getInstance(this).getOperatorDao());
                                                    this.homeDao = homeDao;
                                                    PermissionDenial requiredPermission = PermissionRegistry.location;
                                                    String permission = requiredPermission.permission;
                                                    // A result other than 0 (PERMISSION_GRANTED) means
                                                    // location is not granted. The dialog is then shown
                                                    // with a one-item list, so it asks only for that
                                                    // permission.
                                                    if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                                                        ArrayList<PermissionDenial> permissionList = new ArrayList<>();
                                                        permissionList.add(requiredPermission);
                                                        PermissionFragment permissionFragment = new PermissionFragment();
                                                        // The dialog receives a read-only copy of the list
                                                        // through CollectionsKt.toList.
                                                        permissionFragment.items = kotlin.collections.CollectionsKt.toList(permissionList);
                                                        permissionFragment.show(getSupportFragmentManager(), "PermissionDialog");
                                                    }
                                                    // The toolbar views come from the parent class and
                                                    // must already be set by super.onCreate. A null one
                                                    // throws UninitializedPropertyAccessException naming
                                                    // the field.
                                                    ImageView ivBack = this.ivBack;
                                                    if (ivBack == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("ivBack");
                                                        throw null;
                                                    }
                                                    // 8 is View.GONE: the back arrow is hidden on this
                                                    // root screen, while the drawer, refresh and profile
                                                    // icons are made VISIBLE (0).
                                                    ivBack.setVisibility(8);
                                                    ImageView ivDrawer = this.ivDrawer;
                                                    if (ivDrawer == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("ivDrawer");
                                                        throw null;
                                                    }
                                                    ivDrawer.setVisibility(0);
                                                    ImageView ivRefresh = this.ivRefresh;
                                                    if (ivRefresh == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("ivRefresh");
                                                        throw null;
                                                    }
                                                    ivRefresh.setVisibility(0);
                                                    ImageView ivProfile = this.ivProfile;
                                                    if (ivProfile == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("ivProfile");
                                                        throw null;
                                                    }
                                                    ivProfile.setVisibility(0);
                                                    // The parent's balance strip is hidden (GONE). This
                                                    // screen shows balances in its own tvBalance
                                                    // instead.
                                                    View llBalance = this.llBalance;
                                                    if (llBalance == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("llBalance");
                                                        throw null;
                                                    }
                                                    llBalance.setVisibility(8);
                                                    // Selecting a single-line TextView is what lets a
                                                    // marquee-ellipsized label scroll. The greeting
                                                    // reads "Hey, " followed by the session's firm name.
                                                    getTvFirm().setSelected(true);
                                                    getTvFirm().setSingleLine(true);
                                                    getTvFirm().setText("Hey, ".concat(UserSession.INSTANCE.getFirmName2()));
                                                    MenuHelper menuHelper = MenuHelper.instance;
                                                    UserSession userSession = UserSession.INSTANCE;
                                                    // Retailers get the RECHARGE category and every
                                                    // other role gets MEMBER. The items are filtered for
                                                    // the session's role and shown in a three-column
                                                    // grid. Taps go to HomeActionHandler kind 2.
                                                    this.menuAdapter = new ReportAdapter2(this, MenuHelper.buildServiceItems(menuHelper, UserRole.RETAILER == userSession.getUserRole2() ? MenuCategory.RECHARGE : MenuCategory.MEMBER, userSession.getUserRole2(), 4), false, new HomeActionHandler(this, 2));
                                                    RecyclerView recyclerView = (RecyclerView) getActivityHomeBinding().rvMenus;
                                                    recyclerView.setHasFixedSize(false);
                                                    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                                                    ReportAdapter2 menuAdapter = this.menuAdapter;
                                                    // The adapter was assigned just above, so this null
                                                    // check cannot trigger here.
                                                    if (menuAdapter == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
                                                        throw null;
                                                    }
                                                    recyclerView.setAdapter(menuAdapter);
                                                    MenuHelper.playFadeLayoutAnimation(recyclerView);
                                                    // Fund items are built for every role, shown in a
                                                    // two-column grid, and sent to HomeActionHandler
                                                    // kind 3.
                                                    this.fundMenuAdapter = new ReportAdapter2(this, MenuHelper.buildServiceItems(menuHelper, MenuCategory.FUND, userSession.getUserRole2(), 12), false, new HomeActionHandler(this, 3));
                                                    RecyclerView recyclerView2 = (RecyclerView) getActivityHomeBinding().rvFundMenus;
                                                    recyclerView2.setHasFixedSize(false);
                                                    recyclerView2.setLayoutManager(new GridLayoutManager(this, 2));
                                                    ReportAdapter2 fundMenuAdapter = this.fundMenuAdapter;
                                                    if (fundMenuAdapter == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("fundMenuAdapter");
                                                        throw null;
                                                    }
                                                    recyclerView2.setAdapter(fundMenuAdapter);
                                                    MenuHelper.playFadeLayoutAnimation(recyclerView2);
                                                    // A null balance is treated as empty. Text
                                                    // containing "|" is shown as two lines, Regular and
                                                    // DMR. For example, "500|200" becomes the app_rupees
                                                    // string, then " 500 (Regular)", a newline, the
                                                    // app_rupees string and " 200 (DMR)".
                                                    String str = (String) UserSession.balanceProperty.getValue();
                                                    if (str == null) {
                                                        str = "";
                                                    }
                                                    if (StringsKt.contains(str, "|", false)) {
                                                        List<String> split = StringsKt.split(str, new String[]{"|"}, false, 0);
                                                        TextView textView = (TextView) getActivityHomeBinding().tvBalance;
                                                        String string = getString(R.string.app_rupees);
                                                        // When a part is absent, "0" is shown in its place.
                                                        String str2 = split.size() > 0 ? split.get(0) : "0";
                                                        String string2 = getString(R.string.app_rupees);
                                                        StringBuilder sb = new StringBuilder();
                                                        sb.append(string);
                                                        sb.append(" ");
                                                        sb.append(str2);
                                                        sb.append(" (Regular)\n");
                                                        sb.append(string2);
                                                        sb.append(" ");
                                                        sb.append(1 < split.size() ? split.get(1) : "0");
                                                        sb.append(" (DMR)");
                                                        textView.setText(sb.toString());
                                                    } else {
                                                        ((TextView) getActivityHomeBinding().tvBalance).setText(getString(R.string.app_rupees) + " " + str);
                                                    }
                                                    ((TextView) getActivityHomeBinding().tvCommission).setText(getString(R.string.app_rupees) + userSession.getCommission2());
                                                    TextView textView2 = (TextView) getActivityHomeBinding().tvOutstanding;
                                                    String string3 = getString(R.string.app_rupees);
                                                    ConfigProperty configProperty2 = UserSession.outstandingProperty;
                                                    KProperty[] properties = UserSession.properties;
                                                    // The UserSession properties array supplies the
                                                    // KProperty descriptor that each
                                                    // ConfigProperty.getValue call expects alongside the
                                                    // session.
                                                    textView2.setText(string3 + (String) configProperty2.getValue(userSession, properties[37]));
                                                    ConfigProperty configProperty3 = UserSession.newsTicketProperty;
                                                    // The news label stays in its layout-defined
                                                    // visibility unless the news value is non-empty. In
                                                    // that case it is made visible and set up as a
                                                    // selected single-line marquee.
                                                    if (((String) configProperty3.getValue(userSession, properties[61])).length() != 0) {
                                                        ((TextView) getActivityHomeBinding().tvNews).setVisibility(0);
                                                        ((TextView) getActivityHomeBinding().tvNews).setSelected(true);
                                                        ((TextView) getActivityHomeBinding().tvNews).setSingleLine(true);
                                                        TextView textView3 = (TextView) getActivityHomeBinding().tvNews;
                                                        // The value is read again rather than reusing the
                                                        // one from the length check. Both reads go through
                                                        // the same property.
                                                        textView3.setText((String) configProperty3.getValue(userSession, properties[61]));
                                                    }
                                                    this.callbackDispatcher = new CallbackDispatcher(4, this);
                                                    // The dispatcher hears the base requests' results (balance, news, update).
                                                    this.pendingState = this.callbackDispatcher;
                                                    // Each of the four tap targets gets its own
                                                    // HomeActionHandler kind (4 to 7), installed through
                                                    // ClickGuard.setSafeClickListener.
                                                    ClickGuard.setSafeClickListener((Button) getActivityHomeBinding().btnEarning, new HomeActionHandler(this, 4));
                                                    ClickGuard.setSafeClickListener((LinearLayout) getActivityHomeBinding().llReports, new HomeActionHandler(this, 5));
                                                    ClickGuard.setSafeClickListener((LinearLayout) getActivityHomeBinding().llWhatsapp, new HomeActionHandler(this, 6));
                                                    ClickGuard.setSafeClickListener((LinearLayout) getActivityHomeBinding().llCall, new HomeActionHandler(this, 7));
                                                    // The pager is filled and shown only for retailers.
                                                    // All other roles get it GONE and no adapter is
                                                    // attached.
                                                    if (userSession.getUserRole2() == UserRole.RETAILER) {
                                                        ((ViewPager2) getActivityHomeBinding().viewPager).setAdapter(new MultiViewAdapter(this));
                                                        ((ViewPager2) getActivityHomeBinding().viewPager).setVisibility(0);
                                                    } else {
                                                        ((ViewPager2) getActivityHomeBinding().viewPager).setVisibility(8);
                                                    }
                                                    // Calling viewModel.getValue() here creates the
                                                    // ServiceRequester. The observers are attached
                                                    // before the requests below are sent. Because the
                                                    // activity is the lifecycle owner, delivery stops
                                                    // once it is destroyed.
                                                    MutableLiveData serviceListData = ((ServiceRequester) this.viewModel.getValue()).responseData;
                                                    HomeActionHandler homeActionHandler = new HomeActionHandler(this, 0);
                                                    // Service-list results go to HomeActionHandler kind
                                                    // 0, through a CallbackObserver of kind 0.
                                                    serviceListData.observe(this, new CallbackObserver(homeActionHandler, 0));
                                                    MutableLiveData paymentModeData = this.paymentViewModel.responseData;
                                                    HomeActionHandler homeActionHandler2 = new HomeActionHandler(this, 1);
                                                    // Payment-mode results go to HomeActionHandler kind
                                                    // 1, through a separate requester so that the two
                                                    // replies land in different LiveData streams.
                                                    paymentModeData.observe(this, new CallbackObserver(homeActionHandler2, 0));
                                                    // Each request names its type with a REQTYPE
                                                    // fragment (GSL here, GPM next) plus a method name.
                                                    // Both share the same trailing flag and the value
                                                    // 48.
                                                    ServiceRequester.request((ServiceRequester) this.viewModel.getValue(), this, "<REQTYPE>GSL</REQTYPE>", "GetServiceList", ServiceType.SERVICE, false, 48);
                                                    ServiceRequester.request(this.paymentViewModel, this, "<REQTYPE>GPM</REQTYPE>", "GetPaymentMode", ServiceType.SERVICE, false, 48);
                                                    // AppStateHolder.sessionStore must be initialised
                                                    // before this screen opens. It is checked at each
                                                    // read, and a null store throws "Call init() first".
                                                    SessionStore sessionStore = AppStateHolder.sessionStore;
                                                    if (sessionStore == null) {
                                                        throw new IllegalStateException("Call init() first");
                                                    }
                                                    String string4 = ((PreferenceStore) sessionStore.preferences).getString("key_token", "");
                                                    // Request a fresh messaging token unless the saved token and member code still match the session.
                                                    tokenCheck:
                                                    {
                                                        // A fetch is skipped only when all three checks
                                                        // pass. For example, saved token "abc", session
                                                        // token "abc" and a saved mcode equal to the member
                                                        // code leave the block. An empty saved token, or any
                                                        // mismatch, falls through to the fetch.
                                                        if ((string4 == null ? "" : string4).length() != 0) {
                                                            String str3 = (String) UserSession.tokenProperty.getValue(userSession, properties[50]);
                                                            SessionStore sessionStore2 = AppStateHolder.sessionStore;
                                                            if (sessionStore2 == null) {
                                                                throw new IllegalStateException("Call init() first");
                                                            }
                                                            String token = ((PreferenceStore) sessionStore2.preferences).getString("key_token", "");
                                                            // Null preference values are compared as empty
                                                            // strings, so a missing key never equals a non-empty
                                                            // session value.
                                                            if (str3.equals(token == null ? "" : token)) {
                                                                SessionStore sessionStore3 = AppStateHolder.sessionStore;
                                                                if (sessionStore3 == null) {
                                                                    throw new IllegalStateException("Call init() first");
                                                                }
                                                                String mcode = ((PreferenceStore) sessionStore3.preferences).getString("key_mcode", "");
                                                                if ((mcode == null ? "" : mcode).equals(userSession.getMemberCode2())) {
                                                                    break tokenCheck;
                                                                }
                                                            }
                                                        }
                                                        FirebaseMessaging firebaseMessaging;
                                                        // getInstance is called while holding the
                                                        // FirebaseMessaging class lock.
                                                        synchronized (FirebaseMessaging.class) {
                                                            firebaseMessaging = FirebaseMessaging.getInstance();
                                                        }
                                                        Task tokenTask = firebaseMessaging.getToken();
                                                        // Completion goes to the app.events
                                                        // CallbackDispatcher of kind 4, which is a different
                                                        // class from the dispatch CallbackDispatcher held in
                                                        // callbackDispatcher. Failures go to ErrorHandler
                                                        // kind 6.
                                                        tokenTask.addOnCompleteListener(new app.events.CallbackDispatcher(4, this));
                                                        tokenTask.addOnFailureListener(new ErrorHandler(6));
                                                    }
                                                    // The inherited call type is set to NEWS before the
                                                    // GetNewsList request goes out through the inherited
                                                    // apiService, so it is already in place when the
                                                    // request is made.
                                                    this.cmnApiCallType = ActionKind.NEWS;
                                                    ServiceRequester.request(this.apiService, this, "<REQTYPE>GNL</REQTYPE>", "GetNewsList", ServiceType.SERVICE, false, 48);
                                                    // Non-retailers also load the member list through
                                                    // the inherited getMemberList, called with false.
                                                    if (userSession.getUserRole2() != UserRole.RETAILER) {
                                                        getMemberList(false);
                                                    }
                                                    // Setup ends here on success. Reaching the throw
                                                    // below means one of the nested lookups returned
                                                    // null.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first missing view, such as "Missing required view with
        // ID: " followed by the tvNews resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view12.getResources().getResourceName(id)));
    }

    /**
     * Serves the binding set in onCreate. Called before that assignment, it throws
     * UninitializedPropertyAccessException naming activityHomeBinding instead of returning null.
     */
    public final PostpaidBinding getActivityHomeBinding() {
        PostpaidBinding postpaidBinding = this.activityHomeBinding;
        if (postpaidBinding != null) {
            return postpaidBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityHomeBinding");
        throw null;
    }
}
