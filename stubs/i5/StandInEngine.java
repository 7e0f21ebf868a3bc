package i5;

import b4.kb;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine, which is not rebuilt here: it only keeps the method channels
 * the app creates, by name, so that the Dart side can be played against them.
 */
public final class StandInEngine {
    public final Map<String, kb> channels = new LinkedHashMap<>();
}
