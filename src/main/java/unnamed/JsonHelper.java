package unnamed;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.ServiceCallException;
import com.pnsol.sdk.vo.AcquirerEmiDetailsVO;
import com.pnsol.sdk.vo.PaymentDetailsVO;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * This class contains methods for converting Java objects into JSON and vice
 * versa
 *
 */
public final class JsonHelper {

	/**
	 * This is responsible for converting Java objects into JSON String object
	 *
	 * @param object
	 *            contains value object
	 * @return returns the value object in JSON string format
	 * @throws ServiceCallException
	 *             throws <code> ServiceCallException </code> in case of
	 *             conversion error
	 */
	public static String toJson(final Object object) throws ServiceCallException {

		String jsonString = null;
		final ObjectMapper objectMapper = new ObjectMapper();

		try {
			jsonString = objectMapper.writeValueAsString(object);
		} catch (final JsonGenerationException jge) {
			jge.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_GENERATION_EXCEPTION.toString());
		} catch (final JsonMappingException jme) {
			jme.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_MAPPING_EXCEPTION.toString());
		} catch (final IOException ioe) {
			ioe.printStackTrace();
			throw new ServiceCallException(ErrorCodeEnum.JSON_IO_EXCEPTION.toString());
		} catch (final NullPointerException npe) {
			npe.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_NULL_POINTER_EXCEPTION.toString());
		} catch (final Exception e) {
			e.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_UNKNOWN_EXCEPTION.toString());
		}

		return jsonString;
	}

	/**
	 * This is responsible for converting Java objects into JSON byte array
	 *
	 * @param object
	 *            contains value object
	 * @return returns the value object in JSON byte array
	 * @throws ServiceCallException
	 *             throws <code> ServiceCallException </code> in case of
	 *             conversion error
	 */
	public static byte[] toJsonBytes(final Object object) throws ServiceCallException {

		byte[] jsonBytes = null;
		final ObjectMapper objectMapper = new ObjectMapper();

		try {
			// Uses the same error mapping as toJson, so callers can treat both forms alike.
			jsonBytes = objectMapper.writeValueAsBytes(object);
		} catch (final JsonGenerationException jge) {
			jge.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_GENERATION_EXCEPTION.toString());
		} catch (final JsonMappingException jme) {
			jme.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_MAPPING_EXCEPTION.toString());
		} catch (final IOException ioe) {
			ioe.printStackTrace();
			throw new ServiceCallException(ErrorCodeEnum.JSON_IO_EXCEPTION.toString());
		} catch (final NullPointerException npe) {
			npe.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_NULL_POINTER_EXCEPTION.toString());
		} catch (final Exception e) {
			e.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_UNKNOWN_EXCEPTION.toString());
		}

		return jsonBytes;
	}

	/**
	 * This is responsible for converting JSON byte array into value object
	 *
	 * @param bytes
	 *            contains the json byte array
	 * @param object
	 *            contains the value object
	 * @return returns the JSON byte array in value object format
	 * @throws ServiceCallException
	 *             throws <code> ServiceCallException </code> in case of parsing
	 *             error
	 */
	public static Object fromJson(final byte[] bytes, final Object object) throws ServiceCallException {

		Object value = null;
		try {
			final ObjectMapper objectMapper = new ObjectMapper();
			// The second argument is used only for its runtime class, and its contents are
			// ignored. A null argument surfaces as the null-pointer error code.
			value = objectMapper.readValue(bytes, object.getClass());

		} catch (final JsonParseException jpe) {
			jpe.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_PARSE_EXCEPTION.toString());
		} catch (final JsonMappingException jme) {
			jme.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_MAPPING_EXCEPTION.toString());
		} catch (final IOException ioe) {
			ioe.printStackTrace();
			throw new ServiceCallException(ErrorCodeEnum.JSON_IO_EXCEPTION.toString());
		} catch (final NullPointerException npe) {
			npe.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_NULL_POINTER_EXCEPTION.toString());
		} catch (final Exception e) {
			e.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_UNKNOWN_EXCEPTION.toString());
		}

		return value;
	}

	/**
	 * This is responsible for converting JSON byte array into EMI details
	 * collection
	 *
	 * @param bytes
	 *            contains the json byte array
	 * @return returns the elements as an ArrayList of AcquirerEmiDetailsVO
	 *         objects.
	 * @throws ServiceCallException
	 *             throws <code> ServiceCallException </code> in case of parsing
	 *             error
	 */
	public static ArrayList<AcquirerEmiDetailsVO> parseEmiDetails(
			final byte[] bytes) throws ServiceCallException {

		ArrayList<AcquirerEmiDetailsVO> value = new ArrayList<AcquirerEmiDetailsVO>();
		try {
			final ObjectMapper objectMapper = new ObjectMapper();
			// The anonymous TypeReference keeps the element type at runtime. Without it the list
			// would hold generic maps instead of AcquirerEmiDetailsVO objects. The empty list set
			// earlier is always replaced or never returned.
			value = objectMapper.readValue(bytes,
					new TypeReference<ArrayList<AcquirerEmiDetailsVO>>() {
					});

		} catch (final JsonParseException jpe) {
			jpe.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_PARSE_EXCEPTION.toString());
		} catch (final JsonMappingException jme) {
			jme.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_MAPPING_EXCEPTION.toString());
		} catch (final IOException ioe) {
			ioe.printStackTrace();
			throw new ServiceCallException(ErrorCodeEnum.JSON_IO_EXCEPTION.toString());
		} catch (final NullPointerException npe) {
			npe.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_NULL_POINTER_EXCEPTION.toString());
		} catch (final Exception e) {
			e.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_UNKNOWN_EXCEPTION.toString());
		}

		return value;
	}

	/**
	 * This is responsible for converting JSON byte array into Payment details
	 * collection
	 *
	 * @param bytes
	 *            contains the json byte array
	 * @return returns the elements as an ArrayList of PaymentDetailsVO objects.
	 * @throws ServiceCallException
	 *             throws <code> ServiceCallException </code> in case of parsing
	 *             error
	 */
	public static ArrayList<PaymentDetailsVO> parsePaymentDetails(
			final byte[] bytes) throws ServiceCallException {

		ArrayList<PaymentDetailsVO> value = new ArrayList<PaymentDetailsVO>();
		try {
			final ObjectMapper objectMapper = new ObjectMapper();
			// Same pattern as parseEmiDetails, with PaymentDetailsVO as the element type.
			value = objectMapper.readValue(bytes,
					new TypeReference<ArrayList<PaymentDetailsVO>>() {
					});

		} catch (final JsonParseException jpe) {
			jpe.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_PARSE_EXCEPTION.toString());
		} catch (final JsonMappingException jme) {
			jme.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_MAPPING_EXCEPTION.toString());
		} catch (final IOException ioe) {
			ioe.printStackTrace();
			throw new ServiceCallException(ErrorCodeEnum.JSON_IO_EXCEPTION.toString());
		} catch (final NullPointerException npe) {
			npe.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_NULL_POINTER_EXCEPTION.toString());
		} catch (final Exception e) {
			e.printStackTrace();
			throw new ServiceCallException(
					ErrorCodeEnum.JSON_UNKNOWN_EXCEPTION.toString());
		}

		return value;
	}

}
