/*
 * Carries the completer that a waiting caller supplies; whoever finishes the work calls complete
 * with a value or fail with an error.
 */
package app.screens;

/** A result a caller waits for; its completer receives either a list or an error. */
public final class PendingResult {
    public final Completer completer;

    public PendingResult(Completer completer) {
        this.completer = completer;
    }

    public interface Completer {
        void complete(Object value);

        void fail(Throwable error);
    }
}
