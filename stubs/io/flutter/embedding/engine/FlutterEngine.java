package io.flutter.embedding.engine;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine, which is not rebuilt here: it only keeps the method channels
 * the app creates, by name, so that the Dart side can be played against them.
 */
public final class FlutterEngine {
    public final Map<String, MethodChannel> channels = new LinkedHashMap<>();
}
