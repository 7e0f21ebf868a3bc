package app.bridge;

import java.util.Map;

/** Stand-in for a Flutter method call: a method name and its arguments. */
public final class ChannelCall {
    public final String method;
    public final Object arguments;

    public ChannelCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key; the arguments are a map. */
    public final <T> T argument(String key) {
        // Null arguments throw here; Flutter's MethodCall returns null.
        return (T) ((Map) arguments).get(key);
    }
}
