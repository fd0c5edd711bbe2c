package app.bitstream;

/**
 * One immutable search state: the token chain so far, the current mode, the open literal run
 * length and the total cost in bits.
 */
public final class PathStep {
    public static final PathStep START = new PathStep(BitToken.EMPTY, 0, 0, 0);

    public final BitToken writer;
    public final int mode, costBits, runLength;

    public PathStep(final BitToken writer, final int mode, final int runLength, final int costBits) {
        this.writer = writer;
        this.mode = mode;
        this.runLength = runLength;
        this.costBits = costBits;
    }

    public final PathStep advance(final int index) {
        int mode = this.mode, cost = costBits;
        BitToken tail = writer;
        // Modes 4 and 2 latch to mode 0 before a literal byte; other modes keep theirs.
        if (mode == 4 || mode == 2) {
            // LATCHES entries pack the bit count in the high 16 bits and the code in the low 16
            // bits.
            final int latch = ModeTables.LATCHES[mode][0];
            tail = new BitValue(tail, latch & 0xffff, latch >> 16);
            cost += latch >> 16;
            mode = 0;
        }
        // Cost of one more literal byte; the length prefix grows at 0, 31 and 62 bytes.
        cost += this.runLength == 0 || this.runLength == 31 ? 18 :
                this.runLength == 62 ? 9 : 8;
        PathStep ret = new PathStep(tail, mode, this.runLength + 1, cost);
        // A run is capped at 2078 bytes; index+1 is used because the byte at index is already in
        // the run.
        if (ret.runLength == 2078) ret = ret.closeRun(index + 1);
        return ret;
    }

    public final PathStep closeRun(final int pos) {
        // pos is the exclusive end, so the run covers pos-runLength to pos-1.
        if (runLength == 0) return this;
        return new PathStep(new LiteralRun(writer, pos - runLength, runLength), mode, 0, costBits);
    }

    public final PathStep withMode(final int newMode, final int write) {
        int cost = this.costBits;
        BitToken tail = writer;
        if (newMode != mode) {
            final int blob = ModeTables.LATCHES[mode][newMode];
            cost += blob >> 16;
            tail = new BitValue(tail, blob & 0xffff, blob >> 16);
        }
        // Codes take 4 bits in mode 2 and 5 bits in the other modes.
        final int len = newMode == 2 ? 4 : 5;
        cost += len;
        tail = new BitValue(tail, write, len);
        // runLength resets to 0 without emitting a LiteralRun, so any open run must be closed
        // first.
        return new PathStep(tail, newMode, 0, cost);
    }

    public final PathStep withDistance(final int newMode, final int write) {
        // Writes a shift code from the current mode and a 5-bit value; the mode stays.
        final int len = this.mode == 2 ? 4 : 5;
        BitToken tail = writer;
        tail = new BitValue(tail, ModeTables.SHIFTS[mode][newMode], len);
        tail = new BitValue(tail, write, 5);
        // The run also resets to 0 here, so any open run must be closed first.
        return new PathStep(tail, mode, 0, costBits + len + 5);
    }

    public final boolean isCheaper(final PathStep other) {
        // Add prefix from this to the other.
        int thisCost = costBits + (ModeTables.LATCHES[mode][other.mode] >> 16);
        // Check if we must close this run to start the other.
        if (other.runLength > 0 && (runLength == 0 || runLength > other.runLength))
                thisCost += 10;
        // A tie counts as cheaper.
        return thisCost <= other.costBits;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.NAMES[mode], costBits, runLength);
    }
}
