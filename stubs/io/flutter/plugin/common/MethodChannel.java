package io.flutter.plugin.common;

import app.bridge.ChannelCall;
import app.handler.CallHandler;
import app.reply.ChannelReply;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Flutter method channel. Calls from the Dart side go to {@link #handler}; calls the
 * app sends toward Dart with {@link #invokeMethod} are kept in {@link #sent}, since no Dart code
 * runs here.
 */
public final class MethodChannel {
    public final CallHandler handler;
    public final List<ChannelCall> sent = new ArrayList<>();

    public MethodChannel(FlutterEngine engine, String name, CallHandler handler) {
        this.handler = handler;
        engine.channels.put(name, this);
    }

    /** Sends a method call toward Dart; with no Dart side, nobody answers the reply. */
    public final void invokeMethod(String method, Object arguments, ChannelReply reply) {
        // Flutter would pass the Dart side's answer, or notImplemented, to reply; here reply is
        // never called.
        sent.add(new ChannelCall(method, arguments));
    }
}
