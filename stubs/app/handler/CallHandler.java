package app.handler;

import app.bridge.ChannelCall;
import app.reply.ChannelReply;

/** Stand-in for a Flutter method call handler. */
public interface CallHandler {
    void onCall(ChannelCall call, ChannelReply reply);
}
