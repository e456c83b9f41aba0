/*
 * One level of a generator's nesting (root, array or object): its depth, entries written so far,
 * and its duplicate field detector, if detection is on.
 */
package unnamed;

public final class OutputContext {
    public final OutputContext parent;
    final boolean object;
    final int depth;
    int count;
    public DuplicateDetector duplicateDetector;

    OutputContext(OutputContext parent, boolean object, DuplicateDetector duplicateDetector) {
        this.parent = parent;
        this.object = object;
        this.depth = parent == null ? 0 : parent.depth + 1;
        this.duplicateDetector = duplicateDetector;
    }
}
