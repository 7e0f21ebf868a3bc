/*
 * A runnable launch of the app under Robolectric, driven by system properties. It registers the
 * test provider and MIME mappings, then builds the launch intent: link takes precedence over
 * share, and otherwise a plain ACTION_MAIN is used. It starts MainActivity, settles the worker and
 * prints the initial payload. When package is set, it copies that file into the cache and calls
 * installAndroidPackage twice, first with installs forbidden and then allowed, printing each reply
 * and the activity started.
 */
package dev.velsara.smart_printer;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (not part of the default test run; see README):
 * -Dshare=FILE[,FILE...] shares files into it, -Dlink=velsara:... opens a pairing link, and
 * -Dpackage=FILE.apk also installs that package. The Dart side is played by calls on the channels.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // The host's part: a file manager that serves the shared files, and the MIME types a device knows.
        Robolectric.setupContentProvider(SharedFilesProvider.class, SharedFilesProvider.AUTHORITY);
        // apk is mapped as well, so a shared package gets its MIME type from the provider.
        String[][] types = {{"pdf", "application/pdf"}, {"txt", "text/plain"}, {"png", "image/png"},
                {"jpg", "image/jpeg"}, {"apk", "application/vnd.android.package-archive"}};
        for (String[] type : types) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(type[0], type[1]);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // When both are given, link is used and share is ignored.
        if (System.getProperty("link") != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("link")));
        } else if (System.getProperty("share") != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : System.getProperty("share").split(",")) {
                // Each path is shared under its file name, so two paths with the same name replace
                // each other in the provider's map.
                uris.add(SharedFilesProvider.share(new File(path).getAbsoluteFile()));
            }
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        System.out.println("launch: " + intent);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        DartSide.settle(activity);
        System.out.println("getInitialPayload: " + DartSide.call(activity, "/incoming", "getInitialPayload", null).result);

        if (System.getProperty("package") != null) {
            // As the Dart side's download would, the package lands in the app's cache first.
            File download = new File(activity.getCacheDir(), new File(System.getProperty("package")).getName());
            Files.copy(new File(System.getProperty("package")).toPath(), download.toPath());
            // With false, the reply is install_permission_required and the settings screen starts.
            // With true, the installer starts on a content URI.
            for (boolean allowed : new boolean[] {false, true}) {
                shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(allowed);
                DartSide reply = DartSide.call(activity, "/update", "installAndroidPackage",
                        Collections.singletonMap("path", download.getPath()));
                System.out.println("installAndroidPackage (installs allowed: " + allowed + "): "
                        + (reply.errorCode != null ? "error " + reply.errorCode : "success " + reply.result));
                // getNextStartedActivity removes the intent it returns, so each round prints only
                // its own.
                Intent started = shadowOf(activity).getNextStartedActivity();
                System.out.println("  started: " + started + " on " + started.getData());
            }
        }
    }
}
