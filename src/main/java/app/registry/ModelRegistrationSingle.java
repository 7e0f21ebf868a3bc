/*
 * Registers id 1 with the default policy under RegistrationKey when the class initializes. Its
 * shared handler never returns and throws the failure that Failures.forValue builds from the value
 * given.
 */
package app.registry;

import app.common.Dispatcher;
import app.encoding.RegistrationHandler;
import app.errors.Failures;

public final class ModelRegistrationSingle implements RegistrationHandler {
    public static final ModelRegistrationSingle INSTANCE = new ModelRegistrationSingle();

    static {
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(1, RegistrationPolicy.DEFAULT)));
    }

    @Override
    public final void handle(Object value, Object context) {
        throw Failures.forValue(value);
    }
}
