package com.bbpos.audio;

import java.io.ByteArrayOutputStream;

/**
 * The bit side of AudioSwipeDecoder: the timing windows for one card bit at the reader's sample
 * rate, the reader state (waiting, preamble, data) and the bits decoded so far, packed into bytes
 * (first bit = highest bit of the first byte). A frame is finished when the data state ends with at
 * least one whole byte read.
 */
class SignalReader {

    /** Bits per second of the swiper's audio signal. */
    static final int BIT_RATE = 1000;

    enum ReaderState {
        IDLE,
        PREAMBLE,
        DATA
    }

    private final AudioSwipeDecoder.SignalType signalType;
    private final int sampleRate;
    private final int timeout;
    private final PulseFilter[] filters;
    private final double bitLength;
    private ReaderState state;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int currentByte;
    private int bitCount;
    private boolean finished;

    SignalReader(AudioSwipeDecoder.SignalType signalType, int sampleRate, int timeout, PulseFilter[] filters) {
        this.signalType = signalType;
        this.sampleRate = sampleRate;
        this.timeout = timeout;
        this.filters = filters;
        // Example: 44100 Hz gives 44.1 samples per bit, so a half bit spans 11.0 to 33.1 samples.
        this.bitLength = (double) sampleRate / BIT_RATE;
        reset();
    }

    void reset() {
        state = ReaderState.IDLE;
        bytes.reset();
        currentByte = 0;
        bitCount = 0;
        finished = false;
    }

    AudioSwipeDecoder.SignalType getSignalType() {
        return signalType;
    }

    int getSampleRate() {
        return sampleRate;
    }

    int getTimeout() {
        return timeout;
    }

    /** Samples per bit. */
    double getBitLength() {
        return bitLength;
    }

    double getHalfBitMin() {
        return bitLength * 0.25;
    }

    double getHalfBitMax() {
        return bitLength * 0.75;
    }

    double getFullBitMax() {
        return bitLength * 1.25;
    }

    double getBitAndHalfMax() {
        return bitLength * 1.75;
    }

    double getDoubleBitMax() {
        return bitLength * 2.25;
    }

    /** Bounds of the running average of the preamble's half-bit durations. */
    double getAverageMin() {
        return bitLength * 0.35;
    }

    double getAverageMax() {
        return bitLength * 0.65;
    }

    ReaderState getState() {
        return state;
    }

    void setState(ReaderState newState) {
        // Leaving DATA with at least one whole byte finishes the frame. Leaving with only partial
        // bits does not, so the next DATA state starts over.
        if (state == ReaderState.DATA && newState != ReaderState.DATA && bytes.size() > 0) {
            finished = true;
        } else if (newState == ReaderState.DATA && state != ReaderState.DATA && !finished) {
            // Entering DATA again drops the bits of an unfinished attempt. A finished frame is
            // kept until reset.
            bytes.reset();
            currentByte = 0;
            bitCount = 0;
        }
        state = newState;
    }

    /** Adds a decoded bit (0 or 1; 2 = no bit yet, ignored) while data is being read. */
    void addBit(byte bit) {
        // Once finished, further bits are dropped, so getData stays the finished frame.
        if (bit > 1 || finished) {
            return;
        }
        // Most significant bit first: 1,0,1,0,0,0,0,1 gives 0xA1. A trailing partial byte is never
        // written to the data.
        currentByte = (currentByte << 1) | bit;
        if (++bitCount == 8) {
            bytes.write(currentByte);
            currentByte = 0;
            bitCount = 0;
        }
    }

    byte[] getData() {
        return bytes.toByteArray();
    }

    boolean isFinished() {
        return finished;
    }
}
