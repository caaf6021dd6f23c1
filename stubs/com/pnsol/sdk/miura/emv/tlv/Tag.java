/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.miura.emv.tlv;

/** An EMV tag, named by its hex id (e.g. "9F02"). */
public class Tag {
    private final String id;

    public Tag(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
