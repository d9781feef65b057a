package us.zoom.module.api.qa;

import us.zoom.bridge.template.IZmService;

/** The meeting's Q&A module. */
public interface IZmQAService extends IZmService {
}
