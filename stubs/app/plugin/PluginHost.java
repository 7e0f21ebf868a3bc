package app.plugin;

import b4.kb;

/** Stand-in for a Flutter plugin that holds its method channel. */
public class PluginHost {
    public kb methodChannel;
}
