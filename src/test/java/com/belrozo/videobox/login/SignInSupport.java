package com.belrozo.videobox.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.signin.ZmSignInServiceImpl;

import java.time.Duration;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.IServiceModule;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** What the sign-in tests share: the router's two sign-in services, an online device, a password attempt. */
public final class SignInSupport {
    private SignInSupport() {
    }

    /** The IMainService / IZmSignService entries of the router's service table (Bridge$$$ServiceModule$$$richsdk). */
    public static void registerServices() {
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmMainServiceImpl.class, "/videbox/IMainService", "videobox"));
                routers.put(IZmSignService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        ZmSignInServiceImpl.class, "/zsignin/service/ZmSignInService", "signin"));
            }
        });
    }

    static ZmMainServiceImpl mainService() {
        return (ZmMainServiceImpl) ServiceLocator2.getInstance().getService(IMainService.class);
    }

    static void goOnline(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    /** Opens the authentication screen for an e-mail account the way the sign-in screen does. */
    static ZmAuthActivity openAuthentication(String account) {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmAuthActivity.show(host, 100, 0, 0, account, null);
        Intent auth = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ZmAuthActivity.class, auth).setup().get();
    }

    /** Types the password on the password page and taps Sign in (the page ignores taps in its first 500 ms). */
    static void signInWithPassword(ZmAuthActivity authScreen, String password) {
        goOnline(authScreen);
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = authScreen.findViewById(R.id.txtPassword);
        field.setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        authScreen.findViewById(R.id.btnSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
