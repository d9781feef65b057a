/*
 * Declares what a product-specific logic object supplies to a hosted web view: its fragment, name,
 * JS client, optional web client factory and permission checkers. It also receives UI requests
 * coming from web content, such as toasts, navigation bar, sub-navigation, search and floating
 * button changes. Most UI hooks have empty default bodies, so an implementer overrides only the
 * ones its page uses, while the abstract ones must always be provided. interceptSinkJs is
 * abstract, whereas defaultFilter has a default body.
 */
package us.zoom.unite.logic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.proguard.HybridPermission;
import us.zoom.proguard.JsClient;
import us.zoom.proguard.JsFilter;
import us.zoom.proguard.PermissionChecker;
import us.zoom.proguard.UniteCallback;
import us.zoom.proguard.WebClientFactory;

public interface IUniteLogic extends UniteCallback {

    @NonNull
    Fragment getFragment();

    /**
     * 返回 Unite 的名称
     */
    @NonNull
    String getUniteName();

    @NonNull
    JsClient getJsClient();

    @Nullable
    WebClientFactory getNewWebClient();

    /**
     * 是否支持open(url) open(url, name), 通过window.open
     */
    boolean isWindowOpenEnabled();

    /**
     * 获取WebView用于调用 hybrid jsbridge 的权限API
     */
    @NonNull
    PermissionChecker getPermission();

    /**
     * 获取混合模式权限API
     */
    HybridPermission getUnifyHybridPermission();

    /**
     * 是否开启黑屏检测
     */
    boolean isBlankPageDetectionEnabled();

    /**
     * 设置 WebView 可访问的资源域名
     */
    default void setWebResourceDomains(List<String> domains, boolean override) {

    }

    /**
     * 返回当前会议状态
     */
    default int getInMeetingState(){
        // An implementation reports -1 unless it overrides this. updateInMeetingState below
        // ignores its argument by default, so both must be overridden together for a stored state
        // to be read back.
        return -1;
    }

    /**
     * 更改当前会议状态
     */
    default void updateInMeetingState(int inMeetingState){

    }

    /**
     * Abstract here, so each implementer decides how the web view is placed. UniteBaseUi has a
     * method of the same shape that replaces its container's children and ignores a null view.
     */
    void insertWebViewLayout(@Nullable ZmSafeWebView safeWebView);

    /**
     * 产品logic拦截sink.js的回调
     */
    @NonNull
    JsFilter.FilterResult interceptSinkJs(@NonNull ZmJsRequest request);

    /**
     * Returns a FilterResult built from false and null unless overridden. The JSONException in the
     * signature lets overrides read postData or res without catching.
     */
    @NonNull
    default JsFilter.FilterResult defaultFilter(@NonNull String url, @NonNull String funcName,  @NonNull JSONObject postData,  @Nullable JSONObject res) throws JSONException {
        return new JsFilter.FilterResult(false, null);
    }

    /**
     * 显示Toast
     */
    void showToast(@NonNull ToastType type);

    /**
     * 设置导航栏实例
     *
     * @param data 导航栏Json
     */
    default void onSetNavigationBarConfig(JSONObject data) {

    }

    /**
     * 设置详情页导航栏实例
     *
     * @param data 导航栏Json
     */
    default void onSetDetailNavigationBarConfig(JSONObject data) {

    }

    /**
     * 设置子导航栏实例
     */
    default void onSetSubNavigationConfig(JSONObject data) {

    }

    /**
     * 添加子导航栏按钮
     */
    default void onInsertSubNavigationItem(JSONObject data) {

    }

    /**
     * 删除子导航栏按钮
     */
    default void onRemoveSubNavigationItem(JSONObject data) {

    }

    /**
     * 更新子导航栏按钮
     */
    default void onUpdateSubNavigationItem(JSONObject data) {

    }

    /**
     * 选中子导航栏按钮
     */
    default void onSelectSubNavigationItem(JSONObject data) {

    }

    /**
     * Holds a single value, so every showToast call reports a failure to create the web view.
     */
    enum ToastType {
        /**
         * 创建WebView失败
         */
        CREATE_WEBVIEW_ERROR,
    }

    /**
     * 设置搜索框页面
     */
    default void onActiveSearch(JSONObject data) {

    }

    /**
     * 取消搜索事件
     */
    default void onCancelSearch() {

    }
    /**
     * 设置浮动按钮
     */
    default void onSetFloatingActionButtonConfig(JSONObject data) {
    }
}
