/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.miura.emv.decoders;

import unnamed.TagSpec;

/** The value formats of EMV tags; DEFAULT is the binary (raw) format of an unknown tag. */
public class TagSpecs {
    public static final TagSpec DEFAULT = new TagSpec(0);
}
