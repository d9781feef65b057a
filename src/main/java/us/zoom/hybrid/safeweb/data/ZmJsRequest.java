package us.zoom.hybrid.safeweb.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One message a web page posted to the native side: the web view it came from, the page URL at
 * that time, the message text (JSON), and the app id and data type the page gave with it.
 */
public class ZmJsRequest {

    @Nullable
    private final String webViewId;
    @Nullable
    private final String currentUrl;
    @Nullable
    private final String jsCallMessage;
    @Nullable
    private final String appId;
    private final int dataType;

    public ZmJsRequest(@Nullable String webViewId, @Nullable String currentUrl, @Nullable String jsCallMessage,
            @Nullable String appId, int dataType) {
        this.webViewId = webViewId;
        this.currentUrl = currentUrl;
        this.jsCallMessage = jsCallMessage;
        this.appId = appId;
        this.dataType = dataType;
    }

    @Nullable
    public String getWebViewId() {
        return webViewId;
    }

    @Nullable
    public String getCurrentUrl() {
        return currentUrl;
    }

    @Nullable
    public String getJsCallMessage() {
        return jsCallMessage;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    public int getDataType() {
        return dataType;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmJsRequest{webViewId=" + webViewId + ", currentUrl=" + currentUrl + ", appId=" + appId
                + ", dataType=" + dataType + "}";
    }
}
