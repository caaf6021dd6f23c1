package com.bbpos.bbdevice001;

import java.io.ByteArrayOutputStream;

/**
 * The bit side of SwipeDecoder: the timing bounds for one card bit (span = samples per bit at the
 * sample rate), the frame state (waiting, preamble, data) and the bits decoded so far, packed into
 * bytes (first bit = highest bit of the first byte). When the data state ends with at least one
 * whole byte, the frame is done (frameDone) and accepted (bitAccepted), which stops the decoder.
 */
class FrameDecoder {

    /** Bits per second of the swiper's audio signal. */
    static final int BIT_RATE = 1000;

    enum FrameState {
        IDLE,
        PREAMBLE,
        DATA
    }

    /** Samples without an edge after which the frame is abandoned. */
    final int maxIdle;
    boolean frameDone;
    boolean bitAccepted;
    private final SwipeDecoder.SignalKind signalKind;
    private final ChannelData[] channels;
    private final double span;
    private FrameState state;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int currentByte;
    private int bitCount;

    FrameDecoder(SwipeDecoder.SignalKind signalKind, int sampleRate, int maxIdle, ChannelData[] channels) {
        this.signalKind = signalKind;
        this.maxIdle = maxIdle;
        this.channels = channels;
        // Example: 8000 Hz gives a span of 8 samples, so a half bit is 2 to 6 samples and a full
        // bit at most 10.
        this.span = (double) sampleRate / BIT_RATE;
        reset();
    }

    void reset() {
        state = FrameState.IDLE;
        bytes.reset();
        currentByte = 0;
        bitCount = 0;
        frameDone = false;
        bitAccepted = false;
    }

    SwipeDecoder.SignalKind getSignalKind() {
        return signalKind;
    }

    double getSpan() {
        return span;
    }

    /** Shortest half bit. */
    double boundE() {
        return span * 0.25;
    }

    /** Lowest running average of the preamble's half bits. */
    double boundF() {
        return span * 0.35;
    }

    /** Highest running average of the preamble's half bits. */
    double boundG() {
        return span * 0.65;
    }

    /** Longest half bit, shortest full bit. */
    double boundH() {
        return span * 0.75;
    }

    /** Longest full bit. */
    double boundI() {
        return span * 1.25;
    }

    /** Longest bit and a half. */
    double boundJ() {
        return span * 1.75;
    }

    /** Longest two bits. */
    double boundK() {
        return span * 2.25;
    }

    FrameState getState() {
        return state;
    }

    void setState(FrameState newState) {
        // Both flags are set together here, and only reset clears them.
        if (state == FrameState.DATA && newState != FrameState.DATA && bytes.size() > 0) {
            frameDone = true;
            bitAccepted = true;
        } else if (newState == FrameState.DATA && state != FrameState.DATA && !frameDone) {
            // A new DATA state drops partial bits. After frameDone, the bytes are kept until
            // reset.
            bytes.reset();
            currentByte = 0;
            bitCount = 0;
        }
        state = newState;
    }

    /** Adds a decoded bit (0 or 1; 2 = no bit yet, ignored) while the frame is read. */
    void addBit(byte bit) {
        // Once done, further bits are ignored, so getBytes keeps the accepted frame.
        if (bit > 1 || frameDone) {
            return;
        }
        // Most significant bit first: 1,0,1,0,0,0,0,1 gives 0xA1. A trailing partial byte is never
        // written.
        currentByte = (currentByte << 1) | bit;
        if (++bitCount == 8) {
            bytes.write(currentByte);
            currentByte = 0;
            bitCount = 0;
        }
    }

    byte[] getBytes() {
        return bytes.toByteArray();
    }
}
