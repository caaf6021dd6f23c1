/*
 * Chains the prefix and shuffle ciphers into one string. encrypt writes the prefix cipher's
 * encoding of SdkConfig.key, then the shuffle cipher's encoding of the password, then the prefix
 * length as two digits. decrypt reads that length from the end and decodes the prefix to get back
 * the key bytes. It then hands those bytes to ShuffleCipher.decryptPacket as the secret key for
 * the middle section.
 */
package com.mivanor.wisepad.sdk.manager.cipher.variants;

import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.manager.cipher.Cipher;
import com.mivanor.wisepad.sdk.manager.cipher.CipherFactory;

public class CompositeCipher extends Cipher {
    @Override
    public String encrypt(String pwd) {
        String wpfp = CipherFactory
                .getInstance()
                .withCipher(new PrefixCipher())
                .encrypt(SdkConfig.key);
        int wpfpl = wpfp.length();

        String wisepadData = wpfp;
        wisepadData += CipherFactory
                .getInstance()
                .withCipher(new ShuffleCipher())
                .encrypt(pwd);
        // A length of 7 becomes "07"; decrypt reads back exactly two trailing digits.
        wisepadData += wpfpl > 9 ? "" + wpfpl : "0" + wpfpl;
        return wisepadData;
    }

    @Override
    public String decrypt(String msg, byte[] secretKey) {
        try {
            // The last two characters are ASCII digits, so "...37" gives 3*10 + 7 = 37.
            int wpfpDataLength = (((int)msg.charAt(msg.length() - 2) - 48) * 10) + ((int)msg.charAt(msg.length() - 1) - 48);

            // This size reduces to wpfpDataLength, so the copy takes only the prefix section.
            byte[] nPfp = new byte[msg.length() - (msg.length() - wpfpDataLength)];
            for (int i=0;i<nPfp.length;i++) nPfp[i] = (byte)msg.charAt(i);

            byte[] dec = ((PrefixCipher)CipherFactory.getInstance().withCipher(new PrefixCipher())).decryptBytes(nPfp);

            // The middle section is what remains after the prefix and the two length digits.
            byte[] enc = new byte[msg.length() - wpfpDataLength - 2];
            for (int i=0;i<enc.length;i++) enc[i] = (byte)msg.charAt(i + wpfpDataLength);

            byte[] dy = ((ShuffleCipher)CipherFactory.getInstance().withCipher(new ShuffleCipher())).decryptPacket(enc, dec);
            String sit = new String(dy);

            return sit;
        } catch (Exception e) {
            throw e;
        }
    }
}
