package us.zoom.module.api.zclipsviewer;

import us.zoom.bridge.template.IZmService;

/** The clips viewer module. */
public interface IZClipsViewerService extends IZmService {
}
