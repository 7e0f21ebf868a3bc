package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;

import app.widget.FormFieldView;

public abstract class PlatformUtils {
    public static final ColorSpace getSrgbColorSpace() {
        ColorSpace colorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        return colorSpace;
    }

    public static final NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static final void setAutofillImportant(FormFieldView view) {
        // 1 is IMPORTANT_FOR_AUTOFILL_YES, so autofill services consider this view.
        view.setImportantForAutofill(1);
    }
}
