/*
 * Wraps a load callback so that the executor which ran the load is shut down once the outcome is
 * reported, whichever way loading ends.
 */
package app.fonts;

import app.support.LoadCallback;

import java.util.concurrent.ThreadPoolExecutor;

/** Reports to the caller's callback, then shuts the loading executor down. */
public final class ExecutorCallback implements LoadCallback {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public ExecutorCallback(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void onLoaded(byte[] font) {
        // The finally block shuts the executor down even if the wrapped callback throws; shutdown
        // lets queued work finish but accepts no new tasks.
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
