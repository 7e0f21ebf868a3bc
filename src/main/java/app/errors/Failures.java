/*
 * Factory for the IllegalArgumentException that names a value; callers throw it.
 */
package app.errors;

/** Builds the failures that handlers throw. */
public final class Failures {
    /** The failure for a value that no handler accepts. */
    public static RuntimeException forValue(Object value) {
        // The message uses the value's toString(), so a null value reads as "null".
        return new IllegalArgumentException("No handler accepts " + value);
    }
}
