package us.zoom.module.api.zmail;

import us.zoom.bridge.template.IZmService;

/** The mail module. */
public interface IZMailService extends IZmService {
}
