package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Base of the services that answer a web app's bridge actions (search app, smart summary, file viewer, AI
 * assistant): it keeps the page fragment the app is shown in while that page is bound, so the actions can
 * open screens from it. The fragment is held weakly; a page that goes away without unbinding is not kept.
 */
public abstract class AbstractAppService implements AppBridgeActionHandler {
    @Nullable
    private WeakReference<Fragment> mAppFragment;

    @Override
    public void bindAppFragment(@NonNull Fragment fragment) {
        mAppFragment = new WeakReference<>(fragment);
    }

    /** Unbinds only the fragment that is bound (a page closing after another one opened keeps the new one). */
    @Override
    public void unBindAppFragment(@NonNull Fragment fragment) {
        if (getAppFragment() == fragment) {
            mAppFragment = null;
        }
    }

    /** The page fragment now bound, or null. */
    @Nullable
    public Fragment getAppFragment() {
        WeakReference<Fragment> ref = mAppFragment;
        return ref == null ? null : ref.get();
    }

    /** The activity the actions open screens over: the bound page's, else the app's front activity; null when none. */
    @Nullable
    public ZMActivity getCurrentActivity() {
        Fragment fragment = getAppFragment();
        if (fragment != null && fragment.getActivity() instanceof ZMActivity) {
            return (ZMActivity) fragment.getActivity();
        }
        return ZMActivity.getFrontActivity();
    }
}
