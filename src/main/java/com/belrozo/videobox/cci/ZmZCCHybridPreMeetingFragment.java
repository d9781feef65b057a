/*
 * Hosts a web page in a full-screen fragment and connects it to a native hybrid video SDK.
 * showAsFragment picks a host activity and opens the fragment through SimpleActivity, passing the
 * same URL under both URL keys. onCreate reads that URL and subscribes to the view model's message
 * and action streams. onCreateView then builds the web view and loads the URL with client headers.
 * Action strings from the page drive the rest: creating the SDK bound to the web view's id,
 * marking the meeting on or off, hiding the skeleton, or sending the task to the background. The
 * web view sits in a static field shared by instances, and teardown removes the observers,
 * destroys the web view (delayed while a meeting is on) and releases the SDK.
 */
package com.belrozo.videobox.cci;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMCCISwitchToHybridVideoIntentWrapper;
import com.belrozo.videobox.dialog.HybridVideoCheckingOtherVoiceAppConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos;
import us.zoom.hybridsdk.api.IZMHybridSDK;
import us.zoom.hybridsdk.export.HybridSDKFactory;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.CallUiUtils;
import us.zoom.proguard.HybridVideoUtils;
import us.zoom.proguard.CalendarFeatureUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.LanguageUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ObservableValue;
import us.zoom.proguard.PreMeetingViewModel;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ConfUISink;
import us.zoom.proguard.UIMessageListener;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment;
import us.zoom.unify.webview.UnifyWebView;
import us.zoom.unify.webview.UnifyWebViewController;
import us.zoom.unify.webview.UnifyWebViewData;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.SipInCallBaseActivity;

/**
 * Shown inside SimpleActivity, which delivers back-press and keyboard events to it through
 * FragmentKeyboardListener.
 */
public class ZmZCCHybridPreMeetingFragment extends ZMLazyLoadDialogFragment implements
        SimpleActivity.FragmentKeyboardListener {
    private static final String TAG = "ZmZCCHybridPreMeetingFragment";
    /**
     * Argument keys; showAsFragment sets all three, but within this class only PRE_MEETING_URL is
     * read, in onCreate and in restoreWebView.
     */
    public static final String ONLY_FRAGMENT = "only_fragment";
    public static final String PRE_MEETING_URL = "pre_meeting_url";
    public static final String IN_MEETING_URL = "in_meeting_url";
    @Nullable
    private String preMeetingUrl;
    /**
     * Shared by every instance. initWebView replaces it, and teardown checks its controller or
     * identity before clearing it, so one fragment does not drop a newer fragment's view.
     */
    @Nullable
    public static UnifyWebView webView;
    /**
     * Controller of this fragment's web view, replaced on each initWebView. Its web view id is
     * handed to the SDK, and comparing it with webView.getController() tells whether the static
     * view belongs to this instance.
     */
    @NonNull
    private UnifyWebViewController webViewData = new UnifyWebViewController();

    @Nullable
    private PreMeetingViewModel viewModel;

    @Nullable
    private ObservableValue<String> jsMessageObserver;

    @Nullable
    private ObservableValue<String> jsActionObserver;

    /**
     * Created in initWebView and used twice: as a callback on the controller and as a node on the
     * SDK's message router. It must exist before createHybridSDK runs, or it is never registered
     * there.
     */
    @Nullable
    private UIMessageListener uiMessageListener;
    /**
     * Set by createHybridSDK or restoreWebView and cleared by destroyHybridSDK.
     */
    @Nullable
    private IZMHybridSDK hybridSdk;
    /**
     * Created in onCreate; added to the SDK's conference manager on creation and removed before
     * the SDK is destroyed.
     */
    @Nullable
    private ConfUISink confUISink;
    /**
     * Switched by the page's create and destroy actions. While true, back press sends the task to
     * the background and onDestroy notifies the page before the web view goes.
     */
    private boolean meetingOn;
    /**
     * Container looked up in onCreateView; initWebView does nothing while it is null.
     */
    @Nullable
    private FrameLayout videoGroup;

    /**
     * Placeholder hidden once the page reports JS_START_VIDEO_FLOW.
     */
    @Nullable
    private LinearLayout skeletonLayout;

    public ZmZCCHybridPreMeetingFragment() {
        super();
    }

    /**
     * The listener carries the URL and activity so the flow can continue after the user answers
     * the dialog.
     */
    private static void showOtherVoiceAppDialog(ZMActivity zmActivity, String url) {
        HybridVideoCheckingOtherVoiceAppConfirmDialog.showIfNeeded(zmActivity,
                new ZmZCCHybridOtherVoiceAppListener(url, zmActivity));
    }

    /**
     * Fills the request headers with client details. If the package lookup fails, the error is
     * reported and clientVersion is sent as an empty string, so the same five keys are written
     * every time.
     */
    private void addClientParams(@NonNull Context context, @NonNull Map<String, String> contributedHeaders) {
        String clientVersion;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            clientVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e.toString());
            clientVersion = "";
        }

        contributedHeaders.put("clientVersion", clientVersion);
        contributedHeaders.put("deviceOs", "android");

        contributedHeaders.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        contributedHeaders.put("timezone", TimeZone.getDefault().getID());
        contributedHeaders.put("globalLang", LanguageUtils.getLanguage());
    }

    /**
     * Rebuilds the page from a saved bundle. Any existing SDK is destroyed first. With no bundle
     * or an empty URL the method stops there and leaves no SDK. Otherwise it creates a new SDK
     * object (initialization with parameters happens only in createHybridSDK), drops the current
     * static web view and builds a new one.
     */
    public void restoreWebView(@NonNull Context context, @Nullable Bundle savedInstanceState) {
        destroyHybridSDK();
        String url = null == savedInstanceState ? null : savedInstanceState.getString(PRE_MEETING_URL);
        if (StringUtils.isEmpty(url)) {
            return;
        }

        hybridSdk = HybridSDKFactory.createHybridSDK(2);
        preMeetingUrl = url;
        // Unlike initWebView, this destroys the static web view whatever controller it is bound
        // to.
        if (null != webView) {
            webView.destroy();
            webView = null;
        }

        Logger2.info(TAG, "reInitWebView " + preMeetingUrl);
        // Builds nothing unless onCreateView has already found videoGroup.
        initWebView(context);
    }

    /**
     * Replaces the static web view with a new one on a new controller and stacks an empty holder
     * and the web view in videoGroup. Both are sized -1 by -1, which is MATCH_PARENT. It then
     * loads the pre-meeting URL with headers. Nothing happens when videoGroup is null.
     */
    private void initWebView(@NonNull Context context) {
        if (null != videoGroup) {
            uiMessageListener = new UIMessageListener(this);

            // Only this fragment's own web view is torn down; another instance's stays with it.
            if (null != webView && webView.getController() == webViewData) {
                webView.unbindController();
                webView.destroy();
            }
            webView = new UnifyWebView(context);
            // A fresh controller gives the new view its own web view id, which createHybridSDK
            // later passes to the SDK.
            webViewData = new UnifyWebViewController();
            UnifyWebViewData.InitConfig.InitConfigBuilder builder = new UnifyWebViewData.InitConfig.InitConfigBuilder();
            builder.setAppType(6);
            builder.setSource("HybridSDK");
            builder.setHomeUrl("");
            builder.setDebuggable(false);
            builder.setWindowOpenEnabled(false);
            builder.setNeedLoading(false);
            webViewData.setupWithConfig(builder.build());
            webView.bindController2(webViewData);
            // Page callbacks reach uiMessageListener through this controller.
            webViewData.addCallback(uiMessageListener);
            webView.setBackgroundRunning(true);

            // The holder is added first, so the web view is drawn above it.
            FrameLayout holderView = new FrameLayout(context);
            videoGroup.addView(holderView, -1, -1);
            videoGroup.addView(webView, -1, -1);
            if (StringUtils.isEmpty(preMeetingUrl)) {
                Logger2.error(TAG, "initWebView preMeetingUrl is empty");
            } else {
                // A missing token is sent as an empty zak header, so the header is always present.
                String zak = AccountManagerProvider.getInstance().getAccountManager().getDigitalSignageZak();
                Map<String, String> contributedHeaders = new HashMap<>();
                contributedHeaders.put("zak", zak != null ? zak : "");

                addClientParams(context, contributedHeaders);

                if (null != webView) {
                    // The flag is joined with '&', so preMeetingUrl must already carry a query
                    // string; for example, p?x=1 becomes p?x=1&enableHybridSDK=true.
                    webView.loadUrl(preMeetingUrl + "&enableHybridSDK=true", contributedHeaders);
                    MemLogEx.memlog("2MjjHJJ8J61", 1011, 2, TAG + " initWebView ");
                }
            }
        }
    }

    /**
     * Starts the conference intent that switches to hybrid video for the URL; no fragment is
     * involved on this path.
     */
    public static void startHybridVideo(Context context, String zm_url) {
        ZMCCISwitchToHybridVideoIntentWrapper wrapper = new ZMCCISwitchToHybridVideoIntentWrapper(zm_url);
        CalendarFeatureUtil.startConfIntent(context, wrapper);
    }

    /**
     * Creates and initializes the SDK in split mode, pointing its pre-conference UI at this
     * fragment's web view id. It then attaches confUISink and registers uiMessageListener on the
     * message router. It runs when the page sends configInMeetingParams, at which point the web
     * view and its controller already exist.
     */
    private void createHybridSDK() {
        Logger2.info(TAG, "createHybridSDK ");
        hybridSdk = HybridSDKFactory.createHybridSDK(2);
        ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams.Builder params = ZoomHybridSDKProtos
                .ZMHybridSDKSplitModeInitParams.newBuilder();

        params.setInConfUIModuleContext(
                ZoomHybridSDKProtos.ZoomHybridSDKSplitConfUIModuleContext.newBuilder()
                        .setModuleclientid("us.zoom.module.zHybridSDKDemoConfUI")
                        .setModulename("zHybridZccVideoUI")
                        .build());
        params.setBusinessconfrunningmode(1);
        // The SDK waits up to 30 seconds to connect to the web view.
        params.setWebviewconnecttimeoutseconds(30);
        params.setPreconfuiwebviewid(webViewData.getWebViewId());
        hybridSdk.initialize(params.build());
        if (confUISink != null) {
            hybridSdk.getConfMgr().addConfUISink(confUISink);
        }
        if (hybridSdk != null && uiMessageListener != null) {
            hybridSdk.getConfMgr().getUIMessageRouter().registerNode(uiMessageListener);
        }
    }

    /**
     * Unregisters the listener, then removes the sink and destroys the SDK. The destroy and the
     * reset to null happen only when confUISink is set, which onCreate guarantees for later calls.
     * Once hybridSdk is null, a further call only logs.
     */
    private void destroyHybridSDK() {
        Logger2.info(TAG, "destroyHybridSDK ");
        if (hybridSdk != null && uiMessageListener != null) {
            hybridSdk.getConfMgr().getUIMessageRouter().unregisterNode(uiMessageListener);
        }

        if (hybridSdk != null && confUISink != null) {
            hybridSdk.getConfMgr().removeConfUISink(confUISink);
            HybridSDKFactory.destroyHybridSDK(hybridSdk);
            hybridSdk = null;
        }
    }

    /**
     * Reads the URL, colors the status bar and subscribes to the two view-model streams. The
     * returned observer handles are kept so onDestroy can remove them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        confUISink = new ConfUISink(this);

        Bundle args = ZmZCCHybridPreMeetingFragment.this.getArguments();
        if (null != args) {
            preMeetingUrl = args.getString(PRE_MEETING_URL);
            // Arguments mean the fragment is embedded in its host's layout instead of opening its
            // own dialog window.
            setShowsDialog(false);
            Logger2.info(TAG, "onCreate " + preMeetingUrl);
        }

        FragmentActivity hostActivity = getActivity();
        if (null != hostActivity) {
            StatusBarHelper.setStatusBarColor(hostActivity, DisplayUtils.isDarkMode(), R.color.zm_black, ActivityColorHelper.getColorMode(hostActivity));
        }

        viewModel = new ViewModelProvider(this).get(PreMeetingViewModel.class);
        // Each message is JavaScript text run in the current static web view. If none exists, the
        // message is dropped with an error log.
        jsMessageObserver = viewModel.getJsMessageEvent().addObserver(new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                if (null == webView) {
                    Logger2.error(TAG, "JSMsg2Webview ,can not get webview");
                    return;
                }

                Logger2.error(TAG, "JSMsg2Webview evaluateJavascript " + msg);
    
                // The script's result is only logged.
                webView.evaluateJavascript(msg, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Logger2.error(TAG, "onReceiveValue " + s);
                    }
                });
            }
        });

        // Page action names drive the meeting state; names not listed fall through the switch and
        // are ignored.
        jsActionObserver = viewModel.getJsActionEvent().addObserver(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Logger2.info(TAG, "JSAction onChanged " + s);
                switch (s) {
                    // Marks the meeting active, flags hybrid video as active and hides the task
                    // from the recent apps list.
                    case "create": {
                        meetingOn = true;
                        HybridVideoUtils.setHybridVideoActive(true);
                        setExcludeFromRecentsFor(true);
                        break;
                    }

                    // Reverses create and also releases the SDK.
                    case "destroy": {
                        meetingOn = false;
                        HybridVideoUtils.setHybridVideoActive(false);
                        destroyHybridSDK();
                        setExcludeFromRecentsFor(false);
                        break;
                    }

                    case "JS_START_VIDEO_FLOW":
                    {
                        hideSkeleton();
                        break;
                    }

                    // The SDK is built only on this request, after the web view already has its
                    // id.
                    case "configInMeetingParams":
                    {
                        createHybridSDK();
                        break;
                    }

                    case "HideUI":
                    {
                        FragmentActivity activity = getActivity();
                        if (null != activity) {
                            // Passing true moves the whole task back even when this activity is
                            // not the task's root.
                            activity.moveTaskToBack(true);
                        }

                        break;
                    }
                }
            }
        });
    }

    /**
     * Order matters: observers go first so no late message reaches a dying view, then the web
     * view, then the SDK.
     */
    @Override
    public void onDestroy() {
        // These remove the observers added in onCreate.
        if (null != viewModel) {
            if (null != jsMessageObserver) {
                viewModel.getJsMessageEvent().removeObserver(jsMessageObserver);
            }

            if (null != jsActionObserver) {
                viewModel.getJsActionEvent().removeObserver(jsActionObserver);
            }
        }

        // Detaches this fragment's listener from its controller before the view is released.
        if (null != webView) {
            Logger2.info(TAG, "onDestroy finish webview");
            if (null != uiMessageListener) {
                webViewData.removeCallback(uiMessageListener);
            }

            // With a meeting on, a message built by CallUiUtils is evaluated in the page first.
            // The view is destroyed after a 2000 ms main-thread delay instead of at once.
            if (meetingOn) {
                Logger2.warn(TAG, "onDestroy but meeting is still on, need notify server first");
                webView.evaluateJavascript(CallUiUtils.buildJsMessage(9), null);
                // give the page time to deliver the message before tearing the webview down
                final UnifyWebView pendingWebView = webView;
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pendingWebView.unbindController();
                        pendingWebView.destroy();
                        // Clears the shared field only if no newer instance has replaced it in the
                        // meantime.
                        if (webView == pendingWebView) {
                            webView = null;
                        }
                    }
                }, 2000);
            } else {
                webView.unbindController();
                webView.destroy();
                webView = null;
            }
            
            MemLogEx.memlog("2MjjHJJ8J62", 1011, 2, TAG + " onDestroy ");
        }

        // Runs right away in both branches, before any delayed web view destroy.
        destroyHybridSDK();
        super.onDestroy();
    }

    /**
     * Inflates the layout and builds the web view. If the container is missing it returns early,
     * so skeletonLayout stays null and hideSkeleton does nothing.
     */
    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hybird_pre_meeting, container, false);
        Context context = getContext();
        if (context != null) {
            videoGroup = view.findViewById(R.id.videoGroup);
            if (null == videoGroup) {
                Logger2.error(TAG,"onCreateView failed, can not find view group");
                return view;
            }

            initWebView(context);
        }

        skeletonLayout = view.findViewById(R.id.skeleton_layout);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void lazyLoadData() {

    }

    public static void confirmOtherVoiceApp(String hybridVideoUrl, ZMActivity zmActivity) {
        showOtherVoiceAppDialog(zmActivity, hybridVideoUrl);
    }

    private void hideSkeleton() {
        if (null != skeletonLayout) {
            skeletonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The empty bundle makes onCreate see non-null arguments: dialog display is turned off and the
     * URL read is null, so initWebView logs the empty URL and loads nothing.
     */
    public static ZmZCCHybridPreMeetingFragment newInstance() {
        ZmZCCHybridPreMeetingFragment ret = new ZmZCCHybridPreMeetingFragment();
        ret.setArguments(new Bundle());
        return ret;
    }

    /**
     * Finds the app task whose id matches this activity's task and sets its recents-exclusion
     * flag. Any exception is logged and swallowed, so the page action that called it still
     * finishes.
     */
    private void setExcludeFromRecentsFor(boolean exclude) {
        Activity activity = getActivity();
        if (activity == null) {
            Logger2.error(TAG, "setExcludeFromRecents, can not find activity");
            return;
        }

        try {
            int taskId = activity.getTaskId();
            Object systemService = activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (systemService instanceof ActivityManager) {
                List<ActivityManager.AppTask> tasks = ((ActivityManager) systemService).getAppTasks();

                if (tasks != null && !tasks.isEmpty()) {
                    for (ActivityManager.AppTask task : tasks) {
                        if (taskId == task.getTaskInfo().taskId) {
                            task.setExcludeFromRecents(exclude);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.errorWithCause(TAG, e, "setExcludeFromRecents failed");
        }
    }

    /**
     * Chooses a host activity, resolves any conflict with the current call, then opens the
     * fragment in SimpleActivity on the main thread. The URL is stored under both URL keys.
     */
    public static void showAsFragment(@Nullable String zmUrl) {
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        int stackSize = ZMActivity.getInProcessActivityCountInStack();
        // skip over JoinByURLActivity instances at the top of the stack
        if (stackSize > 0) {
            // Walks down from the top; for example, with stack [Main, JoinByURL, JoinByURL],
            // indexes 2 and 1 are skipped and Main at 0 is chosen. If every entry is a
            // JoinByURLActivity, the bottom one stays chosen. With an empty stack, the front
            // activity is used.
            for (int index = stackSize - 1; index >= 0; index--) {
                frontActivity = ZMActivity.getInProcessActivityInStackAt(index);
                if (!(frontActivity instanceof JoinByURLActivity)) {
                    break;
                }
            }
        }

        if (frontActivity == null) {
            Logger2.error(TAG, "showAsFragment failed, FrontActivity in null");
            MemLogEx.memlog("2MjjHJJ8J5z", 1011, 4, TAG + " showAsFragment failed, FrontActivity in null");
            return;
        }

        // A SIP call screen in front has its call state reset before the video flow starts.
        if (frontActivity instanceof SipInCallBaseActivity) {
            CmmSIPCallManager.getInstance().resetCallState();
        }
    
        // A handled conflict means the fragment is not opened at all.
        if (CallUiUtils.checkAndHandleConflict(frontActivity, zmUrl)) {
            return;
        }

        final ZMActivity hostActivity = frontActivity;
        // Posting to the main looper lets callers on other threads open the fragment.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bundle args = new Bundle();
                args.putBoolean(ONLY_FRAGMENT, true);
                args.putString(IN_MEETING_URL, zmUrl);
                args.putString(PRE_MEETING_URL, zmUrl);
                SimpleActivity.show(hostActivity, ZmZCCHybridPreMeetingFragment.class.getName(), args, 0);
            }
        });
    }

    /**
     * Sends an empty message through uiMessageListener; it does nothing before initWebView has
     * created the listener.
     */
    public void  sendEmptyMessage() {
        if (null != uiMessageListener) {
            uiMessageListener.sendMessage(6, "");
        }
    }

    /**
     * During a meeting, back press sends the task to the background and consumes the event.
     * Otherwise, or with no activity, false lets the host handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (meetingOn) {
            Activity activity = getActivity();
            if (null == activity) {
                return false;
            }

            activity.moveTaskToBack(true);
            return true;
        }

        return false;
    }

    /**
     * Returning false leaves these events unhandled by the fragment.
     */
    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onKeyboardClosed() {

    }

}
