/*
 * Forwards text to another Appendable and writes two spaces before the first write and before any
 * write that follows a newline. atLineStart starts true and carries across calls. It is checked
 * once per call, not per character, so appending "a\nb" in a single call writes "  a\nb" and
 * leaves atLineStart false.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
    public boolean atLineStart = true;
    public final Appendable out;

    public IndentingAppendable(Appendable appendable) {
        this.out = appendable;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        CharSequence sequence;
        if (charSequence == null) {
            sequence = "";
        } else {
            sequence = charSequence;
        }
        if (this.atLineStart) {
            this.atLineStart = false;
            this.out.append("  ");
        }
        boolean endsWithNewline = false;
        // The next write is indented only when this range ends with a newline. For a non-empty
        // sequence, end must be at least 1, or charAt(-1) throws.
        if (charSequence != null && charSequence.length() > 0 && charSequence.charAt(end - 1) == '\n') {
            endsWithNewline = true;
        }
        this.atLineStart = endsWithNewline;
        this.out.append(sequence, start, end);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        // Passes the full range to the range form, so the same indentation rule applies.
        append(charSequence, 0, charSequence.length());
        return this;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.out.append("  ");
        }
        // For a single character, the flag is simply whether that character is a newline.
        this.atLineStart = c == '\n';
        this.out.append(c);
        return this;
    }
}
