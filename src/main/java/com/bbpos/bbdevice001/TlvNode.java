/*
 * A tag, label and value record that may hold child nodes. clear resets every field, and ordering
 * compares tags case-insensitively, so sorting throws on a null tag.
 */
package com.bbpos.bbdevice001;

import java.util.List;

class TlvNode implements Comparable{
	public String tag;
	public String label;
	public String value;
	public boolean constructed;
	public List<TlvNode> children;

	protected void clear() {
		tag = null;
		label = null;
		value = null;
		constructed = false;
		children = null;
	}

	public int compareByTag(TlvNode another) {
		return tag.compareToIgnoreCase(another.tag);
	}

	@Override
	public int compareTo(Object another) {
		return compareByTag((TlvNode) another);
	}
}
