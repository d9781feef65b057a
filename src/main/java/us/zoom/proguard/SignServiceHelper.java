package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.api.sign.IZmSignService;

/** Reaches the sign-in module's service (IZmSignService) and its LoginApp through the router. */
public final class SignServiceHelper {
    private static final SignServiceHelper INSTANCE = new SignServiceHelper();

    private SignServiceHelper() {
    }

    @NonNull
    public static SignServiceHelper getInstance() {
        return INSTANCE;
    }

    @Nullable
    public IZmSignService getSignService() {
        return ServiceLocator2.getInstance().getService(IZmSignService.class);
    }

    /** The login facade; throws when the sign-in module is not registered (it always is in the app). */
    @NonNull
    public LoginApp getLoginApp() {
        IZmSignService service = getSignService();
        if (service == null) {
            throw new IllegalStateException("IZmSignService is not registered");
        }
        return service.getLoginApp();
    }

    /** The login facade, or null without a sign-in service. */
    @Nullable
    public LoginApp findLoginApp() {
        IZmSignService service = getSignService();
        return service == null ? null : service.getLoginApp();
    }

    /** The signed-in user's profile, or null without a sign-in service or before sign-in. */
    @Nullable
    public PTUserProfile2 getCurrentUserProfile() {
        LoginApp loginApp = findLoginApp();
        return loginApp == null ? null : loginApp.getCurrentUserProfile();
    }
}
