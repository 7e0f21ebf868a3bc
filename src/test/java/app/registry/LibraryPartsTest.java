/*
 * Checks several library parts through the classes they expose. registeredBy reads a handler's
 * INSTANCE through the supplier and looks only at the entries Dispatcher.registered gained during
 * that call, so each handler in the first test is judged by its own registrations alone. The other
 * tests follow one ArrayBackedMap entry through removals and the switch to a delegate, round-trip
 * a ParcelableCoordinate through a Parcel, and call PlatformUtils against Robolectric's framework.
 */
package app.registry;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.ColorSpace;
import android.os.Parcel;
import android.view.View;

import app.common.Dispatcher;
import app.encoding.RegistrationHandler;
import app.platform.PlatformUtils;
import app.widget.FormFieldView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /** Loads a handler class and returns the indices it registered; its handle rejects a value. */
    private static List<Integer> registeredBy(Supplier<RegistrationHandler> load) {
        // This size is taken before loading, so the subList below holds only the entries appended
        // by this handler and not those of handlers loaded earlier in the same test.
        int before = Dispatcher.registered.size();
        RegistrationHandler handler = load.get();
        List<Integer> indices = new ArrayList<>();
        // Each registration is a map keyed by class, and its RegistrationKey value is the
        // RegistrationEntry whose policy and index are checked.
        for (Map<Class<?>, Object> entry : Dispatcher.registered.subList(before, Dispatcher.registered.size())) {
            RegistrationEntry registration = (RegistrationEntry) entry.get(RegistrationKey.class);
            assertSame(RegistrationPolicy.DEFAULT, registration.policy);
            indices.add(registration.index);
        }
        // handle must throw IllegalArgumentException with the value in its message. fail() throws
        // AssertionError, which this catch does not take, so a handle that returns normally fails
        // the test.
        try {
            handler.handle("value", null);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("value"));
        }
        return indices;
    }

    @Test
    public void handlersRegisterTheirIndicesAndRejectValues() {
        // Indices are compared in registration order. The Partial handler skips 3, so it must give
        // 1, 2, 4, 5, 6.
        assertEquals(List.of(1), registeredBy(() -> ModelRegistrationOne.INSTANCE));
        assertEquals(List.of(1), registeredBy(() -> ModelRegistrationSingle.INSTANCE));
        assertEquals(List.of(1, 2, 3), registeredBy(() -> ModelRegistrationTriple.INSTANCE));
        assertEquals(List.of(1, 2, 3, 4, 5), registeredBy(() -> ModelRegistrationFive.INSTANCE));
        assertEquals(List.of(1, 2, 4, 5, 6), registeredBy(() -> ModelRegistrationPartial.INSTANCE));
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11), registeredBy(() -> ModelRegistrationFull.INSTANCE));
    }

    @Test
    public void entriesFollowTheirKeyThroughRemovalsAndTheDelegate() {
        ArrayBackedMap map = new ArrayBackedMap();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        // After the loop, c is the last entry iterated. Because the assertions below read "c"
        // through it, iteration must follow insertion order.
        Map.Entry c = null;
        for (Map.Entry entry : map.entrySet()) {
            c = entry;
        }
        // Removing an earlier key must not detach the entry: it still reads 3, and setValue
        // returns 3 while writing 30 into the map.
        map.remove("a");
        assertEquals(3, c.getValue());
        assertEquals(3, c.setValue(30));
        assertEquals(30, map.get("c"));

        // Once "c" is removed, setValue reports null as the old value and puts "c" back with 300.
        map.remove("c");
        assertNull(c.setValue(300));
        assertEquals(300, map.get("c"));

        // With "b" and "c" already present, ARRAY_CAPACITY more keys exceed the array, and the map
        // moves to its delegate. The old entry must then write through to the delegate.
        for (int key = 0; key < ArrayBackedMap.ARRAY_CAPACITY; key++) {
            map.put(key, key);
        }
        assertTrue(map.delegateOrNull() != null);
        c.setValue(3000);
        assertEquals(3000, map.get("c"));
        assertEquals(3000, c.getValue());
    }

    @Test
    public void coordinateSurvivesAParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        // The data position must be rewound to 0 after writing, or CREATOR would read from the end
        // of the parcel.
        new ParcelableCoordinate(48.1374, -11.5755).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelableCoordinate read = ParcelableCoordinate.CREATOR.createFromParcel(parcel);
        // A delta of 0 means the doubles must come back exactly.
        assertEquals(48.1374, read.first, 0);
        assertEquals(-11.5755, read.second, 0);
        // The reader must consume exactly the bytes that were written, no more and no fewer.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void platformUtilsReachTheFramework() {
        Context context = RuntimeEnvironment.getApplication();
        // The same ColorSpace instance is expected, not just an equal one.
        assertSame(ColorSpace.get(ColorSpace.Named.SRGB), PlatformUtils.getSrgbColorSpace());

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // With no availability channel it returns null. Once a channel with that id exists, it
        // returns that channel.
        assertNull(PlatformUtils.getAvailabilityChannel(notifications));
        notifications.createNotificationChannel(new NotificationChannel("com.google.android.gms.availability", "Availability", NotificationManager.IMPORTANCE_LOW));
        assertEquals("Availability", PlatformUtils.getAvailabilityChannel(notifications).getName());

        FormFieldView field = new FormFieldView(context);
        // After the call, the view must report IMPORTANT_FOR_AUTOFILL_YES.
        PlatformUtils.setAutofillImportant(field);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, field.getImportantForAutofill());
    }
}
