/*
 * Predicate that rejects a creator candidate only if it takes exactly one String parameter and its
 * mode is not PROPERTIES; every other candidate passes.
 */
package unnamed;

import java.util.function.Predicate;

public final class ReadablePropertyFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        CreatorCandidate candidate = (CreatorCandidate) obj;
        return (((AnnotatedCreator) candidate.member).executable.getParameterCount() != 1 || ((AnnotatedCreator) candidate.member).getParameterType(0) != String.class || candidate.mode == CreatorMode.PROPERTIES);
    }
}
