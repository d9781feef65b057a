package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Tells whether a link is a chat deep link of a link type. */
public class DeepLinkMatcher {
    /**
     * Placeholder as to the type: no line says which link type number is which kind of link, so a chat deep link (the
     * messenger's deep-link manager knows it) matches every type.
     */
    public boolean matches(int linkType, @Nullable String link) {
        DeepLinkV2Manager manager = ZoomMessenger.getInstance().getDeepLinkManager();
        return manager != null && manager.isZoomLink(link);
    }
}
