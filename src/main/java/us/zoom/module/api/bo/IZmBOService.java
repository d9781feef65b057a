package us.zoom.module.api.bo;

import us.zoom.bridge.template.IZmService;

/** The breakout-rooms module of the meeting. */
public interface IZmBOService extends IZmService {

    boolean isBOModerator();
}
