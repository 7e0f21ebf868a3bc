/*
 * Lists the handling policies for registered entries; DEFAULT is the only one.
 */
package app.registry;

/** How a registered entry is handled. */
public enum RegistrationPolicy {
    DEFAULT
}
