/*
 * Binds the views of the zm_polling_fragment layout to typed final fields. Either inflate overload
 * creates the layout and passes its root to bind, or a caller can pass an existing root to bind
 * directly. bind looks up all twenty-three child views by id in a fixed order and builds the
 * object through the private constructor. If any lookup fails, it throws naming the first id it
 * could not find, so one binding always describes one complete inflated view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.AppResources;

/**
 * Holds a reference to every required view, and none of them can be null, because bind throws
 * rather than passing a null to the constructor.
 */
public final class ZmPollingFragmentBinding implements ViewBinding {
    /**
     * The layout's top view, cast from the View given to bind; a root that is not a
     * ConstraintLayout fails that cast with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMCommonTextView banner;

    /**
     * A ConstraintLayout Group, which applies its visibility to the views it references instead of
     * drawing anything itself; verticalBottomBar is the same kind of helper.
     */
    @NonNull
    public final Group bottomBar;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnPrevious;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final View divider;

    @NonNull
    public final ZMKeyboardDetector keyboardDetector;

    @NonNull
    public final ZMCommonTextView maxlengthTip;

    @NonNull
    public final ZmLegelNoticeQuestionPanel panelLegalNotice;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final ZMRecyclerView pollRecyclerView;

    @NonNull
    public final ZMCommonTextView pollTypeText;

    @NonNull
    public final ZMCommonTextView pollingTitle;

    @NonNull
    public final LinearLayout previewBanner;

    @NonNull
    public final ZMCommonTextView progress;

    @NonNull
    public final ZMCommonTextView questionCountTip;

    @NonNull
    public final ZMCommonTextView requiredTip;

    @NonNull
    public final ZMPrismTextView scheduled;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final ZMCommonTextView txtTitle;

    @NonNull
    public final Group verticalBottomBar;

    @NonNull
    public final ZMCommonTextView verticalProgress;

    /**
     * Same as inflating with a null parent and no attaching, so no container's layout params are
     * applied to the root.
     */
    @NonNull
    public static ZmPollingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root's layout attributes are resolved for that container, but
     * always with attachToRoot false, because attaching inside LayoutInflater.inflate would return
     * the parent instead of the layout root that bind needs.
     */
    @NonNull
    public static ZmPollingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(AppResources.layout.zm_polling_fragment, parent, false);
        // Attaching is done by hand afterwards, and with attachToRoot true the parent must be
        // non-null, since addView is called on it directly.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so instances only come from bind, after every argument has been found; parameters
     * follow the field order.
     */
    private ZmPollingFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZMCommonTextView banner, @NonNull Group bottomBar, @NonNull Button btnClose,
            @NonNull Button btnNext, @NonNull Button btnPrevious, @NonNull Button btnRight,
            @NonNull View divider, @NonNull ZMKeyboardDetector keyboardDetector,
            @NonNull ZMCommonTextView maxlengthTip,
            @NonNull ZmLegelNoticeQuestionPanel panelLegalNotice,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMRecyclerView pollRecyclerView,
            @NonNull ZMCommonTextView pollTypeText, @NonNull ZMCommonTextView pollingTitle,
            @NonNull LinearLayout previewBanner, @NonNull ZMCommonTextView progress,
            @NonNull ZMCommonTextView questionCountTip, @NonNull ZMCommonTextView requiredTip,
            @NonNull ZMPrismTextView scheduled, @NonNull Button submitBtn,
            @NonNull ZMCommonTextView txtTitle, @NonNull Group verticalBottomBar,
            @NonNull ZMCommonTextView verticalProgress) {
        this.rootView = rootView;
        this.banner = banner;
        this.bottomBar = bottomBar;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.btnRight = btnRight;
        this.divider = divider;
        this.keyboardDetector = keyboardDetector;
        this.maxlengthTip = maxlengthTip;
        this.panelLegalNotice = panelLegalNotice;
        this.panelTitleBar = panelTitleBar;
        this.pollRecyclerView = pollRecyclerView;
        this.pollTypeText = pollTypeText;
        this.pollingTitle = pollingTitle;
        this.previewBanner = previewBanner;
        this.progress = progress;
        this.questionCountTip = questionCountTip;
        this.requiredTip = requiredTip;
        this.scheduled = scheduled;
        this.submitBtn = submitBtn;
        this.txtTitle = txtTitle;
        this.verticalBottomBar = verticalBottomBar;
        this.verticalProgress = verticalProgress;
    }

    /**
     * Each step first stores the resource id in id, then searches the descendants of rootView. A
     * null result breaks out of the labeled block with id still holding the failed lookup.
     * Example: if banner and bottomBar are found but btnClose is not, the break happens with id
     * equal to the btnClose id, and the message names that resource.
     */
    @NonNull
    public static ZmPollingFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is one exit for every lookup, so a single shared throw after it covers
        // any missing view.
        missingId: {
            id = AppResources.ViewIds.banner;
            // findChildViewById returns null when rootView is not a ViewGroup, so a root of that
            // kind fails here on banner.
            ZMCommonTextView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // Lookups run in field order, so the id reported is the first missing one in this
            // sequence, not necessarily the first in the layout file.
            id = AppResources.ViewIds.bottomBar;
            Group bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnPrevious;
            Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnRight;
            Button btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = AppResources.ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.keyboardDetector;
            ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
            if (keyboardDetector == null) {
                break missingId;
            }

            id = AppResources.ViewIds.maxlengthTip;
            ZMCommonTextView maxlengthTip = ViewBindings.findChildViewById(rootView, id);
            if (maxlengthTip == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelLegalNotice;
            ZmLegelNoticeQuestionPanel panelLegalNotice = ViewBindings.findChildViewById(rootView, id);
            if (panelLegalNotice == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.pollRecyclerView;
            ZMRecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pollRecyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.pollTypeText;
            ZMCommonTextView pollTypeText = ViewBindings.findChildViewById(rootView, id);
            if (pollTypeText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.pollingTitle;
            ZMCommonTextView pollingTitle = ViewBindings.findChildViewById(rootView, id);
            if (pollingTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.previewBanner;
            LinearLayout previewBanner = ViewBindings.findChildViewById(rootView, id);
            if (previewBanner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.progress;
            ZMCommonTextView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = AppResources.ViewIds.questionCountTip;
            ZMCommonTextView questionCountTip = ViewBindings.findChildViewById(rootView, id);
            if (questionCountTip == null) {
                break missingId;
            }

            id = AppResources.ViewIds.requiredTip;
            ZMCommonTextView requiredTip = ViewBindings.findChildViewById(rootView, id);
            if (requiredTip == null) {
                break missingId;
            }

            id = AppResources.ViewIds.scheduled;
            ZMPrismTextView scheduled = ViewBindings.findChildViewById(rootView, id);
            if (scheduled == null) {
                break missingId;
            }

            id = AppResources.ViewIds.submitBtn;
            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.verticalBottomBar;
            Group verticalBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (verticalBottomBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.verticalProgress;
            ZMCommonTextView verticalProgress = ViewBindings.findChildViewById(rootView, id);
            if (verticalProgress == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast of rootView can still throw if
            // the layout root is some other view type.
            return new ZmPollingFragmentBinding((ConstraintLayout) rootView, banner, bottomBar,
                    btnClose, btnNext, btnPrevious, btnRight, divider, keyboardDetector,
                    maxlengthTip, panelLegalNotice, panelTitleBar, pollRecyclerView, pollTypeText,
                    pollingTitle, previewBanner, progress, questionCountTip, requiredTip, scheduled,
                    submitBtn, txtTitle, verticalBottomBar, verticalProgress);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message;
        // an id unknown to these resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a plain NullPointerException, so callers that want to catch a missing
        // view must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
