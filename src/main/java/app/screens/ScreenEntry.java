/*
 * Describes a screen that can be found by its tag and observed through its live data.
 */
package app.screens;

import androidx.lifecycle.LiveData;

/** A screen known by its tag, with the live data it publishes (may be null). */
public interface ScreenEntry {
    String getTag();

    LiveData getLiveData();
}
