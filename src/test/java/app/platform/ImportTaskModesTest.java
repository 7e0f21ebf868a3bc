/*
 * Runs IncomingImportTask in each of its modes under Robolectric, one test per group of modes, and
 * records what callbacks, observers, routers and runnables receive in the shared seen list, whose
 * order each test asserts. Tasks run synchronously on the test thread, except the emoji font load,
 * which finishes on its own executor. The font test installs a content provider and a package
 * manager resolve entry so that FontProviderLookup can find it.
 */
package app.platform;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.bridge.BridgeAdapters;
import app.concurrent.FutureCompleter;
import app.config.SessionConfig;
import app.control.StateController;
import app.emoji.EmojiConfig;
import app.plugin.PluginHost;
import app.result.ResultSink;
import app.screens.CallbackRouter;
import app.screens.PendingResult;
import app.screens.ScreenEntry;
import app.session.SessionController;
import app.session.SessionKey;
import app.state.StateSnapshot;
import app.status.StatusSink;
import app.support.LoadCallback;

import io.flutter.plugin.common.MethodChannel;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportTaskModesTest {
    /**
     * Each test gets a fresh list, since JUnit creates a new instance for every test method.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void mode1DeliversTheErrorOrElseTheList() {
        PendingResult pending = new PendingResult(new PendingResult.Completer() {
            public void complete(Object value) { seen.add(value); }
            public void fail(Throwable error) { seen.add(error); }
        });
        IllegalStateException error = new IllegalStateException();
        // With an error, the completer fails and the list is ignored; with no error, it completes
        // with the list, so seen holds the error followed by ["a"].
        new IncomingImportTask(error, pending, List.of("ignored")).run();
        new IncomingImportTask(null, pending, List.of("a")).run();
        assertEquals(Arrays.asList(error, List.of("a")), seen);
    }

    /**
     * Builds a screen whose tag and live data are fixed; null data models a screen with nothing to
     * observe.
     */
    private static ScreenEntry screen(String tag, MutableLiveData<Object> data) {
        return new ScreenEntry() {
            public String getTag() { return tag; }
            public MutableLiveData<Object> getLiveData() { return data; }
        };
    }

    @Test
    public void mode2ObservesTheFirstScreenWithTheTag() {
        MutableLiveData<Object> first = new MutableLiveData<>();
        MutableLiveData<Object> second = new MutableLiveData<>();
        ArrayList<ScreenEntry> screens = new ArrayList<>(List.of(screen("other", new MutableLiveData<>()),
                screen("home", first), screen("home", second), screen("empty", null)));
        Observer<Object> observer = seen::add;
        // Only the first "home" screen is observed; the missing tag and the null live data must be
        // passed over without an error.
        new IncomingImportTask(screens, observer, "home", 2).run();
        new IncomingImportTask(screens, observer, "missing", 2).run();
        new IncomingImportTask(screens, observer, "empty", 2).run();
        first.setValue("hello");
        // The observer saw exactly one value from first, and second gained no observer.
        assertEquals(List.of("hello"), seen);
        assertFalse(second.hasObservers());

        // The same observer already bound to a lifecycle: the error is swallowed.
        Lifecycle started = new Lifecycle() {
            public void addObserver(LifecycleObserver observer) { }
            public void removeObserver(LifecycleObserver observer) { }
            public State getCurrentState() { return State.STARTED; }
        };
        // Binding the observer to a lifecycle here makes the task's later attempt to observe it
        // again fail inside LiveData; the test passes only if run returns normally.
        second.observe(() -> started, observer);
        new IncomingImportTask(new ArrayList<>(List.of(screen("home", second))), observer, "home", 2).run();
    }

    /** Serves one emoji font row, id 7, whose file is the font. */
    public static final class FontProvider extends ContentProvider {
        /**
         * Set by the test before the provider is registered; openFile serves this file.
         */
        static File font;

        public boolean onCreate() { return true; }
        /**
         * Ignores its arguments and always answers with one row whose _id is 7, which
         * FontMetadataLoader reads from column 0.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            cursor.addRow(new Object[] {7L});
            return cursor;
        }
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            // Checks that the loader appended the id from the query row to the URI it opens.
            assertEquals("7", uri.getLastPathSegment());
            try {
                return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                // Wrapped in an unchecked exception because openFile here declares no checked
                // exception.
                throw new IllegalStateException(e);
            }
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private void loadEmojiFont() throws Exception {
        // awaitTermination below returns true only once this single-thread pool is shut down and
        // its work is done, so each load must end by shutting it down; ExecutorCallback does this
        // after reporting.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        LoadCallback callback = new LoadCallback() {
            public void onLoaded(byte[] font) { seen.add(font); }
            public void onFailed(Throwable error) { seen.add(error); }
        };
        // Mode 3 builds its font configuration from the application context and loads the font
        // with this executor.
        new IncomingImportTask(new EmojiConfig(RuntimeEnvironment.getApplication()), callback, executor, 3).run();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void mode3LoadsTheEmojiFontOrReportsThatNoProviderIsInstalled() throws Exception {
        loadEmojiFont();
        // No provider is registered yet, so the only recorded item is the error naming the missing
        // provider; removing it leaves seen empty for the next load.
        assertEquals("EmojiCompat font provider not available on this device.", ((Throwable) seen.remove(0)).getMessage());

        FontProvider.font = File.createTempFile("emoji", ".ttf");
        Files.write(FontProvider.font.toPath(), new byte[] {0, 1, 0, 0});
        // Registers the provider under the authority that the resolve entry names, so the loader's
        // content URI reaches it.
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        ResolveInfo resolved = new ResolveInfo();
        resolved.providerInfo = new ProviderInfo();
        resolved.providerInfo.authority = "fonts.test";
        // The package manager now resolves the emoji font intent to an entry with provider info,
        // which FontProviderLookup needs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), resolved);
        loadEmojiFont();
        // The bytes served through the provider match the four bytes written to the temp file.
        assertArrayEquals(new byte[] {0, 1, 0, 0}, (byte[]) seen.get(0));
    }

    @Test
    public void modes4And5RouteTheWrappedSnapshotToTheirSink() {
        StateSnapshot snapshot = new StateSnapshot() { };
        ResultSink results = new ResultSink() { };
        StatusSink statuses = new StatusSink() { };
        CallbackRouter router = new CallbackRouter() {
            // Both routes record the wrapped snapshot and the sink, so the test checks that each
            // mode passes its own sink and wraps the same snapshot.
            public void deliverResult(BridgeAdapters wrapped, ResultSink sink) { seen.add(Arrays.asList(wrapped.snapshot, sink)); }
            public void deliverStatus(BridgeAdapters wrapped, StatusSink sink) { seen.add(Arrays.asList(wrapped.snapshot, sink)); }
        };
        new IncomingImportTask(router, null, snapshot, results, 4).run();
        new IncomingImportTask(router, null, snapshot, statuses, 5).run();
        assertEquals(Arrays.asList(Arrays.asList(snapshot, results), Arrays.asList(snapshot, statuses)), seen);
    }

    @Test
    public void modes6And10RunOneRunnableByTheEnabledFlag() {
        Runnable enabled = () -> seen.add("enabled");
        Runnable disabled = () -> seen.add("disabled");
        new IncomingImportTask(new SessionController(true, null), enabled, disabled, 6).run();
        new IncomingImportTask(new SessionController(false, null), enabled, disabled, 6).run();
        new IncomingImportTask(new StateController(true, null), enabled, disabled, 10).run();
        new IncomingImportTask(new StateController(false, null), enabled, disabled, 10).run();
        // Each mode runs the enabled runnable when the controller's flag is true and the disabled
        // one otherwise, never both.
        assertEquals(List.of("enabled", "disabled", "enabled", "disabled"), seen);
    }

    @Test
    public void modes7And9ApplyTheConfigAndCompleteTheFuture() throws Exception {
        SessionConfig config = new SessionConfig() { };
        FutureCompleter applied = new FutureCompleter();
        // The handler receives the config, and the future is completed.
        new IncomingImportTask(new SessionController(true, seen::add), config, applied).run();
        assertEquals(List.of(config), seen);
        assertTrue(applied.isDone());

        FutureCompleter failed = new FutureCompleter();
        IllegalStateException error = new IllegalStateException("refused");
        // A handler that throws must fail the future with that same exception as its cause, rather
        // than let the exception escape run.
        new IncomingImportTask(new StateController(true, c -> { throw error; }), config, failed).run();
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
        }
    }

    @Test
    public void mode8VisitsTheEntry() {
        SessionKey key = new SessionKey() { };
        Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("k", "v");
        // The visitor receives the session key and the entry as given.
        new IncomingImportTask((app.emoji.EntryVisitor) (k, e) -> seen.add(Arrays.asList(k, e)), key, entry, 8).run();
        assertEquals(List.of(Arrays.asList(key, entry)), seen);
    }

    @Test
    public void mode11InvokesThePluginsChannel() {
        PluginHost host = new PluginHost();
        // The channel records each invocation in sent, so the test reads back the method name and
        // the argument object.
        host.methodChannel = new MethodChannel(new FlutterEngine(), "plugin", null);
        Map<String, Object> arguments = Collections.singletonMap("id", 3);
        new IncomingImportTask(host, "refresh", arguments).run();
        assertEquals("refresh", host.methodChannel.sent.get(0).method);
        // assertSame requires the very same arguments map, not a copy.
        assertSame(arguments, host.methodChannel.sent.get(0).arguments);
    }
}
