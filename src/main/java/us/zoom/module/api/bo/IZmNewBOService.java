package us.zoom.module.api.bo;

import us.zoom.bridge.template.IZmService;

/** The new breakout-rooms module of the meeting. */
public interface IZmNewBOService extends IZmService {
}
