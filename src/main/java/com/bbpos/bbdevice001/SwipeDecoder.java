/*
 * Turns a stream of 16-bit audio samples into bits for a FrameDecoder, one sample per
 * processSample call. Each call stores the sample in 64-slot rings and runs the front-end stage
 * picked by DecodeMode: IIR filtering with hysteresis thresholds, or peak picking on the raw or
 * differentiated signal. That stage yields a two-level edge signal, which is read ten slots back
 * for reversals. The time between opposite edges is a pulse width, and the decoder's IDLE,
 * PREAMBLE and DATA states match those widths against its bounds and span to find the preamble,
 * adapt thresholds and push bits. All state lives in fields shared by the helpers, so each call
 * depends on what the previous one left, and reset() restores the starting state.
 */
package com.bbpos.bbdevice001;

final class SwipeDecoder {
    /**
     * Last 64 input samples, indexed by writeIdx and the lag indexes; reset() allocates a new
     * array.
     */
    private double[] rawSamples;
    /**
     * Two-level edge signal per ring slot: Short.MAX_VALUE for high, -32768 for low, and 0 in
     * slots not yet written after reset().
     */
    private int[] edgeLevels;
    /**
     * Signed slope peaks in the DiffNew modes, written five slots back and read thirty slots back.
     */
    private int[] peakHold;
    /**
     * Sample count at the last Motorola-mode level toggle.
     */
    private long lastPulseTime;
    /**
     * Samples since the last polarity reversal; once it passes decoder.maxIdle the decoder is
     * forced back to IDLE.
     */
    private int idleCounter;
    /**
     * Samples since reset(); every pulse duration and timing window is a difference of this count.
     */
    private long sampleCounter;
    /**
     * DiffNew-mode lockout: while nonzero, no new peak can be flagged.
     */
    private int peakCooldown;
    /**
     * Motorola-mode lockout after a toggle; reset() sets it to 7, so the first seven samples
     * cannot toggle either.
     */
    private int motorCooldown;
    private int lastPeak;
    int sampleRate;
    /**
     * Filter output per slot; the IIR stages read earlier entries back, so this ring also holds
     * the filter state.
     */
    private double[] filtered;
    private int[] deltas;
    /**
     * Preamble pulse pairs counted since entering PREAMBLE; DATA needs at least 48.
     */
    private int preambleCount;
    private int[] absDeltas;
    /**
     * Pulses stored in pulseLengths but not yet consumed by pushBit, not counting the pulse just
     * written.
     */
    int spanCount;
    /**
     * Last 48 preamble widths for pulseAvg, with out-of-window widths stored as 9999; pulseSum
     * tracks the ring total.
     */
    private int[] pulseRing;
    private int[] peakFlags;
    private int[] peakValues;
    private int flags;
    /**
     * Maxima found before falling edges; risingExtrema holds the minima before rising edges. Both
     * are 24-slot rings that computeThresholds averages.
     */
    private double[] fallingExtrema;
    /**
     * Sample count at the last accepted edge; duration is measured from it.
     */
    private long lastEdgeTime;
    private long lastPeakTime;
    private EdgeState edgeState;
    /**
     * Samples since the last DiffNew peak, refreshed on every sample in those modes.
     */
    long elapsed;
    /**
     * Read window into pulseLengths: indexA is pulseReadIdx and indexB to indexD are the next
     * three slots, wrapping at 20.
     */
    int indexA;
    int indexB;
    int indexC;
    int indexD;
    /**
     * Width in samples of the pulse just ended; prevDuration holds the one before it.
     */
    private int duration;
    private int prevDuration;
    /**
     * Hysteresis levels on the filtered signal: ±300 until computeThresholds adapts them from the
     * extrema.
     */
    private int thresholdHigh;
    private int thresholdLow;
    /**
     * Bit level carried between pushBit calls: 2 after reset(), and set to 1 when DATA begins.
     */
    private byte lastBit;
    /**
     * Ring of 20 pulse widths in DATA, written at pulseWriteIdx and consumed at pulseReadIdx.
     */
    private int[] pulseLengths;
    private FrameDecoder decoder;
    /**
     * Each lagNIdx is the ring slot N samples behind writeIdx. reset() sets them with wrapIndex,
     * and processSample shifts them once per sample so this holds.
     */
    private int lag6Idx;
    private int lag7Idx;
    private int lag4Idx;
    private int lag5Idx;
    private int lag2Idx;
    private int risingIdx;
    private int lag3Idx;
    private int lastPeakIdx;
    private EdgeState prevEdgeState;
    private byte currentBit;
    private int lag1Idx;
    private int writeIdx = 0;
    /**
     * Nexus-mode copy of the raw samples, in which clipped full-scale spikes are smoothed before
     * filtering.
     */
    private double[] altFiltered;
    private int lag8Idx;
    /**
     * Samples left during which NORMAL filtering stays on even in IDLE; entering PREAMBLE sets it
     * to 150.
     */
    private int settleCount;
    /**
     * Next unconsumed data pulse; pushBit advances it by one or two.
     */
    private int pulseReadIdx;
    private int pulseSum;
    private int lag10Idx;
    private int lag11Idx;
    private int lag9Idx;
    private double[] risingExtrema;
    private int fallingIdx;
    /**
     * Slot for the next measured pulse in DATA.
     */
    private int pulseWriteIdx;
    private DecodeMode mode;
    private int pulseIdx;
    /**
     * pulseSum / 48, which must lie in the F..G bounds before DATA can begin.
     */
    private double pulseAvg;
    /**
     * Slot ten behind writeIdx where edges are read; prevHistIdx is the slot eleven behind.
     */
    private int histIndex;
    private int prevHistIdx;

    /**
     * Creates the FrameDecoder and the fixed-size rings before calling reset(), which needs both:
     * it calls decoder.reset() and clears the extrema through resetFilters(true). The 64-slot
     * rings are left to reset(), which allocates them anew on every call.
     */
    public SwipeDecoder(SignalKind signalKind, int sampleRate, int setting, DecodeMode mode, ChannelData[] channels, int flags) {
        this.mode = mode;
        this.decoder = new FrameDecoder(signalKind, sampleRate, setting, channels);
        this.sampleRate = sampleRate;
        this.flags = flags;
        this.fallingExtrema = new double[24];
        this.risingExtrema = new double[24];
        this.pulseRing = new int[48];
        this.pulseLengths = new int[20];
        this.reset();
    }

    /**
     * Scans the last getSpan() filtered samples ending at histIndex, walking backwards and
     * wrapping from 0 to 63. A rising edge records the lowest value and a falling edge the
     * highest, each into its own 24-slot ring. Does nothing in NexusOneWithOldSwiper mode or for
     * SignalKind.LENGTH.
     */
    private void trackExtremum(EdgeState edge) {
        int i;
        if (this.mode != DecodeMode.NexusOneWithOldSwiper && this.decoder.getSignalKind() != SignalKind.LENGTH) {
            int index;
            if (this.edgeState == EdgeState.RAISING) {
                index = this.histIndex;
                // Starts at the top of the 16-bit range so the first scanned sample replaces it;
                // if getSpan() is below 1, the loop does not run and 32767 is stored.
                double min = 32767.0D;

                for(i = 0; i < (int)this.decoder.getSpan(); ++i) {
                    if (this.filtered[index] < min) {
                        min = this.filtered[index];
                    }

                    --index;
                    if (index < 0) {
                        index = 63;
                    }
                }

                this.risingExtrema[this.risingIdx] = min;
                // nextIndex wraps at 24, so the ring keeps the latest 24 values; resetFilters also
                // rewinds this index.
                this.risingIdx = this.nextIndex(this.risingIdx, 24);
            } else if (this.edgeState == EdgeState.FALLING) {
                index = this.histIndex;
                double max = -32768.0D;

                for(i = 0; i < (int)this.decoder.getSpan(); ++i) {
                    if (this.filtered[index] > max) {
                        max = this.filtered[index];
                    }

                    --index;
                    if (index < 0) {
                        index = 63;
                    }
                }

                this.fallingExtrema[this.fallingIdx] = max;
                this.fallingIdx = this.nextIndex(this.fallingIdx, 24);
            }
        }

    }

    /**
     * Subtracts offset modulo size, adding size because Java's % keeps the dividend's sign:
     * wrapIndex(0, 10, 64) is ((-10 % 64) + 64) % 64 = 54.
     */
    private int wrapIndex(int value, int offset, int size) {
        return ((value - offset) % size + size) % size;
    }

    /**
     * Inclusive on both ends, so a value equal to either bound passes. Callers use H..I both for a
     * preamble pulse pair and for a single long data pulse.
     */
    private boolean inRangeHI(double value) {
        return value >= this.decoder.boundH() && value <= this.decoder.boundI();
    }

    private boolean inRangeEH(double value) {
        return value >= this.decoder.boundE() && value <= this.decoder.boundH();
    }

    private boolean inRangeFG(double value) {
        return value >= this.decoder.boundF() && value <= this.decoder.boundG();
    }

    private boolean inRangeJK(double value) {
        return value >= this.decoder.boundJ() && value <= this.decoder.boundK();
    }

    /**
     * Restores the ±300 thresholds and rewinds both extrema rings. With clearExtrema the stored
     * extrema are zeroed too, which matters because computeThresholds averages over all 24 slots.
     */
    private void resetFilters(boolean clearExtrema) {
        this.thresholdHigh = 300;
        this.thresholdLow = -300;
        this.fallingIdx = 0;
        this.risingIdx = 0;
        if (clearExtrema) {
            for(int i = 0; i < 24; ++i) {
                this.fallingExtrema[i] = 0.0D;
                this.risingExtrema[i] = 0.0D;
            }
        }

    }

    /**
     * Kind 0 repeats lastBit and consumes two pulses; kind 1 emits the inverse of lastBit, keeps
     * it as the new lastBit, and consumes one pulse. For example, with lastBit 1, pushBit(1) then
     * pushBit(0) emits 0, 0 and moves pulseReadIdx by three.
     */
    private void pushBit(int kind) {
        if (kind == 0) {
            this.currentBit = this.lastBit;
            this.decoder.addBit(this.currentBit);
            this.pulseReadIdx = this.nextIndex(this.pulseReadIdx, 20);
            this.pulseReadIdx = this.nextIndex(this.pulseReadIdx, 20);
        } else if (kind == 1) {
            this.currentBit = this.invertBit(this.lastBit);
            this.decoder.addBit(this.currentBit);
            this.lastBit = this.currentBit;
            this.pulseReadIdx = this.nextIndex(this.pulseReadIdx, 20);
        }

    }

    /**
     * Sets thresholdHigh from the mean of the falling-edge maxima and thresholdLow from the mean
     * of the rising-edge minima. Each mean is halved, or quartered when flag 4 is set, with
     * integer truncation at every step. Flag 8, NexusOneWithOldSwiper mode or SignalKind.LENGTH
     * keep ±300 instead.
     */
    private void computeThresholds() {
        if (this.mode != DecodeMode.NexusOneWithOldSwiper && this.decoder.getSignalKind() != SignalKind.LENGTH && (this.flags & 8) != 8) {
            this.thresholdHigh = 0;
            this.thresholdLow = 0;

            for(int i = 0; i < 24; ++i) {
                this.thresholdHigh += (int)this.fallingExtrema[i];
                this.thresholdLow += (int)this.risingExtrema[i];
            }

            // Unwritten slots count as zero: 21 maxima of 2000 and three cleared slots sum to
            // 42000, /24 gives 1750, and /2 gives 875.
            if ((this.flags & 4) == 4) {
                this.thresholdHigh = this.thresholdHigh / 24 / 4;
                this.thresholdLow = this.thresholdLow / 24 / 4;
            } else {
                this.thresholdHigh = this.thresholdHigh / 24 / 2;
                this.thresholdLow = this.thresholdLow / 24 / 2;
            }
        } else {
            this.thresholdHigh = 300;
            this.thresholdLow = -300;
        }

    }

    /**
     * Empties the preamble-width ring, so pulseAvg reads 0 until new widths arrive.
     */
    private void resetPulseBuffer() {
        for(int i = 0; i < 48; ++i) {
            this.pulseRing[i] = 0;
        }

        this.pulseIdx = 0;
        this.pulseSum = 0;
        this.pulseAvg = 0.0D;
    }

    /**
     * Clears the data pulse ring and aligns the read and write indexes, so DATA starts with no
     * pending pulses.
     */
    void resetPeaks() {
        for(int i = 0; i < 20; ++i) {
            this.pulseLengths[i] = 0;
        }

        this.pulseWriteIdx = 0;
        this.pulseReadIdx = 0;
    }

    byte[] getDecodedBytes() {
        return this.decoder.getBytes();
    }

    boolean hasFrame() {
        return this.decoder.frameDone;
    }

    /**
     * Returns the decoder, sample rings, edge tracking, thresholds and counters to their starting
     * state. The 64-slot rings are allocated anew, while the 24- and 48-slot rings are zeroed in
     * place.
     */
    void reset() {
        this.decoder.reset();
        this.writeIdx = 0;
        // writeIdx is 0 here, so histIndex starts at slot 54, ten behind, and prevHistIdx below
        // becomes 53.
        this.histIndex = this.wrapIndex(this.writeIdx, 10, 64);
        this.sampleCounter = 0L;
        this.idleCounter = 0;
        this.edgeState = EdgeState.NO_EDGE;
        this.duration = 99999;
        this.lastEdgeTime = 0L;
        this.prevEdgeState = EdgeState.NO_EDGE;
        this.prevDuration = 99999;
        this.preambleCount = 0;
        // Value 2 passes through invertBit unchanged, so pushBit emits 2 until lastBit is set to 1
        // on entering DATA.
        this.currentBit = 2;
        this.lastBit = 2;
        // New zeroed arrays also clear the IIR filter history, so filtering restarts from a zero
        // state.
        this.rawSamples = new double[64];
        this.edgeLevels = new int[64];
        this.filtered = new double[64];
        this.altFiltered = new double[64];
        this.deltas = new int[64];
        this.absDeltas = new int[64];
        this.peakFlags = new int[64];
        this.peakValues = new int[64];
        this.peakHold = new int[64];
        this.motorCooldown = 7;
        this.lastPulseTime = 0L;
        this.resetFilters(true);
        this.resetPulseBuffer();
        this.lag1Idx = this.wrapIndex(this.writeIdx, 1, 64);
        this.lag2Idx = this.wrapIndex(this.writeIdx, 2, 64);
        this.lag3Idx = this.wrapIndex(this.writeIdx, 3, 64);
        this.lag4Idx = this.wrapIndex(this.writeIdx, 4, 64);
        this.lag5Idx = this.wrapIndex(this.writeIdx, 5, 64);
        this.lag6Idx = this.wrapIndex(this.writeIdx, 6, 64);
        this.lag7Idx = this.wrapIndex(this.writeIdx, 7, 64);
        this.lag8Idx = this.wrapIndex(this.writeIdx, 8, 64);
        this.lag9Idx = this.wrapIndex(this.writeIdx, 9, 64);
        this.lag10Idx = this.wrapIndex(this.writeIdx, 10, 64);
        this.lag11Idx = this.wrapIndex(this.writeIdx, 11, 64);
        this.prevHistIdx = this.wrapIndex(this.histIndex, 1, 64);
        this.settleCount = 0;
        this.peakCooldown = 8;
        this.lastPeak = 0;
        this.lastPeakIdx = 0;
        this.lastPeakTime = 0L;
        this.elapsed = 0L;
        this.indexA = this.pulseReadIdx;
        this.indexB = this.nextIndex(this.indexA, 20);
        this.indexC = this.nextIndex(this.indexB, 20);
        this.indexD = this.nextIndex(this.indexC, 20);
        this.spanCount = 0;
    }

    private boolean inRangeIJ(double value) {
        return value >= this.decoder.boundI() && value <= this.decoder.boundJ();
    }

    // Feeds one audio sample through filtering, edge detection and bit decoding.
    boolean processSample(short sample) {
        // Order matters. The sample is stored first, the mode stage updates filtered and
        // edgeLevels, edges are read at histIndex, and the pulse state machine runs. Only at the
        // end do the lag indexes and counters advance, so every index names the same ring slot
        // throughout one call. Returns the decoder's bitAccepted flag.
        this.rawSamples[this.writeIdx] = (double)sample;
        if (this.mode == DecodeMode.NORMAL) {
            // Flag 2 filters every sample. Otherwise filtering runs only outside IDLE or while
            // settleCount lasts, and flag 1 turns it off, passing raw samples through.
            if ((this.flags & 2) == 2) {
                // Eighth-order IIR filter over the last nine samples
                if ((this.flags & 32) == 32) {
                    // Weights the raw samples at lags 0 to 8 and subtracts the bracketed feedback
                    // over filtered lags 1 to 8. Flag 32 picks this coefficient set over the two
                    // chosen by sample rate.
                    this.filtered[this.writeIdx] = 1.2254131636585E-5D * this.rawSamples[this.writeIdx] + 9.803305309268E-5D * this.rawSamples[this.lag1Idx] + 3.4311568582438E-4D * this.rawSamples[this.lag2Idx] + 6.8623137164876E-4D * this.rawSamples[this.lag3Idx] + 8.5778921456095E-4D * this.rawSamples[this.lag4Idx] + 6.8623137164876E-4D * this.rawSamples[this.lag5Idx] + 3.4311568582438E-4D * this.rawSamples[this.lag6Idx] + 9.803305309268E-5D * this.rawSamples[this.lag7Idx] + 1.2254131636585E-5D * this.rawSamples[this.lag8Idx] - (-5.082691067292929D * this.filtered[this.lag1Idx] + 11.671939441545106D * this.filtered[this.lag2Idx] - 15.716031988819847D * this.filtered[this.lag3Idx] + 13.515543856388458D * this.filtered[this.lag4Idx] - 7.579335682826081D * this.filtered[this.lag5Idx] + 2.700585579498258D * this.filtered[this.lag6Idx] - 0.557983022920296D * this.filtered[this.lag7Idx] + 0.051109942126294D * this.filtered[this.lag8Idx]);
                } else if (this.sampleRate < 6000) {
                    // Below 6000 samples per second the second set is used, and the third one
                    // otherwise.
                    this.filtered[this.writeIdx] = 1.22130219055E-3D * this.rawSamples[this.writeIdx] + 9.770417524403E-3D * this.rawSamples[this.lag1Idx] + 3.4196461335411E-2D * this.rawSamples[this.lag2Idx] + 6.8392922670821E-2D * this.rawSamples[this.lag3Idx] + 8.5491153338527E-2D * this.rawSamples[this.lag4Idx] + 6.8392922670821E-2D * this.rawSamples[this.lag5Idx] + 3.4196461335411E-2D * this.rawSamples[this.lag6Idx] + 9.770417524403E-3D * this.rawSamples[this.lag7Idx] + 1.22130219055E-3D * this.rawSamples[this.lag8Idx] - (-2.18280371723522D * this.filtered[this.lag1Idx] + 2.990304913083172D * this.filtered[this.lag2Idx] - 2.530910169286827D * this.filtered[this.lag3Idx] + 1.500195796490402D * this.filtered[this.lag4Idx] - 0.60090342497911D * this.filtered[this.lag5Idx] + 0.160374894400523D * this.filtered[this.lag6Idx] - 0.02545031672786D * this.filtered[this.lag7Idx] + 0.001845385035817D * this.filtered[this.lag8Idx]);
                } else {
                    this.filtered[this.writeIdx] = 1.5790482894183E-2D * this.rawSamples[this.writeIdx] + 0.126323863153463D * this.rawSamples[this.lag1Idx] + 0.442133521037121D * this.rawSamples[this.lag2Idx] + 0.884267042074242D * this.rawSamples[this.lag3Idx] + 1.105333802592802D * this.rawSamples[this.lag4Idx] + 0.884267042074242D * this.rawSamples[this.lag5Idx] + 0.442133521037121D * this.rawSamples[this.lag6Idx] + 0.126323863153463D * this.rawSamples[this.lag7Idx] + 1.5790482894183E-2D * this.rawSamples[this.lag8Idx] - (0.703089537654633D * this.filtered[this.lag1Idx] + 1.260523059873258D * this.filtered[this.lag2Idx] + 0.553059169732008D * this.filtered[this.lag3Idx] + 0.392799319753115D * this.filtered[this.lag4Idx] + 9.882634346948E-2D * this.filtered[this.lag5Idx] + 3.0423827492119E-2D * this.filtered[this.lag6Idx] + 3.366207326548E-3D * this.filtered[this.lag7Idx] + 2.76155609659E-4D * this.filtered[this.lag8Idx]);
                }
            } else if ((this.decoder.getState() != FrameDecoder.FrameState.IDLE || this.settleCount != 0) && (this.flags & 1) != 1) {
                if ((this.flags & 32) == 32) {
                    this.filtered[this.writeIdx] = 1.2254131636585E-5D * this.rawSamples[this.writeIdx] + 9.803305309268E-5D * this.rawSamples[this.lag1Idx] + 3.4311568582438E-4D * this.rawSamples[this.lag2Idx] + 6.8623137164876E-4D * this.rawSamples[this.lag3Idx] + 8.5778921456095E-4D * this.rawSamples[this.lag4Idx] + 6.8623137164876E-4D * this.rawSamples[this.lag5Idx] + 3.4311568582438E-4D * this.rawSamples[this.lag6Idx] + 9.803305309268E-5D * this.rawSamples[this.lag7Idx] + 1.2254131636585E-5D * this.rawSamples[this.lag8Idx] - (-5.082691067292929D * this.filtered[this.lag1Idx] + 11.671939441545106D * this.filtered[this.lag2Idx] - 15.716031988819847D * this.filtered[this.lag3Idx] + 13.515543856388458D * this.filtered[this.lag4Idx] - 7.579335682826081D * this.filtered[this.lag5Idx] + 2.700585579498258D * this.filtered[this.lag6Idx] - 0.557983022920296D * this.filtered[this.lag7Idx] + 0.051109942126294D * this.filtered[this.lag8Idx]);
                } else if (this.sampleRate < 6000) {
                    this.filtered[this.writeIdx] = 1.22130219055E-3D * this.rawSamples[this.writeIdx] + 9.770417524403E-3D * this.rawSamples[this.lag1Idx] + 3.4196461335411E-2D * this.rawSamples[this.lag2Idx] + 6.8392922670821E-2D * this.rawSamples[this.lag3Idx] + 8.5491153338527E-2D * this.rawSamples[this.lag4Idx] + 6.8392922670821E-2D * this.rawSamples[this.lag5Idx] + 3.4196461335411E-2D * this.rawSamples[this.lag6Idx] + 9.770417524403E-3D * this.rawSamples[this.lag7Idx] + 1.22130219055E-3D * this.rawSamples[this.lag8Idx] - (-2.18280371723522D * this.filtered[this.lag1Idx] + 2.990304913083172D * this.filtered[this.lag2Idx] - 2.530910169286827D * this.filtered[this.lag3Idx] + 1.500195796490402D * this.filtered[this.lag4Idx] - 0.60090342497911D * this.filtered[this.lag5Idx] + 0.160374894400523D * this.filtered[this.lag6Idx] - 0.02545031672786D * this.filtered[this.lag7Idx] + 0.001845385035817D * this.filtered[this.lag8Idx]);
                } else {
                    this.filtered[this.writeIdx] = 1.5790482894183E-2D * this.rawSamples[this.writeIdx] + 0.126323863153463D * this.rawSamples[this.lag1Idx] + 0.442133521037121D * this.rawSamples[this.lag2Idx] + 0.884267042074242D * this.rawSamples[this.lag3Idx] + 1.105333802592802D * this.rawSamples[this.lag4Idx] + 0.884267042074242D * this.rawSamples[this.lag5Idx] + 0.442133521037121D * this.rawSamples[this.lag6Idx] + 0.126323863153463D * this.rawSamples[this.lag7Idx] + 1.5790482894183E-2D * this.rawSamples[this.lag8Idx] - (0.703089537654633D * this.filtered[this.lag1Idx] + 1.260523059873258D * this.filtered[this.lag2Idx] + 0.553059169732008D * this.filtered[this.lag3Idx] + 0.392799319753115D * this.filtered[this.lag4Idx] + 9.882634346948E-2D * this.filtered[this.lag5Idx] + 3.0423827492119E-2D * this.filtered[this.lag6Idx] + 3.366207326548E-3D * this.filtered[this.lag7Idx] + 2.76155609659E-4D * this.filtered[this.lag8Idx]);
                }

                // Counts down once per filtered sample, so filtering continues for 150 samples
                // after PREAMBLE starts, even if the decoder falls back to IDLE.
                if (this.settleCount > 0) {
                    --this.settleCount;
                }
            } else {
                // Unfiltered path: the thresholds below then act on the raw sample.
                this.filtered[this.writeIdx] = this.rawSamples[this.writeIdx];
            }

            // Hysteresis: between the two thresholds the previous level is kept. With ±300, the
            // values 400, 120 and -350 give high, high, low.
            if (this.filtered[this.writeIdx] >= (double)this.thresholdHigh) {
                this.edgeLevels[this.writeIdx] = Short.MAX_VALUE;
            } else if (this.filtered[this.writeIdx] <= (double)this.thresholdLow) {
                this.edgeLevels[this.writeIdx] = -32768;
            } else {
                this.edgeLevels[this.writeIdx] = this.edgeLevels[this.lag1Idx];
            }

            // Remove single-sample glitches
            if (this.sampleRate < 6000 && (this.flags & 16) != 16) {
                // One sample of the opposite level between two equal levels takes its neighbours'
                // level: low, high, low becomes low, low, low.
                if (this.edgeLevels[this.lag2Idx] <= -32768 && this.edgeLevels[this.lag1Idx] >= Short.MAX_VALUE && this.edgeLevels[this.writeIdx] <= -32768) {
                    this.edgeLevels[this.lag1Idx] = -32768;
                } else if (this.edgeLevels[this.lag2Idx] >= Short.MAX_VALUE && this.edgeLevels[this.lag1Idx] <= -32768 && this.edgeLevels[this.writeIdx] >= Short.MAX_VALUE) {
                    this.edgeLevels[this.lag1Idx] = Short.MAX_VALUE;
                }
            }

            // Remove two-sample glitches
            if (this.sampleRate < 5000) {
                // Two opposite samples between equal levels are flattened the same way.
                if (this.edgeLevels[this.lag3Idx] <= -32768 && this.edgeLevels[this.lag2Idx] >= Short.MAX_VALUE && this.edgeLevels[this.lag1Idx] >= Short.MAX_VALUE && this.edgeLevels[this.writeIdx] <= -32768) {
                    this.edgeLevels[this.lag1Idx] = -32768;
                    this.edgeLevels[this.lag2Idx] = -32768;
                } else if (this.edgeLevels[this.lag3Idx] >= Short.MAX_VALUE && this.edgeLevels[this.lag2Idx] <= -32768 && this.edgeLevels[this.lag1Idx] <= -32768 && this.edgeLevels[this.writeIdx] >= Short.MAX_VALUE) {
                    this.edgeLevels[this.lag1Idx] = Short.MAX_VALUE;
                    this.edgeLevels[this.lag2Idx] = Short.MAX_VALUE;
                }
            }
        } else if (this.mode == DecodeMode.MOTOROLA) {
            // Motorola mode uses raw samples and toggles the level at each large local maximum, so
            // a peak marks an edge instead of a threshold crossing.
            this.filtered[this.writeIdx] = this.rawSamples[this.writeIdx];
            if (this.motorCooldown == 0) {
                // The sample at lag 5 must be the largest of the eleven at lags 0 to 10 and at
                // least 7000; ties still count as a peak.
                if (this.filtered[this.lag5Idx] >= this.filtered[this.lag10Idx] && this.filtered[this.lag5Idx] >= this.filtered[this.lag9Idx] && this.filtered[this.lag5Idx] >= this.filtered[this.lag8Idx] && this.filtered[this.lag5Idx] >= this.filtered[this.lag7Idx] && this.filtered[this.lag5Idx] >= this.filtered[this.lag6Idx] && this.filtered[this.lag5Idx] >= this.filtered[this.writeIdx] && this.filtered[this.lag5Idx] >= this.filtered[this.lag1Idx] && this.filtered[this.lag5Idx] >= this.filtered[this.lag2Idx] && this.filtered[this.lag5Idx] >= this.filtered[this.lag3Idx] && this.filtered[this.lag5Idx] >= this.filtered[this.lag4Idx] && this.filtered[this.lag5Idx] >= 7000.0D && (this.filtered[this.lag5Idx] > 0.0D || this.filtered[this.wrapIndex(this.writeIdx, 4, 64)] > 0.0D)) {
                    // A peak 15 to 17 samples after the last toggle leaves the level as it is and
                    // restarts neither the cooldown nor the timer.
                    if (this.sampleCounter - this.lastPulseTime > 14L && this.sampleCounter - this.lastPulseTime < 18L) {
                        this.edgeLevels[this.lag5Idx] = this.edgeLevels[this.wrapIndex(this.writeIdx, 6, 64)];
                    } else {
                        // Toggles relative to the slot before. A level of 0 right after reset()
                        // counts as high, so the first toggle goes low.
                        if (this.edgeLevels[this.wrapIndex(this.writeIdx, 6, 64)] >= 0) {
                            this.edgeLevels[this.lag5Idx] = -32768;
                        } else {
                            this.edgeLevels[this.lag5Idx] = Short.MAX_VALUE;
                        }

                        this.motorCooldown = 7;
                        this.lastPulseTime = this.sampleCounter;
                    }
                } else {
                    this.edgeLevels[this.lag5Idx] = this.edgeLevels[this.wrapIndex(this.writeIdx, 6, 64)];
                }
            } else {
                // During cooldown the previous level is copied forward.
                this.edgeLevels[this.lag5Idx] = this.edgeLevels[this.wrapIndex(this.writeIdx, 6, 64)];
                if (this.motorCooldown > 0) {
                    --this.motorCooldown;
                }
            }
        } else if (this.mode == DecodeMode.NexusOneWithOldSwiper) {
            // Nexus mode works three samples behind writeIdx. Spikes are smoothed at lags 1 and 2
            // first, so each sample is final by the time the filter reads it at lag 3.
            this.altFiltered[this.writeIdx] = this.rawSamples[this.writeIdx];
            if (this.altFiltered[this.lag2Idx] <= -32768.0D && this.altFiltered[this.lag1Idx] >= 32767.0D && this.altFiltered[this.writeIdx] <= -32768.0D) {
                this.altFiltered[this.lag1Idx] = -32768.0D;
            } else if (this.altFiltered[this.lag2Idx] >= 32767.0D && this.altFiltered[this.lag1Idx] <= -32768.0D && this.altFiltered[this.writeIdx] >= 32767.0D) {
                this.altFiltered[this.lag1Idx] = 32767.0D;
            }

            if (this.altFiltered[this.lag3Idx] <= -32768.0D && this.altFiltered[this.lag2Idx] >= 32767.0D && this.altFiltered[this.lag1Idx] >= 32767.0D && this.altFiltered[this.writeIdx] <= -32768.0D) {
                this.altFiltered[this.lag1Idx] = -32768.0D;
                this.altFiltered[this.lag2Idx] = -32768.0D;
            } else if (this.altFiltered[this.lag3Idx] >= 32767.0D && this.altFiltered[this.lag2Idx] <= -32768.0D && this.altFiltered[this.lag1Idx] <= -32768.0D && this.altFiltered[this.writeIdx] >= 32767.0D) {
                this.altFiltered[this.lag1Idx] = 32767.0D;
                this.altFiltered[this.lag2Idx] = 32767.0D;
            }

            // Same coefficients as the below-6000 NORMAL filter, shifted three slots back.
            this.filtered[this.lag3Idx] = 1.22130219055E-3D * this.altFiltered[this.lag3Idx] + 9.770417524403E-3D * this.altFiltered[this.lag4Idx] + 3.4196461335411E-2D * this.altFiltered[this.lag5Idx] + 6.8392922670821E-2D * this.altFiltered[this.lag6Idx] + 8.5491153338527E-2D * this.altFiltered[this.lag7Idx] + 6.8392922670821E-2D * this.altFiltered[this.lag8Idx] + 3.4196461335411E-2D * this.altFiltered[this.lag9Idx] + 9.770417524403E-3D * this.altFiltered[this.lag10Idx] + 1.22130219055E-3D * this.altFiltered[this.lag11Idx] - (-2.18280371723522D * this.filtered[this.lag4Idx] + 2.990304913083172D * this.filtered[this.lag5Idx] - 2.530910169286827D * this.filtered[this.lag6Idx] + 1.500195796490402D * this.filtered[this.lag7Idx] - 0.60090342497911D * this.filtered[this.lag8Idx] + 0.160374894400523D * this.filtered[this.lag9Idx] - 0.02545031672786D * this.filtered[this.lag10Idx] + 0.001845385035817D * this.filtered[this.lag11Idx]);
            // Thresholds here stay at ±300, since neither resetFilters nor computeThresholds sets
            // anything else in this mode.
            if (this.filtered[this.lag3Idx] >= (double)this.thresholdHigh) {
                this.edgeLevels[this.lag3Idx] = Short.MAX_VALUE;
            } else if (this.filtered[this.lag3Idx] <= (double)this.thresholdLow) {
                this.edgeLevels[this.lag3Idx] = -32768;
            } else {
                this.edgeLevels[this.lag3Idx] = this.edgeLevels[this.lag4Idx];
            }

            // Glitch removal as in NORMAL mode, shifted to lags 3 to 6.
            if (this.edgeLevels[this.lag5Idx] <= -32768 && this.edgeLevels[this.lag4Idx] >= Short.MAX_VALUE && this.edgeLevels[this.lag3Idx] <= -32768) {
                this.edgeLevels[this.lag4Idx] = -32768;
            } else if (this.edgeLevels[this.lag5Idx] >= Short.MAX_VALUE && this.edgeLevels[this.lag4Idx] <= -32768 && this.edgeLevels[this.lag3Idx] >= Short.MAX_VALUE) {
                this.edgeLevels[this.lag4Idx] = Short.MAX_VALUE;
            }

            if (this.edgeLevels[this.lag6Idx] <= -32768 && this.edgeLevels[this.lag5Idx] >= Short.MAX_VALUE && this.edgeLevels[this.lag4Idx] >= Short.MAX_VALUE && this.edgeLevels[this.lag3Idx] <= -32768) {
                this.edgeLevels[this.lag4Idx] = -32768;
                this.edgeLevels[this.lag5Idx] = -32768;
            } else if (this.edgeLevels[this.lag6Idx] >= Short.MAX_VALUE && this.edgeLevels[this.lag5Idx] <= -32768 && this.edgeLevels[this.lag4Idx] <= -32768 && this.edgeLevels[this.lag3Idx] >= Short.MAX_VALUE) {
                this.edgeLevels[this.lag4Idx] = Short.MAX_VALUE;
                this.edgeLevels[this.lag5Idx] = Short.MAX_VALUE;
            }
        } else if (this.mode == DecodeMode.DiffNew2K) {
            // DiffNew2K turns the filtered signal into a slope and marks slope peaks as edges: a
            // positive peak drives the level high and a negative one low.
            this.filtered[this.writeIdx] = 5.6153572214E-5D * this.rawSamples[this.writeIdx] + 4.4922857771E-4D * this.rawSamples[this.lag1Idx] + 1.572300021984E-3D * this.rawSamples[this.lag2Idx] + 3.144600043967E-3D * this.rawSamples[this.lag3Idx] + 3.930750054959E-3D * this.rawSamples[this.lag4Idx] + 3.144600043967E-3D * this.rawSamples[this.lag5Idx] + 1.572300021984E-3D * this.rawSamples[this.lag6Idx] + 4.4922857771E-4D * this.rawSamples[this.lag7Idx] + 5.6153572214E-5D * this.rawSamples[this.lag8Idx] - (-4.355808286466951D * this.filtered[this.lag1Idx] + 8.818291617321238D * this.filtered[this.lag2Idx] - 10.652441899879769D * this.filtered[this.lag3Idx] + 8.326165573036315D * this.filtered[this.lag4Idx] - 4.286901445233071D * this.filtered[this.lag5Idx] + 1.414001912920507D * this.filtered[this.lag6Idx] - 0.272318832763285D * this.filtered[this.lag7Idx] + 0.023386675551722D * this.filtered[this.lag8Idx]);
            // Slope over two samples; DiffNew4K uses three.
            this.deltas[this.writeIdx] = (int)(this.filtered[this.writeIdx] - this.filtered[this.lag2Idx]);
            this.absDeltas[this.writeIdx] = Math.abs(this.deltas[this.writeIdx]);
            this.peakFlags[this.lag5Idx] = 0;
            // A peak at lag 5 needs a slope magnitude of at least 100, no smaller than at lags 0,
            // 1, 2, 8, 9 and 10. Setting the cooldown to 8 and counting down blocks the next seven
            // samples.
            if (this.peakCooldown == 0 && this.absDeltas[this.lag5Idx] >= 100 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.lag8Idx] >= 0 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.lag9Idx] >= 0 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.lag10Idx] >= 0 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.lag2Idx] >= 0 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.lag1Idx] >= 0 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.writeIdx] >= 0) {
                this.peakFlags[this.lag5Idx] = 1;
                this.peakCooldown = 8;
            }

            if (this.peakCooldown > 0) {
                --this.peakCooldown;
            }

            // Unflagged slots get 0 and flagged ones the signed slope.
            this.peakValues[this.lag5Idx] = this.peakFlags[this.lag5Idx] * this.deltas[this.lag5Idx];
            // Slot 31 back was read as 30 back on the previous call, so clearing it keeps stale
            // peaks out when the 64-slot ring wraps.
            this.peakHold[this.wrapIndex(this.writeIdx, 31, 64)] = 0;
            this.elapsed = this.sampleCounter - this.lastPeakTime;
            if (this.peakValues[this.lag5Idx] > 0) {
                this.peakHold[this.lag5Idx] = this.peakValues[this.lag5Idx];
                // A same-sign peak within 30 samples of the previous one erases that earlier entry
                // in peakHold.
                if (this.lastPeak > 0 && this.elapsed <= 30L) {
                    this.peakHold[this.lastPeakIdx] = 0;
                }

                this.lastPeak = this.peakHold[this.lag5Idx];
                this.lastPeakIdx = this.lag5Idx;
                this.lastPeakTime = this.sampleCounter;
            } else if (this.peakValues[this.lag5Idx] < 0) {
                this.peakHold[this.lag5Idx] = this.peakValues[this.lag5Idx];
                if (this.lastPeak < 0 && this.elapsed <= 30L) {
                    this.peakHold[this.lastPeakIdx] = 0;
                }

                this.lastPeak = this.peakHold[this.lag5Idx];
                this.lastPeakIdx = this.lag5Idx;
                this.lastPeakTime = this.sampleCounter;
            }

            // After more than 30 samples without a peak the sign memory is dropped, so the next
            // peak erases nothing.
            if (this.elapsed > 30L) {
                this.lastPeak = 0;
            }

            // The level follows the held peak 30 samples late and keeps its value where no peak is
            // held.
            if (this.peakHold[this.wrapIndex(this.writeIdx, 30, 64)] > 0) {
                this.edgeLevels[this.writeIdx] = Short.MAX_VALUE;
            } else if (this.peakHold[this.wrapIndex(this.writeIdx, 30, 64)] < 0) {
                this.edgeLevels[this.writeIdx] = -32768;
            } else {
                this.edgeLevels[this.writeIdx] = this.edgeLevels[this.lag1Idx];
            }
        } else if (this.mode == DecodeMode.DiffNew4K) {
            // DiffNew4K repeats the DiffNew2K steps with its own filter, a three-sample slope,
            // fewer comparisons and a shorter lockout.
            this.filtered[this.writeIdx] = 1.89134728832E-4D * this.rawSamples[this.writeIdx] + 1.51307783066E-3D * this.rawSamples[this.lag1Idx] + 5.295772407309E-3D * this.rawSamples[this.lag2Idx] + 1.0591544814617E-2D * this.rawSamples[this.lag3Idx] + 1.3239431018271E-2D * this.rawSamples[this.lag4Idx] + 1.0591544814617E-2D * this.rawSamples[this.lag5Idx] + 5.295772407309E-3D * this.rawSamples[this.lag6Idx] + 1.51307783066E-3D * this.rawSamples[this.lag7Idx] + 1.89134728832E-4D * this.rawSamples[this.lag8Idx] - (-3.630227895916819D * this.filtered[this.lag1Idx] + 6.428098786417692D * this.filtered[this.lag2Idx] - 6.942983628806667D * this.filtered[this.lag3Idx] + 4.932067023910494D * this.filtered[this.lag4Idx] - 2.335152309910459D * this.filtered[this.lag5Idx] + 0.715004275771348D * this.filtered[this.lag6Idx] - 0.128800362342363D * this.filtered[this.lag7Idx] + 0.01041260145788D * this.filtered[this.lag8Idx]);
            this.deltas[this.writeIdx] = (int)(this.filtered[this.writeIdx] - this.filtered[this.lag3Idx]);
            this.absDeltas[this.writeIdx] = Math.abs(this.deltas[this.writeIdx]);
            this.peakFlags[this.lag5Idx] = 0;
            // Lag 5 is compared only with lags 2, 3, 7 and 8; a cooldown of 4 blocks the next
            // three samples.
            if (this.peakCooldown == 0 && this.absDeltas[this.lag5Idx] >= 100 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.lag7Idx] >= 0 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.lag8Idx] >= 0 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.lag3Idx] >= 0 && this.absDeltas[this.lag5Idx] - this.absDeltas[this.lag2Idx] >= 0) {
                this.peakFlags[this.lag5Idx] = 1;
                this.peakCooldown = 4;
            }

            if (this.peakCooldown > 0) {
                --this.peakCooldown;
            }

            this.peakValues[this.lag5Idx] = this.peakFlags[this.lag5Idx] * this.deltas[this.lag5Idx];
            this.peakHold[this.wrapIndex(this.writeIdx, 31, 64)] = 0;
            this.elapsed = this.sampleCounter - this.lastPeakTime;
            if (this.peakValues[this.lag5Idx] > 0) {
                this.peakHold[this.lag5Idx] = this.peakValues[this.lag5Idx];
                if (this.lastPeak > 0 && this.elapsed <= 30L) {
                    this.peakHold[this.lastPeakIdx] = 0;
                }

                this.lastPeak = this.peakHold[this.lag5Idx];
                this.lastPeakIdx = this.lag5Idx;
                this.lastPeakTime = this.sampleCounter;
            } else if (this.peakValues[this.lag5Idx] < 0) {
                this.peakHold[this.lag5Idx] = this.peakValues[this.lag5Idx];
                if (this.lastPeak < 0 && this.elapsed <= 30L) {
                    this.peakHold[this.lastPeakIdx] = 0;
                }

                this.lastPeak = this.peakHold[this.lag5Idx];
                this.lastPeakIdx = this.lag5Idx;
                this.lastPeakTime = this.sampleCounter;
            }

            if (this.elapsed > 30L) {
                this.lastPeak = 0;
            }

            if (this.peakHold[this.wrapIndex(this.writeIdx, 30, 64)] > 0) {
                this.edgeLevels[this.writeIdx] = Short.MAX_VALUE;
            } else if (this.peakHold[this.wrapIndex(this.writeIdx, 30, 64)] < 0) {
                this.edgeLevels[this.writeIdx] = -32768;
            } else {
                this.edgeLevels[this.writeIdx] = this.edgeLevels[this.lag1Idx];
            }
        }

        // Edges are read at histIndex, ten slots behind writeIdx, because the stages above still
        // rewrite slots up to five back; by slot ten a level is final.
        if (this.edgeLevels[this.histIndex] > this.edgeLevels[this.prevHistIdx]) {
            this.edgeState = EdgeState.RAISING;
        } else if (this.edgeLevels[this.histIndex] < this.edgeLevels[this.prevHistIdx]) {
            this.edgeState = EdgeState.FALLING;
        } else {
            this.edgeState = EdgeState.NO_EDGE;
        }

        // True unless this edge reverses the direction of the previous one.
        if ((this.edgeState != EdgeState.RAISING || this.prevEdgeState != EdgeState.FALLING) && (this.edgeState != EdgeState.FALLING || this.prevEdgeState != EdgeState.RAISING)) {
            // Only the first edge after reset() lands here, because prevEdgeState returns to
            // NO_EDGE nowhere but reset(). It starts timing and puts the decoder in IDLE.
            if (this.edgeState != EdgeState.NO_EDGE && this.prevEdgeState == EdgeState.NO_EDGE) {
                this.lastEdgeTime = this.sampleCounter;
                this.prevEdgeState = this.edgeState;
                this.prevDuration = 99999;
                this.decoder.setState(FrameDecoder.FrameState.IDLE);
                this.resetFilters(false);
            }
        } else {
            // Edge polarity changed: measure the pulse since the previous edge
            this.duration = (int)(this.sampleCounter - this.lastEdgeTime);
            // Each reversal restarts the idle timeout.
            this.idleCounter = 0;
            if (this.decoder.getState() == FrameDecoder.FrameState.IDLE) {
                // Entering PREAMBLE needs two consecutive pulses that each fall in E..H and whose
                // sum falls in H..I.
                if (this.inRangeHI((double)(this.duration + this.prevDuration)) && this.inRangeEH((double)this.duration) && this.inRangeEH((double)this.prevDuration)) {
                    this.decoder.setState(FrameDecoder.FrameState.PREAMBLE);
                    this.preambleCount = 0;
                    this.resetFilters(true);
                    this.resetPulseBuffer();
                    // Keeps NORMAL filtering on for the next 150 samples.
                    this.settleCount = 150;
                } else {
                    this.resetFilters(false);
                }
            } else if (this.decoder.getState() == FrameDecoder.FrameState.PREAMBLE) {
                // Leaving the preamble needs a pulse in H..I after one in E..H, their sum in I..J,
                // at least 48 counted pairs, and an average preamble width in F..G.
                if (this.inRangeIJ((double)(this.duration + this.prevDuration)) && this.inRangeHI((double)this.duration) && this.inRangeEH((double)this.prevDuration) && this.preambleCount >= 48 && this.inRangeFG(this.pulseAvg)) {
                    // Data decoding starts from bit level 1 as the first lastBit.
                    this.lastBit = 1;
                    this.decoder.setState(FrameDecoder.FrameState.DATA);
                    this.computeThresholds();
                    this.resetPeaks();
                } else if (this.inRangeHI((double)(this.duration + this.prevDuration))) {
                    ++this.preambleCount;
                    this.trackExtremum(this.edgeState);
                    // After 21 falling extrema since the ring was rewound, the thresholds are
                    // recomputed, with the three unwritten slots still counting as zero.
                    if (this.fallingIdx == 21) {
                        this.computeThresholds();
                    }

                    // Feeds this pulse width into the 48-slot moving average.
                    this.resetFilters(this.duration);
                } else {
                    // A pair outside H..I aborts the preamble.
                    this.decoder.setState(FrameDecoder.FrameState.IDLE);
                    this.resetFilters(false);
                }
            } else if (this.decoder.getState() == FrameDecoder.FrameState.DATA) {
                // Every data pulse is stored, but bits are decoded only once at least five are
                // pending, so indexA to indexD hold measured pulses.
                this.pulseLengths[this.pulseWriteIdx] = this.duration;
                this.indexA = this.pulseReadIdx;
                this.indexB = this.nextIndex(this.indexA, 20);
                this.indexC = this.nextIndex(this.indexB, 20);
                this.indexD = this.nextIndex(this.indexC, 20);
                // Pending count across the wrap: write 2 and read 18 give 2 + 20 - 18 = 4.
                if (this.pulseWriteIdx < this.pulseReadIdx) {
                    this.spanCount = this.pulseWriteIdx + 20 - this.pulseReadIdx;
                } else {
                    this.spanCount = this.pulseWriteIdx - this.pulseReadIdx;
                }

                if (this.spanCount >= 5) {
                    // Patterns are tried in order, longest first: four pulses summing into J..K
                    // are two kind-0 steps.
                    if (this.inRangeJK((double)(this.pulseLengths[this.indexA] + this.pulseLengths[this.indexB] + this.pulseLengths[this.indexC] + this.pulseLengths[this.indexD]))) {
                        this.pushBit(0);
                        this.pushBit(0);
                    } else if (this.inRangeJK((double)(this.pulseLengths[this.indexA] + this.pulseLengths[this.indexB] + this.pulseLengths[this.indexC])) && this.inRatioRange((double)this.pulseLengths[this.indexA], 0.2D, 0.8D) && this.inRatioRange((double)this.pulseLengths[this.indexB], 0.2D, 0.8D) && this.inRatioRange((double)this.pulseLengths[this.indexC], 0.7D, 1.3D)) {
                        this.pushBit(0);
                        this.pushBit(1);
                    } else if (this.inRangeJK((double)(this.pulseLengths[this.indexA] + this.pulseLengths[this.indexB] + this.pulseLengths[this.indexC])) && this.inRatioRange((double)this.pulseLengths[this.indexA], 0.7D, 1.3D) && this.inRatioRange((double)this.pulseLengths[this.indexB], 0.2D, 0.8D) && this.inRatioRange((double)this.pulseLengths[this.indexC], 0.2D, 0.8D)) {
                        this.pushBit(1);
                        this.pushBit(0);
                    } else if (this.inRangeJK((double)(this.pulseLengths[this.indexA] + this.pulseLengths[this.indexB])) && this.inRatioRange((double)this.pulseLengths[this.indexA], 0.7D, 1.3D) && this.inRatioRange((double)this.pulseLengths[this.indexB], 0.7D, 1.3D)) {
                        this.pushBit(1);
                        this.pushBit(1);
                    } else if (this.inRangeHI((double)(this.pulseLengths[this.indexA] + this.pulseLengths[this.indexB]))) {
                        this.pushBit(0);
                    } else if (this.inRangeHI((double)this.pulseLengths[this.indexA])) {
                        this.pushBit(1);
                    } else if (this.inRatioRange((double)this.pulseLengths[this.indexA], 0.75D, 2.0D)) {
                        this.pushBit(1);
                    } else if (this.inRangeHI((double)(this.pulseLengths[this.indexB] + this.pulseLengths[this.indexC]))) {
                        this.pushBit(1);
                        this.pushBit(0);
                    } else if (this.inRatioRange((double)this.pulseLengths[this.indexB], 0.75D, 2.0D)) {
                        this.pushBit(1);
                        this.pushBit(1);
                    } else {
                        // No pattern fits, so the frame is abandoned and the pulses still in
                        // pulseLengths stay unconsumed.
                        this.decoder.setState(FrameDecoder.FrameState.IDLE);
                        this.resetFilters(false);
                    }
                }

                // The write index advances only after matching, which is why the pulse just stored
                // was left out of spanCount.
                this.pulseWriteIdx = this.nextIndex(this.pulseWriteIdx, 20);
                this.trackExtremum(this.edgeState);
                if (this.fallingIdx == 21) {
                    this.computeThresholds();
                }
            }

            // The pulse that just ended becomes prevDuration for the next reversal.
            this.lastEdgeTime = this.sampleCounter;
            this.prevEdgeState = this.edgeState;
            this.prevDuration = this.duration;
        }

        ++this.idleCounter;
        // Fires when no polarity reversal arrives within maxIdle samples.
        if ((double)this.idleCounter > this.decoder.maxIdle) {
            this.idleCounter = 0;
            this.decoder.setState(FrameDecoder.FrameState.IDLE);
            this.resetFilters(false);
        }

        // Shifts every lag one slot older before writeIdx advances, keeping lagN equal to writeIdx
        // - N modulo 64.
        this.lag11Idx = this.lag10Idx;
        this.lag10Idx = this.lag9Idx;
        this.lag9Idx = this.lag8Idx;
        this.lag8Idx = this.lag7Idx;
        this.lag7Idx = this.lag6Idx;
        this.lag6Idx = this.lag5Idx;
        this.lag5Idx = this.lag4Idx;
        this.lag4Idx = this.lag3Idx;
        this.lag3Idx = this.lag2Idx;
        this.lag2Idx = this.lag1Idx;
        this.lag1Idx = this.writeIdx;
        if (this.writeIdx < 63) {
            ++this.writeIdx;
        } else {
            this.writeIdx = 0;
        }

        // histIndex and prevHistIdx advance with writeIdx and stay ten and eleven slots behind it.
        this.prevHistIdx = this.histIndex;
        ++this.histIndex;
        if (this.histIndex >= 64) {
            this.histIndex = 0;
        }

        ++this.sampleCounter;
        return this.decoder.bitAccepted;
    }

    // Adds a preamble pulse width to the moving average; widths out of range count as 9999.
    private void resetFilters(int width) {
        // For positive spans the clamp below always raises upper to span + 2, so accepted widths
        // run from 0.35 × span to span + 2; with span 20 that is 7 to 22 samples.
        int lower = (int)(this.decoder.getSpan() * 0.7D / 2.0D);
        int upper = (int)(this.decoder.getSpan() * 1.3D / 2.0D);
        int span = (int)this.decoder.getSpan();
        if (span - 2 < lower) {
            lower = span - 2;
        }

        if (span + 2 > upper) {
            upper = span + 2;
        }

        // Replaces the oldest ring entry by subtracting it from pulseSum and adding the new width.
        if (width >= lower && width <= upper) {
            int sum = this.pulseSum;
            int[] ring = this.pulseRing;
            int slot = this.pulseIdx;
            this.pulseSum = sum - ring[slot];
            this.pulseSum += width;
            ring = this.pulseRing;
            slot = this.pulseIdx;
            ring[slot] = width;
            // Divides by 48 however many slots are filled, so the average reads low until 48
            // widths have been added.
            this.pulseAvg = (double)this.pulseSum / 48.0D;
            this.pulseIdx = this.nextIndex(this.pulseIdx, 48);
        } else {
            // An out-of-window width enters as 9999 and keeps the average high for the next 48
            // widths: 47 widths of 10 plus one 9999 give 10469 / 48 ≈ 218.1.
            width = 9999;
            int sum = this.pulseSum;
            int[] ring = this.pulseRing;
            int slot = this.pulseIdx;
            this.pulseSum = sum - ring[slot];
            this.pulseSum += width;
            ring = this.pulseRing;
            slot = this.pulseIdx;
            ring[slot] = width;
            this.pulseAvg = (double)this.pulseSum / 48.0D;
            this.pulseIdx = this.nextIndex(this.pulseIdx, 48);
        }

    }

    /**
     * Inclusive bounds as fractions of getSpan(); with span 20 the range 0.75 to 2.0 accepts 15 to
     * 40 samples.
     */
    private boolean inRatioRange(double value, double lowRatio, double highRatio) {
        return value >= this.decoder.getSpan() * lowRatio && value <= this.decoder.getSpan() * highRatio;
    }

    /**
     * Advances by one, wrapping to 0 at size.
     */
    private int nextIndex(int index, int size) {
        ++index;
        return index >= size ? 0 : index;
    }

    /**
     * Maps 0 to 1 and 1 to 0; any other value, such as the 2 set by reset(), becomes 2.
     */
    private byte invertBit(byte bit) {
        if (bit == 0) {
            return 1;
        } else {
            return (byte)(bit == 1 ? 0 : 2);
        }
    }

    /**
     * Direction of the level change seen at histIndex on one sample.
     */
    private static enum EdgeState {
        NO_EDGE,
        RAISING,
        FALLING
    }

    /**
     * Picks which front-end stage processSample runs on each sample.
     */
    static enum DecodeMode {
        NORMAL,
        MOTOROLA,
        NexusOneWithOldSwiper,
        DiffNew2K,
        DiffNew4K
    }

    /**
     * SignalKind.LENGTH, like NexusOneWithOldSwiper mode, turns off extremum tracking and keeps
     * the thresholds at ±300.
     */
    static enum SignalKind {
        SILENCE,
        LENGTH
    }
}
