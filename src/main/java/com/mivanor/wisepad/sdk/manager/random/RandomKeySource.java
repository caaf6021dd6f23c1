package com.mivanor.wisepad.sdk.manager.random;

import java.util.Random;

/** Key bytes drawn from a generator reseeded with the key number, so a number always gives the same key. */
public class RandomKeySource {
    private final Random random;
    private final int length;
    private final String salt;

    public RandomKeySource(Random random, int length, String salt) {
        this.random = random;
        this.length = length;
        this.salt = salt;
    }

    public byte[] next(int number) {
        // 31L keeps the sum in long: number 100000000 gives 3100000000, which is past int range.
        // salt must not be null. Reseeding makes the key depend only on number, salt and length.
        random.setSeed(number * 31L + salt.hashCode());
        byte[] key = new byte[length];
        random.nextBytes(key);
        return key;
    }
}
