package r;

/** Stand-in for a payload that messages carry. */
public final class d_2 {
}
