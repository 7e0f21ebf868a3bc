/*
 * Packs one of twelve small jobs into a Runnable so it can be handed to a thread, handler or
 * executor. mode picks the branch in run(), and the untyped first, second and third slots carry
 * that job's inputs, which run() casts back to the types the branch expects. Mode 0 copies shared
 * content URIs into the cache's incoming directory and posts the resulting file descriptions to
 * the activity's main handler. The other modes complete futures, attach a LiveData observer, start
 * emoji font loading, forward snapshots to a router, pick between two runnables, or invoke a
 * Flutter method. The typed constructors fix the mode; the generic ones rely on the caller to
 * match mode and slot types.
 */
package app.platform;

import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.bridge.BridgeAdapters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import app.concurrent.FutureCompleter;
import app.config.SessionConfig;
import app.control.StateController;
import app.emoji.EmojiConfig;
import app.emoji.EntryVisitor;
import app.fonts.ExecutorCallback;
import app.fonts.FontMetadataLoader;
import kotlin.Pair;
import app.plugin.PluginHost;
import app.result.ResultSink;
import app.screens.CallbackRouter;
import app.screens.PendingResult;
import app.screens.ScreenEntry;
import app.session.SessionController;
import app.session.SessionKey;
import app.state.StateSnapshot;
import app.status.StatusSink;
import io.flutter.plugin.common.MethodChannel;
import kotlin.io.CloseableKt;
import app.support.FontProviderLookup;
import app.support.LoadCallback;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import app.tasks.ActivityTask;
import kotlin.text.StringsKt;

import dev.velsara.smart_printer.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

/** A runnable whose work is chosen by {@code mode}; the three slots hold that work's inputs. */
public final class IncomingImportTask implements Runnable {
    /**
     * Values 0 to 10 each have their own case. Every other value, such as the 11 set by the
     * PluginHost constructor, goes to the Flutter method call.
     */
    public final int mode;
    /**
     * A mismatch between mode and what was stored in the slots only surfaces as a
     * ClassCastException when run() executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mode 9: applies config through the StateController's handler and reports the outcome on
     * completer.
     */
    public IncomingImportTask(StateController controller, SessionConfig config, FutureCompleter completer) {
        this.mode = 9;
        this.first = controller;
        this.second = config;
        this.third = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Copies every shared document into the cache and passes the results to the activity.
                List uris = (List) this.first;
                MainActivity activity = (MainActivity) this.second;
                String sharedType = (String) this.third;
                // Only files that were copied are added; a URI that fails is logged and skipped,
                // so this list can be shorter than the input.
                ArrayList imported = new ArrayList<>();
                for (Uri uri : (Iterable<Uri>) uris) {
                    Map entry;
                    try {
                        Pair info = activity.queryFileInfo(uri);
                        String type = activity.getContentResolver().getType(uri);
                        if (type == null) {
                            if (sharedType != null && !sharedType.equals("*/*")) {
                                type = sharedType;
                            } else {
                                type = null;
                            }
                            if (type == null) {
                                type = "application/octet-stream";
                            }
                        }
                        // The display name comes from queryFileInfo's first value, then the URI's
                        // last path segment, then a fixed default name.
                        String displayName = (String) info.getFirst();
                        if (displayName == null) {
                            displayName = uri.getLastPathSegment();
                            if (displayName == null) {
                                displayName = "\u5171\u4eab\u6587\u4ef6";
                            }
                        }
                        String fileName = MainActivity.sanitizeFileName(displayName);
                        // A sanitized name without an extension gets one from the MIME type when
                        // MimeTypeMap knows it; for example, "scan" with application/pdf becomes
                        // "scan.pdf".
                        if (StringsKt.substringAfterLast(fileName, '.', "").length() <= 0) {
                            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                            if (extension != null && !StringsKt.isBlank(extension)) {
                                fileName = fileName + "." + extension;
                            }
                        }
                        File incomingDir = new File(activity.getCacheDir(), "incoming");
                        // The result of mkdirs is not checked. If the directory is missing, the
                        // FileOutputStream below throws and the outer catch skips this URI.
                        incomingDir.mkdirs();
                        // The random UUID prefix keeps two shares with the same name from
                        // overwriting each other, while the part after the dash stays readable.
                        File file = new File(incomingDir, UUID.randomUUID() + "-" + fileName);
                        InputStream input = activity.openUriStream(uri);
                        // A null stream drops this URI without any log entry.
                        if (input == null) {
                            entry = null;
                        } else {
                            // These nested blocks behave like Kotlin's use blocks. On a failure,
                            // closeFinally closes the stream without losing the original
                            // throwable, which is then rethrown so Exceptions reach the outer
                            // catch. On success, output is closed before input.
                            try {
                                FileOutputStream output = new FileOutputStream(file);
                                try {
                                    ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                } catch (Throwable t) {
                                    CloseableKt.closeFinally(output, t);
                                    throw t;
                                }
                                output.close();
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(input, t);
                                throw t;
                            }
                            input.close();
                            // The size is read from the written file after both streams are
                            // closed, so it equals the number of bytes copied.
                            Long size = file.length();
                            entry = MapsKt.mapOf(new Pair[] {
                                    new Pair("path", file.getAbsolutePath()),
                                    new Pair("name", fileName),
                                    new Pair("size", size),
                                    new Pair("mimeType", type)});
                        }
                    } catch (Exception e) {
                        Log.w("VelsaRaIncoming", "Could not import " + uri, e);
                        entry = null;
                    }
                    if (entry != null) {
                        imported.add(entry);
                    }
                }
                // Nothing is posted when no file could be imported; otherwise the list crosses to
                // the main thread through the activity's handler.
                if (!imported.isEmpty()) {
                    activity.mainHandler.post(new ActivityTask(1, activity, imported));
                }
                return;
            }
            case 1: {
                Throwable error = (Throwable) this.second;
                PendingResult pending = (PendingResult) this.third;
                List list = (List) this.first;
                // A non-null error takes precedence, and the list is then ignored.
                if (error != null) {
                    pending.completer.fail(error);
                } else {
                    pending.completer.complete(list);
                }
                return;
            }
            case 2: {
                ArrayList screens = (ArrayList) this.first;
                Observer observer = (Observer) this.second;
                String tag = (String) this.third;
                // This try covers the lookup and the registration. The IllegalArgumentException
                // that observeForever raises when the observer is already attached with a
                // lifecycle is swallowed, so the task just ends.
                try {
                    // Takes the first screen whose tag equals the requested one; areEqual also
                    // counts two null tags as equal.
                    Object match = null;
                    int size = screens.size();
                    for (int index = 0; index < size; index++) {
                        Object candidate = screens.get(index);
                        if (Intrinsics.areEqual(((ScreenEntry) candidate).getTag(), tag)) {
                            match = candidate;
                            break;
                        }
                    }
                    ScreenEntry screen = (ScreenEntry) match;
                    if (screen != null) {
                        LiveData liveData = screen.getLiveData();
                        if (liveData != null) {
                            // observeForever binds the observer to no lifecycle, so it stays
                            // registered until removeObserver is called.
                            liveData.observeForever(observer);
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                }
                return;
            }
            case 3: {
                EmojiConfig config = (EmojiConfig) this.first;
                LoadCallback callback = (LoadCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                try {
                    EmojiCompat.Config provider = FontProviderLookup.find(config.source);
                    // A missing provider is thrown so that it follows the same failure path as any
                    // other error in this block.
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader loader = (FontMetadataLoader) provider.metadataLoader;
                    // The executor is assigned under the loader's own lock, so code that reads
                    // executor under that lock sees the new value.
                    synchronized (loader.lock) {
                        loader.executor = executor;
                    }
                    provider.metadataLoader.load(new ExecutorCallback(callback, executor));
                } catch (Throwable e) {
                    // On any failure, including one thrown from load(), the callback is told and
                    // the executor passed in is shut down.
                    callback.onFailed(e);
                    executor.shutdown();
                }
                return;
            }
            case 4: {
                CallbackRouter router = (CallbackRouter) this.first;
                StateSnapshot snapshot = (StateSnapshot) this.second;
                ResultSink sink = (ResultSink) this.third;
                // Modes 4 and 5 differ only in the sink type and in whether deliverResult or
                // deliverStatus is called; both wrap the snapshot first.
                router.deliverResult(BridgeAdapters.wrap(snapshot), sink);
                return;
            }
            case 5: {
                CallbackRouter router = (CallbackRouter) this.first;
                StateSnapshot snapshot = (StateSnapshot) this.second;
                StatusSink sink = (StatusSink) this.third;
                router.deliverStatus(BridgeAdapters.wrap(snapshot), sink);
                return;
            }
            case 6: {
                SessionController controller = (SessionController) this.first;
                Runnable whenEnabled = (Runnable) this.second;
                Runnable otherwise = (Runnable) this.third;
                // enabled is read when the task runs, not when it was built, so the branch follows
                // the controller's state at execution time; mode 10 works the same way.
                if (controller.enabled) {
                    whenEnabled.run();
                } else {
                    otherwise.run();
                }
                return;
            }
            case 7: {
                SessionController controller = (SessionController) this.first;
                SessionConfig config = (SessionConfig) this.second;
                FutureCompleter completer = (FutureCompleter) this.third;
                try {
                    // Only RuntimeExceptions are routed to the completer; anything else thrown by
                    // apply propagates out of run().
                    controller.handler.apply(config);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 8:
                ((EntryVisitor) this.first).visit((SessionKey) this.second, (Map.Entry) this.third);
                return;
            case 9: {
                StateController controller = (StateController) this.first;
                SessionConfig config = (SessionConfig) this.second;
                FutureCompleter completer = (FutureCompleter) this.third;
                try {
                    // Same flow as mode 7, but through a StateController's handler.
                    controller.handler.apply(config);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 10: {
                StateController controller = (StateController) this.first;
                Runnable whenEnabled = (Runnable) this.second;
                Runnable otherwise = (Runnable) this.third;
                if (controller.enabled) {
                    whenEnabled.run();
                } else {
                    otherwise.run();
                }
                return;
            }
            default: {
                PluginHost host = (PluginHost) this.first;
                String method = (String) this.third;
                Map arguments = (Map) this.second;
                MethodChannel channel = host.methodChannel;
                // With a null result callback, the Dart side's reply or error is discarded.
                // Flutter requires invokeMethod on the platform thread, so this branch has to run
                // there.
                channel.invokeMethod(method, arguments, null);
                return;
            }
        }
    }

    /**
     * The caller picks mode and must fill the slots that mode's case casts. For example, mode 0
     * needs a List of Uri, the MainActivity, and the share's MIME type or null.
     */
    public IncomingImportTask(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Mode 1: the slots are filled out of parameter order, with list in first, error in second and
     * pending in third, to match the casts in case 1.
     */
    public IncomingImportTask(Throwable error, PendingResult pending, List list) {
        this.mode = 1;
        this.second = error;
        this.third = pending;
        this.first = list;
    }

    /**
     * Mode 7: like mode 9, but for a SessionController.
     */
    public IncomingImportTask(SessionController controller, SessionConfig config, FutureCompleter completer) {
        this.mode = 7;
        this.first = controller;
        this.second = config;
        this.third = completer;
    }

    /**
     * mode must be 4 with a ResultSink or 5 with a StatusSink as sink, because those cases cast
     * third to that type.
     */
    public IncomingImportTask(CallbackRouter router, BridgeAdapters adapters, StateSnapshot snapshot, Object sink, int mode) {
        this.mode = mode;
        this.first = router;
        this.second = snapshot;
        this.third = sink;
    }

    /**
     * Mode 11 reaches the default case; method goes in third and arguments in second.
     */
    public IncomingImportTask(PluginHost host, String method, Map arguments) {
        this.mode = 11;
        this.first = host;
        this.third = method;
        this.second = arguments;
    }
}
