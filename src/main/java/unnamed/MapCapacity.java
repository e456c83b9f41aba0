/*
 * The initial HashMap capacity that holds the given number of entries without rehashing.
 */
package unnamed;

public final class MapCapacity {
    public static int forSize(int size) {
        if (size < 3) {
            return size + 1;
        }
        return size < 1 << 30 ? (int) (size / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
