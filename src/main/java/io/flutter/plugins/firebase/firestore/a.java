/*
 * Stores a Firebase app descriptor and a result callback. When run, it passes both to one of five
 * static methods of the Firestore plugin class chosen by p.
 */
package io.flutter.plugins.firebase.firestore;

/** Runs one of the plugin's app-level tasks, selected by {@link #p}. */
public final class a implements Runnable {
  /**
   * 0 selects E, 1 selects A, 2 selects z and 3 selects G; any other value reaches O. The order of
   * the cases in run does not affect which one matches.
   */
  public final int p;
  public final GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp B;
  public final GeneratedAndroidFirebaseFirestore.Result G;

  public a(final GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp firestorePigeonFirebaseApp, final GeneratedAndroidFirebaseFirestore.Result result, final int n) {
    this.p = n;
    this.B = firestorePigeonFirebaseApp;
    this.G = result;
  }

  @Override
  public final void run() {
    switch (p) {
      case 2:
        FlutterFirebaseFirestorePlugin.z(B, G);

        return;

      case 1:
        FlutterFirebaseFirestorePlugin.A(B, G);

        return;

      case 0:
        FlutterFirebaseFirestorePlugin.E(B, G);

        return;

      case 3:
        FlutterFirebaseFirestorePlugin.G(B, G);

        return;

      default:
        FlutterFirebaseFirestorePlugin.O(B, G);
    }
  }
}
