/*
 * Encodes its text as UTF-8 into the fields inherited from EncodedField, marking type 1.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Utf8BytesTask extends EncodedField {
    public final String text;

    public Utf8BytesTask(String text) {
        this.text = text;
    }

    @Override
    public final void encodeUtf8() throws UnsupportedEncodingException {
        this.type = 1;
        byte[] encoded = this.text.getBytes("UTF-8");
        this.bytes = encoded;
        // The length is the byte count, not the character count, narrowed to a byte: é adds 2, and
        // 200 bytes wrap to -56.
        this.length = (byte) encoded.length;
    }
}
