package unnamed;

import android.util.Log;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.DeviceException;
import com.pnsol.sdk.exception.MiuraException;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.miura.errorHandling.Errors;
import com.pnsol.sdk.miura.logging.LogEntry;

import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AmountUtils implements PaymentTransactionConstants {


	private List<Errors> errors;
	private List<LogEntry> logEntries;
	private static final String LOG_TAG = "t";

	private List<Errors> getErrors() {
		return errors;
	}

	private List<LogEntry> getLogEntries() {
		return logEntries;
	}

	/**
	 * Result lies in 100000..999999, so it always has six digits.
	 */
	private static int randomSixDigitNumber() {
		Random random = new Random();
		return 100000	+ random.nextInt(900000);
	}

	/**
	 * Requires the errors list to be set first; the loop dereferences it directly.
	 */
	private void logErrors() {
		for (Errors errors2 : errors) {
			Log.d(LOG_TAG, "Cause:" +  errors2.getCause() + "Class:" + errors2.getClass()
					+ "Message:" + errors2.getError().getMessage());
		}

	}

	private void setErrors(List<Errors> errors) {
		this.errors = errors;
	}

	private void setLogEntries(List<LogEntry> logEntries) {
		this.logEntries = logEntries;
	}

	/**
	 * Strips every character outside a-z, A-Z and 0-9, then left-pads with zeros to 12 characters,
	 * e.g. "12.50" becomes "1250" and then "000000001250". Input longer than 12 is returned
	 * unpadded and untruncated. Null input is caught and yields null.
	 */
	public static String padAlphanumeric  (String stringToPad) {
		try{
			stringToPad = stringToPad.replaceAll("[^a-zA-Z0-9]", "");
			return zeroString(12 - stringToPad.length()) + stringToPad;
		}catch(Exception e){
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * The sum is formatted with two decimals, so "100.5" and "10" give "110.50", which pads to
	 * "000000011050". Parse and null failures are rethrown as MiuraException codes.
	 */
	private static String tipCalculation(String saleAmount, String tipAmount) throws MiuraException {
		try{
			return padAlphanumeric(String.format(Locale.US, "%.2f", Double.parseDouble(saleAmount) + Double.parseDouble(tipAmount)));
		}catch (NumberFormatException nfe){
			throw new MiuraException(LOG_TAG,"tipCalculation",ErrorCodeEnum.TIP_CALCULATION_NUMBER_FORMAT_EXCEPTION.toString());
		}catch(NullPointerException npe){
			throw new MiuraException(LOG_TAG,"tipCalculation",ErrorCodeEnum.TIP_CALCULATION_NULL_POINTER_EXCEPTION.toString());
		}
	}

	/**
	 * Returns null when either string is not a number; a null argument is not caught here and
	 * propagates.
	 */
	public static String addAmounts(String amount1, String amount2) {
		String totalAmount = null;
		try{
			totalAmount = formatAmount(Double.parseDouble(amount1)+  Double.parseDouble(amount2));
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
		}
		return totalAmount;
	}

	/*
	 * method is called to get the zero string for required zero padding
	 *
	 * @param length
	 *            this contain zero's length count
	 * @return returns the zero string
	 */

	private static String zeroString(int length) {

		String s = "";

		for (int i = 0; i < length; i++) {
			s += "0";
		}

		return s;
	}

	/*
	 * method is called to format the amount with two decimal places
	 *
	 * @param amount
	 *            this contain double value
	 * @return returns the amount with two decimal places
	 */

	private static String formatAmount (double amount) {

		try{
			// Uses the device locale, so the decimal separator may be a comma; 12.5 gives "12.50"
			// or "12,50".
			return String.format(Locale.getDefault(),"%.02f", amount);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (IllegalFormatException ife) {
			ife.printStackTrace();

		}

		return "0.0";

	}

	/**
	 * Treats the last two characters as the fraction, e.g. "1250" becomes "12.50" and then 12.5.
	 * Input shorter than two characters fails in substring before parsing, and that error is not
	 * converted.
	 */
	private static double parseMinorUnitAmount(String amount) throws DeviceException{
		try {
			amount = amount.substring(0, amount.length() -2) + "." + amount.substring(amount.length() -2);
			return Double.parseDouble(amount);
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			throw new DeviceException("Invalid amount." + amount);
		}
	}

}
