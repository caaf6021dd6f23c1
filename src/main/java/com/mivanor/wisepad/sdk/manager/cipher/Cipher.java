/*
 * Abstract string cipher that subclasses implement to encode text and decode it again.
 */
package com.mivanor.wisepad.sdk.manager.cipher;

public abstract class Cipher {
	public abstract String encrypt(String pwd);
	public abstract String decrypt(String pwd, byte[] decryptKey);
}
