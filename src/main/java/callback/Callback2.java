/*
 * Single-method callback that hands a ConfDocsUIProxy to its implementer.
 */
package callback;

public interface Callback2 {
    public void onResult(ConfDocsUIProxy proxy);
}
