/*
 * Failure helpers for writing: close what is open, keep close failures as suppressed, and pass the
 * original failure on.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class FailureUtil {
    /** Closes the generator without ending open content, then toClose if not null; always throws. */
    public static void closeAndRethrow(JsonWriter generator, Closeable toClose, Exception failure) {
        generator.disable(GeneratorFeature.AUTO_CLOSE_JSON_CONTENT);
        for (Closeable c : new Closeable[] {generator, toClose}) {
            try {
                if (c != null) c.close();
            } catch (Exception e) {
                failure.addSuppressed(e);
            }
        }
        throwIfIoException(failure);
        throwIfRuntimeException(failure);
        throw new RuntimeException(failure);
    }

    /** Rethrows an IOException as it is, though callers do not declare it. */
    public static void throwIfIoException(Exception e) {
        if (e instanceof IOException) FailureUtil.<RuntimeException>sneak(e);
    }

    public static void throwIfRuntimeException(Exception e) {
        if (e instanceof RuntimeException) throw (RuntimeException) e;
    }

    @SuppressWarnings("unchecked")
    static <T extends Exception> void sneak(Exception e) throws T {
        throw (T) e;
    }
}
