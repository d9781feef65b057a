package us.zoom.module.api.qa;

import us.zoom.bridge.template.IZmService;

/** The meeting's Q&A (the classic meeting screens) module. */
public interface IZmQAServiceForOld extends IZmService {
}
