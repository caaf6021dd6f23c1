package com.bbpos.bbdevice001;

/** A channel setting handed to SwipeDecoder with the signal; the decoder reads none of its values. */
class ChannelData {
}
