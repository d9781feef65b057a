/*
 * Binds the customize tab bar fragment layout to one object with final fields: a LinearLayout root
 * with cancel and save buttons, several text views, a tab RecyclerView and a title bar layout.
 * inflate produces the view tree and passes it to bind. bind looks up eight children in a fixed
 * chain, and each step runs only after the previous view was found. On success every public field
 * is non-null. On the first failure, viewId still holds the failing id, which is converted to its
 * resource name for the exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class FragmentCustomizeTabBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismTextView btnCancel;

    @NonNull
    public final ZMPrismTextView btnSave;

    @NonNull
    public final ZMPrismTextView matchMyDesktopSidebarTv;

    @NonNull
    public final ZMPrismTextView pageDescriptionTv;

    @NonNull
    public final ZMPrismTextView resetToDefaultTv;

    /**
     * Returned exactly as found; this binding attaches no adapter or layout manager to it.
     */
    @NonNull
    public final ZMPrismRecyclerView tabListRv;

    /**
     * Looked up by its own id, separately from titleTv; both must be present for bind to succeed.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;

    @NonNull
    public final ZMPrismTextView titleTv;

    /**
     * Private; the root and all eight views arrive here already null-checked by bind, in the same
     * order as the lookups.
     */
    private FragmentCustomizeTabBarBinding(
            @NonNull LinearLayout rootView,
            @NonNull ZMPrismTextView btnCancel,
            @NonNull ZMPrismTextView btnSave,
            @NonNull ZMPrismTextView matchMyDesktopSidebarTv,
            @NonNull ZMPrismTextView pageDescriptionTv,
            @NonNull ZMPrismTextView resetToDefaultTv,
            @NonNull ZMPrismRecyclerView tabListRv,
            @NonNull ZMIOSStyleTitlebarLayout titleBar,
            @NonNull ZMPrismTextView titleTv
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.matchMyDesktopSidebarTv = matchMyDesktopSidebarTv;
        this.pageDescriptionTv = pageDescriptionTv;
        this.resetToDefaultTv = resetToDefaultTv;
        this.tabListRv = tabListRv;
        this.titleBar = titleBar;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomizeTabBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomizeTabBarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false gives the root layout params from parent and
        // leaves the attach decision to the next step.
        View root = inflater.inflate(
                AppResources.layout.fragment_customize_tab_bar,
                parent,
                false
        );
        // With attachToParent true and a null parent, addView throws NullPointerException, so
        // callers passing true must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomizeTabBarBinding bind(@NonNull View view) {
        // holds the id of the view being looked up, so the error names the missing one
        int viewId = AppResources.ViewIds.btn_cancel;
        ZMPrismTextView btnCancel = ViewBindings.findChildViewById(view, viewId);
        // The nesting order decides which id is reported. If both btnSave and titleTv are missing,
        // the chain stops at btnSave and the message names btn_save, never title_tv.
        if (btnCancel != null) {
            viewId = AppResources.ViewIds.btn_save;
            ZMPrismTextView btnSave = ViewBindings.findChildViewById(view, viewId);
            if (btnSave != null) {
                viewId = AppResources.ViewIds.match_my_desktop_sidebar_tv;
                ZMPrismTextView matchMyDesktopSidebarTv = ViewBindings.findChildViewById(view, viewId);
                if (matchMyDesktopSidebarTv != null) {
                    viewId = AppResources.ViewIds.page_description_tv;
                    ZMPrismTextView pageDescriptionTv = ViewBindings.findChildViewById(view, viewId);
                    if (pageDescriptionTv != null) {
                        viewId = AppResources.ViewIds.reset_to_default_tv;
                        ZMPrismTextView resetToDefaultTv = ViewBindings.findChildViewById(view, viewId);
                        if (resetToDefaultTv != null) {
                            viewId = AppResources.ViewIds.tab_list_rv;
                            ZMPrismRecyclerView tabListRv = ViewBindings.findChildViewById(view, viewId);
                            if (tabListRv != null) {
                                viewId = AppResources.ViewIds.title_bar;
                                ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(view, viewId);
                                if (titleBar != null) {
                                    viewId = AppResources.ViewIds.title_tv;
                                    ZMPrismTextView titleTv = ViewBindings.findChildViewById(view, viewId);
                                    if (titleTv != null) {
                                        // The root cast happens only after all eight lookups
                                        // succeed, so a wrong root type shows up as
                                        // ClassCastException here rather than as a missing view.
                                        return new FragmentCustomizeTabBarBinding(
                                                ((LinearLayout) view),
                                                btnCancel,
                                                btnSave,
                                                matchMyDesktopSidebarTv,
                                                pageDescriptionTv,
                                                resetToDefaultTv,
                                                tabListRv,
                                                titleBar,
                                                titleTv
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check at any depth. getResourceName turns the numeric id
        // into a readable name, and can itself throw Resources.NotFoundException for an id these
        // resources do not know.
        final String missingFieldName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingFieldName));
    }
}
