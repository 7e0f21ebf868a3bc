package app.status;

/** Receives statuses that a CallbackRouter delivers. */
public interface StatusSink {
}
