/*
 * Throws for a broken precondition; callers place an unreachable throw after it.
 */
package unnamed;

public final class ThrowHelper {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
