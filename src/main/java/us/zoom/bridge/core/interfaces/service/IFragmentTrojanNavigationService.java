package us.zoom.bridge.core.interfaces.service;

import us.zoom.proguard.IBaseService;

/** The default navigation of fragment routes (the chat module provides it), served to the router. */
public interface IFragmentTrojanNavigationService extends IBaseService {
}
