/*
 * Range matcher that compares a slice of text with a fixed tag, marking the shared MatchState when
 * they are equal.
 */
package unnamed;

import android.text.TextUtils;

public final class TagMatchRule implements RangeMatcher {
    public final byte kind;
    public final String tag;

    public TagMatchRule(final String tag, final byte kind) {
        this.kind = kind;
        this.tag = tag;
    }

    @Override
    public final Object getSelf() {
        return this;
    }

    @Override
    public final boolean matchRange(final CharSequence source, final int startIndex, final int endIndex, final MatchState spanned) {
        if (TextUtils.equals(source.subSequence(startIndex, endIndex), this.tag)) {
            // Keeps the low two flag bits, clears the rest and sets bit value 4; flags 0b1011
            // become 0b0111. A match returns false, anything else returns true.
            spanned.flags = ((spanned.flags & 0x3) | 0x4);
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Kind 1 prints the tag in angle brackets, so a tag of b gives <b>; other kinds use
        // Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                return "<" + this.tag + ">";
            }
        }
    }
}
