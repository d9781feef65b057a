package com.belrozo.videobox.util;

import us.zoom.proguard.IBaseService;

/**
 * The main app's provider of the chat list's new-chat option menu (route /videobox/newChatOptionMenu,
 * served as us.zoom.zimmsg.utils.IMNewChatOptionHelper, an interface no file of the tree defines or calls).
 */
public class BridgeMMNewChatOptionHelper implements IBaseService {
}
