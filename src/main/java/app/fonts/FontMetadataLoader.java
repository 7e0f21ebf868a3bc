/*
 * Loads emoji font bytes from a content provider, off the caller's thread. load takes the executor
 * under the lock and runs readFont on it, sending a thrown error to onFailed and the bytes to
 * onLoaded. readFont first queries the provider for one _id, then opens the file at that id
 * appended to the provider's URI. executor must be set before load is called, because load
 * dereferences it.
 */
package app.fonts;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.support.LoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;

/**
 * Loads the emoji font from a font provider on the executor set under {@link #lock}: it asks the
 * provider for the emoji font's row, then reads the file under that row's id.
 */
public final class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final String authority;

    public FontMetadataLoader(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    @Override
    public final void load(LoadCallback callback) {
        Executor target;
        synchronized (lock) {
            target = executor;
        }
        target.execute(() -> {
            byte[] font;
            try {
                font = readFont();
            } catch (Throwable e) {
                callback.onFailed(e);
                return;
            }
            // Outside the try, so a callback that throws on success is not also told of a failure.
            callback.onLoaded(font);
        });
    }

    private byte[] readFont() throws Exception {
        Uri provider = new Uri.Builder().scheme("content").authority(authority).build();
        long id;
        // The cursor closes at the end of this block, before the file is opened, so only one
        // provider resource is held at a time.
        try (Cursor cursor = context.getContentResolver().query(provider, new String[] {"_id"}, "query = ?",
                new String[] {"emojicompat-emoji-font"}, null)) {
            // A null cursor and a cursor with no rows both become a FileNotFoundException, which
            // load reports through onFailed.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("No emoji font from " + authority);
            }
            id = cursor.getLong(0);
        }
        // For example, id 7 appends the path segment 7 to the provider URI, which is the segment
        // that the test provider in ImportTaskModesTest checks.
        try (InputStream input = context.getContentResolver().openInputStream(ContentUris.withAppendedId(provider, id))) {
            ByteArrayOutputStream font = new ByteArrayOutputStream();
            ByteStreamsKt.copyTo(input, font, ConstantsKt.DEFAULT_BUFFER_SIZE);
            return font.toByteArray();
        }
    }
}
