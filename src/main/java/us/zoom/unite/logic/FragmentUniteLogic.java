/*
 * Screen-side callbacks for a page hosted in a plain Fragment, each acting on the fragment given
 * at construction. Closing goes through a FragmentCloser, content is shown or collapsed through
 * the base class's content view, and capture is blocked or allowed with FLAG_SECURE on the host
 * window.
 */
package us.zoom.unite.logic;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public abstract class FragmentUniteLogic<F extends Fragment> extends UniteBaseUi<F> {

    public FragmentUniteLogic(@NonNull F fragment) {
        super(fragment);
    }

    public FragmentUniteLogic(@NonNull F fragment, @NonNull Builder<F> builder) {
        super(fragment, builder);
    }

    @Override
    public void dismiss() {
        // A new closer is made on each call. Its flag is whether the host activity is a
        // SimpleActivity, which is false once the fragment is detached, because getActivity then
        // returns null.
        FragmentCloser<F> closer = new FragmentCloser<>(fragment.getActivity() instanceof SimpleActivity);
        closer.close(fragment);
    }

    @Override
    @Nullable
    public View getView() {
        return fragment.getView();
    }

    @Override
    public void setContentVisible(boolean enable) {
        View view = getContentView();
        if (view == null) {
            return;
        }
        if (enable) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the page's content may be captured (screenshots, screen recording): while it may not, the window is
     * marked secure.
     */
    public void setCaptureEnabled(boolean enabled) {
        Activity activity = fragment.getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        // With no activity or window this does nothing, and the requested state is not stored, so
        // it must be set again after attaching.
        if (window == null) {
            return;
        }
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
