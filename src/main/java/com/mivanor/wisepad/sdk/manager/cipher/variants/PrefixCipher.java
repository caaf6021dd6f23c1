/*
 * Encrypts a string with a block cipher key derived from a random number in 0 to 98, tekkie. The
 * output places tekkie's digits around a Base64 body so that decryption can derive the same key
 * again. Both directions go through crypt, which builds a new KeyDeriver on each call.
 */
package com.mivanor.wisepad.sdk.manager.cipher.variants;

import com.mivanor.wisepad.sdk.crypto.BlockCipher;
import com.mivanor.wisepad.sdk.manager.keys.KeyDeriver;
import com.mivanor.wisepad.sdk.manager.cipher.Cipher;
import com.mivanor.wisepad.sdk.manager.random.RandomKeySource;

import java.util.Base64;
import java.util.Random;

public class PrefixCipher extends Cipher {
	/**
	 * A type of 1 encrypts, and any other value decrypts.
	 */
	public static byte[] crypt(byte[] pwd, int tekkie, int type) {
		try {
			KeyDeriver keyDerivation = new KeyDeriver();
			keyDerivation.setSource(new RandomKeySource(new Random(), 24, ""));
			byte[] tmpk = keyDerivation.derive(tekkie);
			return (type == 1 ? ((new BlockCipher(tmpk)).encrypt(pwd)):(new BlockCipher(tmpk)).decrypt(pwd));
		} catch (Exception e) {
			throw e;
		}
	}
	@Override
	public String encrypt(String pwd) {
		byte[] x = new byte[pwd.length()];
		// Each char is narrowed to its low 8 bits, so higher bits are dropped.
		for (int i=0;i<pwd.length();i++) x[i] = (byte)pwd.charAt(i);
		long timeStamp = System.currentTimeMillis();
		Random rng = new Random(timeStamp);
		// x.length * 0 is zero, so tekkie falls in 0 to 98.
		int tekkie = rng.nextInt(99 + (x.length * 0));
		
		// tens digit of tekkie goes in front, ones digit at the end
		String data = "";
		if (tekkie > 9) data += "" + (tekkie / 10);
		else data += "0";
		
		data += new String(Base64.getEncoder().encode(crypt(x, tekkie, 1)));
		if (tekkie > 9) data+= "" + (tekkie%10);
		else data+= "" + tekkie;
		return data;
	}
	public byte[] decryptBytes(byte[] msg) {
		try {
			// The first and last bytes are digits, e.g. "4...2" gives (52-48)*10 + (50-48) = 42.
			int tekkie = (((int)msg[0] - 48) * 10) + ((int)msg[msg.length - 1] - 48);
			byte[] newEnc = new byte[msg.length - 2];
			// Dropping the two digit bytes leaves only the Base64 body to decode.
			System.arraycopy(msg, 1, newEnc, 0, msg.length - 2);
			return crypt(Base64.getDecoder().decode(newEnc), tekkie, 0);
		} catch (Exception e) {
			throw e;
		}
	}
	@Override
	public String decrypt(String msg, byte[] secretKey) {
		try {
			byte[] out = new byte[msg.length()];
			for (int i=0;i<out.length;i++) out[i] = (byte)msg.charAt(i);
			byte[] dout = decryptBytes(out);
			return new String(dout);
		} catch (Exception e) {
			throw e;
		}
	}
}
