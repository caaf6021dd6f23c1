package com.bbpos.audio;

/** A filter setting handed to AudioSwipeDecoder with the signal; the decoder reads none of its values. */
class PulseFilter {
}
