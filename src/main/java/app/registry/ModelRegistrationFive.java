/*
 * When the class initializes, it registers five entries under RegistrationKey, ids 1 through 5,
 * all with the default policy. It exposes one shared handler whose handle rejects every value by
 * throwing.
 */
package app.registry;

import app.common.Dispatcher;
import app.encoding.RegistrationHandler;
import app.errors.Failures;

public final class ModelRegistrationFive implements RegistrationHandler {
    public static final ModelRegistrationFive INSTANCE = new ModelRegistrationFive();

    static {
        // These registrations run once, on first use of the class such as reading INSTANCE, not
        // when handle is called.
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(1, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(2, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(3, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(4, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(5, RegistrationPolicy.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        // Never returns normally; the exception comes from Failures.forValue(value).
        throw Failures.forValue(value);
    }
}
