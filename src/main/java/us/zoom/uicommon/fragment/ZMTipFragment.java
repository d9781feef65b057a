package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.uicommon.widget.view.ZMTip;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Fragment that shows its content as a {@link ZMTip} bubble in the activity's {@link ZMTipLayer}
 * (the layer with id {@code R.id.tipLayer}, or the id passed as argument {@link #ARG_TIP_LAYER_ID}).
 * <p>{@link #show(FragmentManager, String, long)} adds the fragment without a container; the tip
 * built by {@link #onCreateTip} is put in the layer and removed again after {@code duration} ms
 * (0 = until dismissed). When the fragment is instead added to a container like any other
 * fragment, {@link #getShowsTip()} is false and it shows its normal {@code onCreateView} view.</p>
 */
public class ZMTipFragment extends ZMFragment {

    public static final String ARG_TIP_LAYER_ID = "ARG_TIP_LAYER_ID";

    /** Whether the tip takes focus (for accessibility) once shown. */
    protected boolean mAutoFocus = false;

    private boolean showsTip = false;
    private long duration;
    @Nullable
    private ZMTip tip;
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private final Runnable dismissRunnable = this::dismiss;

    /** Adds the fragment's retained task host to a pending transaction (see {@link ZMFragment#applyTransaction}). */
    public static void applyTransaction(@NonNull ZMTipFragment fragment, @NonNull FragmentTransactionHelper helper) {
        ZMFragment.applyTransaction(fragment, helper);
    }

    /** Shows this fragment as a tip; {@code duration} in ms, 0 or less keeps it until dismissed. */
    public void show(@NonNull FragmentManager fm, @Nullable String tag, long duration) {
        this.showsTip = true;
        this.duration = duration;
        Fragment0.removeExisting(fm, tag);
        fm.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public boolean getShowsTip() {
        return showsTip;
    }

    public void setShowsTip(boolean showsTip) {
        this.showsTip = showsTip;
    }

    /** Builds the tip view; subclasses shown through {@link #show} override it. */
    @Nullable
    public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater,
                             @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Nullable
    public ZMTip getTip() {
        return tip;
    }

    /** The layer the tip is shown in, or null when the activity has none. */
    @Nullable
    public ZMTipLayer getTipLayer() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        Bundle args = getArguments();
        int id = args != null ? args.getInt(ARG_TIP_LAYER_ID, R.id.tipLayer) : R.id.tipLayer;
        View layer = activity.findViewById(id);
        return layer instanceof ZMTipLayer ? (ZMTipLayer) layer : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            showsTip = savedInstanceState.getBoolean("zm_tip_shows_tip", showsTip);
            duration = savedInstanceState.getLong("zm_tip_duration", duration);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (showsTip) {
            tip = onCreateTip(inflater.getContext(), inflater, savedInstanceState);
            ZMTipLayer layer = getTipLayer();
            if (tip == null || layer == null) {
                handler.post(dismissRunnable);
                return null;
            }
            layer.addTip(tip);
            if (mAutoFocus) {
                tip.setFocusable(true);
                tip.requestFocus();
            }
            if (duration > 0) {
                handler.postDelayed(dismissRunnable, duration);
            }
            return null;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** Removes the tip from its layer and the fragment from its manager. */
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        removeTip();
        if (isAdded()) {
            FragmentManager fm = getParentFragmentManager();
            if (!fm.isDestroyed()) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    private void removeTip() {
        if (tip != null && tip.getParent() instanceof ViewGroup) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
        tip = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("zm_tip_shows_tip", showsTip);
        outState.putLong("zm_tip_duration", duration);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(dismissRunnable);
        removeTip();
        super.onDestroyView();
    }

    /** Finds the tip fragment shown under {@code tag}, if any. */
    @Nullable
    public static ZMTipFragment findTip(@Nullable FragmentManager fm, @Nullable String tag) {
        if (fm == null || tag == null) {
            return null;
        }
        androidx.fragment.app.Fragment f = fm.findFragmentByTag(tag);
        return f instanceof ZMTipFragment ? (ZMTipFragment) f : null;
    }

    private static final class Fragment0 {
        static void removeExisting(@NonNull FragmentManager fm, @Nullable String tag) {
            ZMTipFragment old = findTip(fm, tag);
            if (old != null) {
                old.dismiss();
            }
        }
    }
}
