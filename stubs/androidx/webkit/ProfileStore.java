/* Stand-in for androidx.webkit (the WebView support library, not served by any registry): the WebView of this host
 * has no multi-profile support, so, as the library does on such a WebView, getInstance throws
 * UnsupportedOperationException. Only the members the app calls. */
package androidx.webkit;

import java.util.List;

public interface ProfileStore {
    static ProfileStore getInstance() {
        throw new UnsupportedOperationException("MULTI_PROFILE is not supported by this WebView");
    }

    Profile getOrCreateProfile(String name);

    Profile getProfile(String name);

    List<String> getAllProfileNames();

    boolean deleteProfile(String name);
}
