/*
 * Gives typed access to the views of the zm_plist_item_action_sheet layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each required child by ID in a fixed order and hands them all to the private
 * constructor. If any lookup finds nothing, bind throws a NullPointerException naming that ID, so
 * an instance exists only when every child was found. Callers then use the public fields and
 * getRoot instead of searching the view tree themselves.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPlistItemActionSheetBinding implements ViewBinding {

    /**
     * Refers to the same object as rootView, because bind passes the root ConstraintLayout for
     * both parameters. This field is public, while rootView is reached only through getRoot.
     */
    @NonNull
    public final ConstraintLayout actionSheetContainer;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ZMCommonTextView btnLearnMore;

    @NonNull
    public final ZMCommonTextView header;

    @NonNull
    public final ZMRecyclerView menuList;

    @NonNull
    public final FrameLayout panelIdpVerify;

    @NonNull
    public final LinearLayout panelIdpVerifyInfo;

    @NonNull
    public final LinearLayout panelIdpVerifyLoading;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMCommonTextView txtIdpVerifyInfoDomain;

    @NonNull
    public final ZMCommonTextView txtIdpVerifyInfoEmail;

    @NonNull
    public final ZMCommonTextView txtIdpVerifyInfoType;

    /**
     * Uses a null parent and no attaching. The root's layout_ attributes from the XML are
     * therefore not resolved against any container, and the caller must add the returned root to a
     * parent itself.
     */
    @NonNull
    public static ZmPlistItemActionSheetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPlistItemActionSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, and bind always receives that root. A non-null viewGroup with z false is
        // still used to resolve the root's layout parameters. With z true, viewGroup must be
        // non-null, or the addView call throws a NullPointerException.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_plist_item_action_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only place instances are made, and bind reaches this constructor
     * only after every lookup returned a view.
     */
    private ZmPlistItemActionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actionSheetContainer, @NonNull AvatarView avatarView, @NonNull Button btnCancel, @NonNull ZMCommonTextView btnLearnMore, @NonNull ZMCommonTextView header, @NonNull ZMRecyclerView menuList, @NonNull FrameLayout panelIdpVerify, @NonNull LinearLayout panelIdpVerifyInfo, @NonNull LinearLayout panelIdpVerifyLoading, @NonNull ProgressBar progressBar, @NonNull ZMCommonTextView txtIdpVerifyInfoDomain, @NonNull ZMCommonTextView txtIdpVerifyInfoEmail, @NonNull ZMCommonTextView txtIdpVerifyInfoType) {
        this.rootView = rootView;
        this.actionSheetContainer = actionSheetContainer;
        this.avatarView = avatarView;
        this.btnCancel = btnCancel;
        this.btnLearnMore = btnLearnMore;
        this.header = header;
        this.menuList = menuList;
        this.panelIdpVerify = panelIdpVerify;
        this.panelIdpVerifyInfo = panelIdpVerifyInfo;
        this.panelIdpVerifyLoading = panelIdpVerifyLoading;
        this.progressBar = progressBar;
        this.txtIdpVerifyInfoDomain = txtIdpVerifyInfoDomain;
        this.txtIdpVerifyInfoEmail = txtIdpVerifyInfoEmail;
        this.txtIdpVerifyInfoType = txtIdpVerifyInfoType;
    }

    @NonNull
    public static ZmPlistItemActionSheetBinding bind(@NonNull View view) {
        // The view passed in must be a ConstraintLayout. Any other type fails here with a
        // ClassCastException before any child is searched.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i holds the ID of the lookup in progress at every step, so the throw at the end can
        // report which child was missing.
        int i = AppResources.ViewIds.avatarView;
        // findChildViewById searches the view's descendants and returns null when none has the ID.
        // The cast then requires the match to be an AvatarView or a subclass.
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, i);
        if (avatarView != null) {
            i = AppResources.ViewIds.btnCancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(view, i);
            if (btnCancel != null) {
                i = AppResources.ViewIds.btnLearnMore;
                ZMCommonTextView btnLearnMore = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                if (btnLearnMore != null) {
                    i = AppResources.ViewIds.header;
                    ZMCommonTextView header = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                    if (header != null) {
                        i = AppResources.ViewIds.menu_list;
                        ZMRecyclerView menuList = (ZMRecyclerView) ViewBindings.findChildViewById(view, i);
                        if (menuList != null) {
                            i = AppResources.ViewIds.panelIdpVerify;
                            FrameLayout panelIdpVerify = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (panelIdpVerify != null) {
                                i = AppResources.ViewIds.panelIdpVerifyInfo;
                                LinearLayout panelIdpVerifyInfo = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (panelIdpVerifyInfo != null) {
                                    i = AppResources.ViewIds.panelIdpVerifyLoading;
                                    LinearLayout panelIdpVerifyLoading = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (panelIdpVerifyLoading != null) {
                                        i = AppResources.ViewIds.progressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                        if (progressBar != null) {
                                            i = AppResources.ViewIds.txtIdpVerifyInfoDomain;
                                            ZMCommonTextView txtIdpVerifyInfoDomain = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                            if (txtIdpVerifyInfoDomain != null) {
                                                i = AppResources.ViewIds.txtIdpVerifyInfoEmail;
                                                ZMCommonTextView txtIdpVerifyInfoEmail = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                if (txtIdpVerifyInfoEmail != null) {
                                                    i = AppResources.ViewIds.txtIdpVerifyInfoType;
                                                    ZMCommonTextView txtIdpVerifyInfoType = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                                                    if (txtIdpVerifyInfoType != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null. The root is passed twice, filling both
                                                        // rootView and actionSheetContainer.
                                                        return new ZmPlistItemActionSheetBinding(constraintLayout, constraintLayout, avatarView, btnCancel, btnLearnMore, header, menuList, panelIdpVerify, panelIdpVerifyInfo, panelIdpVerifyLoading, progressBar, txtIdpVerifyInfoDomain, txtIdpVerifyInfoEmail, txtIdpVerifyInfoType);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i still holds that lookup's ID. For
        // example, if panelIdpVerifyLoading is absent, the chain stops there and progressBar and
        // later IDs are never searched. The message then ends with the resource name that
        // getResourceName gives for panelIdpVerifyLoading.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
