package flutter.bridge;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;

/**
 * Static state shared across the plugin: weak references, a pending channel result
 * and the Flutter plugin binding.
 */
public final class PluginState {

    public static final PluginState INSTANCE = new PluginState();

    /**
     * These are static weak references, so get() may return null once the referent is collected
     * and every read must check for it.
     */
    public static WeakReference activityRef;
    public static WeakReference<Context> contextRef;
    public static WeakReference topicChatListRef;
    public static WeakReference recentChatListRef;
    public static MethodChannel.Result pendingResult;
    public static FlutterPlugin.FlutterPluginBinding flutterBinding;
}
