package us.zoom.module.api.zoomdocs;

import us.zoom.bridge.template.IZmService;

/** The Docs module, whichever process it runs in. */
public interface IZoomDocsService extends IZmService {

    boolean isZoomDocsAvailable();
}
