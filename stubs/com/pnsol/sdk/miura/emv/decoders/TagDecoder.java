/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.miura.emv.decoders;

/** Turns a tag's raw value into readable text; DEFAULT shows it as it is. */
public interface TagDecoder {
    TagDecoder DEFAULT = value -> value;

    String decode(String value);
}
