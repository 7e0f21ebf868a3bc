package app.reply;

/** Stand-in for a Flutter method call's reply, answered once by the handler. */
public interface ChannelReply {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
