/*
 * Test helper that plays the Dart side by calling the app's channel handlers directly and
 * recording their one reply. Channels are found in the engine's map under package name plus
 * suffix, so the activity must have run configureFlutterEngine first. sent reads what the app
 * pushed toward Dart, and settle has to run after anything that imports on the worker and before
 * the results are read.
 */
package dev.velsara.smart_printer;

import android.os.Looper;

import app.bridge.ChannelCall;
import app.reply.ChannelReply;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Plays the Dart side on MainActivity's stand-in engine: calls a channel's handler and keeps the reply. */
final class DartSide implements ChannelReply {
    Object result;
    String errorCode;
    boolean notImplemented;

    /** Calls method on the channel named package name + suffix, such as "/incoming". */
    static DartSide call(MainActivity activity, String suffix, String method, Object arguments) {
        DartSide reply = new DartSide();
        // An unregistered suffix makes get return null, so the call fails here with
        // NullPointerException.
        activity.engine.channels.get(activity.getPackageName() + suffix).handler.onCall(new ChannelCall(method, arguments), reply);
        return reply;
    }

    /** What the app sent toward Dart on that channel. */
    static List<ChannelCall> sent(MainActivity activity, String suffix) {
        return activity.engine.channels.get(activity.getPackageName() + suffix).sent;
    }

    /** Lets the worker finish its imports, then runs what it posted to the main thread. */
    static void settle(MainActivity activity) throws Exception {
        // Waiting on an empty task acts as a barrier for earlier tasks when the worker runs them
        // in order. Idling the main looper then runs whatever they posted.
        activity.worker.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void success(Object result) {
        this.result = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        // Only the code is kept; the message and details are dropped.
        this.errorCode = code;
    }

    @Override
    public void notImplemented() {
        this.notImplemented = true;
    }
}
