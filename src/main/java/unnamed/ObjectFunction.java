/*
 * A function of one object, as callbacks that answer asynchronous steps are called.
 */
package unnamed;

public interface ObjectFunction {
    Object invoke(Object obj);
}
