package v;

/** Stand-in for one kind of value a library's flow carries. */
public final class k_2 {
}
