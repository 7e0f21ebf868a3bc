/*
 * Runs on the activity's thread and, in mode 1, either queues the given files until the activity
 * is ready or sends them through the pairing channel's files method.
 */
package app.tasks;

import io.flutter.plugin.common.MethodChannel;

import dev.velsara.smart_printer.MainActivity;

import java.util.List;

/** Work posted to the activity's main thread; mode 1 hands over imported files. */
public final class ActivityTask implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final List list;

    public ActivityTask(int mode, MainActivity activity, List list) {
        this.mode = mode;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        // Any mode other than 1 does nothing.
        if (mode != 1) {
            return;
        }
        // Like a pairing link: kept for the initial payload until the Dart side is ready, then sent.
        if (!activity.isReady) {
            activity.pendingItems.addAll(list);
            return;
        }
        MethodChannel channel = activity.pairingChannel;
        // Without a channel, the files are dropped rather than queued.
        if (channel != null) {
            channel.invokeMethod("files", list, null);
        }
    }
}
