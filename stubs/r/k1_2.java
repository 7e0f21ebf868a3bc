package r;

/** Stand-in for a message passed between a library's parts; its kinds extend it. */
public abstract class k1_2 {
}
