// Stand-in for the Flutter engine (io.flutter.embedding.engine): the engine is not served by any registry.
// No Dart VM runs here: the Dart end of its messenger is left to the host program (see DartSide).
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

/** Holds the messenger, attaches plugins to itself and to the host activity. */
public class FlutterEngine {

    private final Context applicationContext;
    private final DartMessenger messenger = new DartMessenger();
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private Activity activity;
    private final ActivityPluginBinding activityBinding = () -> activity;

    public FlutterEngine(Context context) {
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
        this.pluginBinding = new FlutterPlugin.FlutterPluginBinding(applicationContext, messenger.platform);
    }

    /** The platform end of the messenger, as the plugins get it. */
    public BinaryMessenger getDartExecutor() {
        return messenger.platform;
    }

    /** The Dart end of the messenger. */
    public BinaryMessenger getDartMessenger() {
        return messenger.dart;
    }

    public void addPlugin(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(pluginBinding);
        if (activity != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public void attachToActivity(Activity activity) {
        if (this.activity != null) {
            detachFromActivity();
        }
        this.activity = activity;
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public void detachFromActivity() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activity = null;
    }

    public void destroy() {
        if (activity != null) {
            detachFromActivity();
        }
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
    }
}
