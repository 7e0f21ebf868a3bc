package app.session;

/** Identifies a session whose entries are visited. */
public interface SessionKey {
}
