/*
 * Encodes bytes as standard Base64 text with '=' padding and decodes such text back, using two
 * lookup tables built once in the static initializer. encode walks the input in 3-byte groups,
 * writes four characters per group, and pads a final group for a 1- or 2-byte remainder. decode
 * strips whitespace, converts each 4-character group after checking every character against the
 * decode table, and lets only the last group hold padding. Both return null for null input, and
 * decode also returns null for malformed text.
 */
package unnamed;

public abstract class Base64Codec {
    /**
     * Maps an ASCII code to its 6-bit value, or -1 for a character outside the alphabet; '=' stays
     * -1, so padding fails isBase64Char.
     */
    public static final byte[] DECODE_TABLE;
    /**
     * Inverse of DECODE_TABLE: indexes 0-25 hold 'A'-'Z', 26-51 'a'-'z', 52-61 '0'-'9', then '+'
     * and '/'.
     */
    public static final char[] ENCODE_TABLE;

    static {
        DECODE_TABLE = new byte[128];
        ENCODE_TABLE = new char[64];
        // Every entry starts invalid, so only the loops below mark alphabet characters.
        for (int i = 0; i < 128; i++) DECODE_TABLE[i] = -1;
        for (int i = 'Z'; i >= 'A'; i--) DECODE_TABLE[i] = (byte) (i - 'A');
        for (int i = 'z'; i >= 'a'; i--) DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        for (int i = '9'; i >= '0'; i--) DECODE_TABLE[i] = (byte) (i - '0' + 52);
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) ENCODE_TABLE[i] = (char) ('A' + i);
        for (int i = 26, j = 0; i <= 51; i++, j++) ENCODE_TABLE[i] = (char) ('a' + j);
        for (int i = 52, j = 0; i <= 61; i++, j++) ENCODE_TABLE[i] = (char) ('0' + j);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Works in bits, so tailBits can only be 0, 8 or 16, meaning 0, 1 or 2 bytes are left
        // after the full 3-byte groups.
        int bitCount = data.length << 3;
        if (bitCount == 0) {
            return "";
        }
        int tailBits = bitCount % 24;
        int fullGroups = bitCount / 24;
        // Each started 24-bit group takes four characters; for example, 4 bytes give 32 bits,
        // which is one full group plus an 8-bit tail, so 8 characters.
        char[] out = new char[tailBits != 0 ? (fullGroups + 1) << 2 : fullGroups << 2];
        int group = 0;
        int inPos = 0;
        int outPos = 0;
        while (group < fullGroups) {
            int pos1 = inPos + 1;
            byte first = data[inPos];
            int pos2 = pos1 + 1;
            byte second = data[pos1];
            inPos = pos2 + 1;
            byte third = data[pos2];
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            // shift without sign extension
            int firstHigh = (first & (-128)) == 0 ? first >> 2 : (first >> 2) ^ 192;
            // A negative byte is sign-extended, so the shift fills the top bits with ones, and the
            // XOR clears the two that land in the low byte: 0x80 shifts to -32, then becomes 0x20
            // after the XOR and byte cast.
            byte sextet1 = (byte) firstHigh;
            // The same correction with 240 and 252 covers the 4- and 6-bit shifts of the second
            // and third bytes.
            int secondHigh = (second & (-128)) == 0 ? second >> 4 : (second >> 4) ^ 240;
            byte secondNibble = (byte) secondHigh;
            byte thirdHigh = (byte) ((third & (-128)) == 0 ? third >> 6 : (third >> 6) ^ 252);
            int outNext = outPos + 1;
            char[] table = ENCODE_TABLE;
            // For "Man" (0x4D 0x61 0x6E) the four indexes are 19, 22, 5 and 46, giving "TWFu".
            out[outPos] = table[sextet1];
            out[outNext] = table[secondNibble | (firstLow << 4)];
            out[outNext + 1] = table[(secondLow << 2) | thirdHigh];
            out[outNext + 2] = table[third & 63];
            outPos = outNext + 3;
            group++;
        }
        // One leftover byte gives two characters and two pads; for example, 0x4D gives "TQ==".
        if (tailBits == 8) {
            byte first = data[inPos];
            byte firstLow = (byte) (first & 3);
            byte sextet1 = (byte) ((first & (-128)) == 0 ? first >> 2 : (first >> 2) ^ 192);
            int outNext = outPos + 1;
            char[] table = ENCODE_TABLE;
            out[outPos] = table[sextet1];
            out[outNext] = table[firstLow << 4];
            out[outNext + 1] = '=';
            out[outNext + 2] = '=';
        } else if (tailBits == 16) {
            int pos1 = inPos + 1;
            byte first = data[inPos];
            byte second = data[pos1];
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            int firstHigh = (first & (-128)) == 0 ? first >> 2 : (first >> 2) ^ 192;
            byte sextet1 = (byte) firstHigh;
            int secondHigh = (second & (-128)) == 0 ? second >> 4 : (second >> 4) ^ 240;
            byte secondNibble = (byte) secondHigh;
            int outNext = outPos + 1;
            char[] table = ENCODE_TABLE;
            out[outPos] = table[sextet1];
            out[outNext] = table[secondNibble | (firstLow << 4)];
            out[outNext + 1] = table[secondLow << 2];
            out[outNext + 2] = '=';
        }
        return new String(out);
    }

    public static boolean isBase64Char(char c) {
        // Codes at or above 128 lie past the end of the table.
        if (c >= 128) {
            return false;
        }
        return DECODE_TABLE[c] != -1;
    }

    public static byte[] decode(String encoded) {
        char[] charArray;
        int count;
        if (encoded == null) {
            return null;
        }
        charArray = encoded.toCharArray();
        if (charArray == null) {
            count = 0;
        } else {
            int length = charArray.length;
            int kept = 0;
            for (int j = 0; j < length; j++) {
                char c = charArray[j];
                // Whitespace is squeezed out in place, so the first count entries of charArray are
                // the text to decode.
                if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                    charArray[kept] = c;
                    kept++;
                }
            }
            count = kept;
        }
        // Text whose non-whitespace length isn't a multiple of 4 is rejected; empty or
        // whitespace-only text decodes to an empty array.
        if (count % 4 != 0) {
            return null;
        }
        int groups = count / 4;
        if (groups == 0) {
            return new byte[0];
        }
        // Sized for input with no padding; padded input is copied into a shorter array below.
        byte[] out = new byte[groups * 3];
        int lastGroup = groups - 1;
        int group = 0;
        int pos = 0;
        int outPos = 0;
        byte[] table = DECODE_TABLE;
        // Every group except the last must be four alphabet characters, so an earlier '=' yields
        // null.
        while (group < lastGroup) {
            char c1 = charArray[pos];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = charArray[pos + 1];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = charArray[pos + 2];
            if (!isBase64Char(c3)) {
                return null;
            }
            char c4 = charArray[pos + 3];
            if (!isBase64Char(c4)) {
                return null;
            }
            pos += 4;
            byte v1 = table[c1];
            byte v2 = table[c2];
            byte v3 = table[c3];
            byte v4 = table[c4];
            // Table values are 0-63, so these shifts never meet a sign bit; each group packs 24
            // bits into three bytes.
            out[outPos] = (byte) ((v1 << 2) | (v2 >> 4));
            out[outPos + 1] = (byte) (((v2 & 15) << 4) | ((v3 >> 2) & 15));
            out[outPos + 2] = (byte) ((v3 << 6) | v4);
            outPos += 3;
            group++;
        }
        // the last group may carry padding
        char c1 = charArray[pos];
        if (!isBase64Char(c1)) {
            return null;
        }
        char c2 = charArray[pos + 1];
        if (!isBase64Char(c2)) {
            return null;
        }
        byte v1 = table[c1];
        byte v2 = table[c2];
        char c3 = charArray[pos + 2];
        char c4 = charArray[pos + 3];
        if (isBase64Char(c3) && isBase64Char(c4)) {
            byte v3 = table[c3];
            byte v4 = table[c4];
            out[outPos] = (byte) ((v1 << 2) | (v2 >> 4));
            out[outPos + 1] = (byte) (((v2 & 15) << 4) | ((v3 >> 2) & 15));
            out[outPos + 2] = (byte) (v4 | (v3 << 6));
            return out;
        }
        // Two pads mean one byte, and the low 4 bits of v2 must be zero, so "TQ==" decodes to 0x4D
        // but "TR==" is rejected.
        if (c3 == '=' && c4 == '=') {
            if ((v2 & 15) != 0) {
                return null;
            }
            // At this point copied equals outPos, the bytes already written by the full groups.
            int copied = group * 3;
            byte[] oneByteTail = new byte[copied + 1];
            System.arraycopy(out, 0, oneByteTail, 0, copied);
            oneByteTail[outPos] = (byte) ((v1 << 2) | (v2 >> 4));
            return oneByteTail;
        }
        // A pad followed by a data character is invalid.
        if (c3 == '=') {
            return null;
        }
        // One pad means two bytes, and the low 2 bits of v3 must be zero.
        if (c4 == '=') {
            byte v3 = table[c3];
            if ((v3 & 3) != 0) {
                return null;
            }
            int copied = group * 3;
            byte[] twoByteTail = new byte[copied + 2];
            System.arraycopy(out, 0, twoByteTail, 0, copied);
            twoByteTail[outPos] = (byte) ((v1 << 2) | (v2 >> 4));
            twoByteTail[outPos + 1] = (byte) (((v3 >> 2) & 15) | ((v2 & 15) << 4));
            return twoByteTail;
        }
        // Any other pair in the last two positions, such as a non-alphabet character other than
        // '=', is rejected.
        return null;
    }

}
