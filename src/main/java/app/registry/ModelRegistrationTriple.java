/*
 * During class initialization it registers ids 1, 2 and 3 with the default policy under
 * RegistrationKey. It exposes one shared handler whose handle ignores context and always throws a
 * failure built from the value.
 */
package app.registry;

import app.common.Dispatcher;
import app.encoding.RegistrationHandler;
import app.errors.Failures;

public final class ModelRegistrationTriple implements RegistrationHandler {
    public static final ModelRegistrationTriple INSTANCE = new ModelRegistrationTriple();

    static {
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(1, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(2, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(3, RegistrationPolicy.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        throw Failures.forValue(value);
    }
}
