/*
 * Builds the conference side of the docs service by wrapping its own ZoomDocsServiceCommon and
 * passing module setup, module name, home url and url vetting through to it. The route bundles it
 * returns get the conference process value added on top. Share state queries and stop actions go
 * to the IConfZoomDocs bridge that ZoomDocsManager returns at the time of each call. UI entry
 * points open the conference docs or share fragments on the front activity. getLiveData lets
 * callers reach the share view model's LiveData by enum type.
 */
package us.zoom.docs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.ui.conf.ZoomDocsConfFragment;
import us.zoom.docs.ui.share.ZoomDocsShareFragment;
import us.zoom.docs.viewmodel.share.ZoomDocsShareTipDialog;
import us.zoom.docs.viewmodel.share.ZoomDocsShareViewModel;
import us.zoom.module.api.zoomdocs.DocsShareDialogType;
import us.zoom.module.api.zoomdocs.DocsShareViewModelType;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmModule;
import us.zoom.proguard.ZoomDocsManager;
import us.zoom.uicommon.activity.ZMActivity;

@ZmRoute(group = "zoomdocs", name = "IConfZoomDocsService", path = "/zoomdocs/ConfZoomDocsService")
public class ConfZoomDocsServiceImpl implements IConfZoomDocsService {
    private static final String TAG = "ConfZoomDocsServiceImpl";

    /**
     * Holds all module state. Module, name and home url calls all go through this one instance, so
     * createModule must run on it before getModule, initConfDocsModule or showZoomDocsHomePage can
     * do anything.
     */
    @NonNull
    private final ZoomDocsServiceCommon common;

    public ConfZoomDocsServiceImpl() {
        common = new ZoomDocsServiceCommon();
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        return common.createModule(mainboardType);
    }

    @Nullable
    @Override
    public ZmModule getModule() {
        return common.getModule();
    }

    @NonNull
    @Override
    public String getModuleName() {
        return common.getModuleName();
    }

    @NonNull
    @Override
    public String getMainFragmentClass() {
        return common.getMainFragmentClass();
    }

    @NonNull
    @Override
    public Bundle getUiRouteBundle(@Nullable String url, boolean isInTab) {
        Logger2.d(TAG, "getUiRouteBundle:url=" + url + ";inTab=" + isInTab);
        // The common bundle already holds the vetted url and the only_fragment flag. The two ints
        // below are added after it, so conference callers get the same url rules as the other
        // service.
        final Bundle bundle = common.getUiRouteBundle(url, isInTab);
        bundle.putInt("module_type", 9);
        bundle.putInt("process", 1);
        return bundle;
    }

    @Override
    public boolean isZoomDocsAvailable() {
        return common.isZoomDocsAvailable();
    }

    @Override
    public void initConfDocsModule() {
        // getModule stays null until createModule gets a chat, SDK or video board type. Until then
        // initialization is skipped without any error.
        if (common.getModule() != null) {
            common.getModule().initialize();
        }
    }

    @Override
    public void showZoomDocsHomePage() {
        // View-only users never reach the home page. The check runs before the url lookup, so the
        // warning is the only trace left.
        if (FlagProvider.INSTANCE.isViewOnlyMeeting()) {
            Logger2.w(TAG, "[showZoomDocsHomePage] block by watch only user mode");
            return;
        }
        Logger2.i(TAG, "[showZoomDocsHomePage]");
        final String docsHomeUrl = common.getDocsHomeUrl();
        Logger2.i(TAG, "getDocsHomeUrl = " + docsHomeUrl);
        // No page opens when the home url is empty or no activity is in front. Both cases return
        // silently.
        if (!StringUtils.isEmpty(docsHomeUrl)) {
            ZMActivity activity = ZMActivity.getFrontActivity();
            if (activity != null) {
                Bundle args = BundleBuilder.createBundle(9, "url", docsHomeUrl, "module_type");
                args.putInt("process", 1);
                ZoomDocsConfFragment.showWithArguments(activity, args);
            }
        }
    }


    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msgEvent) {
        // Forwards to the shared handler, whose body is empty, so messages have no effect here.
        common.onMessageReceived(msgEvent);
    }

    @Override
    public void showDocsShareTipDialog(@NonNull FragmentActivity activity, @NonNull DocsShareDialogType type) {
        ZoomDocsShareTipDialog.show(activity, type);
    }

    @Override
    public boolean isSharingDocs() {
        // Each share query and stop action fetches the bridge again. When it is null, the queries
        // answer false and the stop actions do nothing.
        IConfZoomDocs docsCall = ZoomDocsManager.getConfZoomDocs();
        return docsCall != null && docsCall.isSharingDocs();
    }

    @Override
    public boolean isOtherSharingDocs() {
        IConfZoomDocs docsCall = ZoomDocsManager.getConfZoomDocs();
        return docsCall != null && docsCall.isOtherSharingDocs();
    }

    @Override
    public boolean isSharingPresenter() {
        IConfZoomDocs docsCall = ZoomDocsManager.getConfZoomDocs();
        return docsCall != null && docsCall.isSharingPresenter();
    }

    @Override
    public boolean canNewDocs() {
        IConfZoomDocs docsCall = ZoomDocsManager.getConfZoomDocs();
        return docsCall != null && docsCall.canNewDoc();
    }

    @Override
    public void stopAllMyDocsShare() {
        IConfZoomDocs docsCall = ZoomDocsManager.getConfZoomDocs();
        if (docsCall != null) {
            docsCall.stopAllMyDocsShare();
        }
    }

    @Override
    public void stopDocsShare(long shareSourceId) {
        IConfZoomDocs docsCall = ZoomDocsManager.getConfZoomDocs();
        if (docsCall != null) {
            docsCall.stopDocsShare(shareSourceId);
        }
    }

    @Override
    public void stopAllDocsShare() {
        IConfZoomDocs docsCall = ZoomDocsManager.getConfZoomDocs();
        if (docsCall != null) {
            docsCall.stopAllDocsShare();
        }
    }

    @NonNull
    @Override
    public Fragment getZoomDocsShareFragment() {
        Logger2.d(TAG, "getZoomDocsShareFragment");
        // The conference docs fragment is shown on the front activity first. A separate share
        // fragment is then built and returned for the caller to host.
        ZoomDocsConfFragment.Companion.show(ZMActivity.getFrontActivity());
        Bundle bundle = new Bundle();
        IConfZoomDocs docsCall = ZoomDocsManager.getConfZoomDocs();
        String url;
        // Without the bridge the share fragment loads a blank page instead of failing. Otherwise
        // the url is the one the bridge gives for its current share source id.
        if (docsCall == null) {
            url = "about:blank";
        } else {
            url = docsCall.getShareDocUrl(docsCall.getShareSourceId());
        }
        Logger2.d(TAG, "getZoomDocsShareFragment:url = " + url);
        bundle.putString("url", url);
        bundle.putInt("module_type", 9);
        bundle.putInt("webview_instance_tag", 3);
        bundle.putInt("process", 1);
        return ZoomDocsShareFragment.newInstance(bundle);
    }

    @Override
    public boolean isZoomDocsShareFragment(@NonNull Fragment fragment) {
        return fragment instanceof ZoomDocsShareFragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> LiveData<T> getLiveData(@NonNull FragmentActivity activity
            , @NonNull DocsShareViewModelType type, Class<T> dataType) {
        ZoomDocsShareViewModel viewModel = (ZoomDocsShareViewModel) a.e(activity, ZoomDocsShareViewModel.class);
        // Cases follow the declaration order of DocsShareViewModelType
        switch (type.ordinal()) {
            // Each type accepts only its own value class: the pending and stop url types need
            // String, and the other three need Boolean. Any other pairing, for example ordinal 2
            // with String.class, breaks out and falls through to null.
            case 0: {
                if (dataType == String.class) {
                    return (LiveData<T>) viewModel.getPendingUrlLive();
                }
                break;
            }
            case 1: {
                if (dataType == String.class) {
                    return (LiveData<T>) viewModel.getStopUrlLive();
                }
                break;
            }
            case 2: {
                if (dataType == Boolean.class) {
                    return (LiveData<T>) viewModel.getSharingStateLive();
                }
                break;
            }
            case 3: {
                if (dataType == Boolean.class) {
                    return (LiveData<T>) viewModel.getDocsVisibleLive();
                }
                break;
            }
            case 4: {
                if (dataType == Boolean.class) {
                    return (LiveData<T>) viewModel.getSharingStartedLive();
                }
                break;
            }
        }
        // Also reached for any ordinal past 4, so an enum constant beyond the fifth yields null.
        return null;
    }
}
