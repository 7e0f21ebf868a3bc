package androidx.emoji2.text;

import app.fonts.MetadataLoader;

/** Stand-in for the emoji library's entry point; only its config is used here. */
public final class EmojiCompat {
    /** Stand-in for an emoji config: it holds the loader of the emoji font's metadata. */
    public static final class Config {
        public final MetadataLoader metadataLoader;

        public Config(MetadataLoader metadataLoader) {
            this.metadataLoader = metadataLoader;
        }
    }
}
