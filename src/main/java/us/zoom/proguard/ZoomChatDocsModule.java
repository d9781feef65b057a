package us.zoom.proguard;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.PtZoomDocsBridge;

/** The Docs module of the main (chat) process: the Docs tab and links opened from chat. */
public class ZoomChatDocsModule extends ZoomDocsModuleWrapper<PtZoomDocsBridge> {

    public ZoomChatDocsModule() {
        super(ZmMainboardType.zChatApp, new PtZoomDocsBridge());
    }

    @Override
    protected void publish(boolean available) {
        ZoomDocsManager.setPtZoomDocs(available ? bridge : null);
    }
}
