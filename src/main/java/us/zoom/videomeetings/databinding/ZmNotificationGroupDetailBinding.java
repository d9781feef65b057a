/*
 * Gives typed, final access to the views of the notification group detail layout so callers skip
 * repeated lookups. Either inflate overload builds the view tree from the layout resource and
 * passes its root to bind. bind looks up all twenty-one required children in a fixed order and
 * hands them, with the root, to the private constructor. Only bind calls that constructor, so an
 * instance exists only once every child was found, and no field is ever null. A missing child ends
 * binding with a NullPointerException that names the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * getRoot satisfies ViewBinding; the public fields point at the views inside the inflated tree
 * itself, not at copies, so changes made through them show in that tree.
 */
public final class ZmNotificationGroupDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the view it receives to LinearLayout, so a layout whose
     * top element is another type fails with ClassCastException instead of reaching this field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    /**
     * imgAllMsg, imgNotificationNo and imgNotificationPrivate are all required; bind fails if any
     * of the three is absent, even though they share a type.
     */
    @NonNull
    public final ImageView imgAllMsg;

    @NonNull
    public final ImageView imgNotificationNo;

    @NonNull
    public final ImageView imgNotificationPrivate;

    @NonNull
    public final FrameLayout leftButton;

    /**
     * One of three ConstraintLayout fields, with panelNoMsg and panelPrivateMsg, each bound
     * together with its own Title and SubTitle TextView fields.
     */
    @NonNull
    public final ConstraintLayout panelAllMsg;

    @NonNull
    public final TextView panelAllMsgSubTitle;

    @NonNull
    public final TextView panelAllMsgTitle;

    /**
     * Typed as ZMSettingsCategory, so the cast in bind needs the element with this ID to be that
     * class or a subclass.
     */
    @NonNull
    public final ZMSettingsCategory panelGroupNotification;

    @NonNull
    public final ConstraintLayout panelNoMsg;

    @NonNull
    public final TextView panelNoMsgSubTitle;

    @NonNull
    public final TextView panelNoMsgTitle;

    @NonNull
    public final ConstraintLayout panelPrivateMsg;

    @NonNull
    public final TextView panelPrivateMsgSubTitle;

    @NonNull
    public final TextView panelPrivateMsgTitle;

    @NonNull
    public final LinearLayout panelRestDefault;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView txtGroupNotificationDes;

    /**
     * The cast in bind needs a ZMDynTextSizeTextView here; a plain TextView with this ID throws
     * ClassCastException.
     */
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Held as a plain View, so bind accepts any view type with this ID and no cast can fail for
     * it.
     */
    @NonNull
    public final View viewRight;

    /**
     * Inflates with no parent, so the root's layout_ attributes in the XML produce no layout
     * params; the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static ZmNotificationGroupDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup lets the root's layout_ attributes become params that fit that parent even
     * when attachToParent is false. attachToParent true needs a non-null viewGroup, because
     * addView is called on it.
     */
    @NonNull
    public static ZmNotificationGroupDetailBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                           @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false because with true LayoutInflater returns the parent, not the
        // layout root, and bind would then receive the wrong view.
        View root = layoutInflater.inflate(AppResources.layout.zm_notification_group_detail, viewGroup, false);
        // addView appends the root after the parent's existing children, using the params inflate
        // already set.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // The root is bound whether it was attached or not; bind does not depend on a parent.
        return bind(root);
    }

    /**
     * Each lookup is nested inside the previous non-null check, so the chain stops at the first
     * missing view. id is reassigned before every lookup and so, when the chain falls through,
     * still holds the ID that failed. Example: if btnBack and btnClose are found but imgAllMsg is
     * not, id holds AppResources.ViewIds.imgAllMsg and the message ends with its resource name in
     * package:id/entry form.
     */
    @NonNull
    public static ZmNotificationGroupDetailBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.btnBack;
        // findChildViewById returns null when view is not a ViewGroup and otherwise searches each
        // child's subtree in child order, never view itself. With duplicate IDs the first match
        // wins, and a match of the wrong type throws ClassCastException at this cast.
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = AppResources.ViewIds.btnClose;
            Button btnClose = (Button) ViewBindings.findChildViewById(view, id);
            if (btnClose != null) {
                id = AppResources.ViewIds.imgAllMsg;
                ImageView imgAllMsg = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgAllMsg != null) {
                    id = AppResources.ViewIds.imgNotificationNo;
                    ImageView imgNotificationNo = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgNotificationNo != null) {
                        id = AppResources.ViewIds.imgNotificationPrivate;
                        ImageView imgNotificationPrivate = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgNotificationPrivate != null) {
                            id = AppResources.ViewIds.leftButton;
                            FrameLayout leftButton = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (leftButton != null) {
                                id = AppResources.ViewIds.panelAllMsg;
                                ConstraintLayout panelAllMsg = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (panelAllMsg != null) {
                                    id = AppResources.ViewIds.panelAllMsgSubTitle;
                                    TextView panelAllMsgSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (panelAllMsgSubTitle != null) {
                                        id = AppResources.ViewIds.panelAllMsgTitle;
                                        TextView panelAllMsgTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (panelAllMsgTitle != null) {
                                            id = AppResources.ViewIds.panelGroupNotification;
                                            ZMSettingsCategory panelGroupNotification = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                            if (panelGroupNotification != null) {
                                                id = AppResources.ViewIds.panelNoMsg;
                                                ConstraintLayout panelNoMsg = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (panelNoMsg != null) {
                                                    id = AppResources.ViewIds.panelNoMsgSubTitle;
                                                    TextView panelNoMsgSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (panelNoMsgSubTitle != null) {
                                                        id = AppResources.ViewIds.panelNoMsgTitle;
                                                        TextView panelNoMsgTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (panelNoMsgTitle != null) {
                                                            id = AppResources.ViewIds.panelPrivateMsg;
                                                            ConstraintLayout panelPrivateMsg = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (panelPrivateMsg != null) {
                                                                id = AppResources.ViewIds.panelPrivateMsgSubTitle;
                                                                TextView panelPrivateMsgSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (panelPrivateMsgSubTitle != null) {
                                                                    id = AppResources.ViewIds.panelPrivateMsgTitle;
                                                                    TextView panelPrivateMsgTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (panelPrivateMsgTitle != null) {
                                                                        id = AppResources.ViewIds.panelRestDefault;
                                                                        LinearLayout panelRestDefault = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (panelRestDefault != null) {
                                                                            id = AppResources.ViewIds.panelTitleBar;
                                                                            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (panelTitleBar != null) {
                                                                                id = AppResources.ViewIds.txtGroupNotificationDes;
                                                                                TextView txtGroupNotificationDes = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (txtGroupNotificationDes != null) {
                                                                                    id = AppResources.ViewIds.txtTitle;
                                                                                    ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (txtTitle != null) {
                                                                                        id = AppResources.ViewIds.viewRight;
                                                                                        // No cast here, matching the View-typed field.
                                                                                        View viewRight = ViewBindings.findChildViewById(view, id);
                                                                                        if (viewRight != null) {
                                                                                            // Reached only when all twenty-one lookups
                                                                                            // succeeded. The root cast to LinearLayout happens
                                                                                            // here, so a wrong root type surfaces only when no
                                                                                            // child was missing.
                                                                                            return new ZmNotificationGroupDetailBinding((LinearLayout) view, btnBack, btnClose, imgAllMsg, imgNotificationNo, imgNotificationPrivate, leftButton, panelAllMsg, panelAllMsgSubTitle, panelAllMsgTitle, panelGroupNotification, panelNoMsg, panelNoMsgSubTitle, panelNoMsgTitle, panelPrivateMsg, panelPrivateMsgSubTitle, panelPrivateMsgTitle, panelRestDefault, panelTitleBar, txtGroupNotificationDes, txtTitle, viewRight);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName turns the numeric id into a readable
        // name, so the message tells which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view object that was passed to bind, already typed as LinearLayout, so
        // callers need no cast.
        return this.rootView;
    }

    /**
     * Private and called only from bind, after every argument was checked non-null, so it stores
     * references without further checks.
     */
    private ZmNotificationGroupDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull ImageView imgAllMsg, @NonNull ImageView imgNotificationNo, @NonNull ImageView imgNotificationPrivate, @NonNull FrameLayout leftButton, @NonNull ConstraintLayout panelAllMsg, @NonNull TextView panelAllMsgSubTitle, @NonNull TextView panelAllMsgTitle, @NonNull ZMSettingsCategory panelGroupNotification, @NonNull ConstraintLayout panelNoMsg, @NonNull TextView panelNoMsgSubTitle, @NonNull TextView panelNoMsgTitle, @NonNull ConstraintLayout panelPrivateMsg, @NonNull TextView panelPrivateMsgSubTitle, @NonNull TextView panelPrivateMsgTitle, @NonNull LinearLayout panelRestDefault, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtGroupNotificationDes, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.imgAllMsg = imgAllMsg;
        this.imgNotificationNo = imgNotificationNo;
        this.imgNotificationPrivate = imgNotificationPrivate;
        this.leftButton = leftButton;
        this.panelAllMsg = panelAllMsg;
        this.panelAllMsgSubTitle = panelAllMsgSubTitle;
        this.panelAllMsgTitle = panelAllMsgTitle;
        this.panelGroupNotification = panelGroupNotification;
        this.panelNoMsg = panelNoMsg;
        this.panelNoMsgSubTitle = panelNoMsgSubTitle;
        this.panelNoMsgTitle = panelNoMsgTitle;
        this.panelPrivateMsg = panelPrivateMsg;
        this.panelPrivateMsgSubTitle = panelPrivateMsgSubTitle;
        this.panelPrivateMsgTitle = panelPrivateMsgTitle;
        this.panelRestDefault = panelRestDefault;
        this.panelTitleBar = panelTitleBar;
        this.txtGroupNotificationDes = txtGroupNotificationDes;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }
}
