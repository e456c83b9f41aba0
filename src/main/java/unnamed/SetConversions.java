/*
 * Turns an array into a set of its elements, in order.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetConversions {
    public static Set toSet(Object[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
