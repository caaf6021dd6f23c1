package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.DeviceException;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * This class is responsible for device hardware, software and network information
 *
 */

public final class DeviceInfo2 {

	private Context context;
	
	/**
	 * This is responsible for retrieving context object of the calling application 
	 * 
	 * @param context
	 * 			contain the application context
	 */

	public DeviceInfo2(final Context context) {
		this.context = context;
	}

	/**
	 * This is responsible for retrieving the current android OS version information
	 * 
	 * @return returns the android OS version
	 * @throws DeviceException	
	 * 			throws <code>DeviceException</code> with ANDROID_DEVICE_OS_VERSION_NOT_FOUND error code when osVersion is null
	 */
	public static String getOsVersion() throws DeviceException {

		// Read straight from the build constants; the null check only guards the returned value.
		final String osVersion = Build.VERSION.RELEASE.toString();
		if (null == osVersion) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_OS_VERSION_NOT_FOUND
							.toString());
		}
		return osVersion;
	}

	/**
	 * This is responsible for retrieving the current android OS name
	 * 
	 * @return returns the android OS name
	 * @throws DeviceException	
	 * 			throws <code>DeviceException</code> with ANDROID_DEVICE_OS_NAME_NOT_FOUND error code when os is null
	 */
	public static String getOsName() throws DeviceException {

		// Walks the public constants of VERSION_CODES and keeps the name of the last one whose int
		// value equals the running SDK level.
		final Field[] fields = Build.VERSION_CODES.class.getFields();
		String os = null;
		for (final Field field : fields) {

			final String fieldName = field.getName();
			int fieldValue = -1;

			try {
				// The object argument is ignored for static fields. Constants that are not ints
				// throw, are logged, and keep -1, so they never match.
				fieldValue = field.getInt(new Object());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (ExceptionInInitializerError e) {
				e.printStackTrace();
			}

			if (fieldValue == Build.VERSION.SDK_INT) {
				os = fieldName;
			}
		}

		// Thrown when no constant matches the SDK level, for example on a release newer than the
		// constants known to this build.
		if (null == os) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_OS_NAME_NOT_FOUND.toString());
		}

		return os;
	}

	/**
	 * This is responsible for retrieving the device time stamp
	 * 
	 * @return returns the device time stamp
	 * @throws DeviceException
	 * 			throws <code>DeviceException</code> with ANDROID_DEVICE_TIME_STAMP_EXCEPTION error code when formatting the time stamp fails
	 */
	public static String getTimeStamp() throws DeviceException {

		String timeStamp = null;
		
		try {
			// "HH" is the 24-hour clock, so the output is always 14 digits,
			// e.g. 05032024143015.
			final SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.ENGLISH);
			final Date date = new Date();
			timeStamp = dateFormat.format(date);
		}catch(NullPointerException npe){
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_TIME_STAMP_EXCEPTION.toString());
		}catch(IllegalArgumentException iae){
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_TIME_STAMP_EXCEPTION.toString());
		}
		
		return timeStamp;
	}

	/**
	 * This is responsible for checking the device's SIM state
	 * 
	 * @return returns null when the SIM is in none of the checked states
	 * @throws DeviceException	
	 * 			throws <code>DeviceException</code> with ANDROID_DEVICE_SIM_STATE_* error codes based on SimState
	 */

	private String checkSimState() throws DeviceException {

		final TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		final int simState = telephonyManager.getSimState();

		if (simState == TelephonyManager.SIM_STATE_UNKNOWN) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_UNKNOWN.toString());
		} else if (simState == TelephonyManager.SIM_STATE_ABSENT) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_ABSENT.toString());
		} else if (simState == TelephonyManager.SIM_STATE_PIN_REQUIRED) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_PIN_REQUIRED
							.toString());
		} else if (simState == TelephonyManager.SIM_STATE_PUK_REQUIRED) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_PUK_REQUIRED
							.toString());
		} else if (simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_NETWORK_LOCKED
							.toString());
		} else {
			return null;
		}

	}

	/**
	 * This is responsible for retrieving the device's mobile number
	 * 
	 * @return returns the device phone number
	 * @throws DeviceException
	 * 			throws <code>DeviceException</code> with ANDROID_DEVICE_MOBILE_NO_NOT_FOUND error code when mobileNo is null
	 */
	private String getMobileNumber() throws DeviceException {

		final TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The platform may return null or an empty string; only null is turned into an error.
		final String mobileNo = telephonyManager.getLine1Number();
		if (mobileNo == null) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_MOBILE_NO_NOT_FOUND.toString());
		} else {
			return mobileNo;

		}
	}

	/**
	 * This is responsible for retrieving the device's IMEI number
	 * 
	 * @return returns the device's IMEI number
	 * @throws DeviceException
	 * 			throws <code>DeviceException</code> with ANDROID_DEVICE_IMEI_NO_NOT_FOUND error code when the telephony service is unavailable
	 */

	public final String getImei() throws DeviceException {

		String imeiNo = null;
		try {

			final TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Only a missing telephony service, which shows up as a NullPointerException, is
			// mapped to the error code; a null device id is returned as is.
			imeiNo = telephonyManager.getDeviceId();

		} catch (final NullPointerException npe) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_IMEI_NO_NOT_FOUND.toString());
		}
		return imeiNo;

	}

	/**
	 * This is responsible for retrieving the device's SIM serial number
	 * 
	 * @return returns the device's SIM serial number
	 * @throws DeviceException
	 * 			throws <code>DeviceException</code> with ANDROID_DEVICE_SIM_NO_NOT_FOUND error code when the telephony service is unavailable
	 */
	public final String getSimSerialNumber2() throws DeviceException {

		String sim = null;
		try {

			final TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// As with getImei, a null serial from the manager is returned unchanged.
			sim = telephonyManager.getSimSerialNumber();
		} catch (final NullPointerException npe) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_SIM_NO_NOT_FOUND.toString());
		}

		return sim;

	}

	/**
	 * This is responsible for retrieving the device unique identifier which is
	 * independent from the SIM state
	 * 
	 * @return returns the device's Android ID
	 * @throws DeviceException
	 * 			throws <code>DeviceException</code> with ANDROID_DEVICE_ID_NOT_FOUND error code when androidId is null
	 */
	public final String getAndroidId() throws DeviceException {

		// Null is the only case rejected; the value is read per call and not cached.
		final String androidId = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (null == androidId) {
			throw new DeviceException(
					ErrorCodeEnum.ANDROID_DEVICE_ID_NOT_FOUND.toString());
		}

		return androidId;
	}

	/**
	 * This is responsible for checking whether the device is rooted or not
	 * 
	 * @return returns true in case device is in a rooted state if not returns
	 *         false
	 */

	private static boolean isDeviceRooted() {

		try {
			// Exceptions from the file check are swallowed, so the method falls through to the
			// command probes.
			if (new File("/system/app/Superuser.apk").exists()) {
				return true;
			}
		} catch (final Exception e) {

		}
		// The probes are tried in order and stop at the first that returns true.
		if (canRunCommand("/system/xbin/which su")
				|| canRunCommand("/system/bin/which su")
				|| canRunCommand("which su")) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * This is responsible for checking whether the given command runs and
	 * succeeds
	 * 
	 * @param command
	 *            contains the command to run
	 * @return returns true if the command ran and exited with status zero if not
	 *         return false
	 */
	private static boolean canRunCommand(String command) {

		boolean retVal = false;
		try {
			final Process process = Runtime.getRuntime().exec(command);
			retVal = process.waitFor() == 0;
		} catch (final Exception e) {

		}
		return retVal;
	}
}
