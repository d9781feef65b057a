/*
 * Routes each message that reaches this handler, with its reply, to one static method of the
 * camera provider host API. The method is chosen by the integer given at construction, and both
 * fields are final, so every message an instance receives goes down the same branch.
 */
package io.flutter.plugins.camerax;

import io.flutter.plugin.common.BasicMessageChannel;

/** Dispatches a channel message to one of the {@link GeneratedCameraXLibrary.ProcessCameraProviderHostApi} handlers. */
public final class z implements BasicMessageChannel.MessageHandler<Object> {
    /**
     * Picks the branch in onMessage: 0 to 4 each select a distinct method, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int classId;
    public final GeneratedCameraXLibrary.ProcessCameraProviderHostApi api;

    public z(GeneratedCameraXLibrary.ProcessCameraProviderHostApi p, int i) {
        this.classId = i;
        this.api = p;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Example: an instance built with 3 hands every message to b, while one built with 7 or -1
        // hands it to c.
        switch (this.classId) {
            case 0:
                GeneratedCameraXLibrary.ProcessCameraProviderHostApi.e(this.api, message, reply);
                break;
            case 1:
                GeneratedCameraXLibrary.ProcessCameraProviderHostApi.a(this.api, message, reply);
                break;
            case 2:
                GeneratedCameraXLibrary.ProcessCameraProviderHostApi.d(this.api, message, reply);
                break;
            case 3:
                GeneratedCameraXLibrary.ProcessCameraProviderHostApi.b(this.api, message, reply);
                break;
            case 4:
                GeneratedCameraXLibrary.ProcessCameraProviderHostApi.f(this.api, message, reply);
                break;
            default:
                GeneratedCameraXLibrary.ProcessCameraProviderHostApi.c(this.api, message, reply);
                break;
        }
    }
}
