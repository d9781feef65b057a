/*
 * Inflates one fixed layout resource and keeps typed, final references to twenty-one of its child
 * views plus its ConstraintLayout root. Callers can go through inflate, which builds the view
 * tree, optionally attaches it to a parent and then binds it. They can also call bind directly on
 * a tree they already inflated. bind looks up every required child by resource ID and builds the
 * object only once all of them are found, so an instance never holds a null view. Any absent child
 * stops binding with a NullPointerException that names that child's resource ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

/**
 * Every field is final and set once by the private constructor, so an instance always refers to
 * the views found by the single bind call that created it.
 */
public final class ZmFragmentPbxVoicemailForwardBinding implements ViewBinding {

    /**
     * Looked up under ID avatarView and cast to AvatarView; a view of another type under that ID
     * makes the cast in bind throw ClassCastException.
     */
    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnShare;

    @NonNull
    public final ZMCheckedTextView chkPrivate;

    /**
     * divider0, divider1 and divider2 are kept as plain View, so bind does no cast for them and
     * any view type under those IDs is accepted.
     */
    @NonNull
    public final View divider0;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final ImageView imgAlert;

    @NonNull
    public final ImageView imgAlertClose;

    /**
     * Although the name starts with img, the view under ID imgPresence must be an
     * IMPresenceStateView, not an ImageView.
     */
    @NonNull
    public final IMPresenceStateView imgPresence;

    /**
     * A nested ConstraintLayout found under ID infoContainer, separate from the root
     * ConstraintLayout held in rootView.
     */
    @NonNull
    public final ConstraintLayout infoContainer;

    @NonNull
    public final RelativeLayout layoutAvatar;

    @NonNull
    public final LinearLayout linAlert;

    /**
     * The Task binding binds the same ID to the same type, while the Forward Select binding
     * requires a ZMPrismDefaultTopBar under this ID.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final LinearLayout privateClickView;

    @NonNull
    public final TextView recordDetail;

    @NonNull
    public final TextView selectedNum;

    @NonNull
    public final LinearLayout shareWithClickView;

    @NonNull
    public final TextView txtAlert;

    /**
     * Bound from ID txtTitle as ZMDynTextSizeTextView, the same ID and type the Task binding uses.
     */
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final TextView userName;

    /**
     * The view passed to bind, cast to ConstraintLayout; it is private and reached only through
     * getRoot, unlike the public child fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inflates without a parent, so the inflater gives the root no layout params from a container
     * and the root is never attached.
     */
    @NonNull
    public static ZmFragmentPbxVoicemailForwardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the new root is added to viewGroup before binding; otherwise the caller
     * attaches it.
     */
    @NonNull
    public static ZmFragmentPbxVoicemailForwardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so viewGroup only lends layout params. Attaching is
        // done separately below, so the returned view is the inflated root and not the parent.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_fragment_pbx_voicemail_forward, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any attach, so when z is true a missing child throws while the root
        // is already inside viewGroup.
        return bind(inflate);
    }

    /**
     * Accepts a view tree inflated elsewhere; the view must be a ConstraintLayout or the cast in
     * the final constructor call throws ClassCastException.
     */
    @NonNull
    public static ZmFragmentPbxVoicemailForwardBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so when a check fails it still holds the missing
        // child's ID for the exception message.
        int i = AppResources.ViewIds.avatarView;
        // Each null check guards the next lookup, and the first null ends the chain, so later IDs
        // are never looked up. For example, if avatarView and btnCancel resolve but btnShare does
        // not, i equals the btnShare ID when control reaches the throw.
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, i);
        if (avatarView != null) {
            i = AppResources.ViewIds.btnCancel;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = AppResources.ViewIds.btnShare;
                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                if (button2 != null) {
                    i = AppResources.ViewIds.chkPrivate;
                    ZMCheckedTextView chkPrivate = (ZMCheckedTextView) ViewBindings.findChildViewById(view, i);
                    if (chkPrivate != null) {
                        i = AppResources.ViewIds.divider0;
                        View divider0 = ViewBindings.findChildViewById(view, i);
                        if (divider0 != null) {
                            i = AppResources.ViewIds.divider1;
                            View divider1 = ViewBindings.findChildViewById(view, i);
                            if (divider1 != null) {
                                i = AppResources.ViewIds.divider2;
                                View divider2 = ViewBindings.findChildViewById(view, i);
                                if (divider2 != null) {
                                    i = AppResources.ViewIds.imgAlert;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        i = AppResources.ViewIds.imgAlertClose;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView2 != null) {
                                            i = AppResources.ViewIds.imgPresence;
                                            IMPresenceStateView presenceStateView = (IMPresenceStateView) ViewBindings.findChildViewById(view, i);
                                            if (presenceStateView != null) {
                                                i = AppResources.ViewIds.infoContainer;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                if (constraintLayout != null) {
                                                    i = AppResources.ViewIds.layoutAvatar;
                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                    if (relativeLayout != null) {
                                                        i = AppResources.ViewIds.linAlert;
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                        if (linearLayout != null) {
                                                            i = AppResources.ViewIds.panelTitleBar;
                                                            ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                                                            if (titlebarLayout != null) {
                                                                i = AppResources.ViewIds.privateClickView;
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout2 != null) {
                                                                    i = AppResources.ViewIds.recordDetail;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView != null) {
                                                                        i = AppResources.ViewIds.selectedNum;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView2 != null) {
                                                                            i = AppResources.ViewIds.shareWithClickView;
                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (linearLayout3 != null) {
                                                                                i = AppResources.ViewIds.txtAlert;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView3 != null) {
                                                                                    i = AppResources.ViewIds.txtTitle;
                                                                                    ZMDynTextSizeTextView titleTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (titleTextView != null) {
                                                                                        i = AppResources.ViewIds.userName;
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView4 != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // non-null, which is what lets every constructor
                                                                                            // parameter be marked NonNull.
                                                                                            return new ZmFragmentPbxVoicemailForwardBinding((ConstraintLayout) view, avatarView, button, button2, chkPrivate, divider0, divider1, divider2, imageView, imageView2, presenceStateView, constraintLayout, relativeLayout, linearLayout, titlebarLayout, linearLayout2, textView, textView2, linearLayout3, textView3, titleTextView, textView4);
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
        // Shared failure exit for every null check. getResourceName turns the numeric ID in i into
        // its resource name, so a missing userName reports the full name of the userName ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same view bind received, typed as ConstraintLayout instead of the View the
     * ViewBinding interface declares.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances only come from bind after every view is checked. The parameter order
     * must match bind's argument order. Several parameters share a type, such as the three Views
     * or the four TextViews, so a swap would still compile but fill the wrong field.
     */
    private ZmFragmentPbxVoicemailForwardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AvatarView avatarView, @NonNull Button button, @NonNull Button button2, @NonNull ZMCheckedTextView checkedTextView, @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull IMPresenceStateView presenceStateView, @NonNull ConstraintLayout constraintLayout2, @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull ZMIOSStyleTitlebarLayout titlebarLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView3, @NonNull ZMDynTextSizeTextView titleTextView, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.avatarView = avatarView;
        this.btnCancel = button;
        this.btnShare = button2;
        this.chkPrivate = checkedTextView;
        this.divider0 = view;
        this.divider1 = view2;
        this.divider2 = view3;
        this.imgAlert = imageView;
        this.imgAlertClose = imageView2;
        this.imgPresence = presenceStateView;
        this.infoContainer = constraintLayout2;
        this.layoutAvatar = relativeLayout;
        this.linAlert = linearLayout;
        this.panelTitleBar = titlebarLayout;
        this.privateClickView = linearLayout2;
        this.recordDetail = textView;
        this.selectedNum = textView2;
        this.shareWithClickView = linearLayout3;
        this.txtAlert = textView3;
        this.txtTitle = titleTextView;
        this.userName = textView4;
    }
}
