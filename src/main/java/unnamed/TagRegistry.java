/*
 * Maps tag ids to TagInfo entries. register rejects duplicate ids, and lookup never returns null.
 */
package unnamed;

import com.pnsol.sdk.miura.emv.decoders.TagDecoder;
import com.pnsol.sdk.miura.emv.decoders.TagSpecs;
import com.pnsol.sdk.miura.emv.tlv.Tag;

import java.util.HashMap;
import java.util.Map;

public final class TagRegistry {

    final private Map<String, TagInfo> tagMap =
            new HashMap<String, TagInfo>();

    public TagRegistry() {
    }

    public final void register(final Tag tag, final TagInfo info) {
        // put runs before the check, so a duplicate id has already replaced the earlier entry when
        // the exception is thrown.
        TagInfo oldEntry = this.tagMap.put(tag.getId(), info);
        if (oldEntry != null) {
            throw new IllegalArgumentException("Duplicate entry for " + tag.getId());
        }
    }

    public TagRegistry(final TagRegistry registry) {
        // Later registrations on either registry do not affect the other.
        tagMap.putAll(registry.tagMap);
    }

    public final TagInfo lookup(final Tag tag) {
        TagInfo tagInfo = this.tagMap.get(tag.getId());
        if (tagInfo == null) {
            // An unknown id gets a new placeholder named ? each time.
            return new TagInfo("?", "?", TagSpecs.DEFAULT,
                    TagDecoder.DEFAULT);
        }
        return tagInfo;
    }

}
