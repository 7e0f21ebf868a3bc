package androidx.datastore.preferences.protobuf;

/** Stand-in for a library holder whose b holds an emoji metadata loader. */
public final class i_2 {
    public final Object b;

    public i_2(Object loader) {
        this.b = loader;
    }
}
