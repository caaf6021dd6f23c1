package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Patterns;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.vo.ErrorVO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.ArrayUtils;

public final class SdkHelper {

	/**
	 * <p>Checks with regular expression to find out whether email is valid or not.</p>
	 * @param target
	 * @return
	 */
	private final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		}
		return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	/**
	 * <p>Checks with regular expression to find out whether mobile number is valid or not.</p>
	 * @param target
	 * @return
	 */
	private final static boolean isValidMobileNumber(String target) {
		final Pattern phonenumber = Pattern.compile("\\d{10}");
		final Matcher matcher = phonenumber.matcher(target);
		// matches() accepts only input that is exactly ten digits.
		// A null target throws.
		if (matcher.matches())
			return true;
		else
			return false;
	}


	/**
	 * <p>Parses a yyyy-MM-dd date with java.text.SimpleDateFormat.</p>
	 * @param target
	 * @return
	 * @throws ParseException 
	 */
	private final static Date getDate(String target) throws ParseException {
		// SimpleDateFormat is lenient by default, so "2020-13-01" rolls over to January 2021
		// instead of failing.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.parse(target);
	}

	/**
	 * <p>Captures double from string.</p>
	 * @param target
	 * @return
	 */
	private final static double getDoubleValue(String target) {
		// Null or unparsable input returns 0.0, which a caller cannot tell apart from a real "0".
		double doubleValue = 0.0D;
		try {
			doubleValue = Double.parseDouble(target);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return doubleValue;
	}

	/**
	 * <p>Captures integer from string.</p>
	 * @param target
	 * @return
	 */
	private final static int getIntValue(String target) {
		int integerValue = 0;
		try {
			// parseInt throws NumberFormatException for null too, so null also yields 0.
			integerValue = Integer.parseInt(target);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return integerValue;
	}

	/**
	 * <p>Returns file size in KB</p>
	 * @param filePath
	 * @return
	 */
	private final static float getFileSizeInKB(String filePath) {
		File file = new File(filePath);
		// file.length is returning bytes, dividing by 1024 to get KB
		float fileSizeKB = file.length() / 1024f;// Convert to KB
		return fileSizeKB;
	}

	// Checks whether the file name after the last '/' ends with a .png extension.
	private final static boolean isPngExtension(String file) {
		String fileName = file.substring(file.lastIndexOf("/") + 1);
		// (?i) makes the extension case-insensitive, so "LOGO.PNG" matches, but a name with any
		// whitespace does not.
		Pattern pattern = Pattern.compile("([^\\s]+(\\.(?i)(png))$)");
		Matcher matcher = pattern.matcher(fileName);
		if (matcher.matches())
			return true;
		else
			return false;
	}

	// Checks whether the name ends with one of the allowed file extensions.
	private final static boolean isValidFileType(String target) {
		// The last alternative is empty, so a name ending in a bare dot, such as "a.", also
		// matches.
		Pattern pattern = Pattern.compile("([^\\s]+(\\.(?i)(png|tr31|txt|crt|rsa|sig|))$)");
		Matcher matcher = pattern.matcher(target);
		if (matcher.matches())
			return true;
		else
			return false;
	}

	// Returns the short month name of a yyyy-MM-dd date, or null if it can't be parsed.
	private final static String getMonthPhrase(String dateValue) {
		SimpleDateFormat simpleDateFormat = null;
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateValue);
			simpleDateFormat = new SimpleDateFormat("MMM");
			return simpleDateFormat.format(date);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * <p>Check the strength of password.</p>
	 * @param passwordString
	 * @return
	 */
	private final static boolean isStrongPassword(String passwordString) {
		if (passwordString == null) {
			return false;
		}
		// Needs at least 8 characters with no whitespace, including a digit, a lowercase letter,
		// an uppercase letter and one of @#$%^&+=.
		Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{8,}$");
		return pattern.matcher(passwordString.toString()).matches();
	}

	/**
	 * <p>Checks if the file content is a PNG image.</p>
	 * @param targetBytes
	 * @return
	 */
	private final static boolean isValidPNG(byte[] targetBytes) {
		// For png, first 8 bytes of header should match
		byte[] first8BytesToCheck = { (byte) 0x89, (byte) 0x50, (byte) 0x4E,
				(byte) 0x47, (byte) 0x0D, (byte) 0x0A, (byte) 0x1A,
				(byte) 0x0A };
		// Arrays of exactly 8 bytes or fewer return false even if they hold the full signature,
		// and a null array throws.
		if (targetBytes.length > 8) {
			byte[] firstTwentyBytes = ArrayUtils.subarray(targetBytes, 0, 8);
			if (Arrays.equals(firstTwentyBytes, first8BytesToCheck)) 
				return true;
			else
				return false;
		}
		return false;
	}

	// Compresses the bitmap as PNG and returns the encoded bytes.
	private final static byte[] compressPNG(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality value of 25 here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 25, bos);
		byte[] bitmapdata = bos.toByteArray();
		return bitmapdata;
	}

	// Returns a random number from 1000 up to 9999.
	private final static long generateRandomFourDigitNumber() {
		final int min = 1000;
		final int max = 9999;
		Random rand = new Random();
		// nextInt(9000) returns 0 to 8999, so adding 1000 gives the 1000 to 9999 range.
		int randomNumber = rand.nextInt(max - min + 1) + min;
		return randomNumber;
	}

	private final static String getDateValueInString(long millis) {
		Date date = new Date(millis);
		SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy" );
		String dateStr = sdf.format( date );
		return dateStr;
	}

	private final static String getDateValueInString(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy" );
		String dateStr = sdf.format( date );
		return dateStr;
	}

	/**
	 * <p>Create bitmap image using byte array.</p>
	 * @param bytes
	 * @return
	 */
	private final static Bitmap toBitmap(byte[] bytes) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		return bitmap;
	}

	public final static String getTimeValueInString(long millis) {
		Date date = new Date(millis);
		// HH is the 24-hour clock, so 13:05 formats as "13:05:00" and 01:05 as "01:05:00" in the
		// default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss" );
		String dateStr = sdf.format( date );
		return dateStr;
	}

	/**
	 * <p>Builds a mask of '*' for all but the last four characters, with a space after every fourth '*'.</p>
	 * @param characterLength
	 * @return
	 */
	private final static String getCommaSeparatedMaskValue(int characterLength) {
		String maskString = "";
		int counter = 4;
		// For a length of 16 this gives 12 stars as "**** **** **** ", with a trailing space after
		// the last group; a length of 4 or less gives an empty string.
		for (int i = 1 ;i <= (characterLength - 4); i++) {
			maskString = maskString.concat("*");
			if (i == counter) {
				counter = counter + 4;
				maskString = maskString + " ";
			}
		}
		return maskString;
	}

	/**
	 * <p>Decodes a drawable resource and returns it as PNG bytes.</p>
	 * @param res
	 * @param drawable
	 * @return
	 */
	private final static byte[] getDrawableByteArray(Resources res, int drawable) {
		// decodeResource returns null when the resource cannot be decoded, and the compress call
		// then throws.
		Bitmap bitmap = BitmapFactory.decodeResource(res, drawable);
		ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos2);
		return bos2.toByteArray();
	}

	// Returns the app's version name, or null if it can't be read.
	private final static String getAppVersionName(Context context) {
		String versionName = null;
		try {
			// Flag 0 requests no extra package details, since only versionName is read.
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * <p>Parses the host's error response body into a message for display.</p>
	 * @param responseBody
	 * @return
	 */
	 public static String getErrorMessage(byte[] responseBody) {
		 ErrorVO hostError = new ErrorVO();
		 try {
			 hostError = (ErrorVO) JsonHelper.fromJson(responseBody, hostError);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 // When parsing fails, hostError is still the freshly built ErrorVO, so its error code is
		 // null and the generic HOST_RUNTIME_EXCEPTION text is returned.
		 if (hostError.getErrorCode() != null) {
			 String hostErrorMessage = hostError.getMessage();
			 String hostErrorDesc = hostError.getDeveloperMessage();
			 String hostErrorCode = hostError.getErrorCode();
			 StringBuilder errorBuffer = new StringBuilder();
			 // A null message or developer message is appended as the text "null", e.g.
			 // "null:null:E01".
			 errorBuffer.append(hostErrorMessage).append(":").append(hostErrorDesc).append(":").append(hostErrorCode);
			 return errorBuffer.toString();
		 } else {
			 return ErrorCodeEnum.HOST_RUNTIME_EXCEPTION.toString();
		 }
	}

	public final static String getEnvironmentIP() {
		return "https://sdk-host.example:8080/mpaysdk/V1.1";
	}
}
