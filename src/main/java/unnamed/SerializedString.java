/*
 * Wraps a non-null string whose JSON-quoted characters are computed on first use and then kept.
 * Equality and hashing use only the wrapped string.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedString implements Serializable {
    public static final JsonQuoter CHAR_CODEC = JsonQuoter.INSTANCE;
    public final String value;
    /**
     * Null until getChars first runs; it then holds the quoted form and is reused.
     */
    public char[] cachedChars;

    public SerializedString(String value) {
        if (value == null) {
            // A null value is refused here, so value is never null afterwards.
            ThrowHelper.fail("Null String illegal for SerializedString");
            throw null;
        }
        this.value = value;
    }

    public final char[] getChars() {
        char[] result = this.cachedChars;
        if (result == null) {
            result = JsonQuoter.quoteAsChars(value);
            this.cachedChars = result;
        }
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        // Exact class match is required, so a subclass or other type never compares equal.
        if (obj == null || obj.getClass() != SerializedString.class) return false;
        return value.equals(((SerializedString) obj).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}
