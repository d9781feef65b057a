/*
 * Hosts a web-based sidecar panel inside a dialog fragment. On init it reads the open type from
 * the bundle, registers itself as the UI and web listener, activates the ZappImpl, asks the helper
 * for the sidecar URL and registers the SidecarViewModel on the event bus. Once the view is ready,
 * it observes the ViewModel's confirm-info, CTA-status and sidecar-event streams, and these close,
 * reload, show dialogs or hand actions to the helper. ActionStatus records page load, pause and
 * action-status arrival, and onResume uses it to decide whether to rebuild the container and
 * request the URL again. File chooser callbacks and permission and activity results go to the
 * shared FileChooserManager.
 */
package us.zoom.zapp.sidecar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;


import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.ContainerManager;
import us.zoom.proguard.ChooserHelper;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.FileChooserManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SideCarModule;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZappBaseUI;
import us.zoom.proguard.ZappCommonModuleManager;
import us.zoom.proguard.ZappCommonViewModel;
import us.zoom.proguard.ZappActionData;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.ZappHost;
import us.zoom.proguard.ZappImpl;
import us.zoom.proguard.ZappModule;
import us.zoom.proguard.ZappUiListener;
import us.zoom.proguard.ZappWebListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.jni.sidecar.ZappSidecarNativeCall;
import us.zoom.zapp.protos.ZappProtos;

/**
 * Implements ZappUiListener so ZappImpl can call back for file choosing, and View.OnClickListener
 * for the close button on the loading page.
 */
public final class ZappSidecarUI extends ZappBaseUI implements ZappUiListener, View.OnClickListener {

    private static final String TAG = "ZmSidecarUI";

    @NonNull
    private final SidecarCtaHelper uiHelper = new SidecarCtaHelper();

    /**
     * Per-instance state that onResume reads; onPageStart, onPause and the getSidecarActionStatus
     * event update it.
     */
    private final ActionStatus actionStatus = new ActionStatus();

    @Nullable
    private ImageView closeButton;

    /**
     * Set in initZappUIContext and reused by resumeSidecarView, so a rebuild requests the same
     * sidecar URL; stays null if init returned early.
     */
    @Nullable
    private String openType = null;

    public ZappSidecarUI(@NonNull ZMDialogFragment fragment) {
        super(fragment, ZappAppInst.CONF_INST);
    }

    @Override
    public void attachViewModelProvider(@NonNull ViewModelProvider provider) {
        // Binds the provider to the native bridge and then binds the helper to the sidecar module;
        // detachViewModelProvider undoes these steps in reverse order.
        super.attachViewModelProvider(provider);
        ZappSidecarNativeCall.getInstance().bindViewModelProvider(provider);
        bindSidecarUI();
    }

    @Override
    public void detachViewModelProvider(@Nullable ViewModelProvider viewModelProvider) {
        unbindSidecarUI();
        ZappSidecarNativeCall.getInstance().unbindViewModelProvider();
        super.detachViewModelProvider(viewModelProvider);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dismissed here so a confirm dialog shown by the confirm-info observer does not outlive
        // this UI.
        uiHelper.dismissConfirmDialog();

        // 反注册 VM 事件
        if (viewModelProvider != null) {
            // Pairs with the register call in initZappUIContext; the provider hands back the same
            // SidecarViewModel instance from its store, so the same subscriber is removed.
            ZmEventBus.getInstance().unregister(viewModelProvider.get(SidecarViewModel.class));
        }
    }

    @Override
    public int getUiType() {
        return 1;
    }

    @Override
    public void closeZappUI() {
        fragment.dismissAllowingStateLoss();
        FileChooserManager.getInstance().remove();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Subscriptions use the fragment's view lifecycle owner, so they start only after the view
        // exists.
        observeViewModel();
    }

    @Nullable
    public WebView getWebView() {
        // Returns null when either the container manager or its host is missing, so callers must
        // handle an absent WebView.
        if (containerManager != null) {
            ZappHost zappHost = containerManager.getHost();
            if (zappHost != null) {
                return zappHost.getWebView();
            }
        }
        return null;
    }

    @Override
    public void initZappUIContext(@NonNull View view, @Nullable Bundle bundle) {
        // Without a bundle nothing is wired up: no listeners, no URL request and no event bus
        // registration.
        if (bundle == null) {
            Logger2.error(TAG, "initZappUIContext=> bundle is null");
            return;
        }
        //loading 页添加关闭 sidecar 按钮
        closeButton = view.findViewById(R.id.zm_zapp_loading_close);
        // Shown while the page loads, so the user can leave before the sidecar reports its action
        // status; the getSidecarActionStatus event hides it again.
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);

        // 解析启动 Sidecar 拓展功能 的 openType 出来
        openType = bundle.getString("cmd_open_type");

        ZappImpl mZappImpl = zappImpl;
        if (mZappImpl != null) {
            // 添加回调，处理 文件选择器和Webview 控制等
            mZappImpl.setUiListener((ZappUiListener) this);
            mZappImpl.setWebListener((ZappWebListener) this);
            // 加载对应的 Sidecar 拓展功能的 链接
            mZappImpl.setActive(true);
            uiHelper.requestSidecarUrl(openType);
        }

        // 注册 VM 事件
        if (viewModelProvider != null) {
            ZmEventBus.getInstance().register(viewModelProvider.get(SidecarViewModel.class));
        }
    }

    /**
     * 处理 WebView 文件选择结果的回调
     */
    @Override
    public void fileChooserCallback(@Nullable Uri[] uris) {
        // Also receives null from onActivityResult when the fragment has no activity.
        FileChooserManager.getInstance().fileChooserCallback(uris);
    }

    /**
     * 处理 WebView 文件选择器的回调
     */
    @Override
    public void handleFileChooser(@NonNull ValueCallback<Uri[]> uploadMsgs,
                           @NonNull WebChromeClient.FileChooserParams fileChooserParams) {
        // With no activity, the request is not passed to FileChooserManager and uploadMsgs is not
        // invoked here.
        if (fragment.getActivity() == null) {
            return;
        }
        FileChooserManager.getInstance().handleFileChooser(fragment, ChooserHelper.getDefault(), uploadMsgs, fileChooserParams);
    }

    /**
     * 观察 ViewModel 的 事件源
     */
    private void observeViewModel() {
        ViewModelProvider mProvider = viewModelProvider;
        ZappImpl mZappImpl = zappImpl;
        ContainerManager mContainerManager = containerManager;
        // All three are needed; if any is null, no stream is observed and only an error is logged.
        if (mProvider != null && mZappImpl != null && mContainerManager != null) {
            SidecarViewModel viewModel = mProvider.get(SidecarViewModel.class);

            // 1. 观察 Confirm 确定信息
            viewModel.getConfirmInfo().subscribe(fragment.getViewLifecycleOwner(), new Observer<ZappProtos.ZappSidecarConfirmInfo>() {
                @Override
                public void onChanged(@Nullable ZappProtos.ZappSidecarConfirmInfo zappSidecarConfirmInfo) {
                    FragmentActivity fragmentActivity = fragment.getActivity();
                    ZappImpl mZappImpl = zappImpl;
                    // The dialog needs a live activity; a null confirm info is ignored.
                    if (mZappImpl != null && fragmentActivity != null) {
                        if (zappSidecarConfirmInfo != null) {
                            uiHelper.showConfirmDialog(fragmentActivity, zappSidecarConfirmInfo);
                        }
                    }
                }
            });

            viewModel.getCtaStatus().subscribe(fragment.getViewLifecycleOwner(), new Observer<ZappActionData<ZappProtos.CTAStatusList>>() {
                @Override
                public void onChanged(ZappActionData<ZappProtos.CTAStatusList> event) {
                    ZappImpl mZappImpl = zappImpl;
                    if (mZappImpl == null) {
                        return;
                    }
                    uiHelper.handleCtaStatus(event);
                }
            });

            viewModel.getSidecarEvent().subscribe(fragment.getViewLifecycleOwner(), new Observer<ZappActionData<String>>() {
                @Override
                public void onChanged(ZappActionData<String> event) {

                    // Dispatches on the action string: closeSidecar, getSidecarActionStatus and
                    // openReqIdSidecar are handled here and return, and every other key goes to
                    // uiHelper.handleActionData with the event's data.
                    String key = event.getAction();
                    if ("closeSidecar".equals(key)) {
                        String data = event.getData();
                        // With data "refresh" the WebView is reloaded and the panel stays open.
                        // With data "failed" a network-error toast is shown and the panel then
                        // closes. With empty data the panel just closes.
                        if (!StringUtils.isEmpty(data) && data.contains("refresh")) {
                            ContainerManager mContainerManager = containerManager;
                            ZappHost host = (mContainerManager == null) ? null : containerManager.getHost();
                            ZmSafeWebView zmSafeWebView = (host == null) ? null : host.getWebView();
                            if (zmSafeWebView != null) {
                                zmSafeWebView.reload();
                            }
                            return;
                        }
                        if (!StringUtils.isEmpty(data) && data.contains("failed")) {
                            // The toast is shown only when some activity is in front.
                            if (ZMActivity.getFrontActivity() != null) {
                                ToastUtils.show(R.string.zm_msg_net_error_52777, 1);
                            }
                        }
                        fragment.dismissAllowingStateLoss();
                        return;
                    }

                    if ("getSidecarActionStatus".equals(key)) {
                        // After this, isReadyToAct stays false for good, so later resumes no
                        // longer rebuild the page.
                        ActionStatus.markActionDone(actionStatus);
                        if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
                            closeButton.setVisibility(View.GONE);
                        }
                        return;
                    }

                    if ("openReqIdSidecar".equals(key)) {
                        String reqId = event.getData();
                        if (!StringUtils.isEmpty(reqId)) {
                            // The ZappCommonViewModel is scoped to this fragment and registered
                            // with this app instance's module manager as pending callback UI under
                            // reqId; an empty id is ignored.
                            ZappCommonViewModel callbackUi = new ViewModelProvider(fragment).get(ZappCommonViewModel.class);
                            ZappCommonModuleManager.getInstance(appInst).addPendingCallbackUI(reqId, callbackUi);
                        }
                        return;
                    }

                    uiHelper.handleActionData(key, event.getData());
                }
            });
        } else {
            Logger2.error(TAG, "mProvider, mZappImpl or mContainerManager is null");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the loading-page close button is wired to this listener, and it closes the whole
        // sidecar.
        if (id == R.id.zm_zapp_loading_close) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * 将 uiHelper 绑定到 sidecar 模块
     */
    private void bindSidecarUI() {
        ZappModule zappModule = ZappFragmentMapper.getCurrentModule();
        // The helper is bound only when the current module is a SideCarModule; otherwise it stays
        // unbound.
        if (zappModule instanceof SideCarModule) {
            SideCarModule sideCarModule = (SideCarModule) zappModule;
            sideCarModule.getBinder().bind(uiHelper);
        }
    }

    /**
     * 解除与 sidecar 模块的绑定
     */
    private void unbindSidecarUI() {
        ZappModule zappModule = ZappFragmentMapper.getCurrentModule();
        if (zappModule instanceof SideCarModule) {
            SideCarModule sideCarModule = (SideCarModule) zappModule;
            sideCarModule.getBinder().unbind();
        }
    }

    /**
     * 处理 WebView 页面开始加载的回调
     */
    @Override
    public void onPageStart(@NonNull WebView webView, @NonNull String s, @Nullable Bitmap bitmap) {
        super.onPageStart(webView, s, bitmap);
        // The page-loaded flag is set when a page starts, not when it finishes.
        ActionStatus.markPageLoaded(actionStatus);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The resumed flag is set on pause, so it means at least one pause has happened before the
        // next onResume.
        ActionStatus.markResumed(actionStatus);
    }

    /**
     * 处理请求权限结果的回调，
     * 将请求结果传递给文件选择器进行后续处理操作。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment.getActivity() != null) {
            FileChooserManager.getInstance().onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
        }
    }

    /**
     * 将 Activity 的结果交给文件选择器处理，
     * 没有 Activity 时以空结果回调。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FileChooserManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        } else {
            fileChooserCallback(null);
        }
    }

    /**
     * 记录 sidecar 页面状态：页面已开始加载、已暂停过且尚未收到 action 状态时，
     * 恢复时需要重新加载。
     */
    public static class ActionStatus {
        private boolean actionDone = false;
        private boolean pageLoaded = false;
        private boolean resumed = false;

        /**
         * The static mutators take the instance explicitly; each flag only moves from false to
         * true and is never reset.
         */
        public static void markActionDone(ActionStatus status) {
            status.actionDone = true;
        }

        public boolean isReadyToAct() {
            // Example: the page has started, the fragment was paused once and no action status has
            // come yet, so the result is true; after getSidecarActionStatus it is false from then
            // on.
            return !actionDone && pageLoaded && resumed;
        }

        public static void markPageLoaded(ActionStatus actionStatus) {
            actionStatus.pageLoaded = true;
        }

        public static void markResumed(ActionStatus actionStatus) {
            actionStatus.resumed = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeSidecarView();
    }

    /**
     * 恢复 Sidecar 的 View
     */
    private void resumeSidecarView() {
        // Because the flags never reset, every resume after the first pause rebuilds and reloads
        // until the action status arrives.
        if (!actionStatus.isReadyToAct()) {
            return;
        }

        // 清理 mContainerManager
        ContainerManager manager = containerManager;
        if (manager != null) {
            // Clears the manager and removes its child views, so setupContainer starts from an
            // empty container.
            manager.clear();
            ViewGroup group = manager.getContainerView();
            if (group != null) {
                group.removeAllViews();
            }
        }

        setupContainer();

        // 重新加载对应的 Sidecar 拓展功能的 链接
        uiHelper.requestSidecarUrl(openType);
    }
}
