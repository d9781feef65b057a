/*
 * Binds the zm_polling_lists_tablet layout in the same way as ZmPollingListsBinding: the same 21
 * fields, looked up with the same AppResources.ViewIds constants in the same order. The tablet
 * layout must therefore declare every one of those IDs under a ConstraintLayout root. inflate
 * creates the view tree and passes the root to bind. bind either constructs the immutable binding
 * or throws naming the first ID it could not resolve.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListsTabletBinding implements ViewBinding {
    /**
     * The layout root is kept private and returned by getRoot. bind casts the given view to
     * ConstraintLayout, so the tablet layout's root must be of that type or binding fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields are final and are written only by the private constructor after bind has
     * checked each one, so callers can use them without null checks.
     */
    @NonNull
    public final CheckBox actionChecker;

    @NonNull
    public final ZMCommonTextView actionName;

    @NonNull
    public final ImageView btnClearSearchView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final ZMKeyboardDetector keyboardDetector;

    @NonNull
    public final ImageButton launchMore;

    @NonNull
    public final Button launchPoll;

    @NonNull
    public final ConstraintLayout listContainer;

    @NonNull
    public final ZMCommonTextView noPollTxt;

    @NonNull
    public final ConstraintLayout panelSearchBar;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final RecyclerView pollRecyclerView;

    @NonNull
    public final ZMCommonTextView relaunchTipTxt;

    /**
     * These two Groups are ConstraintLayout helpers that reference other views by ID. Toggling a
     * Group's visibility applies to all the views it lists, which is why the Group is bound as a
     * field of its own.
     */
    @NonNull
    public final Group showPollingGroup;

    @NonNull
    public final Group showWebinarAction;

    @NonNull
    public final ZMCommonTextView topHint;

    @NonNull
    public final ZMCommonTextView txtTitle;

    /**
     * The constructor is private so that bind, with its null checks, is the only way to create a
     * binding. It stores the references as given.
     */
    private ZmPollingListsTabletBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox actionChecker, @NonNull ZMCommonTextView actionName,
            @NonNull ImageView btnClearSearchView, @NonNull Button btnClose, @NonNull Button btnRight,
            @NonNull View divider, @NonNull EditText edtSearch, @NonNull ImageView imgSearch,
            @NonNull ZMKeyboardDetector keyboardDetector, @NonNull ImageButton launchMore,
            @NonNull Button launchPoll, @NonNull ConstraintLayout listContainer,
            @NonNull ZMCommonTextView noPollTxt, @NonNull ConstraintLayout panelSearchBar,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull RecyclerView pollRecyclerView,
            @NonNull ZMCommonTextView relaunchTipTxt, @NonNull Group showPollingGroup,
            @NonNull Group showWebinarAction, @NonNull ZMCommonTextView topHint,
            @NonNull ZMCommonTextView txtTitle) {
        this.rootView = rootView;
        this.actionChecker = actionChecker;
        this.actionName = actionName;
        this.btnClearSearchView = btnClearSearchView;
        this.btnClose = btnClose;
        this.btnRight = btnRight;
        this.divider = divider;
        this.edtSearch = edtSearch;
        this.imgSearch = imgSearch;
        this.keyboardDetector = keyboardDetector;
        this.launchMore = launchMore;
        this.launchPoll = launchPoll;
        this.listContainer = listContainer;
        this.noPollTxt = noPollTxt;
        this.panelSearchBar = panelSearchBar;
        this.panelTitleBar = panelTitleBar;
        this.pollRecyclerView = pollRecyclerView;
        this.relaunchTipTxt = relaunchTipTxt;
        this.showPollingGroup = showPollingGroup;
        this.showWebinarAction = showWebinarAction;
        this.topHint = topHint;
        this.txtTitle = txtTitle;
    }

    /**
     * Gives ViewBinding users the root view that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is null, so the root's layout_ attributes have no container to resolve against
     * and the view comes back detached.
     */
    @NonNull
    public static ZmPollingListsTabletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because it is used directly for addView.
     */
    @NonNull
    public static ZmPollingListsTabletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the tablet layout's own root, not
        // the parent. The parent still produces the root's layout params, and attaching is done
        // separately.
        View root = inflater.inflate(AppResources.layout.zm_polling_lists_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so a missing view throws after the root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static ZmPollingListsTabletBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its ID so it can be reported.
        int id;
        // The checks run top to bottom and stop at the first null, so id always names the view
        // that caused the break. For example, with edtSearch missing, the six earlier views are
        // found and id is left as edtSearch's ID.
        missingId: {
            id = AppResources.ViewIds.actionChecker;
            // findChildViewById looks only below rootView and yields null for an absent ID. The
            // assignment casts the result, so a view of the wrong class under this ID raises a
            // ClassCastException rather than a null.
            CheckBox actionChecker = ViewBindings.findChildViewById(rootView, id);
            if (actionChecker == null) {
                break missingId;
            }

            id = AppResources.ViewIds.actionName;
            ZMCommonTextView actionName = ViewBindings.findChildViewById(rootView, id);
            if (actionName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnClearSearchView;
            ImageView btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearchView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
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

            id = AppResources.ViewIds.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgSearch;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = AppResources.ViewIds.keyboardDetector;
            ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
            if (keyboardDetector == null) {
                break missingId;
            }

            id = AppResources.ViewIds.launchMore;
            ImageButton launchMore = ViewBindings.findChildViewById(rootView, id);
            if (launchMore == null) {
                break missingId;
            }

            id = AppResources.ViewIds.launchPoll;
            Button launchPoll = ViewBindings.findChildViewById(rootView, id);
            if (launchPoll == null) {
                break missingId;
            }

            id = AppResources.ViewIds.listContainer;
            ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.noPollTxt;
            ZMCommonTextView noPollTxt = ViewBindings.findChildViewById(rootView, id);
            if (noPollTxt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelSearchBar;
            ConstraintLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.pollRecyclerView;
            RecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pollRecyclerView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.relaunchTipTxt;
            ZMCommonTextView relaunchTipTxt = ViewBindings.findChildViewById(rootView, id);
            if (relaunchTipTxt == null) {
                break missingId;
            }

            id = AppResources.ViewIds.showPollingGroup;
            Group showPollingGroup = ViewBindings.findChildViewById(rootView, id);
            if (showPollingGroup == null) {
                break missingId;
            }

            id = AppResources.ViewIds.showWebinarAction;
            Group showWebinarAction = ViewBindings.findChildViewById(rootView, id);
            if (showWebinarAction == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topHint;
            ZMCommonTextView topHint = ViewBindings.findChildViewById(rootView, id);
            if (topHint == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Only reached once all 21 views are found, and the cast of the root happens only at
            // this point.
            return new ZmPollingListsTabletBinding((ConstraintLayout) rootView, actionChecker,
                    actionName, btnClearSearchView, btnClose, btnRight, divider, edtSearch, imgSearch,
                    keyboardDetector, launchMore, launchPoll, listContainer, noPollTxt,
                    panelSearchBar, panelTitleBar, pollRecyclerView, relaunchTipTxt, showPollingGroup,
                    showWebinarAction, topHint, txtTitle);
        }
        // Only a break leads here. getResourceName gives a package:id/name string for the message,
        // or throws Resources.NotFoundException if the ID is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing stops bind from ever returning a binding whose fields include a null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
