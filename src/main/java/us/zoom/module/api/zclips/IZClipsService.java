package us.zoom.module.api.zclips;

import us.zoom.bridge.template.IZmService;

/** The clips module. */
public interface IZClipsService extends IZmService {
}
