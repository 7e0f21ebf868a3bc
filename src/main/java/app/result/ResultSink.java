package app.result;

/** Receives results that a CallbackRouter delivers. */
public interface ResultSink {
}
