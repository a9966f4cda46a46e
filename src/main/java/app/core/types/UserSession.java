/*
 * Holds the logged-in member's profile, firm details, customer-care contacts and feature flags as
 * one process-wide set of stored values, read through the single INSTANCE. Each value sits in a
 * ConfigProperty, BooleanPreference or IntPreference delegate keyed by its property name. Each
 * getter or setter hands its delegate the matching entry of the properties array, so array
 * position ties a getter to its property. The balance works differently: it is a MutableLiveData
 * seeded once from the stored "balance" string when the class initializes. The role and login id
 * skip the delegates and read the session store's preferences directly, so
 * AppStateHolder.sessionStore must be set before this class is first touched.
 */
package app.core.types;

import androidx.lifecycle.MutableLiveData;

import app.transport.AppStateHolder;

import config.BooleanPreference;

import heap.ConfigProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

import prefs.IntPreference;
import app.prefs.PreferenceStore;

import session.SessionStore;

public final class UserSession {
    /**
     * Property references in the fixed order the getters and setters index into, 62 entries from 0
     * to 61. The position, not the name, links a getter to its entry. Inserting or removing an
     * entry shifts every later index, and each hard-coded index below would then point at the
     * wrong property.
     */
    public static final kotlin.reflect.KProperty[] properties;
    /**
     * Created before the delegates below are assigned. It touches none of them, because the class
     * relies on the implicit empty constructor.
     */
    public static final UserSession INSTANCE = new UserSession();
    /**
     * Every ConfigProperty is built with the same leading 1 and a key equal to its property name.
     * Getters cast what it returns to String.
     */
    public static final ConfigProperty menuRights$delegate = new ConfigProperty(1, "menuRights");
    public static final ConfigProperty menuNamesList$delegate = new ConfigProperty(1, "menuNamesList");
    public static final ConfigProperty memberCode$delegate = new ConfigProperty(1, "memberCode");
    public static final ConfigProperty fName$delegate = new ConfigProperty(1, "fName");
    public static final ConfigProperty lName$delegate = new ConfigProperty(1, "lName");
    public static final ConfigProperty birthDate$delegate = new ConfigProperty(1, "birthDate");
    public static final ConfigProperty firmCity$delegate = new ConfigProperty(1, "firmCity");
    public static final ConfigProperty firmEmail$delegate = new ConfigProperty(1, "firmEmail");
    public static final ConfigProperty pattern$delegate = new ConfigProperty(1, "pattern");
    public static final ConfigProperty firmName$delegate = new ConfigProperty(1, "firmName");
    public static final ConfigProperty firmAddress$delegate = new ConfigProperty(1, "firmAddress");
    public static final ConfigProperty mobNo$delegate = new ConfigProperty(1, "mobNo");
    public static final ConfigProperty smsPass$delegate = new ConfigProperty(1, "smsPass");
    public static final ConfigProperty smsTo$delegate = new ConfigProperty(1, "smsTo");
    public static final ConfigProperty memID$delegate = new ConfigProperty(1, "memID");
    public static final ConfigProperty loginLogId$delegate = new ConfigProperty(1, "loginLogId");
    /**
     * Refers to the same delegate object as loginLogId$delegate, not a second stored value, so
     * either name reaches the one instance.
     */
    public static final ConfigProperty loginLogIdProperty = loginLogId$delegate;
    /**
     * Each BooleanPreference takes its key and a fixed boolean chosen per flag here. The getters
     * unbox the object it returns.
     */
    public static final BooleanPreference isSmsPinReq$delegate = new BooleanPreference("isSmsPinReq", true);
    public static final BooleanPreference isThemeReq$delegate = new BooleanPreference("isThemeReq", true);
    public static final ConfigProperty cuNo$delegate = new ConfigProperty(1, "cuNo");
    /**
     * Another name for cuNo$delegate, the same as the cuNo field further down.
     */
    public static final ConfigProperty cuNoProperty$delegate = cuNo$delegate;
    public static final ConfigProperty cuEmail$delegate = new ConfigProperty(1, "cuEmail");
    public static final ConfigProperty cuSite$delegate = new ConfigProperty(1, "cuSite");
    public static final ConfigProperty cuAdd1$delegate = new ConfigProperty(1, "cuAdd1");
    public static final ConfigProperty cuAdd2$delegate = new ConfigProperty(1, "cuAdd2");
    public static final ConfigProperty cuAdd3$delegate = new ConfigProperty(1, "cuAdd3");
    public static final ConfigProperty cuCity$delegate = new ConfigProperty(1, "cuCity");
    public static final ConfigProperty cuState$delegate = new ConfigProperty(1, "cuState");
    public static final ConfigProperty parentID$delegate = new ConfigProperty(1, "parentID");
    public static final ConfigProperty parentFirm$delegate = new ConfigProperty(1, "parentFirm");
    public static final ConfigProperty memberType$delegate = new ConfigProperty(1, "memberType");
    public static final ConfigProperty rtLevel$delegate = new ConfigProperty(1, "rtLevel");
    public static final ConfigProperty chatTitle$delegate = new ConfigProperty(1, "chatTitle");
    public static final ConfigProperty chatInterval$delegate = new ConfigProperty(1, "chatInterval");
    public static final ConfigProperty version$delegate = new ConfigProperty(1, "version");
    public static final ConfigProperty setMVersion$delegate = new ConfigProperty(1, "setMVersion");
    public static final ConfigProperty playStoreUrl$delegate = new ConfigProperty(1, "playStoreUrl");
    public static final ConfigProperty pgAvailable$delegate = new ConfigProperty(1, "pgAvailable");
    public static final ConfigProperty outstanding$delegate = new ConfigProperty(1, "outstanding");
    public static final ConfigProperty aadhaarNo$delegate = new ConfigProperty(1, "aadhaarNo");
    public static final ConfigProperty panCarNo$delegate = new ConfigProperty(1, "panCarNo");
    /**
     * Integer values (stateID, respLocation, otpStatus, channelID) come back boxed. getStateID
     * reads the result as a Number and calls intValue.
     */
    public static final IntPreference stateID$delegate = new IntPreference("stateID");
    public static final ConfigProperty pinCode$delegate = new ConfigProperty(1, "pinCode");
    public static final ConfigProperty kycStatus$delegate = new ConfigProperty(1, "kycStatus");
    public static final ConfigProperty kycMessage$delegate = new ConfigProperty(1, "kycMessage");
    public static final ConfigProperty cuccn$delegate = new ConfigProperty(1, "cuccn");
    public static final BooleanPreference isATSStatus$delegate = new BooleanPreference("isATSStatus", true);
    public static final BooleanPreference isCtcStatus$delegate = new BooleanPreference("isCtcStatus", true);
    public static final IntPreference respLocation$delegate = new IntPreference("respLocation");
    public static final IntPreference otpStatus$delegate = new IntPreference("otpStatus");
    public static final IntPreference channelID$delegate = new IntPreference("channelID");
    public static final ConfigProperty deviceID$delegate = new ConfigProperty(1, "deviceID");
    public static final BooleanPreference isConfirmFields$delegate = new BooleanPreference("isConfirmFields", false);
    public static final BooleanPreference isKycMandatory$delegate = new BooleanPreference("isKycMandatory", false);
    public static final BooleanPreference isPassExpired$delegate = new BooleanPreference("isPassExpired", false);
    public static final ConfigProperty passExpireMsg$delegate = new ConfigProperty(1, "passExpireMsg");
    public static final BooleanPreference isDMRWallet$delegate = new BooleanPreference("isDMRWallet", true);
    public static final BooleanPreference isMPlan$delegate = new BooleanPreference("isMPlan", false);
    public static final BooleanPreference isEZTMPlan$delegate = new BooleanPreference("isEZTMPlan", false);
    public static final BooleanPreference isMobikwik$delegate = new BooleanPreference("isMobikwik", false);
    public static final BooleanPreference isOperatorCheck$delegate = new BooleanPreference("isOperatorCheck", false);
    /**
     * Left unassigned here because its starting value has to be read from the session store first.
     * The static block assigns it.
     */
    public static final MutableLiveData balance$delegate;
    /** The same balance live data under the names its observers and updaters use. */
    public static final MutableLiveData balanceData;
    public static final MutableLiveData balanceProperty;
    public static final MutableLiveData balanceLiveData;
    public static final ConfigProperty commission$delegate = new ConfigProperty(1, "commission");
    public static final ConfigProperty newsTicket$delegate = new ConfigProperty(1, "newsTicket");

    static {
        // Index 14, userRole, has no delegate in this class, since getUserRole reads the store
        // itself. The entry still keeps memID at 15 and every later property at the index its
        // getter uses.
        kotlin.reflect.KProperty[] delegatedProperties = {new PropertyReference1Impl(UserSession.class, "menuRights", "getMenuRights()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "menuNamesList", "getMenuNamesList()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "memberCode", "getMemberCode()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "fName", "getFName()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "lName", "getLName()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "birthDate", "getBirthDate()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "firmCity", "getFirmCity()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "firmEmail", "getFirmEmail()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "pattern", "getPattern()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "firmName", "getFirmName()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "firmAddress", "getFirmAddress()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "mobNo", "getMobNo()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "smsPass", "getSmsPass()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "smsTo", "getSmsTo()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "userRole", "getUserRole()Lcom/norvoria/utils/EnumUtils$UserRole;", 0), new PropertyReference1Impl(UserSession.class, "memID", "getMemID()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "loginLogId", "getLoginLogId()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "isSmsPinReq", "isSmsPinReq()Z", 0), new PropertyReference1Impl(UserSession.class, "isThemeReq", "isThemeReq()Z", 0), new PropertyReference1Impl(UserSession.class, "cuNo", "getCuNo()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "cuEmail", "getCuEmail()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "cuSite", "getCuSite()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "cuAdd1", "getCuAdd1()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "cuAdd2", "getCuAdd2()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "cuAdd3", "getCuAdd3()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "cuCity", "getCuCity()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "cuState", "getCuState()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "parentID", "getParentID()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "parentFirm", "getParentFirm()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "memberType", "getMemberType()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "rtLevel", "getRtLevel()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "chatTitle", "getChatTitle()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "chatInterval", "getChatInterval()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "version", "getVersion()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "setMVersion", "getSetMVersion()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "playStoreUrl", "getPlayStoreUrl()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "pgAvailable", "getPgAvailable()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "outstanding", "getOutstanding()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "aadhaarNo", "getAadhaarNo()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "panCarNo", "getPanCarNo()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "stateID", "getStateID()I", 0), new PropertyReference1Impl(UserSession.class, "pinCode", "getPinCode()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "kycStatus", "getKycStatus()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "kycMessage", "getKycMessage()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "cuccn", "getCuccn()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "isATSStatus", "isATSStatus()Z", 0), new PropertyReference1Impl(UserSession.class, "isCtcStatus", "isCtcStatus()Z", 0), new PropertyReference1Impl(UserSession.class, "respLocation", "getRespLocation()I", 0), new PropertyReference1Impl(UserSession.class, "otpStatus", "getOtpStatus()I", 0), new PropertyReference1Impl(UserSession.class, "channelID", "getChannelID()I", 0), new PropertyReference1Impl(UserSession.class, "deviceID", "getDeviceID()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "isConfirmFields", "isConfirmFields()Z", 0), new PropertyReference1Impl(UserSession.class, "isKycMandatory", "isKycMandatory()Z", 0), new PropertyReference1Impl(UserSession.class, "isPassExpired", "isPassExpired()Z", 0), new PropertyReference1Impl(UserSession.class, "passExpireMsg", "getPassExpireMsg()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "isDMRWallet", "isDMRWallet()Z", 0), new PropertyReference1Impl(UserSession.class, "isMPlan", "isMPlan()Z", 0), new PropertyReference1Impl(UserSession.class, "isEZTMPlan", "isEZTMPlan()Z", 0), new PropertyReference1Impl(UserSession.class, "isMobikwik", "isMobikwik()Z", 0), new PropertyReference1Impl(UserSession.class, "isOperatorCheck", "isOperatorCheck()Z", 0), new PropertyReference1Impl(UserSession.class, "commission", "getCommission()Ljava/lang/String;", 0), new PropertyReference1Impl(UserSession.class, "newsTicket", "getNewsTicket()Ljava/lang/String;", 0)};
        properties = delegatedProperties;
        // Runs once, on first use of UserSession. If the store is not set yet, this exception
        // aborts class initialization. Every later access to UserSession then fails as well,
        // because the JVM does not retry a failed initialization. The store must be set before
        // anything touches this class.
        SessionStore store = AppStateHolder.sessionStore;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        // The balance live data starts from the last stored value
        String str = ((PreferenceStore) store.preferences).getString("balance", "");
        // All four balance names share this one live data object. A setValue through any of them
        // therefore reaches observers of every name. Example: a stored "120.50" is the value all
        // four return until something sets a new one.
        balance$delegate = new MutableLiveData(str);
        balanceData = balance$delegate;
        balanceProperty = balance$delegate;
        balanceLiveData = balance$delegate;
    }

    /** The same properties array and delegates under the names the profile and top-up screens read. */
    public static final kotlin.reflect.KProperty[] delegatedProperties = properties;
    public static final kotlin.reflect.KProperty[] $$delegatedProperties = properties;
    /**
     * Each alias is the identical delegate object as its $delegate field, so reads and writes
     * through either name meet the same value.
     */
    public static final ConfigProperty firstNameDelegate = fName$delegate;
    public static final ConfigProperty lastNameDelegate = lName$delegate;
    /**
     * memberIdDelegate is memID, index 15. Unlike it, memberIdProperty further down is the pinCode
     * delegate.
     */
    public static final ConfigProperty memberIdDelegate = memID$delegate;
    public static final ConfigProperty firmEmailDelegate = firmEmail$delegate;
    /**
     * Note the lowercase d: this name is a second reference to channelID$delegate, index 49.
     */
    public static final IntPreference channelId$delegate = channelID$delegate;
    public static final BooleanPreference isATSStatusProperty = isATSStatus$delegate;
    public static final BooleanPreference isOperatorCheckProperty = isOperatorCheck$delegate;
    /** Index 37, "outstanding", shown on the home screen as the extra balance. */
    public static final ConfigProperty extraBalance = outstanding$delegate;
    /** Delegates under the names the login, profile, registration and news screens use. */
    public static final ConfigProperty deviceIDProperty = deviceID$delegate;
    public static final ConfigProperty memIDProperty = memID$delegate;
    public static final ConfigProperty fNameProperty = fName$delegate;
    public static final ConfigProperty lNameProperty = lName$delegate;
    public static final ConfigProperty aadhaarNoProperty = aadhaarNo$delegate;
    public static final ConfigProperty panCarNoProperty = panCarNo$delegate;
    public static final ConfigProperty firmAddressProperty = firmAddress$delegate;
    public static final ConfigProperty firmCityProperty = firmCity$delegate;
    public static final IntPreference stateIDProperty = stateID$delegate;
    /** Index 41: the firm's PIN code, written by the profile screen. */
    public static final ConfigProperty memberIdProperty = pinCode$delegate;
    /**
     * Like newsTicketProperty, this points at newsTicket$delegate, index 61.
     */
    public static final ConfigProperty newsTicker = newsTicket$delegate;
    /** The customer-care delegates under the names the about screen reads. */
    public static final ConfigProperty cuNo = cuNo$delegate;
    public static final ConfigProperty cuEmail = cuEmail$delegate;
    public static final ConfigProperty cuSite = cuSite$delegate;
    public static final ConfigProperty cuAdd1 = cuAdd1$delegate;
    public static final ConfigProperty cuAdd2 = cuAdd2$delegate;
    public static final ConfigProperty cuAdd3 = cuAdd3$delegate;
    public static final ConfigProperty cuCity = cuCity$delegate;
    public static final ConfigProperty cuState = cuState$delegate;
    /** The delegates the home screen reads: outstanding (37), news ticker (61), messaging token kept as device id (50). */
    public static final ConfigProperty outstandingProperty = outstanding$delegate;
    public static final ConfigProperty newsTicketProperty = newsTicket$delegate;
    public static final ConfigProperty tokenProperty = deviceID$delegate;
    /** The last known balance text. */
    public static final java.util.function.Supplier<Object> balance = () -> balance$delegate.getValue();

    public final String getCommission() {
        // This is the pattern for every delegate getter: pass this instance and the property
        // reference at the field's index, then cast. Index 60 is commission. A wrong index would
        // hand the delegate another property's reference.
        return (String) commission$delegate.getValue(this, properties[60]);
    }

    public final String getMenuRights() {
        return (String) menuRights$delegate.getValue(this, properties[0]);
    }

    public final String getMenuNamesList() {
        return (String) menuNamesList$delegate.getValue(this, properties[1]);
    }

    /** The profile values under the names the UPI ATM onboarding form reads. */
    public final String getFirstName() {
        return (String) fName$delegate.getValue(this, properties[3]);
    }

    public final String getLastName() {
        return (String) lName$delegate.getValue(this, properties[4]);
    }

    public final String getEmail() {
        // getEmail reads the firm email at index 7, not the customer-care email cuEmail.
        return (String) firmEmail$delegate.getValue(this, properties[7]);
    }

    public final String getAddress() {
        // getAddress uses the same delegate and index as getFirmAddress, so both return one value.
        return (String) firmAddress$delegate.getValue(this, properties[10]);
    }

    public final String getCity() {
        return (String) firmCity$delegate.getValue(this, properties[6]);
    }

    public final String getMobile() {
        return (String) mobNo$delegate.getValue(this, properties[11]);
    }

    public final String getPincode() {
        // This reads the same delegate and index as getPinCode, which getFirmPinCode and
        // getPinCode2 also return.
        return (String) pinCode$delegate.getValue(this, properties[41]);
    }

    public final String getAadhaar() {
        return (String) aadhaarNo$delegate.getValue(this, properties[38]);
    }

    public final String getPanNo() {
        return (String) panCarNo$delegate.getValue(this, properties[39]);
    }

    /** The user id the member logged in with. */
    public final String getLoginId() {
        // This is checked on every call, so it throws IllegalStateException if the store is null
        // when the login id is read.
        SessionStore store = AppStateHolder.sessionStore;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        // The "key_username" entry is read straight from the store, outside the delegate set,
        // which is why it has no entry in properties.
        return ((PreferenceStore) store.preferences).getString("key_username", "");
    }

    public final String getFirmAddress() {
        return (String) firmAddress$delegate.getValue(this, properties[10]);
    }

    public final String getFirmCity() {
        return (String) firmCity$delegate.getValue(this, properties[6]);
    }

    public final String getFirmName() {
        return (String) firmName$delegate.getValue(this, properties[9]);
    }

    public final String getMemberCode() {
        return (String) memberCode$delegate.getValue(this, properties[2]);
    }

    public final String getMobNo() {
        // getMobile, getMobNo2 and getMobNo all read the delegate at index 11.
        return (String) mobNo$delegate.getValue(this, properties[11]);
    }

    /** getMobNo and getSmsPass under the names the logout step calls. */
    public final String getMobNo2() {
        return getMobNo();
    }

    public final String getSmsPass2() {
        return getSmsPass();
    }

    public final String getPinCode() {
        return (String) pinCode$delegate.getValue(this, properties[41]);
    }

    public final String getSmsPass() {
        // smsPass is index 12, the entry just before smsTo, which has no getter here.
        return (String) smsPass$delegate.getValue(this, properties[12]);
    }

    public final int getStateID() {
        // stateID is index 40. Its value comes back boxed and is unboxed through Number.intValue.
        return ((Number) stateID$delegate.getValue(this, properties[40])).intValue();
    }

    /** The firm name and member code as the home screen reads them. */
    public final String getFirmName2() {
        return getFirmName();
    }

    public final String getMemberCode2() {
        return getMemberCode();
    }

    /** The role as the menu and report screens read it. */
    public final UserRole getUserRole2() {
        return getUserRole();
    }

    /** The stored state id, as the state spinners preselect it. */
    public final int getStateID2() {
        return getStateID();
    }

    public final UserRole getUserRole() {
        // Like getLoginId, this throws IllegalStateException when the store is null at call time.
        SessionStore store = AppStateHolder.sessionStore;
        if (store == null) {
            throw new IllegalStateException("Call init() first");
        }
        // Example: an empty stored role gives RETAILER, and a stored "RETAILER" gives that
        // constant through valueOf. Text that matches no constant name makes valueOf throw
        // IllegalArgumentException.
        String role = ((PreferenceStore) store.preferences).getString("userRole", "");
        // No stored role means a retailer
        return role.length() == 0 ? UserRole.RETAILER : UserRole.valueOf(role);
    }

    public final boolean isConfirmFields() {
        // The flag at index 51. isConfirmFields2 and isMobileConfirmationRequired both return this
        // same value.
        return ((Boolean) isConfirmFields$delegate.getValue(this, properties[51])).booleanValue();
    }

    public final boolean isDMRWallet() {
        return ((Boolean) isDMRWallet$delegate.getValue(this, properties[55])).booleanValue();
    }

    public final boolean isEZTMPlan() {
        // isMPlan (56), isEZTMPlan (57) and isMobikwik (58) are separate flags. Nothing here stops
        // more than one being true, so a caller choosing a plan source decides the order it checks
        // them in.
        return ((Boolean) isEZTMPlan$delegate.getValue(this, properties[57])).booleanValue();
    }

    public final boolean isMPlan() {
        return ((Boolean) isMPlan$delegate.getValue(this, properties[56])).booleanValue();
    }

    public final boolean isMobikwik() {
        return ((Boolean) isMobikwik$delegate.getValue(this, properties[58])).booleanValue();
    }

    public final boolean isConfirmFields2() {
        return isConfirmFields();
    }

    public final boolean isMPlan2() {
        return isMPlan();
    }

    public final boolean isEZTMPlan2() {
        return isEZTMPlan();
    }

    public final boolean isMobikwik2() {
        return isMobikwik();
    }

    /** Index 41 is "pinCode", the firm's PIN code. */
    public final String getFirmPinCode() {
        return getPinCode();
    }

    public final boolean isPassExpired() {
        return ((Boolean) isPassExpired$delegate.getValue(this, properties[53])).booleanValue();
    }

    public final void setCommission(String value) {
        // Setters pass only the value and the property reference, not this. This setter uses index
        // 60, the same entry getCommission passes.
        commission$delegate.setValue(value, properties[60]);
    }

    public final void setDeviceID(String value) {
        // deviceID (index 50) is also exposed as deviceIDProperty and tokenProperty, so all three
        // names refer to the delegate written here.
        deviceID$delegate.setValue(value, properties[50]);
    }

    public final void setOutstanding(String value) {
        // outstanding (index 37) is the same delegate as extraBalance and outstandingProperty.
        outstanding$delegate.setValue(value, properties[37]);
    }

    public final String getCommission2() {
        return getCommission();
    }

    public final String getFirmAddress2() {
        return getFirmAddress();
    }

    public final String getFirmCity2() {
        return getFirmCity();
    }

    public final String getPinCode2() {
        return getPinCode();
    }

    public final boolean isPassExpired2() {
        return isPassExpired();
    }

    /**
     * A session whose password has expired is not a usable login: the user changes the password
     * and then logs in again with the new one.
     */
    public final boolean isLoggedIn() {
        // memID is index 15, read directly from its delegate.
        String memId = (String) memID$delegate.getValue(this, properties[15]);
        // Example: memID "M100" with isPassExpired false gives true. A null or empty memID gives
        // false without reading the flag, because && short-circuits.
        return memId != null && memId.length() != 0 && !isPassExpired();
    }

    /** The mobile number must be typed twice when the login turned on the confirm fields. */
    public final boolean isMobileConfirmationRequired() {
        return isConfirmFields();
    }

    /** Plans come from the M-plan source (index 56). */
    public final boolean usesPlanApi() {
        return isMPlan();
    }

    /** Plans come from the EZTM source (index 57). */
    public final boolean usesAltPlanApi() {
        return isEZTMPlan();
    }

    /** Plans come from the Mobikwik source (index 58), whose reply holds RDATA. */
    public final boolean usesRdataPlanApi() {
        return isMobikwik();
    }
}
