/*
 * Zero-argument Kotlin supplier that returns one of two listener instances from
 * PBXChatMailThreadMediaManager. It asks the manager again on each invoke and keeps no copy of its
 * own.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread;

import kotlin.jvm.functions.Function0;

public final class MediaManagerSupplier implements Function0 {

    public final int kind;

    public final PBXChatMailThreadMediaManager manager;

    public MediaManagerSupplier(PBXChatMailThreadMediaManager pBXChatMailThreadMediaManager, int i) {
        this.kind = i;
        this.manager = pBXChatMailThreadMediaManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        PBXChatMailThreadMediaManager pBXChatMailThreadMediaManager = this.manager;
        // Kind 0 yields the proximity listener and any other kind yields the audio route listener.
        switch (i) {
            case 0:
                return pBXChatMailThreadMediaManager.getProximityListenerInstance();
            default:
                return pBXChatMailThreadMediaManager.getAudioRouteListenerInstance();
        }
    }
}
