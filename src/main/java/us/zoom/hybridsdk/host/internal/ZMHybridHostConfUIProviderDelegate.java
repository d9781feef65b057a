/*
 * Stands in for the host app's conference UI provider, which setRealProvider can set, replace or
 * clear at any time. Each interface call is forwarded when a real provider is present. Otherwise
 * calls do nothing, the canvas container is null and the web view id is an empty string. showUI
 * also schedules a foreground-service start of the conference manager's client class, with or
 * without a provider.
 */
package us.zoom.hybridsdk.host.internal;

import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUIProvider;
import us.zoom.hybridsdk.host.export.HybridSDKHostFactory;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.StringUtils;

public class ZMHybridHostConfUIProviderDelegate implements IZMHybridSDKHostConfUIProvider {
    private IZMHybridSDKHostConfUIProvider realProvider;

    public IZMHybridSDKHostConfUIProvider getRealProvider() {
        return this.realProvider;
    }

    @Override
    public ViewGroup getUICanvasContainer() {
        if (this.realProvider != null) {
            return this.realProvider.getUICanvasContainer();
        }
        return null;
    }

    @Override
    public String getUIWebViewId() {
        if (this.realProvider != null) {
            return this.realProvider.getUIWebViewId();
        }
        return "";
    }

    @Override
    public void createUI() {
        if (this.realProvider != null) {
            this.realProvider.createUI();
        }
    }

    @Override
    public void destroyUI() {
        if (this.realProvider != null) {
            this.realProvider.destroyUI();
        }
    }

    @Override
    public void showUI() {
        if (this.realProvider != null) {
            this.realProvider.showUI();
        }
        // new Handler() binds to the calling thread's Looper, so showUI must run on a thread that
        // has one. After 1000 ms the task fetches the conf manager, which also refreshes its
        // native handle. It then starts the client-named service with command_type 4, but only
        // when that name is non-empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IZMHybridSDKHostConfMgr confMgr = HybridSDKHostFactory.getConfMgr();
                if (confMgr instanceof ZMHybridSDKHostConfMgr) {
                    String serviceClassName = ((ZMHybridSDKHostConfMgr) confMgr).getClientName();
                    if (!StringUtils.isEmpty(serviceClassName)) {
                        Intent intent = new Intent();
                        intent.setClassName(AppContextHolder.getContext(), serviceClassName);
                        intent.putExtra("command_type", 4);
                        // A service started this way must call startForeground promptly, or
                        // Android stops it.
                        ContextCompat.startForegroundService(AppContextHolder.getContext(), intent);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void hideUI() {
        if (this.realProvider != null) {
            this.realProvider.hideUI();
        }
    }

    @Override
    public void load() {
        if (this.realProvider != null) {
            this.realProvider.load();
        }
    }

    public void setRealProvider(IZMHybridSDKHostConfUIProvider provider) {
        this.realProvider = provider;
    }
}
