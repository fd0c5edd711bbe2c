/*
 * Keeps process-wide SDK settings in one lazily created instance: server hosts, login details, the
 * production flag, branding resources, location, merchant custom fields and transaction timing. It
 * also holds integer codes for results, transaction types and card types. The URL getters and
 * isProduction share one rule: with the SDK login type, IS_PRODUCTION picks UAT or production, and
 * any other login type gets production. Most setters return the static instance so calls can be
 * chained, but the settings are also public fields, so writes can bypass the setters' checks.
 */
package in.raltevik.payment.sdk;

import android.graphics.Bitmap;
import android.location.Location;

import in.raltevik.payment.sdk.app.BaseLocation;
import logging.AppLogger;

import java.util.Date;

public class RaltevikPaymentConstants {
	public final static int TRANSACTION_COMPLETED = 1;
	public final static int TRANSACTION_CANCELLED = 99;

	private static RaltevikPaymentConstants instance;
	/**
	 * Unlike the other settings this is static, so it is shared by every object of this class,
	 * including one built with new instead of getInstance.
	 */
	private static String transactionId;
	private Bitmap bitmapLogo;
	private Location location;
	private int primaryColorRes = R.color.raltevikColorPrimary;
	private int logoImageRes = R.drawable.raltevik_logo;

	/**
	 * getSocketUrl picks one of these two; unlike the API hosts, they have no system property
	 * override.
	 */
	public String SOCKET_URL_UAT = "https://files.paysdk-files.example";
	public String SOCKET_URL_PROD = "https://rq.paysdk.example:2087";

	// The setting ixdenia.paysdk_url overrides both hosts.
	public String API_URL_PROD = System.getProperty("ixdenia.paysdk_url", "https://ttcp20pr0xysuite.paysdk.example:2053/");

	/**
	 * System.getProperty is read once, when the instance fields are initialised, so setting the
	 * property after the first getInstance call changes neither API URL.
	 */
	public String API_URL_UAT = System.getProperty("ixdenia.paysdk_url", "https://txnbridge.paysdk-uat.example/");
	/**
	 * getChargeSlipUrl chooses between these with the same login type and production rule as the
	 * API URL.
	 */
	public String CHARGE_SLIP_URL_UAT = "https://ucpbs.paysdk-uat.example/transactions/slip";
	public String CHARGE_SLIP_URL_PROD = "https://business.paysdk.example/transactions/slip";

	public boolean IS_DEBUG = false;

	/**
	 * Starts at -1, which lies outside every transaction type code declared below; it changes only
	 * through setTransactionType or direct assignment.
	 */
	public int TRANSACTION_TYPE = -1;

	public boolean EXT_APP = false;

	public String LOGIN_TYPE_APP = "app";
	public String LOGIN_TYPE_SDK = "sdk";

	public boolean IS_PRODUCTION = false;

	public boolean PRINT_RECEIPT = false;
	public boolean REPRINT_RECEIPT = false;
	public boolean RETRY_TXN = true;
	public long SUCCESS_DISMISS_TIMEOUT = 60000L;

	public String LOGIN_ID = null;
	public String LOGIN_PASSWORD = null;
	/**
	 * Field initialisers run in declaration order, so LOGIN_TYPE_APP is already set here. This
	 * default makes every URL getter return a production host until the login type becomes
	 * LOGIN_TYPE_SDK.
	 */
	public String LOGIN_TYPE = LOGIN_TYPE_APP;

	public String CRN_U = null;
	public String CUSTOM_FIELD1 = null;
	public String CUSTOM_FIELD2 = null;
	public String CUSTOM_FIELD3 = null;
	public String CUSTOM_FIELD4 = null;
	public String CUSTOM_FIELD5 = null;
	public String CUSTOM_FIELD6 = null;
	public String CUSTOM_FIELD7 = null;
	public String CUSTOM_FIELD8 = null;
	public String CUSTOM_FIELD9 = null;
	public String CUSTOM_FIELD10 = null;


	private String AADHAAR_IIN = null;
	private String AADHAAR_UID = null;
	private String AADHAAR_VID = null;

	/**
	 * These strings are independent of the Location object passed to setLocation, and setting one
	 * never updates the other.
	 */
	public String LATITUDE = null;
	public String LONGITUDE = null;
	public String MOBILE_NUMBER = null;

	public String TOKEN = null;
	public String TERMINAL_CPID = null;


	private boolean MERCHANT_AADHAAR_REQUIRED_STATUS = true;
	private Date startTransactionTime = null;
	private Date endTransactionTime = null;

	public static RaltevikPaymentConstants getInstance() {
		if (instance == null) {
			instance = new RaltevikPaymentConstants();
		}
		return instance;
	}

	protected static int APP_TOKEN;
	public static int LOGIN_SUCCESS = 123;
	public static final int LOGIN_FAILED = 3;
	public static final int CHANGE_PASSWORD = 4;
	public static final int CHANGE_PASSWORD_SUCCESS = 5;
	public static final int CHANGE_PASSWORD_FAILED = 6;

	public static int TRANSACTION_RESULT = 124;

	/**
	 * Codes are unique only within their own group. VOID_CANCELLED and PURCHASE_WITH_CASHBACK are
	 * both 2, so one switch cannot use both as case labels. MONEY_ADD_SOURCE_CARD and
	 * MONEY_ADD_SOURCE_CASH reuse 0 and 1 as source codes rather than transaction types.
	 */
	public static final int PURCHASE = 0;
	public static final int VOID_CANCELLED = 2;
	public static final int VOID = 3;
	public final static int REFUND = 4;
	public final static int TIP = 6;
	public final static int PREAUTH = 7;
	public final static int CASH_AT_POS = 1;

	public final static int PURCHASE_WITH_CASHBACK = 2;
	public final static int BALANCE_ENQUIRY = 8;
	public final static int MONEY_ADD = 9;
	public final static int BALANCE_UPDATE = 10;
	public final static int BALANCE_ENQUIRY_NCMC = 11;
	public final static int MONEY_ADD_SOURCE_CARD = 0;
	public final static int MONEY_ADD_SOURCE_CASH = 1;
	public final static int AEPS_BALANCE_ENQUIRY = 22;
	public final static int AEPS_PURCHASE = 23;
	public final static int AEPS_CASH_WITHDRAWAL = 24;
	public final static int AEPS_MINI_STATEMENT = 25;
	public final static int AEPS_CASH_DEPOSIT = 26;
	public final static int AEPS_FUND_TRANSFER = 27;
	public final static int AEPS_AUTHENTICATION = 28;
	public final static int UPI = 20;
	public final static int MICROATM = 5;


	public final static int VAS_APPLY_CREDIT_CARD = 100;
	public final static int VAS_APPLY_LOAN = 101;
	public final static int VAS_HISTORY = 102;

	public final static int CARD_TYPE_MAG = 0;
	public final static int CARD_TYPE_IC = 1;
	public final static int CARD_TYPE_PICC = 2;

	/**
	 * Read and written only by getTerminalCpid and setTerminalCpid; it is separate from the public
	 * TERMINAL_CPID field, which those accessors never touch.
	 */
	private String terminalCpid = null;
	private BaseLocation baseLocation;


	/**
	 * Reads the login type and flag from the singleton rather than this, so the result is the same
	 * whichever object it is called on. For example, login type "sdk" with IS_PRODUCTION false
	 * returns API_URL_UAT, while "app" returns API_URL_PROD whatever the flag. The login type must
	 * be non-null because equals is called on it.
	 */
	public String getApiUrl() {
		String loginType = getInstance().getLoginType();
		AppLogger.debug("%s%s", "getApiUrl : ", loginType);

		if (loginType.equals(getInstance().LOGIN_TYPE_SDK)) {
			AppLogger.debug("getApiUrl :  IsProduction : " + getInstance().IS_PRODUCTION);
			if (!getInstance().IS_PRODUCTION) {
				return getInstance().API_URL_UAT;
			} else {
				return getInstance().API_URL_PROD;
			}
		} else {
			AppLogger.debug("getApiUrl :  BuildType : release");
			return getInstance().API_URL_PROD;
		}
	}

	public BaseLocation getBaseLocation() {
		return baseLocation;
	}

	public void setBaseLocation(BaseLocation baseLocation) {
		this.baseLocation = baseLocation;
	}


	/**
	 * Uses the same selection as getApiUrl over the socket hosts, but logs to standard output
	 * instead of AppLogger.
	 */
	public String getSocketUrl() {
		String loginType = getInstance().getLoginType();
		System.out.println("getSocketUrl : " + loginType);
		if (loginType.equals(getInstance().LOGIN_TYPE_SDK)) {
			System.out.println("getSocketUrl : IS_PROD_ " + getInstance().IS_PRODUCTION);

			if (!getInstance().IS_PRODUCTION) {
				return getInstance().SOCKET_URL_UAT;
			} else {
				return getInstance().SOCKET_URL_PROD;
			}
		} else {
			System.out.println("BuildType : release");
			return getInstance().SOCKET_URL_PROD;
		}
	}

	/**
	 * Reads this object's fields directly instead of going through getInstance; on the singleton
	 * it follows the same rule as getApiUrl.
	 */
	public String getChargeSlipUrl() {
		String loginType = getLoginType();
		AppLogger.debug("%s%s", "getChargeSlipUrl : ", loginType);
		String url;

		if (loginType.equals(LOGIN_TYPE_SDK)) {
			boolean prod = IS_PRODUCTION;
			AppLogger.debug("%s", "getChargeSlipUrl : IS_PROD_ " + prod);

			if (!prod) {
				url = CHARGE_SLIP_URL_UAT;
			} else {
				url = CHARGE_SLIP_URL_PROD;
			}
		} else {
			AppLogger.debug("%s", "getChargeSlipUrl : BuildType : release");
			url = CHARGE_SLIP_URL_PROD;
		}
		System.out.println("printer_final_api : " + url);
		return url;
	}


	/**
	 * Mirrors the host choice: any non-SDK login type reports true, so this returns true exactly
	 * when the URL getters hand out production hosts.
	 */
	public boolean isProduction() {
		if (getInstance().getLoginType().equals(getInstance().LOGIN_TYPE_SDK)) {
			return getInstance().IS_PRODUCTION;
		} else {
			return true;
		}
	}

	public int getPrimaryColorRes() {
		return primaryColorRes;
	}

	public void setPrimaryColorRes(int primaryColorRes) {
		this.primaryColorRes = primaryColorRes;
	}

	public int getLogoImageRes() {
		return logoImageRes;
	}

	public void setLogoImageRes(int logoImageRes) {
		this.logoImageRes = logoImageRes;
	}

	public Bitmap getBitmap() {
		return bitmapLogo;
	}

	public void setBitmap(Bitmap bitmapLogo) {
		this.bitmapLogo = bitmapLogo;
	}

	public String getLatitude() {
		return LATITUDE;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return this.location;
	}


	/**
	 * Like the other chaining setters, it returns the static instance, so a chain started on an
	 * object made with new continues on the singleton.
	 */
	public RaltevikPaymentConstants setLatitude(String latitude) {
		this.LATITUDE = latitude;
		return instance;
	}

	public String getLongitude() {
		return LONGITUDE;
	}

	public RaltevikPaymentConstants setLongitude(String longitude) {
		this.LONGITUDE = longitude;
		return instance;
	}

	public String getLoginId() {
		return LOGIN_ID;
	}

	public RaltevikPaymentConstants setLoginId(String loginId) {
		this.LOGIN_ID = loginId;
		return instance;
	}

	public String getLoginPassword() {
		return LOGIN_PASSWORD;
	}

	public RaltevikPaymentConstants setLoginPassword(String loginPassword) {
		this.LOGIN_PASSWORD = loginPassword;
		return instance;
	}

	public String getLoginType() {
		return LOGIN_TYPE;
	}

	/**
	 * The URL getters compare with equals against LOGIN_TYPE_SDK, so any other string, including a
	 * differently cased one, counts as an app login. A null value makes those getters throw
	 * NullPointerException.
	 */
	public RaltevikPaymentConstants setLoginType(String login_type) {
		this.LOGIN_TYPE = login_type;
		return instance;
	}

	public String getAadhaarIIN() {
		return AADHAAR_IIN;
	}

	public RaltevikPaymentConstants setAadhaarIIN(String aadhaarIin) {
		this.AADHAAR_IIN = aadhaarIin;
		return instance;
	}

	public String getAadhaarUID() {
		return AADHAAR_UID;
	}

	public RaltevikPaymentConstants setAadhaarUID(String aadhaarUid) {
		this.AADHAAR_UID = aadhaarUid;
		return instance;
	}

	public String getAadhaarVID() {
		return AADHAAR_VID;
	}

	public RaltevikPaymentConstants setAadhaarVID(String aadhaarVid) {
		this.AADHAAR_VID = aadhaarVid;
		return instance;
	}

	public String getMobileNumber() {
		return MOBILE_NUMBER;
	}

	public RaltevikPaymentConstants setMobileNumber(String mobileNumber) {
		this.MOBILE_NUMBER = mobileNumber;
		return instance;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		RaltevikPaymentConstants.transactionId = transactionId;
	}

	public boolean getMerchantAadharRequiredStatus() {
		return MERCHANT_AADHAAR_REQUIRED_STATUS;
	}

	public void setMerchantAadharRequiredStatus(boolean merchantAadhaarRequiredStatus) {
		this.MERCHANT_AADHAAR_REQUIRED_STATUS = merchantAadhaarRequiredStatus;
	}

	public RaltevikPaymentConstants setExtApp(boolean extApp) {
		EXT_APP = extApp;
		return instance;
	}

	public long getSuccessTimeout() {
		return SUCCESS_DISMISS_TIMEOUT;
	}

	/**
	 * There is no range check, so zero or negative values are stored and returned by
	 * getSuccessTimeout as given.
	 */
	public RaltevikPaymentConstants setSuccessDismissTimeout(long successDismissTimeout) {
		this.SUCCESS_DISMISS_TIMEOUT = successDismissTimeout;
		return instance;
	}

	public RaltevikPaymentConstants setIsDebug(boolean isDebug) {
		IS_DEBUG = isDebug;
		return instance;
	}

	public RaltevikPaymentConstants setRetryTxn(boolean retryTxn) {
		RETRY_TXN = retryTxn;
		return instance;
	}

	public RaltevikPaymentConstants setTransactionType(int transactionType) {
		TRANSACTION_TYPE = transactionType;
		return instance;
	}

	public RaltevikPaymentConstants setIsProduction(boolean isProduction) {
		IS_PRODUCTION = isProduction;
		return instance;
	}

	public Date getStartTransactionTime() {
		return startTransactionTime;
	}

	public void setStartTransactionTime(Date startTransactionTime) {
		this.startTransactionTime = startTransactionTime;
	}

	public Date getEndTransactionTime() {
		return endTransactionTime;
	}

	public void setEndTransactionTime(Date endTransactionTime) {
		this.endTransactionTime = endTransactionTime;
	}

	public RaltevikPaymentConstants setPrintReceipt(boolean print) {
		PRINT_RECEIPT = print;
		return instance;
	}
	public RaltevikPaymentConstants setRePrintReceipt(boolean print) {
		REPRINT_RECEIPT = print;
		return instance;
	}

	/**
	 * Null or empty input leaves the previous value in place, so this setter cannot clear CRN_U.
	 * CommonTransactionSession.getResultData exports it as crn_u whenever it is non-empty.
	 */
	public RaltevikPaymentConstants setCRN_U(String CRN_U) {
		if (CRN_U != null && !CRN_U.isEmpty()) {
			this.CRN_U = CRN_U;
		}
		return instance;
	}

	/**
	 * Every custom field setter keeps this rule: only a non-null, non-empty string replaces the
	 * stored value, so a blank argument does nothing instead of resetting the field.
	 */
	public RaltevikPaymentConstants setCustomField1(String customField1) {
		if (customField1 != null && !customField1.isEmpty()) {
			this.CUSTOM_FIELD1 = customField1;
		}
		return instance;
	}

	public RaltevikPaymentConstants setCustomField2(String customField2) {
		if (customField2 != null && !customField2.isEmpty()) {
			this.CUSTOM_FIELD2 = customField2;
		}
		return instance;
	}

	public RaltevikPaymentConstants setCustomField3(String customField3) {
		if (customField3 != null && !customField3.isEmpty()) {
			this.CUSTOM_FIELD3 = customField3;
		}
		return instance;
	}


	public RaltevikPaymentConstants setCustomField4(String customField4) {
		if (customField4 != null && !customField4.isEmpty()) {
			this.CUSTOM_FIELD4 = customField4;
		}
		return instance;
	}

	public RaltevikPaymentConstants setCustomField5(String customField5) {
		if (customField5 != null && !customField5.isEmpty()) {
			this.CUSTOM_FIELD5 = customField5;
		}
		return instance;
	}

	public RaltevikPaymentConstants setCustomField6(String customField6) {
		if (customField6 != null && !customField6.isEmpty()) {
			this.CUSTOM_FIELD6 = customField6;
		}
		return instance;
	}

	public RaltevikPaymentConstants setCustomField7(String customField7) {
		if (customField7 != null && !customField7.isEmpty()) {
			this.CUSTOM_FIELD7 = customField7;
		}
		return instance;
	}

	public RaltevikPaymentConstants setCustomField8(String customField8) {
		if (customField8 != null && !customField8.isEmpty()) {
			this.CUSTOM_FIELD8 = customField8;
		}
		return instance;
	}

	public RaltevikPaymentConstants setCustomField9(String customField9) {
		if (customField9 != null && !customField9.isEmpty()) {
			this.CUSTOM_FIELD9 = customField9;
		}
		return instance;
	}

	public RaltevikPaymentConstants setCustomField10(String customField10) {
		if (customField10 != null && !customField10.isEmpty()) {
			this.CUSTOM_FIELD10 = customField10;
		}
		return instance;
	}

	/**
	 * Unlike the custom field setters, this accepts null or empty values, so it can clear the
	 * stored cpid.
	 */
	public RaltevikPaymentConstants setTerminalCpid(String terminalCpid) {
		this.terminalCpid = terminalCpid;
		return instance;
	}

	public String getTerminalCpid() {
		return this.terminalCpid;
	}


}
