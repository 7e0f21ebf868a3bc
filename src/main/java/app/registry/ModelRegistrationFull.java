/*
 * During class initialization it registers eleven entries under RegistrationKey, ids 1 through 11,
 * all with the default policy. It provides a shared handler whose handle never returns normally.
 */
package app.registry;

import app.common.Dispatcher;
import app.encoding.RegistrationHandler;
import app.errors.Failures;

public final class ModelRegistrationFull implements RegistrationHandler {
    /**
     * INSTANCE is created before the static block runs, because static initializers execute in
     * source order; both happen once per class loader.
     */
    public static final ModelRegistrationFull INSTANCE = new ModelRegistrationFull();

    static {
        // Ids 1 to 5 are also registered by ModelRegistrationFive; Dispatcher.register decides how
        // repeated ids combine.
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(1, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(2, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(3, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(4, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(5, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(6, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(7, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(8, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(9, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(10, RegistrationPolicy.DEFAULT)));
        Dispatcher.register(Dispatcher.entryMap(RegistrationKey.class, new RegistrationEntry(11, RegistrationPolicy.DEFAULT)));
    }

    /**
     * context is not used; the thrown failure depends on value alone.
     */
    @Override
    public final void handle(Object value, Object context) {
        // Always throws the failure Failures.forValue builds from value.
        throw Failures.forValue(value);
    }
}
