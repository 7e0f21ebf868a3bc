package i5;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Flutter embedding's activity. The Flutter engine is not part of this project:
 * onCreate builds a {@link StandInEngine} and hands it to {@link #configureFlutterEngine}, where
 * the app creates its method channels. A test or the start example plays the Dart side on them.
 */
public class d_2 extends Activity {
    public StandInEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new StandInEngine();
        configureFlutterEngine(engine);
    }

    /** Hook for the app to set up its channels on the engine. */
    public void configureFlutterEngine(StandInEngine flutterEngine) {
    }
}
