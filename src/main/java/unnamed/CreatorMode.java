/*
 * How a creator is used: by default rules, with one delegated value, with named properties, or not.
 */
package unnamed;

public enum CreatorMode {
    DEFAULT, DELEGATING, PROPERTIES, DISABLED
}
