/*
 * Callback that receives a session key and one raw map entry.
 */
package app.emoji;

import app.session.SessionKey;

import java.util.Map;

/** Visits one entry of a session. */
public interface EntryVisitor {
    void visit(SessionKey key, Map.Entry entry);
}
