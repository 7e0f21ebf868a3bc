package app.registry;

/** The key under which registration entries are registered with the dispatcher. */
public interface RegistrationKey {
}
