/*
 * Provides the search screen shown inside ZmSearchAppContainerActivity, opened by showAsActivity
 * overloads that differ only in the bundle they build. Lifecycle calls go to a SearchAppLogic
 * bound to this fragment. onCreate first sets up the environment and modules, then creates the
 * logic, maps two preview-image domains to a folder, and binds to ISearchAppService; onDestroy
 * unbinds it. A scenario log starts with a random tracker id in the constructor and ends in
 * appLoadFinished. Event-bus registration follows the view's lifetime, and a DismissEvent closes
 * the fragment. Permission results are handled 500 ms later on the main thread, and starting a
 * channel needs every permission granted.
 */
package us.zoom.searchapp.fragment;

import org.greenrobot.eventbus.Subscribe;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import java.util.UUID;

import us.zoom.module.api.bridge.searchapp.ISearchAppService;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.proguard.DismissEvent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ScenarioLogger;
import us.zoom.proguard.SearchAppInitializer;
import us.zoom.proguard.SearchAppLogic;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZmEventBus;
import us.zoom.searchapp.TabSource;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.unite.logic.UniteBaseUi;

public class ZmSearchAppFragment extends ZMILazyLoadFragment {

    private static final String TAG = "ZmSearchAppFragment";

    /**
     * Created at field initialisation with this fragment, so it exists before onCreate forwards to
     * it.
     */
    private final @NonNull SearchAppLogic logic = new SearchAppLogic(this);

    public static final String KEY_IS_CHANNEL = "key_is_channel";
    public static final String KEY_OPEN_FROM_MAIN_TAB = "key_open_from_main_tab";
    public static final String KEY_OPEN_FROM_SUB_TAB = "key_open_from_sub_tab";
    public static final String KEY_SESSION_ID = "key_session_id";
    public static final String KEY_PAYLOAD = "key_payload";
    /**
     * Request code that handleRequestPermissionResult checks before starting a channel; other
     * codes only get the denial handling.
     */
    public static final int REQUEST_PERMISSION_START_CHANNEL = 77;

    /**
     * Ties startScenarioLog in the constructor to endScenarioLog in appLoadFinished; it is not
     * reassigned anywhere.
     */
    private String mTrackerId;
    /**
     * Bound to the main looper so delayed permission handling runs on the UI thread; onDestroy
     * clears its pending callbacks.
     */
    private final Handler mHandler;

    /**
     * All overloads launch with requestCode 0, animType 0 (right-slide transition),
     * layoutIgnoreKeyboard false and containerType 1. The ZMActivity overload of show is used, so
     * no session type is added.
     */
    public static void showAsActivity(@NonNull ZMActivity context,
            @NonNull TabSource.MainTab mainTab,
            @NonNull TabSource.SubTab subTab, @NonNull String sessionID, boolean isChannel) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_OPEN_FROM_MAIN_TAB, mainTab.getSourceValue());
        bundle.putString(KEY_OPEN_FROM_SUB_TAB, subTab.getSourceValue());
        bundle.putString(KEY_SESSION_ID, sessionID);
        bundle.putBoolean(KEY_IS_CHANNEL, isChannel);
        bundle.putInt("module_type", 10);
        ZmSearchAppContainerActivity.show(context, ZmSearchAppFragment.class.getName(), bundle,
                0, 0, false, 1);
    }

    /**
     * Same as the overload above but without a session id or channel flag, so those keys are
     * absent from the bundle.
     */
    public static void showAsActivity(@NonNull ZMActivity context,
            @NonNull TabSource.MainTab mainTab,
            @NonNull TabSource.SubTab subTab) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_OPEN_FROM_MAIN_TAB, mainTab.getSourceValue());
        bundle.putString(KEY_OPEN_FROM_SUB_TAB, subTab.getSourceValue());
        bundle.putInt("module_type", 10);
        ZmSearchAppContainerActivity.show(context, ZmSearchAppFragment.class.getName(), bundle,
                0, 0, false, 1);
    }

    /**
     * Opens from a deeplink payload, built through BundleBuilder, instead of tab sources.
     */
    public static void showAsActivity(@NonNull ZMActivity context, @NonNull String deeplinkPayload) {
        Bundle bundle = BundleBuilder
                .createBundle(10, KEY_PAYLOAD, deeplinkPayload, "module_type");
        ZmSearchAppContainerActivity.show(context, ZmSearchAppFragment.class.getName(), bundle,
                0, 0, false, 1);
    }

    /**
     * Every instance, including one recreated by the system, starts its own scenario log with a
     * fresh random id, and appLoadFinished is the only place that ends it.
     */
    public ZmSearchAppFragment() {
        mHandler = new Handler(Looper.getMainLooper());
        mTrackerId = UUID.randomUUID().toString();
        ScenarioLogger.getInstance().startScenarioLog(mTrackerId, "open_search", "", true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handling waits 500 ms on the main thread. Because onDestroy removes all pending
        // callbacks, a fragment destroyed within that window never handles the result.
        mHandler.postDelayed(
                () -> ZmSearchAppFragment.this.handleRequestPermissionResult(requestCode,
                        permissions, grantResults), 500);
    }

    private void handleRequestPermissionResult(int requestCode, String[] permissions, int[] result) {
        // An empty result means the request was cancelled, so nothing is started.
        if (permissions.length == 0 || result.length == 0) {
            return;
        }
        // Stops at the first denied permission. If a rationale can be shown it returns silently;
        // otherwise it shows an access dialog for that one permission. Example: permissions [A, B]
        // with results [granted, denied] and no rationale for B shows the dialog for B and starts
        // no channel.
        for (int i = 0; i < permissions.length; i++) {
            if (result[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            FragmentActivity activity = requireActivity();
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return;
            }
            PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
            return;
        }
        // Reached only when every result is granted.
        if (requestCode == REQUEST_PERMISSION_START_CHANNEL) {
            // Both services and the request/channel id pair must be present; if any is null,
            // nothing is started and nothing is logged.
            IPBXService ptService = ServiceLocator2.getInstance().getService(IPBXService.class);

            IZmZappInternalPtService internalPtService = ServiceLocator2.getInstance().getService(IZmZappInternalPtService.class);
            if (internalPtService != null) {
                Pair<String, String> reqIdAndChannelId = internalPtService.getCurrentJsReqIdAndChannelId();
                if (reqIdAndChannelId != null) {
                    if (ptService != null) {
                        ptService.startPttChannel(reqIdAndChannelId.first, reqIdAndChannelId.second);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The environment and modules are set up before the logic's onCreate.
        SearchAppInitializer.initEnvironment();
        SearchAppInitializer.initModules();

        logic.onCreate(savedInstanceState);

        // map the preview image domains to the local data folder
        setZmdfFolderMap();

        ISearchAppService searchAppService = (ISearchAppService)ServiceLocator2.getInstance().getService(ISearchAppService.class);
        if (searchAppService != null) {
            searchAppService.bindAppFragment(this);
        }
    }

    /**
     * Builds the folder as the app data directory plus "/data" and maps both preview domains to
     * it. Any exception is logged and swallowed, so onCreate continues without the mapping.
     */
    private void setZmdfFolderMap() {
        try {
            if (getContext() != null) {
                String path = getContext().getDataDir().getAbsolutePath()
                        + "/data";
                logic.setZmdfFolderMap(DOMAIN_PREVIEW_IMG, path, "");
                logic.setZmdfFolderMap(DOMAIN_SMS_PREVIEW_IMG, path, "");
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered per view and unregistered in onDestroyView, so DismissEvents arrive only
        // while a view exists.
        ZmEventBus.getInstance().register(this);
        return logic.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Cleans up the logic and closes the scenario log. onDestroy calls cleanup again, so cleanup
     * can run twice for one fragment.
     */
    public void appLoadFinished() {
        logic.cleanup();
        ScenarioLogger.getInstance().endScenarioLog(mTrackerId, "");
    }

    @Override
    public void lazyLoadData() {
        logic.executeBusinessForNavigate();
    }

    @Override
    public void onDestroy() {
        // Pending delayed permission handling is dropped before the logic is torn down.
        mHandler.removeCallbacksAndMessages(null);
        logic.onDestroy();
        logic.cleanup();
        super.onDestroy();

        // Unbinding happens after super.onDestroy, undoing the bind made in onCreate.
        ISearchAppService searchAppService = (ISearchAppService)ServiceLocator2.getInstance().getService(ISearchAppService.class);
        if (searchAppService != null) {
            searchAppService.unBindAppFragment(this);
        }
    }


    @Override
    public void onDestroyView() {
        ZmEventBus.getInstance().unregister(this);
        logic.onDestroyView();
        super.onDestroyView();
    }

    public void dismiss() {
        new UniteBaseUi.FragmentCloser<>(true).close(this);
    }

    @Subscribe
    public void onMessageEvent(DismissEvent dismissEvent) {
        // Ignores events when the fragment is no longer added, so a detached fragment is not
        // closed a second time.
        if (!isAdded()) {
            return;
        }
        dismiss();
    }

    /**
     * Hosts used by setZmdfFolderMap; both are mapped to the same data folder.
     */
    public static final String DOMAIN_PREVIEW_IMG = "previewimage.localhost";
    public static final String DOMAIN_SMS_PREVIEW_IMG = "sms.previewimage.localhost";
}
