/*
 * Holds a name, a label, a TagSpec and a TagDecoder for one tag, and decodes raw values by
 * delegating to the decoder.
 */
package unnamed;

import com.pnsol.sdk.miura.emv.decoders.TagDecoder;

public final class TagInfo {

    private final String name;
    private final String label;
    private final TagSpec spec;
    private final TagDecoder decoder;

    /**
     * The three-argument form falls back to TagDecoder.DEFAULT.
     */
    private TagInfo(final String tagLabel, final String tagName,
            final TagSpec value) {
        this(tagLabel, tagName, value, TagDecoder.DEFAULT);
    }

    private String getLabel() {
        return this.label;
    }

    private int getSpecCode() {
        return this.spec.getCode();
    }

    public final String getName() {
        return this.name;
    }

    public final TagSpec getSpec() {
        return this.spec;
    }

    /**
     * The first argument is stored as the name returned by getName and the second as the label,
     * whatever the parameter names suggest.
     */
    TagInfo(final String tagLabel, final String tagName,
            final TagSpec value, final TagDecoder tagDecoder) {
        this.name = tagLabel;
        this.label = tagName;
        this.spec = value;
        this.decoder = tagDecoder;
    }

    public final String decode(final String value) {
        return this.decoder.decode(value);
    }

}
