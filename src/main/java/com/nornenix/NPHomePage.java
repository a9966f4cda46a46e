/*
 * Home screen of the payment services module. onCreate copies the launch extras into the shared
 * AppConfig fields and checks them in a fixed order. If one is empty, it stores a message in
 * popupmsg and closes the session; otherwise it applies the theme colour and requests the app
 * menu, or builds the grid from rights already held. handleMenuRights takes a menu reply, splits
 * its comma-separated rights into AppConfig.npRights, may open a service screen picked by
 * AppConfig.serType, and then calls buildMenu, which turns the thirteen service ids into
 * two-column grid tiles. handleHomeStatus routes a TFAS status reply, and onResume ends the
 * activity through finishWithMessage when a root check hits.
 */
package com.nornenix;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.R;

import app.databinding.ActivityLambda;

import dialogs.BackDialogClickListener;

import news.NewsState;

import app.adapter.MultiViewAdapter2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.listeners.HomePageCallback;

import model.HomeMenuItem;
import model.GridItem;

import md.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.callbacks2.ResponseDispatcher;

import kotlin.text.StringsKt;

import dispatch.CallbackDispatcher;

import app.qrcode.DispatchTask;

/**
 * Extends MainActivity, whose sendRequest and showAlert carry every server call and error alert in
 * this class; the two static handlers get the page as their first argument and act on it.
 */
public final class NPHomePage extends MainActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Looked up in onCreate; it is hidden when NewsState.newsText is empty and otherwise shown as
     * one selected line.
     */
    public TextView newsTextView;

    /**
     * Created empty only in onCreate and only when a news request is sent there, so it stays null
     * whenever NewsState.shouldLoadNews was already false.
     */
    public StringBuilder newsBuilder;
    /** newsTextView under the name the news reply handler (dispatch.CallbackDispatcher kind 25) uses. */
    public TextView newsView;
    /** The NEWS text of the reply item being added. */
    public String currentNews;

    /**
     * Scratch item overwritten on each pass of buildMenu's first loop; after that loop it holds
     * the item for the last service id.
     */
    public HomeMenuItem currentMenuItem;

    /**
     * Comes from the IsBackDialog extra and defaults to true; when false, back closes the session
     * without asking.
     */
    public boolean showBackDialog = true;

    /**
     * Raw MRIGHTS text from the last successful menu reply, set by handleMenuRights and written to
     * the log there.
     */
    public String menuRights = "";

    public String pageName;

    /**
     * Maps a service id to its HomeMenuItem; it stays null until buildMenu fills it on a build
     * pass.
     */
    public HashMap menuItems = null;

    /**
     * Grid tiles. buildMenu rebuilds only while this list is empty and throws through checkNotNull
     * when it is null, so each caller assigns a new empty list before calling it.
     */
    public ArrayList menuEntries = null;

    /**
     * Keyed by boxed view id; only views that were found are stored, so an id that is absent is
     * searched again on every call.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Icons of the permitted services, packed from index 0 in the same order as the titles array
     * built alongside them in buildMenu.
     */
    public int[] drawableIds;

    /** The tile titles, refreshed by loadMenuTitles. */
    public String mUtility = "";
    public String mOtherUtility = "";
    public String mWallet = "";
    public String mIpCreditCard = "";
    public String mAeps = "";
    public String mAadharPay = "";
    public String mMiniAtm = "";
    public String mCms = "";
    public String mPaytmUpi = "";
    public String mReport = "";
    public String mKYC = "";
    public String mMyBank = "";

    /** The message finishWithMessage hands back to the caller. */
    public String popupmsg = "";

    /** The grid tile being built. */
    public GridItem currentGridItem;

    /** Colours the action bar with the theme colour and titles it with the host's app name. */
    public final void setupScreen() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Color.parseColor throws IllegalArgumentException on text it cannot read, so
            // AppConfig.themeColor must already hold a colour string when this runs.
            actionBar.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.parseColor(AppConfig.themeColor)));
            actionBar.setTitle(AppConfig.appTitle);
        }
    }

    /**
     * Service ids that run parallel to loadMenuTitles and to the icon array in buildMenu: index i
     * of all three describes one service, so the three must keep the same order and a length of
     * 13. Each call builds a new array.
     */
    public final String[] getServiceIds() {
        return new String[]{"101", "111", "121", "131", "141", "151", "161", "181", "171", "901", "501", "502", "503"};
    }

    // Looks a view up once and keeps it cached by id.
    public final View getCachedView(int id) {
        // A cached view is returned at once. Otherwise findViewById runs and only a non-null
        // result is cached. Callers cast and use the result directly, so every id they pass must
        // exist in np_home_page.
        Integer key = id;
        View view = (View) viewCache.get(key);
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView != null) {
                viewCache.put(id, foundView);
                return foundView;
            }
            return null;
        }
        return view;
    }

    /**
     * Reads thirteen titles from resources, keeps the first twelve in the m* fields and returns
     * all thirteen in service order. The txt_npsettlemnet title goes only into the array. For
     * example, index 4 is the aeps title and pairs with id 141 in getServiceIds.
     */
    public final String[] loadMenuTitles() {
        String string = getResources().getString(R.string.utility);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.utility)");
        mUtility = string;
        String string2 = getResources().getString(R.string.npotherutility);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.npotherutility)");
        mOtherUtility = string2;
        String string3 = getResources().getString(R.string.wallet);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.wallet)");
        mWallet = string3;
        String string4 = getResources().getString(R.string.txt_npipcreditcard);
        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.txt_npipcreditcard)");
        mIpCreditCard = string4;
        String string5 = getResources().getString(R.string.aeps);
        Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.string.aeps)");
        mAeps = string5;
        String string6 = getResources().getString(R.string.aadharpay);
        Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.string.aadharpay)");
        mAadharPay = string6;
        String string7 = getResources().getString(R.string.miniatm);
        Intrinsics.checkNotNullExpressionValue(string7, "resources.getString(R.string.miniatm)");
        mMiniAtm = string7;
        String string8 = getResources().getString(R.string.cms);
        Intrinsics.checkNotNullExpressionValue(string8, "resources.getString(R.string.cms)");
        mCms = string8;
        String string9 = getResources().getString(R.string.paytmupi);
        Intrinsics.checkNotNullExpressionValue(string9, "resources.getString(R.string.paytmupi)");
        mPaytmUpi = string9;
        String string10 = getResources().getString(R.string.report);
        Intrinsics.checkNotNullExpressionValue(string10, "resources.getString(R.string.report)");
        mReport = string10;
        String string11 = getResources().getString(R.string.txt_npkyc);
        Intrinsics.checkNotNullExpressionValue(string11, "resources.getString(R.string.txt_npkyc)");
        mKYC = string11;
        String string12 = getResources().getString(R.string.txt_npmybank);
        Intrinsics.checkNotNullExpressionValue(string12, "resources.getString(R.string.txt_npmybank)");
        mMyBank = string12;
        String string13 = getResources().getString(R.string.txt_npsettlemnet);
        Intrinsics.checkNotNullExpressionValue(string13, "resources.getString(R.string.txt_npsettlemnet)");
        return new String[]{mUtility, mOtherUtility, mWallet, mIpCreditCard, mAeps, mAadharPay, mMiniAtm, mCms, mPaytmUpi, mReport, mKYC, mMyBank, string13};
    }

    /**
     * Builds tiles only while menuEntries is empty; a non-empty list skips the build and is simply
     * attached again through a new adapter. The first pass maps every service id to its title and
     * icon, the second keeps in service order those whose id is in AppConfig.npRights, and the
     * third turns them into tiles, with a settings tile appended last.
     */
    public final void buildMenu() {
        ArrayList entries = this.menuEntries;
        Intrinsics.checkNotNull(entries);
        if (entries.isEmpty()) {
            menuItems = new HashMap();
            String[] menuTitles = loadMenuTitles();
            // The index walks all thirteen services, the same length as getServiceIds,
            // loadMenuTitles and the icon array below.
            for (int index = 0; index < 13; index++) {
                this.currentMenuItem = new HomeMenuItem();
                HomeMenuItem homeMenuItem = this.currentMenuItem;
                homeMenuItem.title = menuTitles[index];
                // Icons listed in the same order as getServiceIds and loadMenuTitles, so one index
                // pairs the id, the title and the icon.
                homeMenuItem.iconRes = (new int[]{R.drawable.icnp_utilityservice, R.drawable.icnp_other, R.drawable.icnp_wallet, R.drawable.icnp_creditcard, R.drawable.icnp_aeps, R.drawable.np_adhar, R.drawable.icnp_atm, R.drawable.icnp_cms, R.drawable.icnp_paytmupi, R.drawable.icnp_report, R.drawable.icnp_kyc, R.drawable.icnp_bank, R.drawable.icnp_fund})[index];
                HashMap itemsMap = this.menuItems;
                Intrinsics.checkNotNull(itemsMap);
                String serviceId = getServiceIds()[index];
                HomeMenuItem storedItem = this.currentMenuItem;
                Intrinsics.checkNotNull(storedItem);
                HomeMenuItem previousItem = (HomeMenuItem) itemsMap.put(serviceId, storedItem);
            }
            loadMenuTitles();
            String[] titles = new String[13];
            this.drawableIds = new int[13];
            int count = 0;
            // Example: with npRights {"141","901"}, the matches are at indexes 4 and 9. That gives
            // titles[0] as the aeps title and titles[1] as the report title, with their icons, and
            // count ends at 2. Slots 2 to 12 stay null in titles and zero in drawableIds.
            for (int idIndex = 0; idIndex < 13; idIndex++) {
                String[] nPRights = AppConfig.npRights;
                Intrinsics.checkNotNullExpressionValue(nPRights, "getNPRights()");
                // Matching is exact string equality, so a right with spaces around it, such as "
                // 141" split from "101, 141", does not match and its tile is left out.
                if (Arrays.asList(Arrays.copyOf(nPRights, nPRights.length)).contains(getServiceIds()[idIndex])) {
                    HashMap itemsMap = this.menuItems;
                    HomeMenuItem matchedItem = itemsMap != null ? (HomeMenuItem) itemsMap.get(getServiceIds()[idIndex]) : null;
                    Intrinsics.checkNotNull(matchedItem);
                    titles[count] = matchedItem.title;
                    int[] drawables = this.drawableIds;
                    if (drawables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("drawableFetch");
                        throw null;
                    }
                    drawables[count] = matchedItem.iconRes;
                    count++;
                }
            }
            this.menuEntries = new ArrayList();
            // Slots past count hold a null title and a zero icon, and the two checks skip them;
            // the list therefore gets one tile per matched service, in service order.
            for (int entryIndex = 0; entryIndex < 13; entryIndex++) {
                String title = titles[entryIndex];
                if (title != null) {
                    int[] drawables = this.drawableIds;
                    if (drawables == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("drawableFetch");
                        throw null;
                    }
                    if (drawables[entryIndex] != 0) {
                        this.currentGridItem = new GridItem();
                        GridItem gridItem = this.currentGridItem;
                        Intrinsics.checkNotNull(title);
                        gridItem.title = title;
                        GridItem gridItem2 = this.currentGridItem;
                        Intrinsics.checkNotNull(gridItem2);
                        int[] currentDrawables = this.drawableIds;
                        if (currentDrawables == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("drawableFetch");
                            throw null;
                        }
                        gridItem2.iconRes = currentDrawables[entryIndex];
                        ArrayList entryList = this.menuEntries;
                        Intrinsics.checkNotNull(entryList);
                        GridItem gridItem3 = this.currentGridItem;
                        Intrinsics.checkNotNull(gridItem3);
                        entryList.add(gridItem3);
                    }
                }
            }
            // The settings tile is added whatever the rights are, so a reply whose rights match
            // nothing still shows this single tile.
            this.currentGridItem = new GridItem();
            GridItem gridItem4 = this.currentGridItem;
            String string = getResources().getString(R.string.npsettings);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.npsettings)");
            gridItem4.title = string;
            GridItem gridItem5 = this.currentGridItem;
            Intrinsics.checkNotNull(gridItem5);
            gridItem5.iconRes = R.drawable.npsettings;
            ArrayList entryList = this.menuEntries;
            Intrinsics.checkNotNull(entryList);
            GridItem gridItem6 = this.currentGridItem;
            Intrinsics.checkNotNull(gridItem6);
            entryList.add(gridItem6);
        }
        Log.e("MENU_RIGHT->", "setmenuright: " + AppConfig.npRights);
        // Reached on every call, whether or not the build ran above.
        ArrayList finalEntries = this.menuEntries;
        // A new adapter wraps the list each time and replaces any adapter already set on the
        // recycler view.
        MultiViewAdapter2 multiViewAdapter2 = finalEntries != null ? new MultiViewAdapter2(this, finalEntries) : null;
        ((RecyclerView) getCachedView(R.id.other_recycler_view)).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView) getCachedView(R.id.other_recycler_view)).setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        ((RecyclerView) getCachedView(R.id.other_recycler_view)).setAdapter(multiViewAdapter2);
    }

    /**
     * Hands popupmsg back under the "msg" extra with result code -1, which equals
     * Activity.RESULT_OK, then finishes. The message is whatever was set last, such as the first
     * empty-field text from onCreate or the rooted text from onResume.
     */
    public final void finishWithMessage() {
        Intent intent = new Intent();
        intent.putExtra("msg", popupmsg);
        setResult(-1, intent);
        finish();
    }

    /**
     * Sends the NPWASC request through MainActivity.sendRequest; the reply goes to a
     * HomePageCallback built with mode 0 and this page.
     */
    public final void closeSession() {
        sendRequest("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, new HomePageCallback(this, 0));
    }

    @Override
    public final void onBackPressed() {
        // With the dialog turned off, back closes the session at once. Otherwise a dialog asks
        // first: no only dismisses it, and yes goes to BackDialogClickListener with kind 2.
        if (!this.showBackDialog) {
            closeSession();
            return;
        }
        new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("Do you want to exit?").setNegativeButton(android.R.string.no, null).setPositiveButton(android.R.string.yes, new BackDialogClickListener(2, this)).create().show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The extras are read before the background colour is set and before the menu request,
        // because both of those read the AppConfig fields set here.
        super.onCreate(bundle);
        setContentView(R.layout.np_home_page);
        Intent intent = getIntent();
        // String.valueOf turns a missing extra into the text "null", not "", so apart from the
        // colour the empty checks below catch only extras sent as empty strings. Once a session
        // key is present, every listed field is overwritten.
        this.showBackDialog = intent.getBooleanExtra("IsBackDialog", true);
        // Without a session key, AppConfig keeps the values it already holds and popupmsg is
        // preset to the exit text that finishWithMessage would hand back.
        if (intent.hasExtra("sesionkey")) {
            AppConfig.ssnId = String.valueOf(intent.getStringExtra("sesionkey"));
            AppConfig.askey = String.valueOf(intent.getStringExtra("accesskey"));
            AppConfig.appTitle = String.valueOf(intent.getStringExtra("app_name"));
            AppConfig.latitude = String.valueOf(intent.getStringExtra("Latitude"));
            AppConfig.longitude = String.valueOf(intent.getStringExtra("Longitude"));
            AppConfig.apiLocation = String.valueOf(intent.getStringExtra("Accuracy"));
            AppConfig.baseUrl = String.valueOf(intent.getStringExtra("URL"));
            AppConfig.themeColor = String.valueOf(intent.getStringExtra("Colour"));
            AppConfig.serType = String.valueOf(intent.getStringExtra("Sertype"));
            intent.getBooleanExtra("isUAT", false);
            intent.getStringExtra("env");
            // A missing ATstatus counts as inactive, which leads to the DispatchTask menu request
            // further down.
            if (intent.hasExtra("ATstatus")) {
                AppConfig.sessionActive = intent.getBooleanExtra("ATstatus", false);
            } else {
                AppConfig.sessionActive = false;
            }
            AppConfig.arcoID = 6;
            // The checks run in this order and only the first empty field is reported.
            // After closeSession, onCreate returns without parsing the colour or requesting the
            // menu.
            if (Intrinsics.areEqual(AppConfig.ssnId, "")) {
                popupmsg = "Please provide sessionId";
                closeSession();
            } else if (Intrinsics.areEqual(AppConfig.askey, "")) {
                popupmsg = "Please provide accessKey";
                closeSession();
            } else if (Intrinsics.areEqual(AppConfig.appTitle, "")) {
                popupmsg = "Please provide app name";
                closeSession();
            } else if (Intrinsics.areEqual(AppConfig.latitude, "")) {
                popupmsg = "Please provide latitude";
                closeSession();
            } else if (Intrinsics.areEqual(AppConfig.longitude, "")) {
                popupmsg = "Please provide longitude";
                closeSession();
            } else if (Intrinsics.areEqual(AppConfig.apiLocation, "")) {
                popupmsg = "Please provide geo location";
                closeSession();
            } else if (Intrinsics.areEqual(AppConfig.themeColor, "") || Intrinsics.areEqual(AppConfig.themeColor, "null")) {
                popupmsg = "Please provide Colour";
                closeSession();
            } else if (Intrinsics.areEqual(AppConfig.serType, "")) {
                popupmsg = "Please select service";
                closeSession();
            }
            // popupmsg starts empty and only a failed check above sets it on this path, so a
            // non-empty value means closeSession was called and the rest of setup is skipped.
            if (!popupmsg.equals("")) {
                return;
            }
        } else {
            popupmsg = "User exit from services";
        }
        ((LinearLayout) getCachedView(R.id.npllcontainer)).setBackgroundColor(Color.parseColor(AppConfig.themeColor));
        // Three cases. An active session with a service type asks for the menu with
        // ResponseDispatcher kind 24. An inactive one asks with DispatchTask kind 23. An active
        // session with an empty serType builds from stored rights; it is reachable only without a
        // session key, since an empty serType with a key returns above.
        if (AppConfig.sessionActive && !Intrinsics.areEqual(AppConfig.serType, "")) {
            sendRequest("<REQTYPE>NPWAGAM</REQTYPE>", "NPWA_GetAppMenu", this, new ResponseDispatcher(24, this));
        } else if (!AppConfig.sessionActive) {
            sendRequest("<REQTYPE>NPWAGAM</REQTYPE>", "NPWA_GetAppMenu", this, new DispatchTask(23, this));
        } else {
            String[] nPRights = AppConfig.npRights;
            Intrinsics.checkNotNullExpressionValue(nPRights, "getNPRights()");
            // Only a non-empty rights array builds here; when it is empty, no grid is set up on
            // this path.
            if (!(nPRights.length == 0)) {
                // A new empty list makes buildMenu rebuild instead of showing tiles left from an
                // earlier build.
                this.menuEntries = new ArrayList();
                buildMenu();
            }
        }
        this.newsTextView = (TextView) findViewById(R.id.tv_npnewslist);
        this.newsView = this.newsTextView;
        // NewsState is static and the flag is cleared right after the request, so later creations
        // of this page skip the news request until something sets the flag again. The reply goes
        // to CallbackDispatcher kind 25, which works through newsView and currentNews.
        if (NewsState.shouldLoadNews) {
            this.newsBuilder = new StringBuilder();
            NewsState.newsItems = new ArrayList();
            sendRequest("<REQTYPE>NPWAGNL</REQTYPE>", "NPWA_GetNewsList", this, new CallbackDispatcher(25, this));
            NewsState.shouldLoadNews = false;
        }
        // 8 is View.GONE and 0 is View.VISIBLE; setupScreen runs on both paths, so the action bar
        // is styled whether or not news is shown.
        if (NewsState.newsText.equals("")) {
            setupScreen();
            TextView textView = this.newsTextView;
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(8);
            return;
        }
        setupScreen();
        TextView textView2 = this.newsTextView;
        Intrinsics.checkNotNull(textView2);
        textView2.setVisibility(0);
        TextView textView3 = this.newsTextView;
        Intrinsics.checkNotNull(textView3);
        // A TextView scrolls as a marquee only while selected and single-line, given marquee
        // ellipsizing in its layout.
        textView3.setSelected(true);
        TextView textView4 = this.newsTextView;
        Intrinsics.checkNotNull(textView4);
        textView4.setSingleLine(true);
        TextView textView5 = this.newsTextView;
        Intrinsics.checkNotNull(textView5);
        textView5.setText(NewsState.newsText);
    }

    // Root check: test-keys build tag, known su locations, then "which su".
    @Override
    public final void onResume() {
        super.onResume();
        boolean rooted = false;
        String tags = Build.TAGS;
        // Case-sensitive match on the build tags; a null tag string moves on to the file checks.
        if (tags != null && StringsKt.contains(tags, "test-keys", false)) {
            rooted = true;
        } else {
            String[] suPaths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
            // Stops at the first path that exists; the bound of 10 equals the length of suPaths.
            for (int pathIndex = 0; pathIndex < 10; pathIndex++) {
                if (new File(suPaths[pathIndex]).exists()) {
                    rooted = true;
                    break;
                }
            }
            if (!rooted) {
                Process process = null;
                try {
                    // Runs only when no path matched. Any output line counts as a hit, and any
                    // failure, such as which being absent, is swallowed and leaves rooted false.
                    process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                    if (new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null) {
                        rooted = true;
                    }
                } catch (Throwable ignored) {
                } finally {
                    // The child process is destroyed on every outcome, including after an
                    // exception.
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        }
        if (!rooted) {
            return;
        }
        // onResume runs on every return to the screen, so the check repeats each time. On a hit a
        // long toast (length 1) is shown and the activity finishes with this text as the result
        // message.
        popupmsg = "This device is rooted. You can't use this app.";
        Toast.makeText(this, "This device is rooted. You can't use this app.", 1).show();
        finishWithMessage();
    }

    /**
     * Non-zero STCODE shows STMSG. AANO and AMNO are read before TFAS is checked, so a reply
     * without them fails even for TFAS 0. TFAS 1 or 2 opens NPAepsFAAuthentication with Method
     * "10" or "11", passing the target page in nextpagenm. TFAS 0 opens NPAeps or NPAdharpay when
     * pagenm equals the aeps or aadharpay title. Any other TFAS or page does nothing. Example:
     * TFAS 2 with the aeps title opens authentication with Method "11".
     */
    public static final void handleHomeStatus(NPHomePage adapter, JSONObject object, String pagenm) {
        try {
            if (object.getInt("STCODE") != 0) {
                MainActivity.showAlert(R.drawable.nperror, adapter, object.getString("STMSG"));
                return;
            }
            int twoFactorStatus = object.getInt("TFAS");
            String AANO = object.getString("AANO");
            String MOB = object.getString("AMNO");
            if (twoFactorStatus != 0) {
                if (twoFactorStatus != 1) {
                    if (twoFactorStatus != 2) {
                        return;
                    }
                    Intent intent = new Intent(adapter, NPAepsFAAuthentication.class);
                    intent.putExtra("pagenm", "Home");
                    intent.putExtra("nextpagenm", pagenm);
                    intent.putExtra("AANO", AANO);
                    intent.putExtra("Mob", MOB);
                    intent.putExtra("Method", "11");
                    adapter.startActivity(intent);
                    adapter.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    adapter.finish();
                    return;
                }
                Intent intent2 = new Intent(adapter, NPAepsFAAuthentication.class);
                intent2.putExtra("pagenm", "Home");
                intent2.putExtra("nextpagenm", pagenm);
                intent2.putExtra("AANO", AANO);
                intent2.putExtra("Mob", MOB);
                intent2.putExtra("Method", "10");
                adapter.startActivity(intent2);
                adapter.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                adapter.finish();
                return;
            }
            if (pagenm.equals(adapter.getResources().getString(R.string.aeps))) {
                Intent intent3 = new Intent(adapter, NPAeps.class);
                intent3.putExtra("pagenm", "Home");
                intent3.putExtra("isBack", true);
                adapter.startActivity(intent3);
                adapter.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                adapter.finish();
            } else if (pagenm.equals(adapter.getResources().getString(R.string.aadharpay))) {
                Intent intent4 = new Intent(adapter, NPAdharpay.class);
                intent4.putExtra("pagenm", "Home");
                adapter.startActivity(intent4);
                adapter.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                adapter.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showAlert(R.drawable.nperror, adapter, "Something goes wrong");
        }
    }

    /**
     * On STCODE 0, MRIGHTS is kept raw in menuRights and split on commas into AppConfig.npRights;
     * for example "101,141" gives {"101","141"}. AppConfig.serType is then compared with
     * service-type resource strings to pick a screen to open directly.
     */
    public static final void handleMenuRights(NPHomePage homePage, JSONObject object) {
        try {
            if (object.getInt("STCODE") == 0) {
                String rights = object.getString("MRIGHTS");
                Intrinsics.checkNotNullExpressionValue(rights, "`object`.getString(\"MRIGHTS\")");
                homePage.menuRights = rights;
                Object[] array = StringsKt.split(rights, new String[]{","}, false, 0).toArray(new String[0]);
                String[] rightsArray = (String[]) array;
                Intrinsics.checkNotNullParameter(rightsArray, "<set-?>");
                homePage.currentGridItem = new GridItem();
                AppConfig.npRights = rightsArray;
                Log.e("MENU_RIGHT->", "setmenuright: " + homePage.menuRights);
                // The electricity check stands outside the else chain below, so after it opens
                // NPUtilityCategory the chain is still evaluated against the same serType.
                boolean isElectricity = AppConfig.serType.equals(homePage.getResources().getString(R.string.npelectricityserviceid));
                if (isElectricity) {
                    Intent intent = new Intent(homePage, NPUtilityCategory.class);
                    intent.putExtra("pagenm", "Home");
                    homePage.startActivity(intent);
                    homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    homePage.finish();
                }
                // From here the first matching type wins. Most types open NPUtilityCategory with
                // pagenm Home, and the other-utility type passes its own title as pagenm. The two
                // KYC types open NPEditeProfile, settings opens NPSettingsList, report opens
                // NPReportList, live credit card opens NPIPCreditCardActivity, and default_code
                // only finishes.
                boolean isBillPay = AppConfig.serType.equals(homePage.getResources().getString(R.string.billpaysertype));
                if (isBillPay) {
                    Intent intent2 = new Intent(homePage, NPUtilityCategory.class);
                    intent2.putExtra("pagenm", "Home");
                    homePage.startActivity(intent2);
                    homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    homePage.finish();
                } else {
                    boolean isLandline = AppConfig.serType.equals(homePage.getResources().getString(R.string.nplandserviceid));
                    if (isLandline) {
                        Intent intent3 = new Intent(homePage, NPUtilityCategory.class);
                        intent3.putExtra("pagenm", "Home");
                        homePage.startActivity(intent3);
                        homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                        homePage.finish();
                    } else {
                        boolean isGas = AppConfig.serType.equals(homePage.getResources().getString(R.string.npgasserviceid));
                        if (isGas) {
                            Intent intent4 = new Intent(homePage, NPUtilityCategory.class);
                            intent4.putExtra("pagenm", "Home");
                            homePage.startActivity(intent4);
                            homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                            homePage.finish();
                        } else {
                            boolean isInsurance = AppConfig.serType.equals(homePage.getResources().getString(R.string.npinsuranceid));
                            if (isInsurance) {
                                Intent intent5 = new Intent(homePage, NPUtilityCategory.class);
                                intent5.putExtra("pagenm", "Home");
                                homePage.startActivity(intent5);
                                homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                homePage.finish();
                            } else {
                                boolean isLoan = AppConfig.serType.equals(homePage.getResources().getString(R.string.nploanser));
                                if (isLoan) {
                                    Intent intent6 = new Intent(homePage, NPUtilityCategory.class);
                                    intent6.putExtra("pagenm", "Home");
                                    homePage.startActivity(intent6);
                                    homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                    homePage.finish();
                                } else {
                                    boolean isWater = AppConfig.serType.equals(homePage.getResources().getString(R.string.npwaterid));
                                    if (isWater) {
                                        Intent intent7 = new Intent(homePage, NPUtilityCategory.class);
                                        intent7.putExtra("pagenm", "Home");
                                        homePage.startActivity(intent7);
                                        homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                        homePage.finish();
                                    } else {
                                        boolean isPostpaid = AppConfig.serType.equals(homePage.getResources().getString(R.string.nppostpaid));
                                        if (isPostpaid) {
                                            Intent intent8 = new Intent(homePage, NPUtilityCategory.class);
                                            intent8.putExtra("pagenm", "Home");
                                            homePage.startActivity(intent8);
                                            homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                            homePage.finish();
                                        } else {
                                            boolean isAeps = AppConfig.serType.equals(homePage.getResources().getString(R.string.npaeps));
                                            if (isAeps) {
                                                // The two aeps-type services do not navigate here.
                                                // They send the NPWAA2FAS status request, whose
                                                // reply goes to ActivityLambda kind 25 for aeps or
                                                // to HomePageCallback mode 1 for aadhar pay.
                                                String REQ_TEXT = "<REQTYPE>NPWAA2FAS</REQTYPE><OU>0</OU>";
                                                homePage.sendRequest(REQ_TEXT, "NPWA_AEPSAgent2FAStatus", homePage, new ActivityLambda(25, homePage));
                                            } else {
                                                boolean isAadharPay = AppConfig.serType.equals(homePage.getResources().getString(R.string.npaadharsertpe));
                                                if (isAadharPay) {
                                                    String REQ_TEXT2 = "<REQTYPE>NPWAA2FAS</REQTYPE><OU>0</OU>";
                                                    homePage.sendRequest(REQ_TEXT2, "NPWA_AEPSAgent2FAStatus", homePage, new HomePageCallback(homePage, 1));
                                                } else {
                                                    boolean isKyc = AppConfig.serType.equals(homePage.getResources().getString(R.string.npkyc));
                                                    if (isKyc) {
                                                        Intent intent9 = new Intent(homePage, NPEditeProfile.class);
                                                        intent9.putExtra("pagenm", "Home");
                                                        homePage.startActivity(intent9);
                                                        homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                        homePage.finish();
                                                    } else {
                                                        boolean isFastag = AppConfig.serType.equals(homePage.getResources().getString(R.string.npfastag));
                                                        if (isFastag) {
                                                            Intent intent10 = new Intent(homePage, NPUtilityCategory.class);
                                                            intent10.putExtra("pagenm", "Home");
                                                            homePage.startActivity(intent10);
                                                            homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                            homePage.finish();
                                                        } else {
                                                            boolean isLpgGas = AppConfig.serType.equals(homePage.getResources().getString(R.string.nplpggas));
                                                            if (isLpgGas) {
                                                                Intent intent11 = new Intent(homePage, NPUtilityCategory.class);
                                                                intent11.putExtra("pagenm", "Home");
                                                                homePage.startActivity(intent11);
                                                                homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                                homePage.finish();
                                                            } else {
                                                                boolean isCreditCardBill = AppConfig.serType.equals(homePage.getResources().getString(R.string.npbillcreditcard));
                                                                if (isCreditCardBill) {
                                                                    Intent intent12 = new Intent(homePage, NPUtilityCategory.class);
                                                                    intent12.putExtra("pagenm", "Home");
                                                                    homePage.startActivity(intent12);
                                                                    homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                                    homePage.finish();
                                                                } else {
                                                                    boolean isOtherUtility = AppConfig.serType.equals(homePage.getResources().getString(R.string.npotherutilitysertype));
                                                                    if (isOtherUtility) {
                                                                        Intent intent13 = new Intent(homePage, NPUtilityCategory.class);
                                                                        intent13.putExtra("pagenm", homePage.getResources().getString(R.string.otherutility));
                                                                        homePage.startActivity(intent13);
                                                                        homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                                        homePage.finish();
                                                                    } else {
                                                                        boolean isSettings = AppConfig.serType.equals(homePage.getResources().getString(R.string.settingsertype));
                                                                        if (isSettings) {
                                                                            Intent intent14 = new Intent(homePage, NPSettingsList.class);
                                                                            intent14.putExtra("pagenm", "Home");
                                                                            homePage.startActivity(intent14);
                                                                            homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                                            homePage.finish();
                                                                        } else {
                                                                            boolean isLiveCreditCard = AppConfig.serType.equals(homePage.getResources().getString(R.string.live_credit_card));
                                                                            if (isLiveCreditCard) {
                                                                                Intent intent15 = new Intent(homePage, NPIPCreditCardActivity.class);
                                                                                intent15.putExtra("isSerType", true);
                                                                                homePage.startActivity(intent15);
                                                                                homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                                                homePage.finish();
                                                                            } else {
                                                                                boolean isTxtKyc = AppConfig.serType.equals(homePage.getResources().getString(R.string.txt_npkyc));
                                                                                if (isTxtKyc) {
                                                                                    Intent intent16 = new Intent(homePage, NPEditeProfile.class);
                                                                                    intent16.putExtra("pagenm", "Home");
                                                                                    homePage.startActivity(intent16);
                                                                                    homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                                                    homePage.finish();
                                                                                } else {
                                                                                    boolean isReport = AppConfig.serType.equals(homePage.getResources().getString(R.string.reportsertype));
                                                                                    if (isReport) {
                                                                                        Intent intent17 = new Intent(homePage, NPReportList.class);
                                                                                        intent17.putExtra("pagenm", "Home");
                                                                                        intent17.putExtra("isSerType", true);
                                                                                        homePage.startActivity(intent17);
                                                                                        homePage.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                                                                                        homePage.finish();
                                                                                    } else {
                                                                                        boolean isDefault = AppConfig.serType.equals(homePage.getResources().getString(R.string.default_code));
                                                                                        if (isDefault) {
                                                                                            homePage.finish();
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
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs after every branch above, including those that called finish, so the grid
                // is rebuilt from the new rights on each successful reply.
                homePage.menuEntries = new ArrayList();
                homePage.buildMenu();
                return;
            }
            // On a non-zero STCODE the server message is shown, and npRights and the grid keep
            // their earlier contents.
            MainActivity.showAlert(R.drawable.nperror, homePage, object.getString("STMSG"));
        } catch (Exception e2) {
            // Any exception, such as a missing key or a bad number in STCODE, ends in the generic
            // alert; rights stored before the failure stay in AppConfig.
            e2.printStackTrace();
            MainActivity.showAlert(R.drawable.nperror, homePage, "Something goes wrong");
        }
    }
}
