package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Web pages of the service that the app links to, by the account's URL types. */
public class DeviceUtils {
    /** URL type of the terms of service page. */
    private static final int URL_TYPE_TERMS_OF_SERVICE = 10;

    /** The terms of service page; null until the account knows its web domain. */
    @Nullable
    public static String getTermsOfServiceUrl() {
        return AccountManagerProvider.getInstance().getUrlProvider().getURLByType(URL_TYPE_TERMS_OF_SERVICE);
    }
}
