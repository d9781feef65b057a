/*
 * Forwards each payload this bridge callback receives to ZMSpacesZRMgr.dispatchLocalAssetsUI
 * unchanged, with no logic of its own.
 */
package app.dispatch6;

import us.zoom.proguard.SpacesZrBridge;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public final class SpacesZrCallback implements SpacesZrBridge.Callback {
    @Override // SpacesZrBridge.Callback
    public final void handle(SpacesZrBridge.Payload payload) {
        ZMSpacesZRMgr.dispatchLocalAssetsUI(payload);
    }
}
