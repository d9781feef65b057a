package us.zoom.proguard;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Web pages of the service that the app links to, by the account's URL types, and the name of this device. */
public class DeviceUtils {
    /** URL type of the terms of service page. */
    private static final int URL_TYPE_TERMS_OF_SERVICE = 10;
    /** The privacy statement's path on the account's web domain (as PrivacyPolicyFragment opens it). */
    private static final String PRIVACY_PATH = "/privacy";

    /** The terms of service page; null until the account knows its web domain. */
    @Nullable
    public static String getTermsOfServiceUrl() {
        return AccountManagerProvider.getInstance().getUrlProvider().getURLByType(URL_TYPE_TERMS_OF_SERVICE);
    }

    /** The community standards page; "" until the core knows it. */
    @NonNull
    public static String getCommunityStandardsUrl() {
        return StringUtils.safeString(AccountManagerProvider.getCommunityStandardsUrl());
    }

    /** The grievance officer's page; "" until the core knows it. */
    @NonNull
    public static String getGrievanceOfficerUrl() {
        return StringUtils.safeString(AccountManagerProvider.getGrievanceOfficerUrl());
    }

    /** The web domain of the account's pages, "https://host". */
    @NonNull
    public static String getBaseUrl() {
        return ZmUrlConfig.INSTANCE.getWebDomain(false);
    }

    /** The privacy statement on the account's web domain. */
    @NonNull
    public static String getPrivacyStatementUrl() {
        return getBaseUrl() + PRIVACY_PATH;
    }

    /** This device as people name it: maker and model ("Pixel 8" keeps its maker only once). */
    @NonNull
    public static String getDeviceName() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(maker.toLowerCase())) {
            return model;
        }
        return maker.isEmpty() ? model : maker + " " + model;
    }
}
