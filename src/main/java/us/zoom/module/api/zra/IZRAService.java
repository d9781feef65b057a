/*
 * Declares a service that recognizes a certain kind of URL, opens a fragment for such a URL and
 * supplies a tab fragment; SourceType and ZraKeys name the caller's origin and the argument keys.
 */
package us.zoom.module.api.zra;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

public interface IZRAService extends IZmService {
    boolean isZRAUrlLink(@NonNull String url);

    void jumpToZRAFragmentWithUrl(@NonNull String url);

    @NonNull
    Fragment getZRATabFragment();

    enum SourceType {
        Settings,
        MainTab,
        Chat
    }

    interface ZraKeys {
        String KEY_SOURCE_TYPE = "ZRA_SourceType";
        String KEY_SOURCE_URL = "ZRA_SourceUrl";
    }
}
