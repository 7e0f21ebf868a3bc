/*
 * Builds an EmojiCompat configuration around the first installed provider that answers the emoji
 * font intent, or returns null when none does.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.emoji2.text.EmojiCompat;

import app.fonts.FontMetadataLoader;

/** Finds an installed emoji font provider through the package manager. */
public final class FontProviderLookup {
    public static EmojiCompat.Config find(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            // Resolve entries without provider info are skipped; the first entry that has it
            // supplies the authority the loader queries.
            if (info.providerInfo != null) {
                return new EmojiCompat.Config(new FontMetadataLoader(context, info.providerInfo.authority));
            }
        }
        return null;
    }
}
