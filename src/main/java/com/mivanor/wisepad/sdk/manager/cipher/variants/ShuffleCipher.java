/*
 * Encrypts a password with a block cipher key made by splicing six bytes of SdkConfig.key into the
 * default key at a random index. It then packs everything needed to undo this into one string. The
 * key without the spliced bytes travels inside the output, encrypted under a key derived from
 * tekkie. decryptPacket reads a digit header from the end to recover tekkie, the splice index and
 * the section lengths. It then rebuilds the key and decrypts the remaining ciphertext.
 */
package com.mivanor.wisepad.sdk.manager.cipher.variants;

import com.mivanor.wisepad.sdk.crypto.BlockCipher;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.manager.keys.KeyDeriver;
import com.mivanor.wisepad.sdk.manager.cipher.Cipher;
import com.mivanor.wisepad.sdk.manager.random.RandomKeySource;

import java.util.Base64;
import java.util.Random;

public class ShuffleCipher extends Cipher {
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
		try {
			byte[] key = BlockCipher.defaultKey();
			long timeStamp = System.currentTimeMillis();
			Random rng = new Random(timeStamp);
			// nk is the default key minus its last six bytes; 6 * 0 adds nothing.
			byte[] nk = new byte[key.length - 6 + (6 * 0)];
			System.arraycopy(key, 0, nk, 0, nk.length);
			// sindex ranges from 0 to nk.length - 8, e.g. 0 to 18 if defaultKey gives 32 bytes and
			// nk has 26.
			int sindex = rng.nextInt(nk.length - 7 + (nk.length * 0));
			
			String sl = SdkConfig.key;
			byte[] secretKey = new byte[6];
			// SdkConfig.key needs at least six characters, or charAt throws.
			for (int i=0;i<secretKey.length;i++) secretKey[i] = (byte)sl.charAt(i);
	
			// key is rebuilt in place as nk[0..sindex), then the six secret bytes, then the rest
			// of nk; sindex 5 on a 32-byte key gives 5 + 6 + 21 = 32 bytes.
			System.arraycopy(nk, 0, key, 0, sindex);
			System.arraycopy(secretKey, 0, key, sindex, secretKey.length);
			System.arraycopy(nk, sindex, key, sindex + secretKey.length, nk.length - sindex);
			
			// Only nk is shipped, so the receiver must supply the same six bytes to restore the
			// key.
			byte[] enckey = Base64.getEncoder().encode(nk);
			int tekkie = rng.nextInt(99);
			
			byte[] ekey = Base64.getEncoder().encode(crypt(enckey, tekkie, 1));
			
			BlockCipher wisepadCipher = new BlockCipher(key);
			
			byte[] out = new byte[pwd.length()];
			for (int i=0;i<pwd.length();i++) out[i] = (byte)pwd.charAt(i);
			
			byte[] enc = Base64.getEncoder().encode(wisepadCipher.encrypt(out));
			
			// enc must be longer than 4 bytes, or nextInt throws; after the zero check sizeToCut
			// is 1 to enc.length - 5.
			int sizeToCut = new Random(System.currentTimeMillis()).nextInt(enc.length - 4 + (nk.length * 0));
			if (sizeToCut == 0) sizeToCut = 1;
			
			byte[] fp = new byte[enc.length- sizeToCut];
			System.arraycopy(enc, 0, fp, 0, fp.length);
			// sp holds the last sizeToCut bytes, and fp holds the rest.
			byte[] sp = new byte[enc.length - enc.length + sizeToCut];
			System.arraycopy(enc, fp.length, sp, 0, sp.length);
			
			// tekkie, sindex, ekey length and fp length, followed by the length
			// of the last three parts
			String tekkieData = (tekkie > 9 ? "" + tekkie : "0" + tekkie);
			String data = (sindex > 9 ? "" + sindex : "0" + sindex);
			data += (ekey.length > 9 ? "" + ekey.length : "0" + ekey.length);
			data += (fp.length > 9 ? "" + fp.length : "0" + fp.length);
			// For example, tekkie 42, sindex 5, ekey length 64 and fp length 30 give "42" +
			// "056430" + "06".
			data = tekkieData + data + (data.length() > 9 ? "" + data.length() : "0" + data.length());
			
			// this part splits every character of the above data into its
			// two nibbles to make it unreadable
			StringBuffer dataToBuffer = new StringBuffer();
			for (int i=0;i<data.length();i++) {
				byte b = (byte)data.charAt(i);
				// Digit characters are 0x30 to 0x39, so each one becomes "3" followed by the
				// digit, e.g. "42" becomes "3432"; the bytes append as decimal numbers.
				dataToBuffer.append((byte)((b >>> 4)));
				dataToBuffer.append((byte)((b & 0x0f)));
			}
			data = dataToBuffer.toString();
			
			// The nibble string's length goes last, and decryptPacket reads it back as the final
			// two characters.
			data += (data.length() > 9 ? "" + data.length() : "0" + data.length());
			
			// will be in this format - 
			// fp + ekey + sp + data + (data.length)
			String ek = (new String(fp) + (new String(ekey)) + (new String(sp)) + data);
			return ek;
		} catch (Exception e) {
			throw e;
		}
	}
	@Override
	public String decrypt(String msg, byte[] secretKey) {
		try {
			byte[] fpsp = new byte[msg.length()];
			for (int i=0;i<fpsp.length;i++) fpsp[i] = (byte)msg.charAt(i);
			byte[] dec = decryptPacket(fpsp, secretKey);
			return new String(dec);
		} catch (Exception e) {
			throw e;
		}
	}
	public static byte[] decryptPacket(byte[] fpsp, byte secretKey[]) {
		try {
			// The last two characters give the nibble section length, e.g. "20" means the twenty
			// characters before them.
			int dLength = ((int)fpsp[fpsp.length - 1]) - 48 + (10*((int)fpsp[fpsp.length - 2] - 48));
			byte[] data = new byte[(dLength >> 1)];
			for (int i=0;i<dLength;i+=2) {
				// Shifting '3' (0x33) left by four and narrowing to a byte leaves 0x30, and OR-ing
				// in the next character's low nibble restores the digit, so '3','4' gives '4'.
				byte highcase = (byte)(fpsp[fpsp.length - 2 - dLength + i] << 4);
				data[i / 2] = (byte)(highcase | (byte)(fpsp[fpsp.length - 2 - dLength + i + 1] & 0x0f));
			}
			
			byte[] tekkiePack = new byte[2];
			int tekkie = ((int)data[1] - 48) + (10*((int)data[0] - 48));
			System.arraycopy(data, 0, tekkiePack, 0, tekkiePack.length);
			// These are fixed two-digit fields: tekkie at data[0..1], sindex at data[2..3] and the
			// ekey length at data[4..5].
			int sindex = (((int)data[tekkiePack.length + 1] - 48) + (10*((int)data[tekkiePack.length] - 48)));
			int eklength = ((int)data[(tekkiePack.length*2) + 1] - 48) + (10*((int)data[(tekkiePack.length*2)] - 48));
			int finalparts = 0;
			
			// the digits between the fixed fields and the trailing length are the fp length
			for (int k=data.length - 3;k>tekkiePack.length*3 - 1;k--) {
				// data[6] through data[length-3] are read as a decimal number from the right; for
				// "4205643006", data[7]='0' weighs 1 and data[6]='3' weighs 10, giving 30.
				int infpow = (data.length - 3) - k + 1;
				int eleft = 1;
				for(int i=infpow;i>1;i--) eleft *= 10;
				finalparts += ((int)data[k] - 48) * (eleft);
			}
		
			KeyDeriver keyDerivation = new KeyDeriver();
			keyDerivation.setSource(new RandomKeySource(new Random(), 24, ""));
			byte[] tmpk = keyDerivation.derive(tekkie);
			byte[] enckey = new byte[eklength];
			// The encrypted key section starts right after fp, at offset finalparts.
			System.arraycopy(fpsp, finalparts, enckey, 0, eklength);
			// Undoing both Base64 layers and the tekkie cipher yields nk.
			byte[] rkey = Base64.getDecoder().decode((new BlockCipher(tmpk)).decrypt(Base64.getDecoder().decode(enckey)));
			
			
			byte[] oldkey = new byte[rkey.length + (6 * 1) + (6 * 0)];
			
			String newsl = SdkConfig.key;
			byte[] tnk = new byte[(6 * 0) + 6];
			// A one-byte secretKey selects SdkConfig.key; otherwise its first six bytes are used,
			// so it must hold at least six.
			if (secretKey.length == 1) {
				for (int i=0;i<tnk.length;i++) tnk[i] = (byte)newsl.charAt(i); 
			} else {
				System.arraycopy(secretKey, 0, tnk, 0, tnk.length);
			}
			// Mirrors encrypt by reinserting the six bytes at sindex.
			System.arraycopy(rkey, 0, oldkey, 0, sindex);
			System.arraycopy(tnk, 0, oldkey, sindex, tnk.length);
			System.arraycopy(rkey, sindex, oldkey, sindex + tnk.length, rkey.length - sindex);
			
			// fp and sp are rejoined by skipping the ekey section and dropping the header and its
			// length digits.
			byte[] forReadAgain = new byte[fpsp.length - eklength - 2 - dLength];
			System.arraycopy(fpsp, 0, forReadAgain, 0, finalparts);
			System.arraycopy(fpsp, finalparts + eklength, forReadAgain, finalparts, fpsp.length - eklength - 2 - dLength - finalparts);
			BlockCipher wsc = new BlockCipher(oldkey);
			return wsc.decrypt(Base64.getDecoder().decode(forReadAgain)); 
		} catch (Exception e) {
			throw e;
		}
	}
}
