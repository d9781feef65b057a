/*
 * Maps string function names sent from web content to the JsApi handler objects that serve them,
 * one enum constant per name. Each constant builds its handler once when the enum class is
 * initialized, so every lookup of a name shares that one instance. getRegister resolves an
 * incoming name to its constant, and callers then read the handler from it.
 */
package us.zoom.unite.jsapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ClipboardReadApi;
import us.zoom.proguard.ClipboardWriteApi;
import us.zoom.proguard.JsApi;
import us.zoom.proguard.OpenLinkApi;
import us.zoom.proguard.WebviewCloseApi;

public enum UniteJsApiRegister {
    // 关闭WebView
    CLOSE_WEBVIEW("webview.closeWebview", new WebviewCloseApi()),

    // 在浏览器中打开链接
    OPEN_LINK_IN_BROWSER("common.openLinkInBrowser", new OpenLinkApi()),

    // 读取剪贴板
    CLIPBOARD_READ("clipboard.read", new ClipboardReadApi()),

    // 写到剪贴板
    CLIPBOARD_WRITE("clipboard.write", new ClipboardWriteApi())

    /**
     * 添加新的 api（名字 <-> js api）
     */
    ;
    @NonNull
    private final String funcName;
    private final transient JsApi jsApi;

    UniteJsApiRegister(@NonNull String funcName, @NonNull JsApi jsApi) {
        this.funcName = funcName;
        this.jsApi = jsApi;
    }

    @NonNull
    public String getFuncName() {
        return funcName;
    }

    @NonNull
    public JsApi getJsApi() {
        return jsApi;
    }

    @Nullable
    public static UniteJsApiRegister getRegister(@NonNull String funcName) {
        // Scans the constants in declaration order with a case-sensitive exact match. For example,
        // "clipboard.read" finds CLIPBOARD_READ, while "Clipboard.Read" or an unregistered name
        // returns null.
        for (UniteJsApiRegister item : UniteJsApiRegister.values()) {
            if (item.funcName.equals(funcName)) {
                return item;
            }
        }
        return null;
    }
}
