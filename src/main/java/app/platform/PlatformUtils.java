/*
 * Static wrappers for three API 26 platform calls: getting the sRGB color space, looking up a
 * notification channel by a fixed id, and marking a form field as important for autofill.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;
import android.view.View;

import app.widget.FormFieldView;

public abstract class PlatformUtils {
    public static final ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Returns null when no channel with that id exists.
     */
    public static final NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static final void setAutofillImportant(FormFieldView view) {
        // Autofill services consider this view.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
