package com.mivanor.wisepad.sdk.manager.cipher;

/** Hands out the cipher variant asked for. */
public class CipherFactory {
    private static final CipherFactory instance = new CipherFactory();

    public static CipherFactory getInstance() {
        return instance;
    }

    /**
     * Returns the given cipher unchanged; nothing is created here.
     */
    public Cipher withCipher(Cipher cipher) {
        return cipher;
    }
}
