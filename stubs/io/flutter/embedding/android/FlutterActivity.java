package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for the Flutter embedding's activity. The Flutter engine is not part of this project:
 * onCreate builds a {@link FlutterEngine} and hands it to {@link #configureFlutterEngine}, where
 * the app creates its method channels. A test or the start example plays the Dart side on them.
 */
public class FlutterActivity extends Activity {
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine();
        configureFlutterEngine(engine);
    }

    /** Hook for the app to set up its channels on the engine. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
