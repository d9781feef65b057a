/*
 * Implements VideoSink by passing each frame to one of three static methods, chosen by the stored
 * kind, with the stored target cast to the type that method expects.
 */
package org.webrtc;

/**
 * Forwards a frame to one of several sinks, chosen by {@link #p}.
 */
public final class a implements VideoSink {

    public final int p;
    public final Object B;

    public a(final Object target, final int kind) {
        this.p = kind;
        this.B = target;
    }

    @Override
    public final void onFrame(final VideoFrame frame) {
        final int kind = this.p;
        final Object variants = this.B;
        // Any kind other than 0 or 1 falls to the default branch, so the target must then be a
        // VideoSource or the cast throws.
        switch (kind) {
            case 0:
                Camera1Session.a((Camera1Session) variants, frame);
                break;
            case 1:
                Camera2Session.CaptureSessionCallback.a((Camera2Session.CaptureSessionCallback) variants, frame);
                break;
            default:
                VideoSource.b((VideoSource) variants, frame);
        }
    }
}
