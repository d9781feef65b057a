/*
 * Stores a document request, a Firebase app descriptor and a result callback. When run, it passes
 * them in the order request, app, result to a static method of the Firestore plugin class chosen
 * by p.
 */
package io.flutter.plugins.firebase.firestore;

/** Runs one of the plugin's document tasks, selected by {@link #p}. */
public final class b_2 implements Runnable {
  /**
   * 0 selects x, 1 selects D and 2 selects N; any other value reaches K.
   */
  public final int p;
  public final GeneratedAndroidFirebaseFirestore.DocumentReferenceRequest G;
  public final GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp B;
  public final GeneratedAndroidFirebaseFirestore.Result H;

  public b_2(final GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp firestorePigeonFirebaseApp, final GeneratedAndroidFirebaseFirestore.DocumentReferenceRequest documentReferenceRequest, final GeneratedAndroidFirebaseFirestore.Result result, final int n) {
    this.p = n;
    this.B = firestorePigeonFirebaseApp;
    this.G = documentReferenceRequest;
    this.H = result;
  }

  /**
   * Fixes p at 2, so an object built this way always runs N. The argument order differs from the
   * other constructor, though the fields end up holding the same roles.
   */
  public b_2(final GeneratedAndroidFirebaseFirestore.DocumentReferenceRequest documentReferenceRequest, final GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp firestorePigeonFirebaseApp, final GeneratedAndroidFirebaseFirestore.Result result) {
    this.p = 2;
    this.G = documentReferenceRequest;
    this.B = firestorePigeonFirebaseApp;
    this.H = result;
  }

  @Override
  public final void run() {
    switch (p) {
      case 1:
        FlutterFirebaseFirestorePlugin.D(G, B, H);

        return;

      case 2:
        FlutterFirebaseFirestorePlugin.N(G, B, H);

        return;

      default:
        FlutterFirebaseFirestorePlugin.K(G, B, H);

        return;

      case 0:
        FlutterFirebaseFirestorePlugin.x(G, B, H);
    }
  }
}
