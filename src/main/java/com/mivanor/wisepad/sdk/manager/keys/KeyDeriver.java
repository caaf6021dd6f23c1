package com.mivanor.wisepad.sdk.manager.keys;

import com.mivanor.wisepad.sdk.manager.random.RandomKeySource;

/** Derives the block-cipher key for a key number from its source. */
public class KeyDeriver {
    private RandomKeySource source;

    public void setSource(RandomKeySource source) {
        this.source = source;
    }

    /**
     * setSource must be called first, or this throws NullPointerException. Each call returns a new
     * array.
     */
    public byte[] derive(int number) {
        return source.next(number);
    }
}
