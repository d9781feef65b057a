package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The chat's link services: the matcher of chat deep links. */
public class LinkService {
    @NonNull
    public DeepLinkMatcher getMatcher() {
        return new DeepLinkMatcher();
    }
}
