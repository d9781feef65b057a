package us.zoom.business.service;

import us.zoom.proguard.IBaseService;

/** The text selection action mode of rich text (the chat module provides it), served to the router. */
public interface ICustomActionModeService extends IBaseService {
}
