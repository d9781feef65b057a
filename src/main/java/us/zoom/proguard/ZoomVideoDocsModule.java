package us.zoom.proguard;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.ConfZoomDocsApi;

/** The Docs module of the meeting process: Docs opened and shared in a meeting. */
public class ZoomVideoDocsModule extends ZoomDocsModuleWrapper<ConfZoomDocsApi> {

    public ZoomVideoDocsModule() {
        super(ZmMainboardType.zVideoApp, new ConfZoomDocsApi());
    }

    /** The conference bridge also registers the native sink that sends share events and page messages back. */
    @Override
    protected void publish(boolean available) {
        if (available) {
            bridge.register(getName());
        } else {
            bridge.unregister(getName());
        }
        ZoomDocsManager.setConfZoomDocs(available ? bridge : null);
    }
}
