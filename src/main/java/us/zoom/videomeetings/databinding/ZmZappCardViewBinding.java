/*
 * Wraps an inflated card layout in an object whose public fields point straight at its child
 * views, so callers reach each widget without their own id lookups. bind walks twenty view ids in
 * a fixed order and casts each found view to its field type. It builds the object only once every
 * id is present; the first absent id ends the walk with a NullPointerException that names it.
 * inflate adds the layout into a parent and then binds against that parent, so the parent becomes
 * the root. The footer area is held as its own nested binding rather than as a single view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Instances are created only through bind, via the private constructor, so every field is set once
 * and is not null afterwards.
 */
public final class ZmZappCardViewBinding implements ViewBinding {
    /**
     * The view that bind was given, not a view found inside it; after inflate this is the parent
     * group the layout was added to.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMPrismAvatarView avatarView;

    @NonNull
    public final Barrier barrierBottom;

    @NonNull
    public final ConstraintLayout basicPanelTextMessage;

    /**
     * Nested binding for the footer's included layout, built from the view found under the
     * extInfoPanel id, so that layout's own children are reached through this object.
     */
    @NonNull
    public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final LinearLayout panelMessageBody;

    @NonNull
    public final ConstraintLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    /**
     * Holds the stub itself. Once a ViewStub is inflated, Android removes it from the hierarchy,
     * so this field then no longer refers to an on-screen view and the inflated header is not
     * reachable through it.
     */
    @NonNull
    public final ViewStub vsHeader;

    @NonNull
    public final TextView zmBasicDescription;

    @NonNull
    public final Button zmBasicZappButton;

    @NonNull
    public final ImageView zmBasicZappIcon;

    @NonNull
    public final TextView zmBasicZappInviteText;

    @NonNull
    public final TextView zmBasicZappName;

    @NonNull
    public final ImageView zmMmStarred;

    @NonNull
    public final Button zmZappButton;

    @NonNull
    public final ImageView zmZappIcon;

    @NonNull
    public final TextView zmZappInviteText;

    @NonNull
    public final TextView zmZappName;

    /**
     * Stores each argument unchanged. The argument order must match the order in which bind passes
     * the found views. Several parameters share a type (five TextViews, four ImageViews, two
     * Buttons and two ConstraintLayouts), so a swap would still compile.
     */
    private ZmZappCardViewBinding(@NonNull View rootView, @NonNull ZMPrismAvatarView avatarView, @NonNull Barrier barrierBottom, @NonNull ConstraintLayout basicPanelTextMessage, @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel, @NonNull ImageView imgStatus, @NonNull LinearLayout panelMessageBody, @NonNull ConstraintLayout panelTextMessage, @NonNull ProgressBar progressBar1, @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ViewStub vsHeader, @NonNull TextView zmBasicDescription, @NonNull Button zmBasicZappButton, @NonNull ImageView zmBasicZappIcon, @NonNull TextView zmBasicZappInviteText, @NonNull TextView zmBasicZappName, @NonNull ImageView zmMmStarred, @NonNull Button zmZappButton, @NonNull ImageView zmZappIcon, @NonNull TextView zmZappInviteText, @NonNull TextView zmZappName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.barrierBottom = barrierBottom;
        this.basicPanelTextMessage = basicPanelTextMessage;
        this.extInfoPanel = extInfoPanel;
        this.imgStatus = imgStatus;
        this.panelMessageBody = panelMessageBody;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.subMsgMetaView = subMsgMetaView;
        this.vsHeader = vsHeader;
        this.zmBasicDescription = zmBasicDescription;
        this.zmBasicZappButton = zmBasicZappButton;
        this.zmBasicZappIcon = zmBasicZappIcon;
        this.zmBasicZappInviteText = zmBasicZappInviteText;
        this.zmBasicZappName = zmBasicZappName;
        this.zmMmStarred = zmMmStarred;
        this.zmZappButton = zmZappButton;
        this.zmZappIcon = zmZappIcon;
        this.zmZappInviteText = zmZappInviteText;
        this.zmZappName = zmZappName;
    }

    /**
     * Looks each id up beneath view, not on view itself, and nests the null checks so that control
     * reaches the constructor only when all twenty lookups succeed. A view of the wrong class
     * under a known id fails with ClassCastException at its cast, not with the missing-view
     * message.
     */
    @NonNull
    public static ZmZappCardViewBinding bind(@NonNull View view) {
        // i is reassigned just before each lookup, so when a lookup returns null it still holds
        // the id that failed and the final throw can name it. For example, if imgStatus is absent,
        // the walk stops at that check with i equal to the imgStatus id, and the later ids are
        // never looked up.
        int i = AppResources.ViewIds.avatarView;
        ZMPrismAvatarView prismAvatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, i);
        if (prismAvatarView != null) {
            i = AppResources.ViewIds.barrierBottom;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
            if (barrier != null) {
                i = AppResources.ViewIds.basic_panel_textMessage;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = AppResources.ViewIds.extInfoPanel;
                    // Found as a plain View because it is handed to the nested binding's bind
                    // instead of being stored. That call runs before imgStatus is looked up, so
                    // any exception it raises propagates before the remaining lookups run.
                    View extInfoPanelView = ViewBindings.findChildViewById(view, i);
                    if (extInfoPanelView != null) {
                        AreaMessageViewFooterExtInfoBinding extInfoPanelBinding = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanelView);
                        i = AppResources.ViewIds.imgStatus;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = AppResources.ViewIds.panelMessageBody;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                i = AppResources.ViewIds.panel_textMessage;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (constraintLayout2 != null) {
                                    i = AppResources.ViewIds.progressBar1;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                    if (progressBar != null) {
                                        i = AppResources.ViewIds.subMsgMetaView;
                                        CommMsgMetaInfoView commMsgMetaInfoView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(view, i);
                                        if (commMsgMetaInfoView != null) {
                                            i = AppResources.ViewIds.vsHeader;
                                            ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                                            if (viewStub != null) {
                                                i = AppResources.ViewIds.zm_basic_description;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    i = AppResources.ViewIds.zm_basic_zapp_button;
                                                    Button button = (Button) ViewBindings.findChildViewById(view, i);
                                                    if (button != null) {
                                                        i = AppResources.ViewIds.zm_basic_zapp_icon;
                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView2 != null) {
                                                            i = AppResources.ViewIds.zm_basic_zapp_invite_text;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView2 != null) {
                                                                i = AppResources.ViewIds.zm_basic_zapp_name;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView3 != null) {
                                                                    i = AppResources.ViewIds.zm_mm_starred;
                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (imageView3 != null) {
                                                                        i = AppResources.ViewIds.zm_zapp_button;
                                                                        Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                                                                        if (button2 != null) {
                                                                            i = AppResources.ViewIds.zm_zapp_icon;
                                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                            if (imageView4 != null) {
                                                                                i = AppResources.ViewIds.zm_zapp_invite_text;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView4 != null) {
                                                                                    i = AppResources.ViewIds.zm_zapp_name;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView5 != null) {
                                                                                        // Arguments go in the constructor's parameter order,
                                                                                        // with view itself becoming rootView.
                                                                                        return new ZmZappCardViewBinding(view, prismAvatarView, barrier, constraintLayout, extInfoPanelBinding, imageView, linearLayout, constraintLayout2, progressBar, commMsgMetaInfoView, viewStub, textView, button, imageView2, textView2, textView3, imageView3, button2, imageView4, textView4, textView5);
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
        // Reached only when some lookup returned null; getResourceName turns the id still held in
        // i into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Always attaches the layout to viewGroup, because the two-argument LayoutInflater.inflate
     * attaches when a parent is given, and then binds against viewGroup itself. As a result, the
     * children are searched from the parent, and rootView is the parent rather than the layout's
     * own top view.
     */
    @NonNull
    public static ZmZappCardViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The annotation is not enforced at runtime, so a null parent is turned into a
        // NullPointerException with the message "parent" before any inflation happens.
        if (viewGroup != null) {
            layoutInflater.inflate(AppResources.layout.zm_zapp_card_view, viewGroup);
            // Binding viewGroup instead of using inflate's return value gives the same view, since
            // an attaching inflate returns the root it was given.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Returns the view passed to bind, typed as plain View since it may be any parent group.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
