/*
 * Keeps app settings, login and device-pairing values in one SharedPreferences file, and stages
 * every write on a single Editor created in the constructor. Typed getters read the file directly
 * with fixed defaults, while setters and the generic key methods only queue changes on that
 * editor. Nothing is stored until commitEdits() or saveChanges() runs, so callers must make their
 * set calls first and commit after. Until then the getters still return the old values. The same
 * editor instance is reused for every batch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pnsol.sdk.exception.DeviceException;

/**
 * Persistent key-value store for lightweight data sets.
 * 
 * All write access through instances of this class is subject to commitEdits()
 *
 */
public final class PreferenceStore {

	/**
	 * Name of the preferences file; the constants after it are keys inside that file. A key must
	 * always be written and read with the same type, since reading a key stored as another type
	 * makes SharedPreferences throw ClassCastException.
	 */
	public static final String PREFERENCES_NAME = "mpay";
	public static final String ORDER_ID = "orderId";
	public static final String PIN_ID = "pinId";
	public static final String PRINTER_POSITION = "printerPosition";
	public static final String CARD_READER_POSITION = "cardReaderPosition";
	public static final String ITEM_POSITION = "itemPosition";
	public static final String SCREEN_LOCK_POSITION = "screenLockPosition";
	public static final String SCREEN_LOCK_TIME = "screenLockTime";
	public static final String BLUETOOTH_ADDRESS = "bluetoothAddress";
	public static final String BLUETOOTH_PRINTER_ADDRESS = "bluetoothPrinterAddress";
	public static final String CURRENT_USER_LOGIN_ID = "currentUserLoginId";
	public static final String TOKEN = "token";
	public static final String IS_ADMIN = "isAdmin";
	public static final String TIP_FLAG = "tipFlag";
	public static final String MERCHANT_ID = "merchantId";
	public static final String TERMINAL_ID = "terminalId";
	public static final String LANGUAGE = "language";
	public static final String COUNTRY = "country";
	public static final String TRANSACTION_TYPE = "transactionType";
	public static final String PAYMENT_TYPE = "paymentType";
	public static final String CUSTOMER_MOBILE_NO = "customerMobileNo";
	public static final String CUSTOMER_EMAIL_ID = "customerEmailId";
	public static final String MERCHANT_NAME = "merchantName";
	public static final String PROFILE_BG_IMAGE = "profileBGImage";
	public static final String PROFILE_IMAGE = "profileImage";
	public static final String USER_LIST = "userList";

	private SharedPreferences preferences;
	/**
	 * Created once and shared by every setter, so edits from different callers pile up in the same
	 * pending batch until one of them commits.
	 */
	private SharedPreferences.Editor editor;

	public PreferenceStore(Context context) {
		preferences = context.getSharedPreferences(
				PreferenceStore.PREFERENCES_NAME, Context.MODE_APPEND);
		editor = preferences.edit();
	}


	private void setOrderId(long orderId) {
		editor.putLong(ORDER_ID, orderId);
	}

	private void setCardReaderPosition(int cardReaderPosition) {
		editor.putInt(CARD_READER_POSITION, cardReaderPosition);
	}

	private void setPrinterPosition(int printerPosition) {
		editor.putInt(PRINTER_POSITION, printerPosition);
	}

	private void setScreenLockPosition(int screenLockPosition) {
		editor.putInt(SCREEN_LOCK_POSITION, screenLockPosition);
	}


	/**
	 * Returns 0 when no order id has been committed, so an unset id can't be told apart from a
	 * stored zero.
	 */
	private long getOrderId() {
		return preferences.getLong(ORDER_ID, 0);
	}

	/**
	 * Holds the value written by setHashedPinId, not the plain pin; null until one is committed.
	 */
	private String getPinId() {
		return preferences.getString(PIN_ID, null);
	}

	private int getItemPosition() {
		return preferences.getInt(ITEM_POSITION, 0);
	}

	private int getCardReaderPosition() {
		return preferences.getInt(CARD_READER_POSITION, 0);
	}

	private int getPrinterPosition() {
		return preferences.getInt(PRINTER_POSITION, 0);
	}

	/**
	 * Defaults to 60 * 1000 = 60000 when no lock time has been committed.
	 */
	private long getScreenLockTime() {
		return preferences.getLong(SCREEN_LOCK_TIME, 60 * 1000);
	}

	private int getScreenLockPosition() {
		return preferences.getInt(SCREEN_LOCK_POSITION, 0);
	}

	private String getBluetoothAddress() {
		return preferences.getString(BLUETOOTH_ADDRESS, null);
	}

	private String getBluetoothPrinterAddress() {
		return preferences.getString(BLUETOOTH_PRINTER_ADDRESS, null);
	}

	

	private String getTerminalId() {
		return preferences.getString(TERMINAL_ID, null);
	}

	/**
	 * Unset language and country fall back to "en" and "IN", the pair that setLanguageAndCountry
	 * writes together.
	 */
	private String getLanguage() {
		return preferences.getString(LANGUAGE, "en");
	}

	private String getCountry() {
		return preferences.getString(COUNTRY, "IN");
	}

	/**
	 * Falls back to "SALE" until a transaction type is committed.
	 */
	private String getTransactionType() {
		return preferences.getString(TRANSACTION_TYPE, "SALE");
	}

	private String getPaymentType() {
		return preferences.getString(PAYMENT_TYPE, null);
	}

	private String getCustomerMobileNo() {
		return preferences.getString(CUSTOMER_MOBILE_NO, null);
	}

	private String getCustomerEmailId() {
		return preferences.getString(CUSTOMER_EMAIL_ID, null);
	}

	private String getMerchantName() {
		return preferences.getString(MERCHANT_NAME, null);
	}

	private String getProfileBGImage() {
		return preferences.getString(PROFILE_BG_IMAGE, null);
	}

	private String getProfileImage() {
		return preferences.getString(PROFILE_IMAGE, null);
	}

	private String getUserList() {
		return preferences.getString(USER_LIST, null);
	}

	/**
	 * apply() queues the batch for an asynchronous disk write, then commit() writes synchronously;
	 * its boolean result is dropped here, unlike in commitEdits().
	 */
	private void saveChanges() {
		editor.apply();
		editor.commit();
	}

	/**
	 * Only stages the removal; the key still reads back until a commit. eraseStoredValue,
	 * removeStoredValue, clearStoredValue, deleteStoredValue and discardStoredValue each make this
	 * same single editor.remove call.
	 */
	private void eraseStoredValue(String key) {
		editor.remove(key);
	}

	private void setItemPosition(int itemPosition) {
		editor.putInt(ITEM_POSITION, itemPosition);
	}

	private void setScreenLockTime(long screenLockTime) {
		editor.putLong(SCREEN_LOCK_TIME, screenLockTime);
	}

	private void setLanguageAndCountry(String language, String country) {
		editor.putString(LANGUAGE, language);
		editor.putString(COUNTRY, country);
	}

	/**
	 * Stages the output of Sha512Hasher.sha512Hex rather than pinId itself; if the hasher throws
	 * DeviceException, nothing is staged. The true result only means the value was staged, not
	 * that it was persisted.
	 */
	private boolean setHashedPinId(String pinId) throws DeviceException {
		String hashedPinId = Sha512Hasher.sha512Hex(pinId);
		editor.putString(PIN_ID, hashedPinId);
		return true;
	}

	/**
	 * As with the other boolean setters, true only means the value was staged; the disk write
	 * happens, and can fail, at commit time.
	 */
	private boolean setBluetoothAddress(String bluetoothAddress) {
		editor.putString(BLUETOOTH_ADDRESS, bluetoothAddress);
		return true;
	}

	private boolean setBluetoothPrinterAddress(String bluetoothPrinterAddress) {
		editor.putString(BLUETOOTH_PRINTER_ADDRESS, bluetoothPrinterAddress);
		return true;
	}

	private boolean setTerminalId(String terminalId) {
		editor.putString(TERMINAL_ID, terminalId);
		return true;
	}

	private void setTransactionType(String transactionType) {
		editor.putString(TRANSACTION_TYPE, transactionType);
	}

	private void setPaymentType(String paymentType) {
		editor.putString(PAYMENT_TYPE, paymentType);
	}

	private void setCustomerMobileNo(String customerMobileNo) {
		editor.putString(CUSTOMER_MOBILE_NO, customerMobileNo);
	}

	private void setCustomerEmailId(String customerEmailId) {
		editor.putString(CUSTOMER_EMAIL_ID, customerEmailId);
	}


	/**
	 * The generic readers use the same defaults as the typed getters: 0 for numbers, null for
	 * strings, false for booleans.
	 */
	private long getLongForKey(String key) {
		return preferences.getLong(key, 0);
	}

	private String getStringForKey(String key) {
		return preferences.getString(key, null);
	}

	private void setProfileBGImage(String strProfileBGImage) {
		editor.putString(PROFILE_BG_IMAGE, strProfileBGImage);
	}

	private void setProfileImage(String strProfileImage) {
		editor.putString(PROFILE_IMAGE, strProfileImage);
	}

	private void setUserList(String jsonStr) {
		editor.putString(USER_LIST, jsonStr);
	}

	private void removeStoredValue(String key) {
		editor.remove(key);
	}

	private void clearStoredValue(String key) {
		editor.remove(key);
	}

	private void deleteStoredValue(String key) {
		editor.remove(key);
	}

	private boolean getBooleanForKey(String key) {
		return preferences.getBoolean(key, false);
	}

	private void discardStoredValue(String key) {
		editor.remove(key);
	}

	private void putBooleanValue(String key, boolean booleanValue) {
		editor.putBoolean(key, booleanValue);
	}

	private void putIntValue(String key, int intValue) {
		editor.putInt(key, intValue);
	}

	private int getIntForKey(String key) {
		return preferences.getInt(key, 0);
	}
	public static final String SHA512_ERROR_MESSAGE = "SHA512 Algorithm not found";

	/**
	 * Reads TIP_FLAG as staged by setTipFlag; false when it is unset or not yet committed.
	 */
	public final boolean isTipEnabled() {
		return preferences.getBoolean(TIP_FLAG, false);
	}

	public final String getCurrentUserLoginId() {
		return preferences.getString(CURRENT_USER_LOGIN_ID, null);
	}

	public final String getMerchantId() {
		return preferences.getString(MERCHANT_ID, null);
	}

	public final void setTipFlag(boolean isTipEnabled) {
		editor.putBoolean(TIP_FLAG, isTipEnabled);
	}

	/**
	 * readString, getStringForKey and getStringValue all read any key with a null default.
	 */
	public final String readString(String key) {
		return preferences.getString(key, null);
	}

	public final void putLongValue(String key, long value) {
		editor.putLong(key, value);

	}

	public final void setMerchantName(String merchantName) {
		editor.putString(MERCHANT_NAME, merchantName);
	}

	public final boolean setCurrentUserLogin(String currentUserLoginId) {
		editor.putString(CURRENT_USER_LOGIN_ID, currentUserLoginId);
		return true;
	}

	/**
	 * putStringValue, storeStringValue and saveStringValue all stage the same putString. Writing a
	 * fixed key such as TIP_FLAG as a string would make its typed getter throw.
	 */
	public final void putStringValue(String key, String value) {
		editor.putString(key, value);
	}

	public final void storeStringValue(String key, String value) {
		editor.putString(key, value);
	}

	/**
	 * Writes every staged change synchronously and returns false if the write failed; this is one
	 * of the two methods that make staged values visible to the getters.
	 */
	public final boolean commitEdits() {
		return editor.commit();
	}

	public final void saveStringValue(String key, String value) {
		editor.putString(key, value);
	}

	public final void storeLongValue(String key, long value) {
		editor.putLong(key, value);

	}

	public final void saveLongValue(String key, long value) {
		editor.putLong(key, value);
	}

	public final void setMerchantId(String merchantId) {
		editor.putString(MERCHANT_ID, merchantId);
	}

	/**
	 * Same as getLongForKey: 0 when the key is absent.
	 */
	public final long getLongValue(String key) {
		return preferences.getLong(key, 0);
	}

	public final String getStringValue(String key) {
		return preferences.getString(key, null);
	}
}
