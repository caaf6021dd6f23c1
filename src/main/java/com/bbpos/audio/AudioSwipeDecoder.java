/*
 * Decodes a swipe one 16-bit sample at a time. processSample writes each sample into 64-slot ring
 * buffers and turns it into a two-valued level by one of five mode-specific paths. It then looks
 * for level changes ten samples behind the newest sample. The number of samples between
 * alternating edges moves the SignalReader from IDLE through PREAMBLE to DATA. In DATA, durations
 * queue in a 20-slot ring and are classified into bits that are handed to the reader, while
 * filtered peaks seen at edges set the level thresholds. The constructor calls reset;
 * processSample is then called per sample until it returns true, and getData returns the reader's
 * bytes.
 */
package com.bbpos.audio;

/**
 * Turns audio samples from a card swiper into bits: the samples are filtered,
 * cut into high and low levels and the time between level changes is decoded.
 */
final class AudioSwipeDecoder {
    protected static final byte[] MARKER_BYTES = {-126, -99, -116, 90};
    /**
     * Samples since the most recent kept pulse in the two Diff modes, recomputed on every sample
     * of those modes before the 30-sample checks use it.
     */
    long samplesSincePulse;
    /**
     * With resyncState at 2 and this count above zero, the preamble may switch to DATA without 48
     * counted edges. Each DATA entry spends one count, and when the count is already zero the
     * state drops back to 0.
     */
    private int resyncCount;
    private int resyncState;
    /**
     * firstIndex to fourthIndex are four consecutive duration-queue slots starting at the read
     * position. They are recomputed on every DATA edge before classification.
     */
    int firstIndex;
    int secondIndex;
    int thirdIndex;
    /**
     * Samples between the two most recent alternating edges; 99999 right after reset.
     */
    private int duration;
    int fourthIndex;
    /**
     * Durations written but not yet consumed, counted around the 20-slot ring. For example, write
     * 2 and read 18 give 2 + 20 - 18 = 4.
     */
    int pendingDurations;
    /**
     * Slot ten samples behind sampleIndex where edges are looked for. The Motorola and Nexus paths
     * and the spike fixes rewrite levels up to five samples back, so a slot is only inspected once
     * those writes are done.
     */
    private int edgeIndex;
    private double[] rawSamples;
    /**
     * Per-slot level, 32767 for high and -32768 for low. Slots start at 0 after reset until
     * written.
     */
    private int[] levels;
    /**
     * Samples since reset. Edge, peak and pulse timings are differences of this counter, so they
     * stay correct when the 64-slot rings wrap.
     */
    private long sampleCount;
    /**
     * Cleared on every alternating edge and compared against the reader's timeout at the end of
     * each sample.
     */
    private int samplesSinceEdge;
    private long lastEdgeSample;
    private int lastDuration;
    private int preambleCount;
    /**
     * Decoded bit values are 0 or 1; 2 means no bit yet, which reset sets and invertBit keeps
     * unchanged.
     */
    private byte currentBit;
    private byte lastBit;
    /**
     * The level is high at or above highThreshold and low at or below lowThreshold; between them
     * the previous level holds. Both are ±300 unless updateThresholds derives them from stored
     * peaks.
     */
    private int highThreshold;
    private int lowThreshold;
    /**
     * Write positions into highPeaks and lowPeaks; each wraps at 24.
     */
    private int highPeakIndex;
    private int lowPeakIndex;
    private double[] filtered;
    /**
     * Motorola-mode samples still to wait before another peak may flip the level; set to 7 on each
     * flip.
     */
    private int peakHoldoff;
    /**
     * preambleDurationIndex, preambleDurationSum and preambleAverage form a 48-entry running mean
     * over preambleDurations, kept by addPreambleDuration.
     */
    private int preambleDurationIndex;
    private int preambleDurationSum;
    private double preambleAverage;
    /**
     * sampleCount at the most recent Motorola level flip.
     */
    private long lastPeakSample;
    /**
     * Each delayN always holds (sampleIndex - N) mod 64. They are kept as a shift register at the
     * end of processSample rather than recomputed per access.
     */
    private int delay1;
    private int delay2;
    private int delay3;
    private int delay4;
    private int delay5;
    private int delay6;
    private int delay7;
    private int delay8;
    /**
     * In NORMAL mode with neither flag 2 nor flag 1 set, the filter keeps running this many more
     * samples after the reader returns to IDLE. It is set to 150 when a preamble starts.
     */
    private int filterHoldCount;
    /**
     * Nexus-mode copy of the raw samples in which full-scale one- and two-sample spikes are
     * flattened before filtering.
     */
    private double[] clippedSamples;
    private int delay9;
    private int delay10;
    private int delay11;
    private int prevEdgeIndex;
    /**
     * Write and read positions of the 20-slot duration queue. Writing advances once per DATA edge;
     * reading advances only through startup.
     */
    private int durationWriteIndex;
    private int durationReadIndex;
    /**
     * Diff-mode buffers. differences holds filtered minus filtered two (2K) or three (4K) samples
     * back, and absDifferences its magnitude. peakFlags marks local maxima of the magnitude,
     * peakValues keeps the signed difference at marked slots, and pulses holds the peaks that
     * survive until they are read 30 samples later.
     */
    private int[] differences;
    private int[] absDifferences;
    private int[] peakFlags;
    private int[] peakValues;
    private int[] pulses;
    /**
     * Samples left before another Diff peak may be marked; reloaded to 8 in 2K mode and 4 in 4K
     * mode.
     */
    private int diffHoldoff;
    /**
     * Signed value, slot and sampleCount of the most recent Diff pulse. lastPulse returns to 0
     * once more than 30 samples pass, so an old pulse can no longer be cancelled.
     */
    private int lastPulse;
    private int lastPulseIndex;
    private long lastPulseSample;
    /**
     * edge is the change found at edgeIndex on this sample. lastEdge is the last edge used for
     * timing and is NO_EDGE only between reset and the first edge.
     */
    private EdgeState edge;
    private EdgeState lastEdge;
    private int sampleIndex = 0;
    private DecodeMode mode;
    private SignalReader reader;
    /**
     * Bit 1 turns the NORMAL filter off unless bit 2 is set, and bit 2 keeps it always on. Bit 4
     * quarters the derived thresholds, and bit 8 pins them at ±300. Bit 16 skips the single-sample
     * level spike fix, and bit 32 picks the first NORMAL coefficient set.
     */
    private int flags;
    /**
     * The 24 most recent high and low filtered peaks, whose averages set the thresholds.
     */
    private double[] highPeaks;
    private double[] lowPeaks;
    private int[] preambleDurations;
    private int[] durations;

    /**
     * Builds the reader from the signal parameters and filters and allocates the peak, preamble
     * and duration arrays. reset then creates the 64-slot buffers, so processSample can be called
     * immediately.
     */
    public AudioSwipeDecoder(SignalType signalType, int sampleRate, int timeout, DecodeMode mode, PulseFilter[] filters, int flags) {
        this.mode = mode;
        this.reader = new SignalReader(signalType, sampleRate, timeout, filters);
        this.flags = flags;
        this.highPeaks = new double[24];
        this.lowPeaks = new double[24];
        this.preambleDurations = new int[48];
        this.durations = new int[20];
        reset();
    }

    // Stores the lowest (raising edge) or highest (falling edge) filtered value of the last bit period.
    private void recordPeak(EdgeState edgeState) {
        // Skipped in Nexus mode and for LENGTH signals, where updateThresholds ignores peaks and
        // keeps ±300. The scans are seeded with the opposite extreme so that any sample replaces
        // the seed. A NO_EDGE call stores nothing.
        if (this.mode != DecodeMode.NexusOneWithOldSwiper && this.reader.getSignalType() != SignalType.LENGTH) {
            if (this.edge == EdgeState.RAISING) {
                int index = this.edgeIndex;
                double d = 32767.0d;
                for (int i = 0; i < (int) this.reader.getBitLength(); i++) {
                    if (this.filtered[index] < d) {
                        d = this.filtered[index];
                    }
                    // wrapIndex subtracts, so the scan walks backward from edgeIndex over one bit
                    // length. With bitLength 12 and edgeIndex 3 it visits slots 3, 2, 1, 0 and
                    // then 63 down to 56.
                    index = wrapIndex(index, 1, 64);
                }
                this.lowPeaks[this.lowPeakIndex] = d;
                this.lowPeakIndex = nextIndex(this.lowPeakIndex, 24);
            } else if (this.edge == EdgeState.FALLING) {
                int index2 = this.edgeIndex;
                double d2 = -32768.0d;
                for (int i2 = 0; i2 < (int) this.reader.getBitLength(); i2++) {
                    if (this.filtered[index2] > d2) {
                        d2 = this.filtered[index2];
                    }
                    index2 = wrapIndex(index2, 1, 64);
                }
                this.highPeaks[this.highPeakIndex] = d2;
                this.highPeakIndex = nextIndex(this.highPeakIndex, 24);
            }
        }
    }

    /**
     * Returns (i - i2) mod i3 as a value in 0..i3-1; adding i3 before the second modulo undoes
     * Java's signed remainder. Example: wrapIndex(2, 10, 64) gives ((-8 % 64) + 64) % 64 = 56.
     */
    private int wrapIndex(int i, int i2, int i3) {
        return ((i - i2) % i3 + i3) % i3;
    }

    /**
     * Duration classes come from the reader's bounds: half bit is halfMin..halfMax, full bit
     * halfMax..fullMax, bit-and-half fullMax..bitAndHalfMax, and double bit
     * bitAndHalfMax..doubleMax. Both ends are inclusive, so a value exactly on a shared bound
     * belongs to both neighbouring classes.
     */
    private boolean isFullBit(double d) {
        return d >= this.reader.getHalfBitMax() && d <= this.reader.getFullBitMax();
    }

    private boolean isHalfBit(double d) {
        return d >= this.reader.getHalfBitMin() && d <= this.reader.getHalfBitMax();
    }

    /**
     * Tests the 48-entry preamble mean; a single 9999 entry from addPreambleDuration raises that
     * mean by about 208.
     */
    private boolean isAverageInRange(double d) {
        return d >= this.reader.getAverageMin() && d <= this.reader.getAverageMax();
    }

    private boolean isDoubleBit(double d) {
        return d >= this.reader.getBitAndHalfMax() && d <= this.reader.getDoubleBitMax();
    }

    /**
     * With clearPeaks false, the stored peaks survive and only the write positions restart at 0,
     * so new peaks overwrite the oldest slots from the front.
     */
    private void resetThresholds(boolean clearPeaks) {
        this.highThreshold = 300;
        this.lowThreshold = -300;
        this.highPeakIndex = 0;
        this.lowPeakIndex = 0;
        if (clearPeaks) {
            this.highPeaks = new double[24];
            this.lowPeaks = new double[24];
        }
    }

    // 0: the bit stays the same and two durations are used, 1: the bit flips and one duration is used.
    private void startup(int kind) {
        // Kind 0 leaves lastBit alone because the bit repeats, and it consumes two queued
        // durations. Kind 1 records the flipped bit as the new lastBit and consumes one. Any other
        // kind does nothing.
        if (kind == 0) {
            this.currentBit = this.lastBit;
            this.reader.addBit(this.currentBit);
            this.durationReadIndex = nextIndex(this.durationReadIndex, 20);
            this.durationReadIndex = nextIndex(this.durationReadIndex, 20);
        } else if (kind == 1) {
            this.currentBit = invertBit(this.lastBit);
            this.reader.addBit(this.currentBit);
            this.lastBit = this.currentBit;
            this.durationReadIndex = nextIndex(this.durationReadIndex, 20);
        }
    }

    private void updateThresholds() {
        // Adaptive thresholds apply only outside Nexus mode, for non-LENGTH signals and without
        // flag 8. Each threshold is the sum of all 24 stored peaks, truncated to int per peak,
        // divided by 24 and then halved. For example, 21 high peaks of 8000 plus three cleared
        // slots give 168000 / 24 = 7000, so highThreshold is 3500.
        if (this.mode != DecodeMode.NexusOneWithOldSwiper && this.reader.getSignalType() != SignalType.LENGTH && (this.flags & 8) != 8) {
            this.highThreshold = 0;
            this.lowThreshold = 0;
            for (int i = 0; i < 24; i++) {
                this.highThreshold += (int) this.highPeaks[i];
                this.lowThreshold += (int) this.lowPeaks[i];
            }
            if ((this.flags & 4) == 4) {
                // Flag 4 quarters the threshold instead of halving it: 7000 / 4 gives 1750.
                this.highThreshold = (this.highThreshold / 24) / 4;
                this.lowThreshold = (this.lowThreshold / 24) / 4;
                return;
            }
            this.highThreshold = (this.highThreshold / 24) / 2;
            this.lowThreshold = (this.lowThreshold / 24) / 2;
            return;
        }
        this.highThreshold = 300;
        this.lowThreshold = -300;
    }

    private void resetPreambleAverage() {
        // The array is replaced with zeros, so the running sum of 0 matches its contents.
        this.preambleDurations = new int[48];
        this.preambleDurationIndex = 0;
        this.preambleDurationSum = 0;
        this.preambleAverage = 0.0d;
    }

    private void resetResync() {
        this.resyncState = 0;
        this.resyncCount = 0;
    }

    /**
     * Empties the queue so DATA timing starts from the duration that follows the start sentinel.
     */
    void clearDurations() {
        for (int i = 0; i < 20; i++) {
            this.durations[i] = 0;
        }
        this.durationWriteIndex = 0;
        this.durationReadIndex = 0;
    }

    byte[] getData() {
        return this.reader.getData();
    }

    /**
     * Clears the reader and all per-swipe state. After this, sampleIndex is 0, edgeIndex is 54,
     * prevEdgeIndex is 53, and delay1 to delay11 are 63 down to 53. durationReadIndex and the
     * duration contents are kept; clearDurations runs when DATA is entered.
     */
    void reset() {
        this.reader.reset();
        this.sampleIndex = 0;
        this.edgeIndex = wrapIndex(this.sampleIndex, 10, 64);
        this.sampleCount = 0L;
        this.samplesSinceEdge = 0;
        EdgeState edgeState = this.edge = EdgeState.NO_EDGE;
        this.duration = 99999;
        this.lastEdgeSample = 0L;
        this.lastEdge = edgeState;
        this.lastDuration = 99999;
        this.preambleCount = 0;
        this.currentBit = (byte) 2;
        this.lastBit = (byte) 2;
        this.rawSamples = new double[64];
        this.levels = new int[64];
        this.filtered = new double[64];
        this.clippedSamples = new double[64];
        this.differences = new int[64];
        this.absDifferences = new int[64];
        this.peakFlags = new int[64];
        this.peakValues = new int[64];
        this.pulses = new int[64];
        // Motorola mode ignores peaks for the first seven samples after reset.
        this.peakHoldoff = 7;
        this.lastPeakSample = 0L;
        resetThresholds(true);
        resetPreambleAverage();
        this.delay1 = wrapIndex(this.sampleIndex, 1, 64);
        this.delay2 = wrapIndex(this.sampleIndex, 2, 64);
        this.delay3 = wrapIndex(this.sampleIndex, 3, 64);
        this.delay4 = wrapIndex(this.sampleIndex, 4, 64);
        this.delay5 = wrapIndex(this.sampleIndex, 5, 64);
        this.delay6 = wrapIndex(this.sampleIndex, 6, 64);
        this.delay7 = wrapIndex(this.sampleIndex, 7, 64);
        this.delay8 = wrapIndex(this.sampleIndex, 8, 64);
        this.delay9 = wrapIndex(this.sampleIndex, 9, 64);
        this.delay10 = wrapIndex(this.sampleIndex, 10, 64);
        this.delay11 = wrapIndex(this.sampleIndex, 11, 64);
        this.prevEdgeIndex = wrapIndex(this.edgeIndex, 1, 64);
        this.filterHoldCount = 0;
        resetResync();
        this.diffHoldoff = 8;
        this.lastPulse = 0;
        this.lastPulseIndex = 0;
        this.lastPulseSample = 0L;
        this.samplesSincePulse = 0L;
        this.firstIndex = this.durationReadIndex;
        this.secondIndex = nextIndex(this.firstIndex, 20);
        this.thirdIndex = nextIndex(this.secondIndex, 20);
        this.fourthIndex = nextIndex(this.thirdIndex, 20);
        this.pendingDurations = 0;
    }

    private boolean isBitAndHalf(double d) {
        return d >= this.reader.getFullBitMax() && d <= this.reader.getBitAndHalfMax();
    }

    /**
     * Handles one sample and returns the reader's finished status, so the caller stops feeding
     * samples once it is true.
     */
    boolean processSample(short s) {
        this.rawSamples[this.sampleIndex] = s;
        if (this.mode == DecodeMode.NORMAL) {
            // Flag 2 filters every NORMAL sample. Each coefficient set is a recursive filter over
            // the current and eight previous raw samples and eight previous outputs, read from the
            // 64-slot rings, so the filter's memory lives in the filtered buffer.
            if ((this.flags & 2) == 2) {
                if ((this.flags & 32) == 32) {
                    this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex] * 1.2254131636585e-05 + this.rawSamples[this.delay1] * 9.803305309268e-05 + this.rawSamples[this.delay2] * 0.00034311568582438 + this.rawSamples[this.delay3] * 0.00068623137164876 + this.rawSamples[this.delay4] * 0.00085778921456095 + this.rawSamples[this.delay5] * 0.00068623137164876 + this.rawSamples[this.delay6] * 0.00034311568582438 + this.rawSamples[this.delay7] * 9.803305309268e-05 + this.rawSamples[this.delay8] * 1.2254131636585e-05 - (this.filtered[this.delay1] * -5.082691067292929 + this.filtered[this.delay2] * 11.671939441545106 - this.filtered[this.delay3] * 15.716031988819847 + this.filtered[this.delay4] * 13.515543856388458 - this.filtered[this.delay5] * 7.579335682826081 + this.filtered[this.delay6] * 2.700585579498258 - this.filtered[this.delay7] * 0.557983022920296 + this.filtered[this.delay8] * 0.051109942126294);
                } else if (this.reader.getSampleRate() < 6000) {
                    this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex] * 0.00122130219055 + this.rawSamples[this.delay1] * 0.009770417524403 + this.rawSamples[this.delay2] * 0.034196461335411 + this.rawSamples[this.delay3] * 0.068392922670821 + this.rawSamples[this.delay4] * 0.085491153338527 + this.rawSamples[this.delay5] * 0.068392922670821 + this.rawSamples[this.delay6] * 0.034196461335411 + this.rawSamples[this.delay7] * 0.009770417524403 + this.rawSamples[this.delay8] * 0.00122130219055 - (this.filtered[this.delay1] * -2.18280371723522 + this.filtered[this.delay2] * 2.990304913083172 - this.filtered[this.delay3] * 2.530910169286827 + this.filtered[this.delay4] * 1.500195796490402 - this.filtered[this.delay5] * 0.60090342497911 + this.filtered[this.delay6] * 0.160374894400523 - this.filtered[this.delay7] * 0.02545031672786 + this.filtered[this.delay8] * 0.001845385035817);
                } else {
                    this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex] * 0.015790482894183 + this.rawSamples[this.delay1] * 0.126323863153463 + this.rawSamples[this.delay2] * 0.442133521037121 + this.rawSamples[this.delay3] * 0.884267042074242 + this.rawSamples[this.delay4] * 1.105333802592802 + this.rawSamples[this.delay5] * 0.884267042074242 + this.rawSamples[this.delay6] * 0.442133521037121 + this.rawSamples[this.delay7] * 0.126323863153463 + this.rawSamples[this.delay8] * 0.015790482894183 - (this.filtered[this.delay1] * 0.703089537654633 + this.filtered[this.delay2] * 1.260523059873258 + this.filtered[this.delay3] * 0.553059169732008 + this.filtered[this.delay4] * 0.392799319753115 + this.filtered[this.delay5] * 0.09882634346948 + this.filtered[this.delay6] * 0.030423827492119 + this.filtered[this.delay7] * 0.003366207326548 + this.filtered[this.delay8] * 0.000276155609659);
                }
            } else if ((this.reader.getState() != SignalReader.ReaderState.IDLE || this.filterHoldCount != 0 || this.resyncState != 0) && (this.flags & 1) != 1) {
                if ((this.flags & 32) == 32) {
                    this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex] * 1.2254131636585e-05 + this.rawSamples[this.delay1] * 9.803305309268e-05 + this.rawSamples[this.delay2] * 0.00034311568582438 + this.rawSamples[this.delay3] * 0.00068623137164876 + this.rawSamples[this.delay4] * 0.00085778921456095 + this.rawSamples[this.delay5] * 0.00068623137164876 + this.rawSamples[this.delay6] * 0.00034311568582438 + this.rawSamples[this.delay7] * 9.803305309268e-05 + this.rawSamples[this.delay8] * 1.2254131636585e-05 - (this.filtered[this.delay1] * -5.082691067292929 + this.filtered[this.delay2] * 11.671939441545106 - this.filtered[this.delay3] * 15.716031988819847 + this.filtered[this.delay4] * 13.515543856388458 - this.filtered[this.delay5] * 7.579335682826081 + this.filtered[this.delay6] * 2.700585579498258 - this.filtered[this.delay7] * 0.557983022920296 + this.filtered[this.delay8] * 0.051109942126294);
                } else if (this.reader.getSampleRate() < 6000) {
                    this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex] * 0.00122130219055 + this.rawSamples[this.delay1] * 0.009770417524403 + this.rawSamples[this.delay2] * 0.034196461335411 + this.rawSamples[this.delay3] * 0.068392922670821 + this.rawSamples[this.delay4] * 0.085491153338527 + this.rawSamples[this.delay5] * 0.068392922670821 + this.rawSamples[this.delay6] * 0.034196461335411 + this.rawSamples[this.delay7] * 0.009770417524403 + this.rawSamples[this.delay8] * 0.00122130219055 - (this.filtered[this.delay1] * -2.18280371723522 + this.filtered[this.delay2] * 2.990304913083172 - this.filtered[this.delay3] * 2.530910169286827 + this.filtered[this.delay4] * 1.500195796490402 - this.filtered[this.delay5] * 0.60090342497911 + this.filtered[this.delay6] * 0.160374894400523 - this.filtered[this.delay7] * 0.02545031672786 + this.filtered[this.delay8] * 0.001845385035817);
                } else {
                    this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex] * 0.015790482894183 + this.rawSamples[this.delay1] * 0.126323863153463 + this.rawSamples[this.delay2] * 0.442133521037121 + this.rawSamples[this.delay3] * 0.884267042074242 + this.rawSamples[this.delay4] * 1.105333802592802 + this.rawSamples[this.delay5] * 0.884267042074242 + this.rawSamples[this.delay6] * 0.442133521037121 + this.rawSamples[this.delay7] * 0.126323863153463 + this.rawSamples[this.delay8] * 0.015790482894183 - (this.filtered[this.delay1] * 0.703089537654633 + this.filtered[this.delay2] * 1.260523059873258 + this.filtered[this.delay3] * 0.553059169732008 + this.filtered[this.delay4] * 0.392799319753115 + this.filtered[this.delay5] * 0.09882634346948 + this.filtered[this.delay6] * 0.030423827492119 + this.filtered[this.delay7] * 0.003366207326548 + this.filtered[this.delay8] * 0.000276155609659);
                }
                if (this.filterHoldCount > 0) {
                    this.filterHoldCount--;
                }
            } else {
                // Passthrough: the raw sample itself is compared with the thresholds.
                this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex];
            }
            if (this.filtered[this.sampleIndex] >= this.highThreshold) {
                this.levels[this.sampleIndex] = 32767;
            } else if (this.filtered[this.sampleIndex] <= this.lowThreshold) {
                this.levels[this.sampleIndex] = -32768;
            } else {
                this.levels[this.sampleIndex] = this.levels[this.delay1];
            }
            // Removes single-sample spikes in the level signal.
            if (this.reader.getSampleRate() < 6000 && (this.flags & 16) != 16) {
                if (this.levels[this.delay2] <= -32768 && this.levels[this.delay1] >= 32767 && this.levels[this.sampleIndex] <= -32768) {
                    this.levels[this.delay1] = -32768;
                } else if (this.levels[this.delay2] >= 32767 && this.levels[this.delay1] <= -32768 && this.levels[this.sampleIndex] >= 32767) {
                    this.levels[this.delay1] = 32767;
                }
            }
            // Below 5000 Hz, a two-sample glitch at lags 1 and 2 between opposite levels is also
            // flattened, whatever flag 16 says.
            if (this.reader.getSampleRate() < 5000) {
                if (this.levels[this.delay3] <= -32768 && this.levels[this.delay2] >= 32767 && this.levels[this.delay1] >= 32767 && this.levels[this.sampleIndex] <= -32768) {
                    this.levels[this.delay1] = -32768;
                    this.levels[this.delay2] = -32768;
                } else if (this.levels[this.delay3] >= 32767 && this.levels[this.delay2] <= -32768 && this.levels[this.delay1] <= -32768 && this.levels[this.sampleIndex] >= 32767) {
                    this.levels[this.delay1] = 32767;
                    this.levels[this.delay2] = 32767;
                }
            }
        } else if (this.mode == DecodeMode.MOTOROLA) {
            // Motorola mode uses raw samples directly. The sample at lag 5 counts as a peak when
            // it is at least 7000 and no smaller than any of its ten neighbours at lags 0 to 10.
            this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex];
            if (this.peakHoldoff == 0) {
                if (this.filtered[this.delay5] >= this.filtered[this.delay10] && this.filtered[this.delay5] >= this.filtered[this.delay9] && this.filtered[this.delay5] >= this.filtered[this.delay8] && this.filtered[this.delay5] >= this.filtered[this.delay7] && this.filtered[this.delay5] >= this.filtered[this.delay6] && this.filtered[this.delay5] >= this.filtered[this.sampleIndex] && this.filtered[this.delay5] >= this.filtered[this.delay1] && this.filtered[this.delay5] >= this.filtered[this.delay2] && this.filtered[this.delay5] >= this.filtered[this.delay3] && this.filtered[this.delay5] >= this.filtered[this.delay4] && this.filtered[this.delay5] >= 7000.0d && (this.filtered[this.delay5] > 0.0d || this.filtered[wrapIndex(this.sampleIndex, 4, 64)] > 0.0d)) {
                    // A peak flips the level unless it comes 15 to 17 samples after the last flip.
                    // For example, a flip at sampleCount 100 followed by a peak at 116 gives 16,
                    // so the level is only carried forward.
                    if (this.sampleCount - this.lastPeakSample <= 14L || this.sampleCount - this.lastPeakSample >= 18L) {
                        // The flip is relative to the previous slot at lag 6. Unwritten slots hold
                        // 0, which counts as high, so the first peak after reset sets low.
                        if (this.levels[wrapIndex(this.sampleIndex, 6, 64)] >= 0) {
                            this.levels[this.delay5] = -32768;
                        } else {
                            this.levels[this.delay5] = 32767;
                        }
                        this.peakHoldoff = 7;
                        this.lastPeakSample = this.sampleCount;
                    } else {
                        this.levels[this.delay5] = this.levels[wrapIndex(this.sampleIndex, 6, 64)];
                    }
                } else {
                    this.levels[this.delay5] = this.levels[wrapIndex(this.sampleIndex, 6, 64)];
                }
            } else {
                // During the holdoff the level is only carried forward one slot.
                this.levels[this.delay5] = this.levels[wrapIndex(this.sampleIndex, 6, 64)];
                if (this.peakHoldoff > 0) {
                    this.peakHoldoff--;
                }
            }
        } else if (this.mode == DecodeMode.NexusOneWithOldSwiper) {
            // Nexus mode flattens one-sample spikes at lag 1 and two-sample spikes at lags 1 and 2
            // when they sit between opposite full-scale values.
            this.clippedSamples[this.sampleIndex] = this.rawSamples[this.sampleIndex];
            if (this.clippedSamples[this.delay2] <= -32768.0d && this.clippedSamples[this.delay1] >= 32767.0d && this.clippedSamples[this.sampleIndex] <= -32768.0d) {
                this.clippedSamples[this.delay1] = -32768.0d;
            } else if (this.clippedSamples[this.delay2] >= 32767.0d && this.clippedSamples[this.delay1] <= -32768.0d && this.clippedSamples[this.sampleIndex] >= 32767.0d) {
                this.clippedSamples[this.delay1] = 32767.0d;
            }
            if (this.clippedSamples[this.delay3] <= -32768.0d && this.clippedSamples[this.delay2] >= 32767.0d && this.clippedSamples[this.delay1] >= 32767.0d && this.clippedSamples[this.sampleIndex] <= -32768.0d) {
                this.clippedSamples[this.delay1] = -32768.0d;
                this.clippedSamples[this.delay2] = -32768.0d;
            } else if (this.clippedSamples[this.delay3] >= 32767.0d && this.clippedSamples[this.delay2] <= -32768.0d && this.clippedSamples[this.delay1] <= -32768.0d && this.clippedSamples[this.sampleIndex] >= 32767.0d) {
                this.clippedSamples[this.delay1] = 32767.0d;
                this.clippedSamples[this.delay2] = 32767.0d;
            }
            // The output is written three samples back and reads clipped lags 3 to 11, so the
            // spike fixes, which edit lags 1 and 2, have finished before a sample enters the
            // filter.
            this.filtered[this.delay3] = this.clippedSamples[this.delay3] * 0.00122130219055 + this.clippedSamples[this.delay4] * 0.009770417524403 + this.clippedSamples[this.delay5] * 0.034196461335411 + this.clippedSamples[this.delay6] * 0.068392922670821 + this.clippedSamples[this.delay7] * 0.085491153338527 + this.clippedSamples[this.delay8] * 0.068392922670821 + this.clippedSamples[this.delay9] * 0.034196461335411 + this.clippedSamples[this.delay10] * 0.009770417524403 + this.clippedSamples[this.delay11] * 0.00122130219055 - (this.filtered[this.delay4] * -2.18280371723522 + this.filtered[this.delay5] * 2.990304913083172 - this.filtered[this.delay6] * 2.530910169286827 + this.filtered[this.delay7] * 1.500195796490402 - this.filtered[this.delay8] * 0.60090342497911 + this.filtered[this.delay9] * 0.160374894400523 - this.filtered[this.delay10] * 0.02545031672786 + this.filtered[this.delay11] * 0.001845385035817);
            // Thresholding happens at lag 3, then the same one- and two-sample level fixes as
            // NORMAL mode run at lags 4 and 5.
            if (this.filtered[this.delay3] >= this.highThreshold) {
                this.levels[this.delay3] = 32767;
            } else if (this.filtered[this.delay3] <= this.lowThreshold) {
                this.levels[this.delay3] = -32768;
            } else {
                this.levels[this.delay3] = this.levels[this.delay4];
            }
            if (this.levels[this.delay5] <= -32768 && this.levels[this.delay4] >= 32767 && this.levels[this.delay3] <= -32768) {
                this.levels[this.delay4] = -32768;
            } else if (this.levels[this.delay5] >= 32767 && this.levels[this.delay4] <= -32768 && this.levels[this.delay3] >= 32767) {
                this.levels[this.delay4] = 32767;
            }
            if (this.levels[this.delay6] <= -32768 && this.levels[this.delay5] >= 32767 && this.levels[this.delay4] >= 32767 && this.levels[this.delay3] <= -32768) {
                this.levels[this.delay4] = -32768;
                this.levels[this.delay5] = -32768;
            } else if (this.levels[this.delay6] >= 32767 && this.levels[this.delay5] <= -32768 && this.levels[this.delay4] <= -32768 && this.levels[this.delay3] >= 32767) {
                this.levels[this.delay4] = 32767;
                this.levels[this.delay5] = 32767;
            }
        } else if (this.mode == DecodeMode.DiffNew2K) {
            this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex] * 5.6153572214e-05 + this.rawSamples[this.delay1] * 0.00044922857771 + this.rawSamples[this.delay2] * 0.001572300021984 + this.rawSamples[this.delay3] * 0.003144600043967 + this.rawSamples[this.delay4] * 0.003930750054959 + this.rawSamples[this.delay5] * 0.003144600043967 + this.rawSamples[this.delay6] * 0.001572300021984 + this.rawSamples[this.delay7] * 0.00044922857771 + this.rawSamples[this.delay8] * 5.6153572214e-05 - (this.filtered[this.delay1] * -4.355808286466951 + this.filtered[this.delay2] * 8.818291617321238 - this.filtered[this.delay3] * 10.652441899879769 + this.filtered[this.delay4] * 8.326165573036315 - this.filtered[this.delay5] * 4.286901445233071 + this.filtered[this.delay6] * 1.414001912920507 - this.filtered[this.delay7] * 0.272318832763285 + this.filtered[this.delay8] * 0.023386675551722);
            // The 2K difference spans two samples.
            this.differences[this.sampleIndex] = (int) (this.filtered[this.sampleIndex] - this.filtered[this.delay2]);
            this.absDifferences[this.sampleIndex] = Math.abs(this.differences[this.sampleIndex]);
            this.peakFlags[this.delay5] = 0;
            // The slot at lag 5 is marked when its magnitude is at least 100 and not below lags 0,
            // 1, 2, 8, 9 and 10; lags 3, 4, 6 and 7 are not compared.
            if (this.diffHoldoff == 0 && this.absDifferences[this.delay5] >= 100 && this.absDifferences[this.delay5] - this.absDifferences[this.delay8] >= 0 && this.absDifferences[this.delay5] - this.absDifferences[this.delay9] >= 0 && this.absDifferences[this.delay5] - this.absDifferences[this.delay10] >= 0 && this.absDifferences[this.delay5] - this.absDifferences[this.delay2] >= 0 && this.absDifferences[this.delay5] - this.absDifferences[this.delay1] >= 0 && this.absDifferences[this.delay5] - this.absDifferences[this.sampleIndex] >= 0) {
                this.peakFlags[this.delay5] = 1;
                this.diffHoldoff = 8;
            }
            if (this.diffHoldoff > 0) {
                this.diffHoldoff--;
            }
            this.peakValues[this.delay5] = this.peakFlags[this.delay5] * this.differences[this.delay5];
            // The pulse slot at lag 31 was read at lag 30 on the previous sample; clearing it
            // leaves the slot zero for when the ring comes back to it.
            this.pulses[wrapIndex(this.sampleIndex, 31, 64)] = 0;
            this.samplesSincePulse = this.sampleCount - this.lastPulseSample;
            // A pulse of the same sign within 30 samples of the previous one zeroes the earlier
            // slot, so only the later peak of such a pair stays in the buffer. Opposite-sign
            // pulses never cancel each other.
            if (this.peakValues[this.delay5] > 0) {
                this.pulses[this.delay5] = this.peakValues[this.delay5];
                if (this.lastPulse > 0 && this.samplesSincePulse <= 30L) {
                    this.pulses[this.lastPulseIndex] = 0;
                }
                this.lastPulse = this.pulses[this.delay5];
                this.lastPulseIndex = this.delay5;
                this.lastPulseSample = this.sampleCount;
            } else if (this.peakValues[this.delay5] < 0) {
                this.pulses[this.delay5] = this.peakValues[this.delay5];
                if (this.lastPulse < 0 && this.samplesSincePulse <= 30L) {
                    this.pulses[this.lastPulseIndex] = 0;
                }
                this.lastPulse = this.pulses[this.delay5];
                this.lastPulseIndex = this.delay5;
                this.lastPulseSample = this.sampleCount;
            }
            if (this.samplesSincePulse > 30L) {
                this.lastPulse = 0;
            }
            // The level comes from the pulse 30 samples back: positive sets high, negative sets
            // low, and otherwise the previous level holds. Levels therefore change only at
            // surviving pulses.
            if (this.pulses[wrapIndex(this.sampleIndex, 30, 64)] > 0) {
                this.levels[this.sampleIndex] = 32767;
            } else if (this.pulses[wrapIndex(this.sampleIndex, 30, 64)] < 0) {
                this.levels[this.sampleIndex] = -32768;
            } else {
                this.levels[this.sampleIndex] = this.levels[this.delay1];
            }
        } else if (this.mode == DecodeMode.DiffNew4K) {
            this.filtered[this.sampleIndex] = this.rawSamples[this.sampleIndex] * 0.000189134728832 + this.rawSamples[this.delay1] * 0.00151307783066 + this.rawSamples[this.delay2] * 0.005295772407309 + this.rawSamples[this.delay3] * 0.010591544814617 + this.rawSamples[this.delay4] * 0.013239431018271 + this.rawSamples[this.delay5] * 0.010591544814617 + this.rawSamples[this.delay6] * 0.005295772407309 + this.rawSamples[this.delay7] * 0.00151307783066 + this.rawSamples[this.delay8] * 0.000189134728832 - (this.filtered[this.delay1] * -3.630227895916819 + this.filtered[this.delay2] * 6.428098786417692 - this.filtered[this.delay3] * 6.942983628806667 + this.filtered[this.delay4] * 4.932067023910494 - this.filtered[this.delay5] * 2.335152309910459 + this.filtered[this.delay6] * 0.715004275771348 - this.filtered[this.delay7] * 0.128800362342363 + this.filtered[this.delay8] * 0.01041260145788);
            // The 4K difference spans three samples. Peaks compare against lags 2, 3, 7 and 8 only
            // and reload a holdoff of 4.
            this.differences[this.sampleIndex] = (int) (this.filtered[this.sampleIndex] - this.filtered[this.delay3]);
            this.absDifferences[this.sampleIndex] = Math.abs(this.differences[this.sampleIndex]);
            this.peakFlags[this.delay5] = 0;
            if (this.diffHoldoff == 0 && this.absDifferences[this.delay5] >= 100 && this.absDifferences[this.delay5] - this.absDifferences[this.delay7] >= 0 && this.absDifferences[this.delay5] - this.absDifferences[this.delay8] >= 0 && this.absDifferences[this.delay5] - this.absDifferences[this.delay3] >= 0 && this.absDifferences[this.delay5] - this.absDifferences[this.delay2] >= 0) {
                this.peakFlags[this.delay5] = 1;
                this.diffHoldoff = 4;
            }
            if (this.diffHoldoff > 0) {
                this.diffHoldoff--;
            }
            this.peakValues[this.delay5] = this.peakFlags[this.delay5] * this.differences[this.delay5];
            this.pulses[wrapIndex(this.sampleIndex, 31, 64)] = 0;
            this.samplesSincePulse = this.sampleCount - this.lastPulseSample;
            if (this.peakValues[this.delay5] > 0) {
                this.pulses[this.delay5] = this.peakValues[this.delay5];
                if (this.lastPulse > 0 && this.samplesSincePulse <= 30L) {
                    this.pulses[this.lastPulseIndex] = 0;
                }
                this.lastPulse = this.pulses[this.delay5];
                this.lastPulseIndex = this.delay5;
                this.lastPulseSample = this.sampleCount;
            } else if (this.peakValues[this.delay5] < 0) {
                this.pulses[this.delay5] = this.peakValues[this.delay5];
                if (this.lastPulse < 0 && this.samplesSincePulse <= 30L) {
                    this.pulses[this.lastPulseIndex] = 0;
                }
                this.lastPulse = this.pulses[this.delay5];
                this.lastPulseIndex = this.delay5;
                this.lastPulseSample = this.sampleCount;
            }
            if (this.samplesSincePulse > 30L) {
                this.lastPulse = 0;
            }
            if (this.pulses[wrapIndex(this.sampleIndex, 30, 64)] > 0) {
                this.levels[this.sampleIndex] = 32767;
            } else if (this.pulses[wrapIndex(this.sampleIndex, 30, 64)] < 0) {
                this.levels[this.sampleIndex] = -32768;
            } else {
                this.levels[this.sampleIndex] = this.levels[this.delay1];
            }
        }
        // The edge is found by comparing the level at edgeIndex with the slot just before it.
        if (this.levels[this.edgeIndex] > this.levels[this.prevEdgeIndex]) {
            this.edge = EdgeState.RAISING;
        } else if (this.levels[this.edgeIndex] < this.levels[this.prevEdgeIndex]) {
            this.edge = EdgeState.FALLING;
        } else {
            this.edge = EdgeState.NO_EDGE;
        }
        // Only an edge opposite to the last timed edge ends a duration.
        if ((this.edge == EdgeState.RAISING && this.lastEdge == EdgeState.FALLING) || (this.edge == EdgeState.FALLING && this.lastEdge == EdgeState.RAISING)) {
            this.duration = (int) (this.sampleCount - this.lastEdgeSample);
            this.samplesSinceEdge = 0;
            if (this.reader.getState() == SignalReader.ReaderState.IDLE) {
                // Two consecutive half-bit durations whose sum is a full bit start the preamble.
                // Peaks and the preamble mean are cleared so that thresholds are learned from the
                // preamble alone.
                if (isFullBit(this.duration + this.lastDuration) && isHalfBit(this.duration) && isHalfBit(this.lastDuration)) {
                    this.reader.setState(SignalReader.ReaderState.PREAMBLE);
                    this.preambleCount = 0;
                    resetThresholds(true);
                    resetPreambleAverage();
                    this.filterHoldCount = 150;
                } else {
                    // Any other pair keeps the decoder idle and restarts the peak write positions
                    // without clearing stored peaks.
                    this.reader.setState(SignalReader.ReaderState.IDLE);
                    resetThresholds(false);
                }
            } else if (this.reader.getState() == SignalReader.ReaderState.PREAMBLE) {
                // The start of data is a half-bit duration followed by a full-bit one, summing to
                // a bit and a half. It also needs either 48 counted preamble pairs with a mean in
                // range, or an active resync with count left.
                if (isBitAndHalf(this.duration + this.lastDuration) && isFullBit(this.duration) && isHalfBit(this.lastDuration) && ((this.preambleCount >= 48 && isAverageInRange(this.preambleAverage)) || (this.resyncState == 2 && this.resyncCount > 0))) {
                    // Data bits are decoded as repeats or flips starting from 1.
                    this.lastBit = (byte) 1;
                    this.reader.setState(SignalReader.ReaderState.DATA);
                    // Thresholds are set from the preamble peaks, and the duration queue is
                    // emptied before the first data duration.
                    updateThresholds();
                    clearDurations();
                    if (this.resyncState == 1) {
                        this.resyncState = 2;
                    }
                    if (this.resyncCount > 0) {
                        this.resyncCount--;
                    } else {
                        this.resyncState = 0;
                    }
                } else if (isFullBit(this.duration + this.lastDuration)) {
                    // Each further pair summing to a full bit extends the preamble; any other pair
                    // sends the reader back to IDLE.
                    this.preambleCount++;
                    recordPeak(this.edge);
                    // Thresholds are refreshed whenever the high-peak write position sits at 21,
                    // including on later edges while it stays there.
                    if (this.highPeakIndex == 21) {
                        updateThresholds();
                    }
                    addPreambleDuration(this.duration);
                } else {
                    this.reader.setState(SignalReader.ReaderState.IDLE);
                    resetThresholds(false);
                }
            } else if (this.reader.getState() == SignalReader.ReaderState.DATA) {
                // The duration is stored first, then the four lookahead slots and the pending
                // count are derived from the read position.
                this.durations[this.durationWriteIndex] = this.duration;
                this.firstIndex = this.durationReadIndex;
                this.secondIndex = nextIndex(this.firstIndex, 20);
                this.thirdIndex = nextIndex(this.secondIndex, 20);
                this.fourthIndex = nextIndex(this.thirdIndex, 20);
                if (this.durationWriteIndex < this.durationReadIndex) {
                    this.pendingDurations = this.durationWriteIndex + 20 - this.durationReadIndex;
                } else {
                    this.pendingDurations = this.durationWriteIndex - this.durationReadIndex;
                }
                // Classification waits until at least five earlier durations are queued, so all
                // four lookahead slots hold real durations. The cases are tried in order and the
                // first match wins.
                if (this.pendingDurations >= 5) {
                    if (isDoubleBit(this.durations[this.firstIndex] + this.durations[this.secondIndex] + this.durations[this.thirdIndex] + this.durations[this.fourthIndex])) {
                        startup(0);
                        startup(0);
                    } else if (isDoubleBit(this.durations[this.firstIndex] + this.durations[this.secondIndex] + this.durations[this.thirdIndex]) && isWithinBitRatio(this.durations[this.firstIndex], 0.2d, 0.8d) && isWithinBitRatio(this.durations[this.secondIndex], 0.2d, 0.8d) && isWithinBitRatio(this.durations[this.thirdIndex], 0.7d, 1.3d)) {
                        startup(0);
                        startup(1);
                    } else if (isDoubleBit(this.durations[this.firstIndex] + this.durations[this.secondIndex] + this.durations[this.thirdIndex]) && isWithinBitRatio(this.durations[this.firstIndex], 0.7d, 1.3d) && isWithinBitRatio(this.durations[this.secondIndex], 0.2d, 0.8d) && isWithinBitRatio(this.durations[this.thirdIndex], 0.2d, 0.8d)) {
                        startup(1);
                        startup(0);
                    } else if (isDoubleBit(this.durations[this.firstIndex] + this.durations[this.secondIndex]) && isWithinBitRatio(this.durations[this.firstIndex], 0.7d, 1.3d) && isWithinBitRatio(this.durations[this.secondIndex], 0.7d, 1.3d)) {
                        startup(1);
                        startup(1);
                    } else if (isFullBit(this.durations[this.firstIndex] + this.durations[this.secondIndex])) {
                        startup(0);
                    } else if (isFullBit(this.durations[this.firstIndex])) {
                        startup(1);
                    } else if (isWithinBitRatio(this.durations[this.firstIndex], 0.75d, 2.0d)) {
                        startup(1);
                    } else if (isFullBit(this.durations[this.secondIndex] + this.durations[this.thirdIndex])) {
                        startup(1);
                        startup(0);
                    } else if (isWithinBitRatio(this.durations[this.secondIndex], 0.75d, 2.0d)) {
                        startup(1);
                        startup(1);
                    } else {
                        // When nothing matches, decoding drops to IDLE; the leftover queue is
                        // emptied on the next DATA entry.
                        this.reader.setState(SignalReader.ReaderState.IDLE);
                        resetThresholds(false);
                    }
                }
                // The write position advances after classification, so the current duration joins
                // the pending count on the next edge.
                this.durationWriteIndex = nextIndex(this.durationWriteIndex, 20);
                recordPeak(this.edge);
                if (this.highPeakIndex == 21) {
                    updateThresholds();
                }
            }
            // Timing restarts from this edge, and this duration becomes the partner for the next
            // pair test.
            this.lastEdgeSample = this.sampleCount;
            this.lastEdge = this.edge;
            this.lastDuration = this.duration;
        } else if (this.edge != EdgeState.NO_EDGE && this.lastEdge == EdgeState.NO_EDGE) {
            this.lastEdgeSample = this.sampleCount;
            this.lastEdge = this.edge;
            this.lastDuration = 99999;
            this.reader.setState(SignalReader.ReaderState.IDLE);
            resetThresholds(false);
        }
        // When the level stays unchanged longer than the reader's timeout, decoding goes back to
        // IDLE.
        this.samplesSinceEdge++;
        if (this.samplesSinceEdge > this.reader.getTimeout()) {
            this.samplesSinceEdge = 0;
            this.reader.setState(SignalReader.ReaderState.IDLE);
            resetThresholds(false);
        }
        // The shift register moves so that each delayN again points N slots behind the next
        // sampleIndex.
        this.delay11 = this.delay10;
        this.delay10 = this.delay9;
        this.delay9 = this.delay8;
        this.delay8 = this.delay7;
        this.delay7 = this.delay6;
        this.delay6 = this.delay5;
        this.delay5 = this.delay4;
        this.delay4 = this.delay3;
        this.delay3 = this.delay2;
        this.delay2 = this.delay1;
        this.delay1 = this.sampleIndex;
        if (this.sampleIndex < 63) {
            this.sampleIndex++;
        } else {
            this.sampleIndex = 0;
        }
        // edgeIndex advances in step with sampleIndex, keeping its ten-sample lag and
        // prevEdgeIndex one slot behind it.
        this.prevEdgeIndex = this.edgeIndex;
        this.edgeIndex++;
        if (this.edgeIndex >= 64) {
            this.edgeIndex = 0;
        }
        this.sampleCount++;
        return this.reader.isFinished();
    }

    // Keeps a running average of the last 48 preamble durations; out-of-range values count as 9999.
    private void addPreambleDuration(int value) {
        // Accepted values run from the smaller of 0.35 bit lengths and bitLength - 2 up to the
        // larger of 0.65 bit lengths and bitLength + 2. For bit length 20, that is min(7, 18) = 7
        // to max(13, 22) = 22.
        int lower = (int) (this.reader.getBitLength() * 0.7d / 2.0d);
        int upper = (int) (this.reader.getBitLength() * 1.3d / 2.0d);
        int bitLength = (int) this.reader.getBitLength();
        int lowerLimit = bitLength - 2;
        int upperLimit = bitLength + 2;
        if (value < (lower > lowerLimit ? lowerLimit : lower) || value > (upper < upperLimit ? upperLimit : upper)) {
            value = 9999;
        }
        // The slot's old value leaves the sum before the new one enters. Since the sum is always
        // divided by 48, zero slots pull the mean down until 48 durations have been added.
        this.preambleDurationSum = this.preambleDurationSum - this.preambleDurations[this.preambleDurationIndex];
        this.preambleDurationSum += value;
        this.preambleDurations[this.preambleDurationIndex] = value;
        this.preambleAverage = (double) this.preambleDurationSum / 48.0d;
        this.preambleDurationIndex = nextIndex(this.preambleDurationIndex, 48);
    }

    /**
     * The duration is compared against fixed fractions of the reader's bit length. For example,
     * with bit length 20, the bounds 0.7 and 1.3 accept 14 to 26 samples inclusive.
     */
    private boolean isWithinBitRatio(double d, double low, double high) {
        return d >= this.reader.getBitLength() * low && d <= this.reader.getBitLength() * high;
    }

    /**
     * Advances a ring position and wraps it to 0 at i2.
     */
    private int nextIndex(int i, int i2) {
        int i3 = i + 1;
        return i3 >= i2 ? 0 : i3;
    }

    /**
     * Flips 0 and 1; any other value, such as the no-bit value 2, becomes 2.
     */
    private byte invertBit(byte b) {
        if (b == 0) {
            return (byte) 1;
        }
        if (b == 1) {
            return (byte) 0;
        }
        return (byte) 2;
    }

    /**
     * Direction of the level change at edgeIndex: RAISING goes from low to high, FALLING from high
     * to low.
     */
    private enum EdgeState {
        NO_EDGE,
        RAISING,
        FALLING
    }

    /**
     * Selects which per-sample path processSample uses to turn samples into levels.
     */
    enum DecodeMode {
        NORMAL,
        MOTOROLA,
        NexusOneWithOldSwiper,
        DiffNew2K,
        DiffNew4K
    }

    /**
     * LENGTH turns off peak recording and adaptive thresholds, fixing them at ±300.
     */
    enum SignalType {
        SILENCE,
        LENGTH
    }
}
