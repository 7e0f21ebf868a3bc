package app.state;

/** A snapshot of state that a caller hands to be routed. */
public interface StateSnapshot {
}
