/*
 * Routes a session error to a use case's own static handler; the stored UseCase is cast to
 * ImageCapture for code 0 and to Preview otherwise, so the pairing must match.
 */
package androidx.camera.core;

// Forwards a session error to the use case's handler, chosen by a.
public final class o implements androidx.camera.core.impl.SessionConfig.ErrorListener {
    public final int a;
    public final UseCase b;

    public o(UseCase useCase, int i) {
        this.a = i;
        this.b = useCase;
    }

    @Override
    public final void onError(androidx.camera.core.impl.SessionConfig sessionConfig,
            androidx.camera.core.impl.SessionConfig.SessionError sessionError) {
        // Both the failing config and the error value are passed through unchanged.
        switch (this.a) {
            case 0:
                ImageCapture.a((ImageCapture) this.b, sessionConfig, sessionError);
                return;
            default:
                Preview.a((Preview) this.b, sessionConfig, sessionError);
                return;
        }
    }
}
