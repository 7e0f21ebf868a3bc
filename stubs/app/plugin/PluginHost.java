package app.plugin;

import io.flutter.plugin.common.MethodChannel;

/** Stand-in for a Flutter plugin that holds its method channel. */
public class PluginHost {
    public MethodChannel methodChannel;
}
