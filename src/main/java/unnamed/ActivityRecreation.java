/*
 * ActivityThread's performStopActivity methods by reflection; null where absent.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Looks up the hidden performStopActivity once, at class load, in two parameter shapes; a field is
 * null where that shape is absent.
 */
public final class ActivityRecreation {
    public static final Method PERFORM_STOP_THREE_ARGS = find(IBinder.class, boolean.class, String.class);
    public static final Method PERFORM_STOP_TWO_ARGS = find(IBinder.class, boolean.class);

    /**
     * Any failure, such as a missing class or method or refused access, gives null instead of an
     * exception.
     */
    private static Method find(Class<?>... p) {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", p);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
