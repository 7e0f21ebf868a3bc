/*
 * Receives either the loaded font bytes or the error that stopped loading.
 */
package app.support;

/** Told once how loading emoji font metadata ended. */
public interface LoadCallback {
    /** The emoji font's bytes, as the font provider served them. */
    void onLoaded(byte[] font);

    void onFailed(Throwable error);
}
