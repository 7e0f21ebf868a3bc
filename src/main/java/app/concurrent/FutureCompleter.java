/*
 * Exposes CompletableFuture's complete and completeExceptionally under the names set and
 * setException. Each returns false if the future was already completed.
 */
package app.concurrent;

import java.util.concurrent.CompletableFuture;

/** A future completed from outside, with a value or an exception. */
public final class FutureCompleter extends CompletableFuture<Object> {
    public final boolean set(Object value) {
        return complete(value);
    }

    public final boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
