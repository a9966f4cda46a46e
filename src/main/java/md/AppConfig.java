package md;

import java.util.ArrayList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Settings of the NP module for the running session: what the host handed to NPHomePage (session
 * and access key, base URL, colour, app name, location, service type) and the report lists one
 * screen hands to the next.
 */
public final class AppConfig {
    public static String ssnId = "";
    public static String askey = "";
    public static String appTitle = "";
    public static String themeColor = "#0400a7";
    public static String baseUrl = "";
    public static String serType = "";
    public static String latitude = "";
    public static String longitude = "";
    public static String fallbackLatitude = "";
    public static String apiLocation = "";
    public static String appId = "";
    public static String appToken = "";
    public static String defaultMenuCode = "";
    // True when the host opened the module straight on one service (ATstatus): leaving that
    // service closes the session.
    public static boolean sessionActive = false;
    public static boolean useMenuApi = false;
    public static boolean loading = false;
    public static int arcoID;
    public static int dbVersion = 1;
    public static String[] npRights = new String[0];
    // The available settlement amount (EAMT), shown by the settlement screen.
    public static final MutableStateFlow<String> textEvents = StateFlowKt.MutableStateFlow("");
    public static ArrayList aepsrnrpt = new ArrayList();
    public static ArrayList walletrpt = new ArrayList();
    public static ArrayList utilitytrnrpt = new ArrayList();
    public static ArrayList serviceReportList = new ArrayList();
    public static ArrayList paytmrptlist = new ArrayList();
    public static ArrayList npCreditCardList = new ArrayList();
}
