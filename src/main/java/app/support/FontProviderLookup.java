package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.datastore.preferences.protobuf.i_2;

import app.fonts.FontMetadataLoader;

/** Finds an installed emoji font provider through the package manager. */
public final class FontProviderLookup {
    public static i_2 find(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            if (info.providerInfo != null) {
                return new i_2(new FontMetadataLoader(context, info.providerInfo.authority));
            }
        }
        return null;
    }
}
