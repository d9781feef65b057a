package us.zoom.module.api.pbo;

import us.zoom.bridge.template.IZmService;

/** The meeting's personal breakout rooms module. */
public interface IZmPBOService extends IZmService {
}
