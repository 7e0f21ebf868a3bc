/*
 * Checks how a pairing link reaches the Dart side over "/incoming". The link that launched the
 * activity is returned once, under pairingLink in getInitialPayload's map. A link that arrives
 * later through onNewIntent is pushed with invokeMethod instead. Each channel answers
 * notImplemented to the other channel's method.
 */
package dev.velsara.smart_printer;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingLinkTest {
    private static Intent link(String text) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(text));
    }

    @Test
    public void launchLinkComesOnceInThePayloadAndLaterLinksAreSent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link("velsara://pair?code=1")).setup().get();

        Map first = (Map) DartSide.call(activity, "/incoming", "getInitialPayload", null).result;
        assertEquals("velsara://pair?code=1", first.get("pairingLink"));
        // The launch link must not also be pushed; it reaches Dart only through the payload.
        assertTrue(DartSide.sent(activity, "/incoming").isEmpty());
        // The link is consumed by the first call, so a second call gets null under pairingLink.
        assertNull(((Map) DartSide.call(activity, "/incoming", "getInitialPayload", null).result).get("pairingLink"));

        // A later link is sent as one pairingLink call whose argument is the plain URI string.
        activity.onNewIntent(link("velsara://pair?code=2"));
        assertEquals(1, DartSide.sent(activity, "/incoming").size());
        assertEquals("pairingLink", DartSide.sent(activity, "/incoming").get(0).method);
        assertEquals("velsara://pair?code=2", DartSide.sent(activity, "/incoming").get(0).arguments);
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(DartSide.call(activity, "/incoming", "installAndroidPackage", null).notImplemented);
        assertTrue(DartSide.call(activity, "/update", "getInitialPayload", null).notImplemented);
    }
}
