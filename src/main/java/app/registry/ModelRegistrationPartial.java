/*
 * At class initialization it registers five entries under RegistrationKey, ids 1, 2, 4, 5 and 6,
 * all with the default policy. It offers a shared handler whose handle throws for every value.
 */
package app.registry;

import app.common.Dispatcher;
import app.encoding.RegistrationHandler;
import app.errors.Failures;

public final class ModelRegistrationPartial implements RegistrationHandler {
    public static final ModelRegistrationPartial INSTANCE = new ModelRegistrationPartial();

    static {
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(1, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(2, RegistrationPolicy.DEFAULT)));
        // The sequence jumps from 2 to 4, so id 3 is not registered here, unlike in the Five, Full
        // and Triple classes.
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(4, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(5, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(6, RegistrationPolicy.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        // Always throws the failure built from value.
        throw Failures.forValue(value);
    }
}
