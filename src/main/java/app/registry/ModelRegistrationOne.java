/*
 * Registers a single entry, id 1 with the default policy, under RegistrationKey at class
 * initialization. It supplies a handler whose handle always throws the failure built from its
 * value.
 */
package app.registry;

import app.common.Dispatcher;
import app.encoding.RegistrationHandler;
import app.errors.Failures;

public final class ModelRegistrationOne implements RegistrationHandler {
    public static final ModelRegistrationOne INSTANCE = new ModelRegistrationOne();

    static {
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(1, RegistrationPolicy.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        throw Failures.forValue(value);
    }
}
