/*
 * Pairs an enabled flag with a configuration handler; the flag is volatile, so a change made on
 * one thread is seen by reads on another.
 */
package app.session;

import app.config.SessionConfig;

/** Holds whether the feature is enabled and the handler that applies configurations. */
public final class SessionController {
    public volatile boolean enabled;
    public final SessionConfig.Handler handler;

    public SessionController(boolean enabled, SessionConfig.Handler handler) {
        this.enabled = enabled;
        this.handler = handler;
    }
}
