/*
 * Holds an index and a policy as a value registered under the RegistrationKey type; both fields
 * are fixed at construction.
 */
package app.registry;

/** A registration under {@link RegistrationKey}: its index and policy. */
public final class RegistrationEntry implements RegistrationKey {
    public final int index;
    public final RegistrationPolicy policy;

    public RegistrationEntry(int index, RegistrationPolicy policy) {
        this.index = index;
        this.policy = policy;
    }
}
