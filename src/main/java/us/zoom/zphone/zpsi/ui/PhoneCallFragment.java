package us.zoom.zphone.zpsi.ui;

import androidx.annotation.NonNull;

import java.util.Map;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.proguard.PathReplaceInterceptor;

/**
 * The phone tab of an account whose calls run on a SIP-integrated third-party PBX without a vendor
 * module (PhoneTabFragment's page when neither Avaya nor Mitel is on): call history and voicemail as
 * PSIPhoneCallBaseFragment shows them.
 */
public class PhoneCallFragment extends PSIPhoneCallBaseFragment {

    /**
     * Registered by the router with the vendor pages' services. This page has no route of its own
     * (it is only shown inside the phone tab), so it maps no page alias.
     */
    @ZmRoute(path = "/videobox/service/pathReplaceForPhoneCall")
    public static class PhoneCallPathReplaceService implements PathReplaceInterceptorRegisterService {
        @Override
        public void registerPathReplaceInterceptor(@NonNull Map<String, PathReplaceInterceptor> interceptors) {
        }
    }
}
