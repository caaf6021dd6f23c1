package unnamed;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.DeviceException;
import com.pnsol.sdk.miura.emv.tlv.ISOUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class provides the methods for SHA-512 hashing.
 */
public final class Sha512Hasher {


	/**
	 * Computes the SHA512 hash of the given string and returns a hexadecimal representation of the result.
	 * @param reqStr string.
	 * @return hexadecimal representation of SHA-512 hashed data.
	 * @throws DeviceException if the string is null or SHA-512 is not available.
	 */
	public static String sha512Hex(String reqStr) throws DeviceException{
		MessageDigest md = null;
		byte[] digest = null;
		try{
			md = MessageDigest.getInstance("SHA-512");
			// getBytes uses the platform default charset, so the same string can hash differently
			// on platforms with other defaults.
			md.update(reqStr.getBytes());
			digest = md.digest(); 
		}catch(NullPointerException e)
		{
			e.printStackTrace();
			throw new DeviceException(ErrorCodeEnum.SHAH_512_HASH_NULL_POINTER_EXCEPTION.toString());
		}
		catch(NoSuchAlgorithmException e){
			e.printStackTrace();
			throw new DeviceException(ErrorCodeEnum.SHAH_512_HASH_NO_SUCH_ALGORITHM_EXCEPTION.toString());
		}
		// SHA-512 gives 64 bytes, so the returned hex string is 128 characters long.
		return ISOUtil.hexString(digest);
	}
}
