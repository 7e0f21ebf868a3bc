/*
 * Checks how files shared into the app are copied and handed to the Dart side. For a launch intent
 * with EXTRA_STREAM URIs, the worker copies each readable file into the cache's incoming folder,
 * so each test settles before reading getInitialPayload. That call returns the files once, with
 * path, name, size and mimeType, and later shares arrive as a "files" call. The tests also cover
 * the name and type fallbacks for URIs with no provider, sanitizeFileName, and openUriStream's
 * refusal of the app's own data directory.
 */
package dev.velsara.smart_printer;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void registerHost() {
        // The provider makes share() URIs resolvable. The two mappings give getType something to
        // return, because Robolectric's MimeTypeMap starts without them.
        Robolectric.setupContentProvider(SharedFilesProvider.class, SharedFilesProvider.AUTHORITY);
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
    }

    private File file(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static Intent sendMultiple(Uri... uris) {
        return new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(uris)));
    }

    @Test
    public void filesSharedTogetherArriveOnceEachAndLaterOnesAreSent() throws Exception {
        File report = file("report.pdf", "%PDF report");
        File notes = file("notes.txt", "some notes");
        // No provider serves this authority, so the file cannot be read and is dropped. The other
        // two arrive, in the order shared.
        Uri unreadable = Uri.parse("content://nobody.here/lost.txt");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                sendMultiple(SharedFilesProvider.share(report), unreadable, SharedFilesProvider.share(notes))).setup().get();
        DartSide.settle(activity);

        Map payload = (Map) DartSide.call(activity, "/incoming", "getInitialPayload", null).result;
        List<Map> files = (List<Map>) payload.get("files");
        assertEquals(2, files.size());
        String incoming = new File(activity.getCacheDir(), "incoming").getCanonicalPath();
        File[] sources = {report, notes};
        String[] types = {"application/pdf", "text/plain"};
        for (int index = 0; index < 2; index++) {
            Map entry = files.get(index);
            File copy = new File((String) entry.get("path"));
            // Each copy must sit directly in cache/incoming. Canonical paths are compared so that
            // both sides resolve links the same way.
            assertEquals(incoming, copy.getParentFile().getCanonicalPath());
            assertArrayEquals(Files.readAllBytes(sources[index].toPath()), Files.readAllBytes(copy.toPath()));
            assertEquals(sources[index].getName(), entry.get("name"));
            // File.length() is a long, so the payload must hold the size as a Long for the objects
            // to be equal.
            assertEquals(sources[index].length(), entry.get("size"));
            assertEquals(types[index], entry.get("mimeType"));
        }
        // A second call gets an empty files list rather than none: a missing list would throw
        // here.
        assertTrue(((List) ((Map) DartSide.call(activity, "/incoming", "getInitialPayload", null).result).get("files")).isEmpty());

        File later = file("later.txt", "later");
        // Files shared after launch are not added to the payload; they are pushed as one "files"
        // call carrying a list of entries.
        activity.onNewIntent(sendMultiple(SharedFilesProvider.share(later)));
        DartSide.settle(activity);
        List<app.bridge.ChannelCall> sent = DartSide.sent(activity, "/incoming");
        assertEquals(1, sent.size());
        assertEquals("files", sent.get(0).method);
        assertEquals("later.txt", ((Map) ((List) sent.get(0).arguments).get(0)).get("name"));
    }

    /** A content URI with no provider: no type or metadata from the resolver, only its bytes. */
    private static Map importBare(String lastSegment, String intentType) throws Exception {
        // Robolectric's resolver returns the registered three-byte stream but no type and no query
        // row, so the name, size and type all come from fallbacks.
        Uri uri = Uri.parse("content://bare.host/" + lastSegment);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        Intent intent = new Intent(Intent.ACTION_SEND).setType(intentType).putExtra(Intent.EXTRA_STREAM, uri);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        DartSide.settle(activity);
        Map payload = (Map) DartSide.call(activity, "/incoming", "getInitialPayload", null).result;
        return (Map) ((List) payload.get("files")).get(0);
    }

    @Test
    public void mimeTypeFallsBackToTheIntentsTypeThenToOctetStream() throws Exception {
        // With no type from the resolver, the intent's type is used, and the bare name gains a
        // matching extension: "scan" becomes "scan.pdf". The size, 3, is counted from the bytes
        // copied.
        Map typed = importBare("scan", "application/pdf");
        assertEquals("application/pdf", typed.get("mimeType"));
        assertEquals("scan.pdf", typed.get("name"));
        assertEquals(3L, typed.get("size"));

        Map untyped = importBare("photo.raw", "*/*");
        assertEquals("application/octet-stream", untyped.get("mimeType"));
        assertEquals("photo.raw", untyped.get("name"));
    }

    @Test
    public void fileNamesAreSanitized() {
        // Both slashes become underscores. Outer whitespace is trimmed and inner whitespace such
        // as a tab becomes an underscore. Names are cut to 180 characters, and a name made only of
        // whitespace, including U+3000, gets the fixed default name in the expected string.
        assertEquals("a_b_c", MainActivity.sanitizeFileName("a/b\\c"));
        assertEquals("tab_name", MainActivity.sanitizeFileName("  tab\tname  "));
        assertEquals(180, MainActivity.sanitizeFileName("x".repeat(300)).length());
        assertEquals("\u5171\u4eab\u6587\u4ef6", MainActivity.sanitizeFileName(" \u3000 "));
    }

    @Test
    public void fileUrisInsideTheAppDataDirectoryYieldNoStream() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File privateFile = new File(activity.getFilesDir(), "secret.txt");
        Files.write(privateFile.toPath(), new byte[] {1});
        // A file: URI under getFilesDir gives null, while a file outside the app's data directory
        // opens.
        assertNull(activity.openUriStream(Uri.fromFile(privateFile)));
        assertNotNull(activity.openUriStream(Uri.fromFile(file("outside.txt", "ok"))));
    }
}
