package androidx.datastore.core;

/** Stand-in for a data store's state: the store has not read its data yet. */
public class State {
}
