// Stand-in for the Flutter engine (io.flutter.embedding.engine.plugins.activity): the engine is not served by any registry.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {

    Activity getActivity();
}
