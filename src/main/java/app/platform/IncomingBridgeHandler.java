/*
 * Serves method-channel calls from the Flutter side, with the behaviour fixed at construction by
 * mode. Mode 0 answers only getInitialPayload: it hands over the activity's buffered shared files
 * and pairing link, then clears them. Every other mode answers only installAndroidPackage: it
 * checks a downloaded package path and opens the system installer through a FileProvider content
 * URI. Any other method name gets notImplemented.
 */
package app.platform;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.bridge.ChannelCall;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.handler.CallHandler;
import kotlin.Pair;
import app.reply.ChannelReply;
import kotlin.text.StringsKt;

import dev.velsara.smart_printer.MainActivity;

import java.io.File;
import java.util.Locale;

public final class IncomingBridgeHandler implements CallHandler {
    /**
     * 0 selects the initial-payload handoff; any other value, negatives included, selects package
     * installation.
     */
    public final int mode;
    /**
     * Holds the pending payload and the ready flag, and supplies the package manager and package
     * name and starts the settings and installer intents.
     */
    public final MainActivity activity;

    public IncomingBridgeHandler(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void onCall(ChannelCall call, ChannelReply reply) {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Hands over the files and pairing link collected before the Flutter side asked for them.
                if (!call.method.equals("getInitialPayload")) {
                    reply.notImplemented();
                    return;
                }
                // The flag is raised in the same call that reads and clears the buffers.
                mainActivity.isReady = true;
                // toList copies pendingItems into the reply, so the clear() that follows does not
                // empty the list that has already been handed over.
                reply.success(MapsKt.mapOf(new Pair[] {
                        new Pair("files", CollectionsKt.toList(mainActivity.pendingItems)),
                        new Pair("pairingLink", mainActivity.pendingPairingLink)}));
                // After this, a second getInitialPayload call gets an empty file list and a null
                // pairingLink instead of the same items again.
                mainActivity.pendingItems.clear();
                mainActivity.pendingPairingLink = null;
                return;
            default:
                if (!call.method.equals("installAndroidPackage")) {
                    reply.notImplemented();
                    return;
                }
                // Missing, empty or whitespace-only paths are rejected with invalid_update before
                // the file system is touched.
                String path = call.argument("path");
                if (path == null || StringsKt.isBlank(path)) {
                    reply.error("invalid_update", "\u5b89\u88c5\u5305\u8def\u5f84\u65e0\u6548", null);
                    return;
                }
                File file = new File(path);
                // A path that does not exist, names a directory, or lacks a .apk extension falls
                // through to the invalid_update error at the end.
                if (file.isFile()) {
                    // The extension is the text after the last dot, lower-cased with Locale.ROOT
                    // so the comparison gives the same result under every device locale. For
                    // example, "update.APK" gives "apk", while a name with no dot gives "" and is
                    // rejected.
                    String extension = StringsKt.substringAfterLast(file.getName(), '.', "").toLowerCase(Locale.ROOT);
                    if (extension.equals("apk")) {
                        // The user has to allow installs from this app before the installer can be opened.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                && !mainActivity.getPackageManager().canRequestPackageInstalls()) {
                            // This opens the settings screen for this package and fails the call
                            // with install_permission_required; the caller has to call again after
                            // the user grants the permission, because nothing is retried here.
                            Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                    Uri.parse("package:" + mainActivity.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mainActivity.startActivity(settingsIntent);
                            reply.error("install_permission_required",
                                    "\u8bf7\u5141\u8bb8 Smart Printer \u5b89\u88c5\u5e94\u7528\uff0c\u8fd4\u56de\u540e\u70b9\u51fb\u201c\u7ee7\u7eed\u5b89\u88c5\u201d",
                                    null);
                            return;
                        }
                        try {
                            // getUriForFile throws when the file is outside the roots configured
                            // for the "<package>.update_files" authority. The catch turns that,
                            // and a failed startActivity, into installer_unavailable.
                            Uri uri = FileProvider.getUriForFile(mainActivity,
                                    mainActivity.getPackageName() + ".update_files", file);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            // The installer gets read access to the content URI and starts in a
                            // new task.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mainActivity.startActivity(intent);
                            // Success means the installer screen was started, not that
                            // installation finished.
                            reply.success(null);
                        } catch (Exception e) {
                            Log.e("VelsaRaIncoming", "Could not launch package installer", e);
                            reply.error("installer_unavailable",
                                    "\u65e0\u6cd5\u6253\u5f00\u7cfb\u7edf\u5b89\u88c5\u5668", null);
                        }
                        return;
                    }
                }
                reply.error("invalid_update", "\u627e\u4e0d\u5230\u5df2\u4e0b\u8f7d\u7684\u5b89\u88c5\u5305", null);
                return;
        }
    }
}
