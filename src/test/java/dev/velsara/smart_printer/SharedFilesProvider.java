/*
 * Test content provider that plays another app's shared files. share records a File under its name
 * and returns a content URI for it, and query, getType and openFile all find the file by that
 * URI's last path segment. Robolectric must set it up under AUTHORITY before its URIs are
 * resolved. Because the map is static, files shared by one test stay visible to later tests in the
 * same JVM unless removed.
 */
package dev.velsara.smart_printer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * The sharing app's side of a share, as a device's file manager serves it: content://AUTHORITY/NAME
 * gives the file's display name, size, MIME type (by extension) and bytes.
 */
public final class SharedFilesProvider extends ContentProvider {
    static final String AUTHORITY = "shared.files";
    static final Map<String, File> files = new HashMap<>();

    /** Shares file under its own name; returns its content URI. */
    static Uri share(File file) {
        files.put(file.getName(), file);
        // The name is encoded as a single path segment, and getLastPathSegment decodes it back to
        // the map key. For example, "my file.pdf" round-trips unchanged.
        return Uri.parse("content://" + AUTHORITY + "/" + Uri.encode(file.getName()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection and selection are ignored: one row with both the display name and
        // File.length() as the size is always returned.
        File file = files.get(uri.getLastPathSegment());
        MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name", "_size"});
        cursor.addRow(new Object[] {file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Takes the text after the last dot, lower-cased, so "Report.PDF" gives "pdf". Under
        // Robolectric the MimeTypeMap knows only the extensions a test added, and other extensions
        // give a null type.
        String extension = StringsKt.substringAfterLast(uri.getLastPathSegment(), '.', "").toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Files are opened read-only whatever mode is asked for.
        return ParcelFileDescriptor.open(files.get(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Shares are read-only, so every write through the resolver throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
