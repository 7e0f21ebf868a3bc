/*
 * Holds the Android Context given at construction; the reference never changes afterwards.
 */
package app.emoji;

import android.content.Context;

/** What emoji metadata loading starts from: the context whose package manager is asked. */
public final class EmojiConfig {
    public final Context source;

    public EmojiConfig(Context source) {
        this.source = source;
    }
}
