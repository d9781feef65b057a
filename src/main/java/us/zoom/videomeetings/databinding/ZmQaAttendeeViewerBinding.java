/*
 * Binds the attendee Q&A layout to typed references for its seventeen child views, so callers use
 * final fields instead of repeated id lookups. Callers either inflate through one of the inflate
 * methods, which pass the new root to bind, or hand an already inflated root to bind directly.
 * bind resolves each id in a fixed order and only then calls the private constructor, so a binding
 * object exists only when every required view was found. The root view is kept private and exposed
 * through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSegmentTabLayout;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.AppResources;

public final class ZmQaAttendeeViewerBinding implements ViewBinding {
    /**
     * Root of the layout as handed to bind; bind casts it to RelativeLayout, so a root of another
     * type ends in a ClassCastException instead of a binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnAsk;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final AppCompatImageButton btnManualRefresh;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ZmLegelNoticeQuestionPanel panelLegelNotice;

    @NonNull
    public final LinearLayout panelNoItemMsg;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMTipLayer tipLayer;

    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final ZMTextButton txtBtnAsk;

    @NonNull
    public final ZMCommonTextView txtModeration;

    @NonNull
    public final ZMCommonTextView txtNoItemMsg;

    @NonNull
    public final ZMCommonTextView txtNoMessageTitle;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final ZMViewPager viewPager;

    @NonNull
    public final ZMSegmentTabLayout zmSegmentTabLayout;

    @NonNull
    public final Button zmSortMethod;

    private ZmQaAttendeeViewerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAsk, 
        @NonNull Button btnBack, @NonNull AppCompatImageButton btnManualRefresh, 
        @NonNull LinearLayout llContent, @NonNull ZmLegelNoticeQuestionPanel panelLegelNotice, 
        @NonNull LinearLayout panelNoItemMsg, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, 
        @NonNull ZMTipLayer tipLayer, @NonNull RelativeLayout title, @NonNull ZMTextButton txtBtnAsk, 
        @NonNull ZMCommonTextView txtModeration, @NonNull ZMCommonTextView txtNoItemMsg, 
        @NonNull ZMCommonTextView txtNoMessageTitle, @NonNull ZMDynTextSizeTextView txtTitle, 
        @NonNull ZMViewPager viewPager, @NonNull ZMSegmentTabLayout zmSegmentTabLayout, 
        @NonNull Button zmSortMethod) {
        this.rootView = rootView;
        this.btnAsk = btnAsk;
        this.btnBack = btnBack;
        this.btnManualRefresh = btnManualRefresh;
        this.llContent = llContent;
        this.panelLegelNotice = panelLegelNotice;
        this.panelNoItemMsg = panelNoItemMsg;
        this.panelTitleBar = panelTitleBar;
        this.tipLayer = tipLayer;
        this.title = title;
        this.txtBtnAsk = txtBtnAsk;
        this.txtModeration = txtModeration;
        this.txtNoItemMsg = txtNoItemMsg;
        this.txtNoMessageTitle = txtNoMessageTitle;
        this.txtTitle = txtTitle;
        this.viewPager = viewPager;
        this.zmSegmentTabLayout = zmSegmentTabLayout;
        this.zmSortMethod = zmSortMethod;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view bind received, so after inflate it is the freshly inflated layout
        // root, not the parent.
        return rootView;
    }

    @NonNull
    public static ZmQaAttendeeViewerBinding inflate(@NonNull LayoutInflater inflater) {
        
        // Passes no parent and no attach, so the root's layout_ attributes get no parent to
        // resolve against and the view is added nowhere; the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaAttendeeViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        
        // The parent is given only so the root gets matching layout params; attaching is done by
        // hand below because with attachToRoot true the inflater would return the parent, and bind
        // needs the layout root.
        View root = inflater.inflate(AppResources.layout.zm_qa_attendee_viewer, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both paths bind the same root, whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static ZmQaAttendeeViewerBinding bind(@NonNull View rootView) {
        
        // Holds the id of the lookup in progress, so when a lookup fails and the block is left,
        // the throw below still knows which view was missing.
        int id;
        
        // The labeled block gives every failed lookup one exit to the single throw; falling
        // through to the return means all seventeen views were found.
        missingId: {
            // Lookups run in this order and stop at the first missing view, so only that one is
            // reported even if several are absent.
            id = AppResources.ViewIds.btnAsk;
            // The cast fixes the field type: a view that has this id but a different class raises
            // a ClassCastException, not the missing-view error.
            Button btnAsk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnAsk == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnBack;
            Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // Resource ids and field names need not match in spelling: btn_manual_refresh fills
            // btnManualRefresh here, and zm_sort_method fills zmSortMethod at the end.
            id = AppResources.ViewIds.btn_manual_refresh;
            AppCompatImageButton btnManualRefresh = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnManualRefresh == null) {
                break missingId;
            }

            id = AppResources.ViewIds.llContent;
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelLegelNotice;
            ZmLegelNoticeQuestionPanel panelLegelNotice = (ZmLegelNoticeQuestionPanel) ViewBindings.findChildViewById(rootView, id);
            if (panelLegelNotice == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelNoItemMsg;
            LinearLayout panelNoItemMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelNoItemMsg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tipLayer;
            ZMTipLayer tipLayer = (ZMTipLayer) ViewBindings.findChildViewById(rootView, id);
            if (tipLayer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            RelativeLayout title = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtBtnAsk;
            ZMTextButton txtBtnAsk = (ZMTextButton) ViewBindings.findChildViewById(rootView, id);
            if (txtBtnAsk == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtModeration;
            ZMCommonTextView txtModeration = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtModeration == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNoItemMsg;
            ZMCommonTextView txtNoItemMsg = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtNoItemMsg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtNoMessageTitle;
            ZMCommonTextView txtNoMessageTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtNoMessageTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.viewPager;
            ZMViewPager viewPager = (ZMViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zmSegmentTabLayout;
            ZMSegmentTabLayout zmSegmentTabLayout = (ZMSegmentTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (zmSegmentTabLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.zm_sort_method;
            Button zmSortMethod = (Button) ViewBindings.findChildViewById(rootView, id);
            if (zmSortMethod == null) {
                break missingId;
            }

            // The root is cast only after every child lookup has succeeded, so a missing child is
            // reported ahead of a wrong root type.
            return new ZmQaAttendeeViewerBinding((RelativeLayout) rootView, btnAsk, btnBack, btnManualRefresh, 
                                             llContent, panelLegelNotice, panelNoItemMsg, 
                                             panelTitleBar, tipLayer, title, txtBtnAsk, 
                                             txtModeration, txtNoItemMsg, txtNoMessageTitle, txtTitle, 
                                             viewPager, zmSegmentTabLayout, zmSortMethod);
        }

        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name, so a failed btnBack lookup yields a message carrying the btnBack id's name.
        throw new NullPointerException("Missing required view with ID: " .concat(rootView.getResources().getResourceName(id)));
    }
}
