package androidx.datastore.core;

/** Stand-in for a data store's state that holds the data read. */
public final class Data extends State {
    public final Object value;

    public Data(Object data) {
        this.value = data;
    }
}
