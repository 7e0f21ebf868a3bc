package i1;

/** Stand-in for a data store's state that holds the data read. */
public final class m0_2 extends v0_2 {
    public final Object a;

    public m0_2(Object data) {
        this.a = data;
    }
}
