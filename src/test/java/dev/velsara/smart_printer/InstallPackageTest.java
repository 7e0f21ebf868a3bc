/*
 * Drives the "/update" channel's installAndroidPackage call, which takes a path argument, and
 * checks which activity the app starts. An .apk file in the app's cache opens the package
 * installer on a content URI when installs may be requested. Without that permission it replies
 * install_permission_required and opens the unknown-sources settings. Blank, missing or wrongly
 * named paths give invalid_update. An .apk that no content URI can serve gives
 * installer_unavailable, and nothing starts.
 */
package dev.velsara.smart_printer;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallPackageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume, so the channels exist before
        // each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private DartSide install(String path) {
        return DartSide.call(activity, "/update", "installAndroidPackage", Collections.singletonMap("path", path));
    }

    private File cached(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // These assertions never read the content; the file only has to exist under the given
        // name.
        Files.write(file.toPath(), new byte[] {0x50, 0x4b});
        return file;
    }

    @Test
    public void packageInTheCacheOpensTheInstallerOnAContentUri() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        DartSide reply = install(cached("update.apk").getPath());

        assertNull(reply.errorCode);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertEquals("content", started.getData().getScheme());
        assertEquals("dev.velsara.smart_printer.update_files", started.getData().getAuthority());
        // The flags must match exactly: read permission on the content URI for the installer, plus
        // NEW_TASK, and nothing else.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void withoutInstallPermissionTheSettingsScreenOpens() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        // The error is replied, and the settings screen is still started for the app's own
        // package.
        assertEquals("install_permission_required", install(cached("update.apk").getPath()).errorCode);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", started.getAction());
        assertEquals("package:dev.velsara.smart_printer", started.getDataString());
    }

    @Test
    public void invalidPathsAndUnservedFilesAreRefused() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // The paths run in order: a blank path, a cache path with no file, and an existing cache
        // file that lacks .apk. An upper-case .APK outside the cache passes those checks but has
        // no content URI, so it gives installer_unavailable instead of invalid_update.
        assertEquals("invalid_update", install("  ").errorCode);
        assertEquals("invalid_update", install(new File(activity.getCacheDir(), "gone.apk").getPath()).errorCode);
        assertEquals("invalid_update", install(cached("update.zip").getPath()).errorCode);
        File outside = folder.newFile("UPDATE.APK");
        assertEquals("installer_unavailable", install(outside.getPath()).errorCode);
        // None of the refused calls started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
