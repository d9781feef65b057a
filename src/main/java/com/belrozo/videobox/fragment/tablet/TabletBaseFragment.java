package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmTabletBaseFragmentBinding;

/**
 * A tab of the tablet layout in two panes: the tab's root list on the left, the page opened from it
 * on the right (a placeholder while nothing is open). Pages are opened with route bundles:
 * "route_classname" names the fragment (the bundle becomes its arguments), "route_animation" set to
 * "fragment_route_animation_none" opens it without animation. Both panes live in the child fragment
 * manager; the right pane keeps a back stack.
 */
public class TabletBaseFragment extends ZMFragment {
    private static final String TAG = "TabletBaseFragment";
    private static final String KEY_CLASS_NAME = "route_classname";
    private static final String KEY_ANIMATION = "route_animation";
    private static final String ANIMATION_NONE = "fragment_route_animation_none";

    @Nullable
    private ZmTabletBaseFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = ZmTabletBaseFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUI();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /** A route result the subclass handles itself (anything but open and close). */
    public void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
    }

    /** Puts the tab's root page in the left pane; it becomes the primary navigation fragment. */
    protected void addTabletRootFragment(@NonNull Fragment fragment) {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        fm.beginTransaction()
                .setReorderingAllowed(true)
                .replace(AppResources.ViewIds.leftFragmentContainer, fragment, fragment.getClass().getName())
                .setPrimaryNavigationFragment(fragment)
                .commitNowAllowingStateLoss();
    }

    /** Opens the page the route bundle names in the right pane, on top of the pane's back stack. */
    protected void showFragment(@NonNull Bundle bundle) {
        FragmentManager fm = getFragmentManagerByType(2);
        String className = bundle.getString(KEY_CLASS_NAME);
        if (fm == null || StringUtils.isEmpty(className)) {
            return;
        }
        Fragment fragment;
        try {
            fragment = fm.getFragmentFactory().instantiate(requireContext().getClassLoader(), className);
        } catch (Exception e) {
            Logger2.error(TAG, e, "showFragment: cannot create " + className);
            return;
        }
        fragment.setArguments(bundle);
        FragmentTransaction transaction = fm.beginTransaction().setReorderingAllowed(true);
        if (!ANIMATION_NONE.equals(bundle.getString(KEY_ANIMATION))) {
            transaction.setCustomAnimations(AppResources.anim.zm_slide_in_right, AppResources.anim.zm_slide_out_left,
                    AppResources.anim.zm_slide_in_left, AppResources.anim.zm_slide_out_right);
        }
        transaction.replace(AppResources.ViewIds.rightFragmentContainer, fragment, className)
                .addToBackStack(className)
                .commitAllowingStateLoss();
        fm.executePendingTransactions();
        updateUI();
    }

    /** Closes the page on top of the right pane. */
    protected void backStack() {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }
    }

    /** The placeholder shows while the right pane is empty. */
    protected void updateUI() {
        ZmTabletBaseFragmentBinding b = binding;
        FragmentManager fm = getFragmentManagerByType(2);
        if (b == null || fm == null) {
            return;
        }
        boolean hasRightPage = fm.findFragmentById(AppResources.ViewIds.rightFragmentContainer) != null;
        b.rightFragmentPlaceHolder.setVisibility(hasRightPage ? View.GONE : View.VISIBLE);
    }

    /** The page the user sees: the right pane's page, else the tab's root page. */
    @Nullable
    protected Fragment getChildFragment() {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return null;
        }
        Fragment right = fm.findFragmentById(AppResources.ViewIds.rightFragmentContainer);
        return right != null ? right : fm.getPrimaryNavigationFragment();
    }

    /** True when a page of the right pane was closed. */
    public boolean onBackPressed() {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null || fm.getBackStackEntryCount() == 0) {
            return false;
        }
        backStack();
        updateUI();
        return true;
    }

    protected void clearFragmentResultListener(@NonNull String requestKey) {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm != null) {
            fm.clearFragmentResultListener(requestKey);
        }
    }
}
