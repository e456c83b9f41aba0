/*
 * A creator's constructor or method.
 */
package unnamed;

import java.lang.reflect.Executable;

public final class AnnotatedCreator {
    public final Executable executable;

    public AnnotatedCreator(Executable executable) {
        this.executable = executable;
    }

    /**
     * Index counts from 0 over the declared parameters; an index out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    public Class<?> getParameterType(int index) {
        return executable.getParameterTypes()[index];
    }
}
