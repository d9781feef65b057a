package us.zoom.module.api.videobox;

import us.zoom.bridge.template.IZmService;

/** The main app (video box) module. */
public interface IZmVideoBoxService extends IZmService {
}
