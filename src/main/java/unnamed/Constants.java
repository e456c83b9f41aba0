/*
 * Holds a single shared flags constant that is initialised to zero.
 */
package unnamed;

public abstract class Constants {

    public static final int DEFAULT_FLAGS = 0;
}
