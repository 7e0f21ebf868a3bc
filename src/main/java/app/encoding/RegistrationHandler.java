/*
 * Callback that receives a registered value together with a context object.
 */
package app.encoding;

/** Handles a value registered with the dispatcher. */
public interface RegistrationHandler {
    void handle(Object value, Object context);
}
