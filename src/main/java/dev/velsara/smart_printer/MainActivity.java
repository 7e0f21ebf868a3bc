package dev.velsara.smart_printer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.io.CloseableKt;
import io.flutter.plugin.common.MethodChannel;

import app.platform.IncomingBridgeHandler;
import app.platform.IncomingImportTask;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.android.FlutterActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import kotlin.Pair;

public final class MainActivity extends FlutterActivity {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int START_INDEX = 0;

    public MethodChannel pairingChannel;
    public boolean isReady;
    public final ArrayList pendingItems = new ArrayList();
    public String pendingPairingLink;

    /**
     * Replaces path separators and control characters with "_", trims surrounding whitespace and
     * keeps at most 180 characters; a blank result becomes a default name.
     */
	public static String sanitizeFileName(final String name) {
		Pattern invalidCharacters = Pattern.compile("[\\\\/\\u0000-\\u001F\\u007F]");
		String withoutInvalidCharacters = invalidCharacters.matcher(name).replaceAll("_");
		int start = 0;
		int end = withoutInvalidCharacters.length() - 1;
		boolean startFound = false;
		while (start <= end) {
			char current = withoutInvalidCharacters.charAt(startFound ? end : start);
			boolean whitespace = Character.isWhitespace(current) || Character.isSpaceChar(current);
			if (!startFound) {
				if (!whitespace) {
					startFound = true;
				} else {
					start++;
				}
			} else {
				if (!whitespace) {
					break;
				}
				end--;
			}
		}
		String sanitizedName = StringsKt.take(withoutInvalidCharacters.subSequence(start, end + 1).toString(), 180);
		return StringsKt.isBlank(sanitizedName) ? "\u5171\u4eab\u6587\u4ef6" : sanitizedName;
	}

    /** Forwards pairing links to the channel, or hands shared URIs to a background import. */
    public final void handleIntent(final Intent intent) {
		if (intent == null) {
			return;
		}
		Uri data = intent.getData();
		String scheme = data != null ? data.getScheme() : null;
		if (Intrinsics.areEqual(scheme, "velsara")) {
			String pairingLink = String.valueOf(data);
			if (!isReady) {
				pendingPairingLink = pairingLink;
				return;
			}
			MethodChannel channel = pairingChannel;
			if (channel != null) {
				channel.invokeMethod("pairingLink", pairingLink, null);
			}
			return;
		}
		java.util.Set uris = new LinkedHashSet();
		String action = intent.getAction();
		if (action != null) {
			switch (action) {
                case "android.intent.action.SEND": {
                        Uri singleUri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                        if (singleUri != null) {
                            uris.add(singleUri);
                        }
						break;
                    }
                case "android.intent.action.SEND_MULTIPLE": {
                        Iterable sharedUris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                        if (sharedUris == null) {
                            sharedUris = EmptyList.INSTANCE;
                        }
						java.util.Iterator iterator = sharedUris.iterator();
						while (iterator.hasNext()) {
							Uri sharedUri = (Uri) iterator.next();
							uris.add(sharedUri);
						}
						break;
                    }
                case "android.intent.action.VIEW": {
                        Uri viewUri = intent.getData();
                        if (viewUri != null) {
                            uris.add(viewUri);
                        }
						break;
                    }
            }
		}
		android.content.ClipData clipData = intent.getClipData();
		if (clipData != null) {
			int itemCount = clipData.getItemCount();
			for (int index = 0; index < itemCount; index++) {
				Uri clipUri = clipData.getItemAt(index).getUri();
				if (clipUri != null) {
					uris.add(clipUri);
				}
			}
		}
		java.util.List completeUriSnapshot = CollectionsKt.toList(uris);
		if (completeUriSnapshot.isEmpty()) {
			return;
		}
		String mimeType = intent.getType();
		IncomingImportTask incomingImportTask = new IncomingImportTask(completeUriSnapshot, this, mimeType, 0);
		worker.execute(incomingImportTask);
	}

    /** Registers the channels the Dart side calls: incoming files and links, and package updates. */
    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        pairingChannel = new MethodChannel(flutterEngine, getPackageName() + "/incoming", new IncomingBridgeHandler(this, 0));
        new MethodChannel(flutterEngine, getPackageName() + "/update", new IncomingBridgeHandler(this, 1));
    }

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

    @Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
    }

    /**
     * Opens content, android.resource and file URIs; file URIs inside the app's data directory and
     * any other scheme yield null.
     */
    public final java.io.InputStream openUriStream(final Uri uri) {
		String scheme = uri.getScheme();
		if (scheme == null) {
			return null;
		}
		try {
			return switch (scheme) {
	            case "content", "android.resource" -> getContentResolver().openInputStream(uri);
	            case "file" -> { String path = uri.getPath(); java.io.File file = path != null ? new java.io.File(path) : null; yield file != null && !isInAppDataDir(file) ? new java.io.FileInputStream(file) : null; }
	            default -> null;
	        };
		} catch (FileNotFoundException e) {
			throw sneakyThrow(e);
		}
    }

    /** Reads the display name and size of a URI; non-content URIs yield only the file name. */
    public final Pair queryFileInfo(final Uri uri) {
		String scheme = uri.getScheme();
		if (!Intrinsics.areEqual(scheme, "content")) {
			String path = uri.getPath();
			String fileName = new java.io.File(path != null ? path : "").getName();
			return new Pair(fileName, null);
		}
		String fileName = null;
		Long sizeBytes = null;
		try {
			android.database.Cursor cursor = getContentResolver().query(uri, new String[] { "_display_name", "_size" }, null, null, null);
			if (cursor == null) {
				return new Pair(null, null);
			}
			Pair result;
			try {
				if (!cursor.moveToFirst()) {
					result = new Pair(null, null);
				} else {
					int nameIndex = cursor.getColumnIndex("_display_name");
					int sizeIndex = cursor.getColumnIndex("_size");
					if (nameIndex >= 0 && !cursor.isNull(nameIndex)) {
						fileName = cursor.getString(nameIndex);
					}
					if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
						sizeBytes = Long.valueOf(cursor.getLong(sizeIndex));
					}
					result = new Pair(fileName, sizeBytes);
				}
			} catch (Throwable e) {
				CloseableKt.closeFinally(cursor, e);
				throw e;
			}
			cursor.close();
			return result;
		} catch (Exception e) {
			Log.w("VelsaRaIncoming", "Could not read metadata for " + uri, e);
			return new Pair(null, null);
		}
	}

    // Whether the file resolves to a location within this app's data directory.
    private boolean isInAppDataDir(final java.io.File file) {
        try {
            String dataDir = new java.io.File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + java.io.File.separator);
        } catch (java.io.IOException e) {
            return true;
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
