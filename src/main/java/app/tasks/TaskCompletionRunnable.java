/*
 * Runnable that carries a TaskCompletionSource and a kind code. When run, it passes the source to
 * one static plugin method chosen by that code. Codes 0 and 1 go to the functions plugin, 2 to
 * analytics, 3 and 4 to app check, 5 to the plugin registry, 6 to 8 to crashlytics, 9 to
 * firestore, and any other value to storage.
 */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin;
import io.flutter.plugins.firebase.appcheck.FlutterFirebaseAppCheckPlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin;
import io.flutter.plugins.firebase.functions.FlutterFirebaseFunctionsPlugin;
import io.flutter.plugins.firebase.storage.FlutterFirebaseStoragePlugin;

public final class TaskCompletionRunnable implements Runnable {
  public final TaskCompletionSource source;
  public final int kind;

  public TaskCompletionRunnable(int kind, TaskCompletionSource source) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    TaskCompletionSource source = this.source;
    // Case 2 is placed after 9, but the order has no effect because every case ends in break. For
    // example, kind 10 or -1 reaches the default storage call.
    switch (kind) {
      case 0:
        FlutterFirebaseFunctionsPlugin.c(source);
        break;
      case 1:
        FlutterFirebaseFunctionsPlugin.d(source);
        break;
      case 3:
        FlutterFirebaseAppCheckPlugin.a(source);
        break;
      case 4:
        FlutterFirebaseAppCheckPlugin.c(source);
        break;
      case 5:
        FlutterFirebasePluginRegistry.a(source);
        break;
      case 6:
        FlutterFirebaseCrashlyticsPlugin.l(source);
        break;
      case 7:
        FlutterFirebaseCrashlyticsPlugin.b(source);
        break;
      case 8:
        FlutterFirebaseCrashlyticsPlugin.c(source);
        break;
      case 9:
        FlutterFirebaseFirestorePlugin.B(source);
        break;
      case 2:
        FlutterFirebaseAnalyticsPlugin.c(source);
        break;
      default:
        FlutterFirebaseStoragePlugin.z(source);
        break;
    }
  }
}
