/*
 * Lets one web view outlive the host logics that show it. attachLogic looks at the outgoing logic
 * to choose the path. Either the next createReusableView builds a fresh web view (reusePending),
 * or the kept one is reused (reuseEnabled), in which case initWebView skips setup. attachLogic
 * also registers a locale receiver that reloads the current fragment's UniteViewModel, and
 * detachLogic unregisters it before swapping logic. reset clears reuse and drops the web view
 * reference.
 */
package us.zoom.unite.reuse;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.ClipboardContextProvider;
import us.zoom.proguard.JsFilter;
import us.zoom.proguard.JsInterfaceFactory;
import us.zoom.proguard.UniteJsInterface;
import us.zoom.proguard.UniteViewModel;
import us.zoom.unite.logic.IUniteLogic;
import us.zoom.unite.logic.ReuseUniteLogic;

public class ReuseUniteController extends JsFilter {
    @Nullable
    private ReuseUniteSafeWebViewManager.LocaleChangeReceiver localeChangeReceiver;
    /**
     * Only ON_DESTROY is handled, by calling release(false); the observer ignores every other
     * lifecycle event.
     */
    public static class ReuseLifecycleObserver extends ZmSafeWebView.WebViewLifecycleObserver {

        public ReuseLifecycleObserver(@NonNull ZmSafeWebView safeWebView) {
            super(safeWebView);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                release(false);
            }
        }
    }

    /**
     * Set by attachLogic when the outgoing logic was a ReuseUniteLogic; cleared by
     * prepareNewWebView, reset and the fresh-view branch of createReusableView.
     */
    boolean reuseEnabled = false;
    /**
     * Set by setReuseLocked or setReusable; while it is true, isReusing reports false even if
     * reuseEnabled is set.
     */
    boolean reuseLocked = false;
    /**
     * Makes the next createReusableView build a new web view instead of delegating to the parent.
     */
    boolean reusePending = false;

    /**
     * Returns 0 without calling super while reusing, so the kept web view is not initialised a
     * second time.
     */
    @Override
    public int initWebView(@NonNull ZmHybridProtos.UnifyWebViewInitPara unifyWebViewInitPara) {
        if (reuseEnabled) {
            return 0;
        }
        return super.initWebView(unifyWebViewInitPara);
    }

    public ReuseUniteController(@NonNull IUniteLogic uniteLogic) {
        super(uniteLogic);
    }

    /**
     * The old logic frees its resources before it is replaced. An existing web view is rebound to
     * the new logic; with no web view, nothing is bound yet.
     */
    public void setLogic(@NonNull IUniteLogic logic) {
        releaseLogic();
        uniteLogic = logic;
        if (webView != null) {
            bindWebView(webView);
        }
    }

    private void releaseLogic() {
        if (uniteLogic instanceof ReuseUniteLogic) {
            ((ReuseUniteLogic) uniteLogic).releaseResources();
        }
    }

    /**
     * Builds the provider from whichever logic is current when the broadcast arrives, so a reload
     * after a swap reaches the new fragment.
     */
    private void refreshViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(uniteLogic.getFragment());
        UniteViewModel viewModel = viewModelProvider.get(UniteViewModel.class);
        viewModel.reload();
    }

    /**
     * The instanceof test and reusePending both read the outgoing logic, before setLogic replaces
     * it. Example: the old logic is not timed out, and memory was trimmed 3 minutes ago under the
     * 10-minute default, so isFresh is true and reusePending becomes true.
     */
    public void attachLogic(@NonNull IUniteLogic logic) {
        if (uniteLogic instanceof ReuseUniteLogic) {
            // A new web view is needed if the logic timed out or memory was trimmed within the timeout
            reusePending = ((ReuseUniteLogic) uniteLogic).isTimedOut()
                    || ReuseUniteSafeWebViewManager.getInstance().getExpiryTimer().isFresh();
            setLogic(logic);
            reuseEnabled = true;
        } else {
            prepareNewWebView();
        }

        Context context = ClipboardContextProvider.a();
        if (context != null) {
            // Unregistering first keeps a single receiver when attachLogic runs repeatedly. A null
            // context skips registration entirely.
            unregisterLocaleReceiver(context);
            localeChangeReceiver = new ReuseUniteSafeWebViewManager.LocaleChangeReceiver(this::refreshViewModel);
            context.registerReceiver(localeChangeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    /** The container is kept for the first time: the next host sets its page up anew on the kept web view. */
    private void prepareNewWebView() {
        reusePending = false;
        reuseEnabled = false;
    }

    @Override
    public void onWebViewCreated(@NonNull ZmSafeWebView safeWebView) {
        super.onWebViewCreated(safeWebView);
        // Runs after super so the parent's setup is done before the Unite JS interface is
        // installed.
        safeWebView.setJsInterface(JsInterfaceFactory.create(new UniteJsInterface(safeWebView, safeWebView.getBuilderParams(), true)));
    }

    @Override
    public void createReusableView(@NonNull Context context, boolean z) {
        // Clearing both flags afterwards means later initWebView calls run the parent's
        // initialisation on the new view.
        if (reusePending) {
            webView = createWebView(context);
            uniteLogic.insertWebViewLayout(webView);
            reusePending = false;
            reuseEnabled = false;
        } else {
            super.createReusableView(context, z);
        }
    }

    public boolean isReusing() {
        return reuseEnabled && !reuseLocked;
    }

    /**
     * The receiver is removed before the swap so a locale change cannot reload the outgoing
     * fragment.
     */
    public void detachLogic(@NonNull IUniteLogic logic) {
        Context context = ClipboardContextProvider.a();
        if (context != null) {
            unregisterLocaleReceiver(context);
        }
        setLogic(logic);
    }

    /**
     * The field is nulled in every case, so a second call never unregisters the same receiver
     * twice.
     */
    private void unregisterLocaleReceiver(@NonNull Context context) {
        if (localeChangeReceiver != null) {
            context.unregisterReceiver(localeChangeReceiver);
        }
        localeChangeReceiver = null;
    }

    public void setReuseLocked(boolean locked) {
        reuseLocked = locked;
    }

    /** A reusable controller's web view may be kept for the next host: the same as clearing the lock. */
    public void setReusable(boolean reusable) {
        reuseLocked = !reusable;
    }

    /**
     * Only drops the reference; the web view is not disposed here.
     */
    public void reset() {
        reuseEnabled = false;
        webView = null;
    }
}
