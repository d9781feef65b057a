package us.zoom.module.api.plist;

import us.zoom.bridge.template.IZmService;

/** The meeting's participant list module. */
public interface IZmPListService extends IZmService {
}
