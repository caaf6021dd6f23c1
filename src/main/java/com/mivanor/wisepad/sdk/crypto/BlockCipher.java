package com.mivanor.wisepad.sdk.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Triple-DES (24-byte key, ECB, PKCS5 padding) over byte arrays. */
public class BlockCipher {
    private final SecretKeySpec key;

    public BlockCipher(byte[] key) {
        // DESede needs a 24-byte key. A wrong length fails only at the first encrypt or decrypt,
        // inside run.
        this.key = new SecretKeySpec(key, "DESede");
    }

    /** A fresh copy of the SDK's base key; the ciphers splice the session key into it. */
    public static byte[] defaultKey() {
        return "MivanorWisepadSdkKey0024".getBytes();
    }

    public byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            // A new Cipher on each call means no instance is shared between calls or threads.
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure, including bad padding on decrypt, surfaces unchecked as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
