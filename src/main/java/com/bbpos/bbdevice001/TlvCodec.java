/*
 * decode accepts only even-length hex, upper-cases it and has parse build a tree, which flatten
 * then walks depth first into one table keyed by tag hex. A tag that occurs again, nested or not,
 * overwrites the earlier value.
 */
package com.bbpos.bbdevice001;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/** Reads BER-TLV (EMV) data, hex, into TlvNodes; decode gives every tag, nested ones too, with its value. */
class TlvCodec {

    /**
     * Null or non-hex input gives an empty table.
     */
    static Hashtable<String, String> decode(String data) {
        Hashtable<String, String> tags = new Hashtable<>();
        if (data != null && HexUtil.isHex(data)) {
            try {
                flatten(parse(data.toUpperCase(Locale.ENGLISH)), tags);
            } catch (RuntimeException malformed) {
                // the tags read before the fault are kept
            }
        }
        return tags;
    }

    private static void flatten(List<TlvNode> nodes, Hashtable<String, String> tags) {
        for (TlvNode node : nodes) {
            tags.put(node.tag, node.value);
            if (node.constructed) flatten(node.children, tags);
        }
    }

    static List<TlvNode> parse(String hex) {
        List<TlvNode> nodes = new ArrayList<>();
        int i = 0;
        while (i < hex.length()) {
            int first = Integer.parseInt(hex.substring(i, i + 2), 16);
            if (first == 0x00 || first == 0xFF) { // padding between objects
                i += 2;
                continue;
            }
            int tagEnd = i + 2;
            // When the low five bits are all set, the tag continues: each following byte with its
            // top bit set belongs to it, plus the first byte without that bit. For example, 9F 02
            // gives tag 9F02.
            if ((first & 0x1F) == 0x1F) {
                while ((Integer.parseInt(hex.substring(tagEnd, tagEnd + 2), 16) & 0x80) != 0) tagEnd += 2;
                tagEnd += 2;
            }
            TlvNode node = new TlvNode();
            node.tag = hex.substring(i, tagEnd);
            node.constructed = (first & 0x20) != 0;
            int length = Integer.parseInt(hex.substring(tagEnd, tagEnd + 2), 16);
            int valueStart = tagEnd + 2;
            // Above 0x80, the low bits give the number of length bytes. For example, 81 C8 means
            // one length byte follows, so the value is 200 bytes.
            if (length > 0x80) {
                int count = length & 0x7F;
                length = Integer.parseInt(hex.substring(valueStart, valueStart + 2 * count), 16);
                valueStart += 2 * count;
            }
            node.value = hex.substring(valueStart, valueStart + 2 * length);
            // A constructed tag, marked by bit 0x20 of its first byte, has its value parsed again,
            // so its children join the tree.
            if (node.constructed) node.children = parse(node.value);
            nodes.add(node);
            // Data that runs past the end makes substring throw, and decode catches that
            // exception.
            i = valueStart + 2 * length;
        }
        return nodes;
    }
}
