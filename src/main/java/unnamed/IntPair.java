/*
 * Holds two int values; the constructor's callback argument is not stored.
 */
package unnamed;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int a, int b, ObjectFunction callback) {
        this.first = a;
        this.second = b;
    }
}
