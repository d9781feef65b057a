/*
 * Binds the zm_polling_lists layout to typed, non-null view fields so callers can reach its 21
 * child views without looking them up by ID. Control runs one way. The inflate overloads build the
 * layout through a LayoutInflater and optionally add it to a parent, then hand the root to bind.
 * bind looks up each child in a fixed order and either builds the binding through the private
 * constructor or throws with the resource name of the first view it could not find. Every field is
 * final, so a binding never changes after it is built.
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

public final class ZmPollingListsBinding implements ViewBinding {
    /**
     * The layout's top-level view is private and reached only through getRoot. bind casts whatever
     * view it receives to ConstraintLayout, so a root of any other type fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the private constructor sets these public fields, and bind calls it only after every
     * lookup returned non-null, so no field of an existing binding is null.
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
     * A ConstraintLayout Group draws nothing itself. It is found by ID like the other views so a
     * caller can change the visibility of all the views it references in one call.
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
     * Private, so bind is the only way to get an instance. It stores the references without
     * checking them and relies on bind's null checks.
     */
    private ZmPollingListsBinding(@NonNull ConstraintLayout rootView,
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
     * Returns the same view that bind received, which lets code written against ViewBinding reach
     * the root without knowing this class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has nothing to resolve the root's layout_ attributes
     * against, so they are dropped and the root is returned unattached.
     */
    @NonNull
    public static ZmPollingListsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is called
     * on it directly.
     */
    @NonNull
    public static ZmPollingListsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the call returns the layout root
        // itself rather than the parent, while the parent still supplies its layout params. The
        // add then happens explicitly below.
        View root = inflater.inflate(AppResources.layout.zm_polling_lists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so if a view is missing the exception is thrown with the root
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static ZmPollingListsBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its ID so it can be reported.
        int id;
        // The lookups run in field order and stop at the first null, so id holds the missing
        // view's ID whenever control leaves the block by break. For example, if btnClose is
        // absent, the four views before it are found and then discarded, and id is left as
        // btnClose's ID for the message.
        missingId: {
            id = AppResources.ViewIds.actionChecker;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and returns null when the ID is absent. Its generic result is cast to the
            // declared type, so a view of another class carrying this ID fails with a
            // ClassCastException.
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

            // Reached only when all 21 lookups succeed. The cast of the root happens here, after
            // the child checks.
            return new ZmPollingListsBinding((ConstraintLayout) rootView, actionChecker, actionName,
                    btnClearSearchView, btnClose, btnRight, divider, edtSearch, imgSearch,
                    keyboardDetector, launchMore, launchPoll, listContainer, noPollTxt,
                    panelSearchBar, panelTitleBar, pollRecyclerView, relaunchTipTxt,
                    showPollingGroup, showWebinarAction, topHint, txtTitle);
        }
        // Reached only through a break. getResourceName turns the numeric ID into a string of the
        // form package:id/name, and it throws Resources.NotFoundException itself if these
        // resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning, means a binding with a null field is never
        // produced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
