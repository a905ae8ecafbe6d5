/*
 * Plain mutable state for a streaming codec: a byte buffer with write and read positions, a
 * modulus counter, an int bit work area and an end-of-input flag, all public and driven by outside
 * code.
 */
package unnamed;

import java.util.Arrays;

public final class CodecContext {
    public int pos;
    public int modulus;
    public boolean eof;
    public int readPos;
    public byte[] buffer;
    public int intBitWorkArea;

    public CodecContext() {
    }

    @Override
    public final String toString() {
        // currentLinePos and lbitWorkArea have no fields here and are always printed as 0.
        return CodecContext.class.getSimpleName() + "[buffer=" + Arrays.toString(this.buffer) + ", currentLinePos=" + 0 + ", eof=" + this.eof + ", ibitWorkArea=" + this.intBitWorkArea + ", lbitWorkArea=" + 0 + ", modulus=" + this.modulus + ", pos=" + this.pos + ", readPos=" + this.readPos + "]";
    }
}
