package us.zoom.module.api.meeting;

import us.zoom.bridge.template.IZmService;

/** The meeting's share-source module (its module and messages). */
public interface IShareSourceHost extends IZmService {
}
