// Stand-in for the Flutter engine (io.flutter.embedding.engine.plugins.activity): the engine is not served by any registry.
package io.flutter.embedding.engine.plugins.activity;

/** A plugin that is told when the engine's host activity comes and goes. */
public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
