package com.belrozo.videobox.zdiagnostics;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;

/**
 * Java entry points for diagnostics. Each call is logged first, then dropped unless the mainboard
 * exists and is initialized.
 */
public class ZDiagnosticsApp {

    private static final String TAG = "ZDiagnosticsApp";

    public void registerWebview(String url) {
        Logger2.warn(TAG, ",register webviewId==" + url);

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            registerImpl(url);
        }
    }

    public void unregisterWebview(String url) {
        Logger2.warn(TAG, ",unregister webviewId==" + url);

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            unregisterImpl(url);
        }
    }

    public void forceStopDiagnostic() {
        Logger2.warn(TAG, "forceStopDiagnostic");

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            forceStopDiagnosticImpl();
        }
    }

    public void initDiagnosticPage() {
        Logger2.warn(TAG, "setDiagnosticPage()");

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            DiagnosticPageCallUi.INSTANCE.initUiSinkAndSetDiagnosticsPage();
        }
    }

    public void uninitDiagnosticPage() {
        Logger2.warn(TAG, "setDiagnosticPage()");

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            DiagnosticPageCallUi.INSTANCE.uninitUiSinkAndSetDiagnosticsPageNull();
        }
    }

    /** The address of the diagnostics page (the core's answer); "" while the mainboard is not up. */
    public String getDefaultUrl() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            return StringUtils.safeString(getDefaultUrlImpl());
        }
        return "";
    }

    /** The name the diagnostics page's script calls the app's bridge by; "" while the mainboard is not up. */
    public String getJsName() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            return StringUtils.safeString(getJsNameImpl());
        }
        return "";
    }

    /** The value the diagnostics page's proxy is attached with (the core's answer); "" while the mainboard is not up. */
    public String getSpecialValue() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            return StringUtils.safeString(getSpecialValueImpl());
        }
        return "";
    }

    /** Attaches the core's proxy to the web view showing url; false when it is not attached (mainboard not up). */
    public boolean attachProxy(String webViewId, String first, String second, String url) {
        Logger2.warn(TAG, ",attachProxy webviewId==" + webViewId);

        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard != null && mainboard.isInitialized()) {
            return attachProxyImpl(webViewId, first, second, url);
        }
        return false;
    }

    private native void registerImpl(String url);
    private native void unregisterImpl(String url);
    private native void forceStopDiagnosticImpl();
    private native String getDefaultUrlImpl();
    private native String getJsNameImpl();
    private native String getSpecialValueImpl();
    private native boolean attachProxyImpl(String webViewId, String first, String second, String url);
}
