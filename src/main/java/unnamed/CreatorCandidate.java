/*
 * A constructor or factory method that could create a value, with the mode it would be used in.
 */
package unnamed;

public final class CreatorCandidate {
    public final AnnotatedCreator member;
    public final CreatorMode mode;

    public CreatorCandidate(AnnotatedCreator member, CreatorMode mode) {
        this.member = member;
        this.mode = mode;
    }
}
