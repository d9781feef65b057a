/*
 * Callback for the start, cancellation, completion and failure of an operation.
 */
package app.callbacks2;

public interface CompletionCallback {
    void onStart();
    void onCancel();
    void onComplete();
    void onError();
}
