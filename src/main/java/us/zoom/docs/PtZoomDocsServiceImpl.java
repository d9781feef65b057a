/*
 * Builds the non-conference side of the docs service, using process value 0. Like the conference
 * side, it wraps its own ZoomDocsServiceCommon for module setup, module name, home url and url
 * vetting. It adds ways to build the main docs fragment, reload it after a web login and open a
 * given url in SimpleActivity. Link checks and redirect lookups pass straight to ZoomDocsManager.
 */
package us.zoom.docs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.ui.pt.ZoomDocsPtFragment;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmModule;
import us.zoom.proguard.ZoomDocsManager;
import us.zoom.proguard.UrlParamUtils;
import us.zoom.uicommon.activity.ZMActivity;

@ZmRoute(group = "zoomdocs", name = "IPtZoomDocsService", path = "/zoomdocs/PtZoomDocsService")
public final class PtZoomDocsServiceImpl implements IPtZoomDocsService {
    private static final String TAG = "PtZoomDocsServiceImpl";
    private static final String ARG_HAS_PERSONALIZED_PARAMETER = "has_hersonalized_parameter";

    @NonNull
    private final ZoomDocsServiceCommon common;

    public PtZoomDocsServiceImpl() {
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
    public String getMainFragmentClass() {
        return common.getMainFragmentClass();
    }

    @NonNull
    @Override
    public String getModuleName() {
        return common.getModuleName();
    }

    @NonNull
    @Override
    public Bundle getUiRouteBundle(@Nullable String url, boolean isInTab) {
        // Uses the same vetted url and only_fragment flag as the conference side. It differs in
        // process 0 and in setting the personalized-parameter flag to true.
        final Bundle bundle = common.getUiRouteBundle(url, isInTab);
        bundle.putInt("module_type", 9);
        bundle.putInt("process", 0);
        bundle.putBoolean(ARG_HAS_PERSONALIZED_PARAMETER, true);
        return bundle;
    }

    @Override
    @NonNull
    public Fragment getZoomDocsFragment() {
        // Always loads the module home url, which is null when createModule has produced no
        // module. only_fragment is forced to true and from is fixed at 2, whatever the caller's
        // context.
        final String docsHomeUrl = common.getDocsHomeUrl();
        Logger2.d(TAG, "getZoomDocsFragment:url = " + docsHomeUrl);
        Bundle bundle = new Bundle();
        bundle.putString("url", docsHomeUrl);
        bundle.putInt("module_type", 9);
        bundle.putInt("process", 0);
        bundle.putBoolean("only_fragment", true);
        bundle.putInt("from", 2);
        return ZoomDocsPtFragment.newInstance(bundle);
    }

    @Override
    public boolean isZoomDocsAvailable() {
        return common.isZoomDocsAvailable();
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msgEvent) {
        common.onMessageReceived(msgEvent);
    }

    @Override
    public boolean isZoomDocsSharedFolderUrl(@NonNull String urlString) {
        return ZoomDocsManager.isZoomDocsSharedFolderUrl(urlString);
    }

    @Override
    public boolean isDocsLink(@NonNull String url) {
        return ZoomDocsManager.isDocsLink(url);
    }

    @Override
    public void onWebLoginSuccess(@Nullable Fragment fragment) {
        Logger2.d(TAG, "onWebLoginSuccess");
        // Only a ZoomDocsPtFragment that is still added reloads. Null, other fragments and
        // detached ones are ignored, and the home url is read again when the load happens.
        if (fragment instanceof ZoomDocsPtFragment) {
            if (fragment.isAdded()) {
                Logger2.d(TAG, "onWebLoginSuccess:docsHomeUrl=" + common.getDocsHomeUrl());
                ((ZoomDocsPtFragment) fragment).loadDocUrl(common.getDocsHomeUrl());
            }
        }
    }

    @Override
    public void directShowZoomDocsPageWithUrl(@NonNull String url, int from) {
        Logger2.i(TAG, "directShowZoomDocsPageWithUrl open=> url:"+url+" from:"+from);
        ZMActivity activity = ZMActivity.getFrontActivity();
        // Returns before touching the url when no activity is in front, so nothing is shown and no
        // exception is raised.
        if (activity==null) return;
        try {
            // Non-empty urls get from=team_chat appended regardless of the from argument, which
            // still goes into the bundle separately. Any exception from appending is rethrown
            // unchecked.
            if (!StringUtils.isEmpty(url)) {
                url = UrlParamUtils.appendParam(url, "from", "team_chat");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        Bundle args = BundleBuilder.createBundle(9, "url", url, "module_type");
        args.putInt("process", 0);
        args.putInt("from", from);
        // Opens getMainFragmentClass, which names ZoomDocsPtFragment, inside SimpleActivity.
        SimpleActivity.show(activity, getMainFragmentClass(),
                args, -1,
                3,
                false, 1);
    }

    @NonNull
    @Override
    public String getDocsRedirectUrl(@NonNull String url) {
        return ZoomDocsManager.getDocsRedirectUrl(url);
    }
}
