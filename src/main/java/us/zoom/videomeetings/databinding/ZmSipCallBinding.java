/*
 * Gives typed, final references to the views of the zm_sip_call layout, so callers need no
 * findViewById calls or casts of their own. Both inflate overloads inflate that layout and hand
 * its root to bind. bind looks up seventeen children by id beneath a LinearLayout root and passes
 * them, root first, to the private constructor. Because each field is set once there, a binding
 * describes the hierarchy as it was at bind time. A layout lacking any of those ids makes bind
 * throw rather than return a partly filled binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSipCallBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the very view given to bind, so it is the
     * object the caller inflated or supplied.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as plain View because bind stores this lookup without any cast, so whatever view class
     * the layout declares under this id is accepted; missedIndicator is handled the same way.
     */
    @NonNull
    public final View allIndicator;
    @NonNull
    public final AppCompatImageView btnPhoneAicPlus;
    @NonNull
    public final TextView bubble;
    @NonNull
    public final ViewPager2 contentPager;
    @NonNull
    public final ImageView dot;
    @NonNull
    public final ImageView email;
    @NonNull
    public final View missedIndicator;
    @NonNull
    public final RelativeLayout panelTabAll;
    @NonNull
    public final RelativeLayout panelTabMissed;
    @NonNull
    public final RelativeLayout panelTabVoiceMailPlus;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final LinearLayout panelTitleCenter;
    @NonNull
    public final LinearLayout panelTitleRight;
    /**
     * Holds the ViewStub object itself. A ViewStub removes itself from its parent when inflated,
     * so after that this field points to a detached stub, and the inflated content must be reached
     * another way, such as the view the stub's inflate call returns.
     */
    @NonNull
    public final ViewStub stubCallForwardBanner;
    @NonNull
    public final TextView txtAll;
    @NonNull
    public final ZMAlertView txtErrorMsg;
    @NonNull
    public final TextView txtMissed;

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
     * and the view is attached nowhere; the caller must add getRoot to a hierarchy.
     */
    @NonNull
    public static ZmSipCallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is given to LayoutInflater only so the root gets layout params fitting that
     * parent. attachToRoot is always false there; when z is true the view is attached by hand with
     * addView, so it is added at most once. With z true, viewGroup must be non-null or addView
     * throws a NullPointerException.
     */
    @NonNull
    public static ZmSipCallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_sip_call, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Both paths end in bind, so a layout missing a required id fails at inflation rather than
        // later when a field is first used.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which has already confirmed every child non-null;
     * arguments follow the field list with the root first.
     */
    private ZmSipCallBinding(@NonNull LinearLayout linearLayout, @NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView, @NonNull ViewPager2 viewPager2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull View view2, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull ViewStub viewStub, @NonNull TextView textView2, @NonNull ZMAlertView zMAlertView, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.allIndicator = view;
        this.btnPhoneAicPlus = appCompatImageView;
        this.bubble = textView;
        this.contentPager = viewPager2;
        this.dot = imageView;
        this.email = imageView2;
        this.missedIndicator = view2;
        this.panelTabAll = relativeLayout;
        this.panelTabMissed = relativeLayout2;
        this.panelTabVoiceMailPlus = relativeLayout3;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.panelTitleCenter = linearLayout2;
        this.panelTitleRight = linearLayout3;
        this.stubCallForwardBanner = viewStub;
        this.txtAll = textView2;
        this.txtErrorMsg = zMAlertView;
        this.txtMissed = textView3;
    }

    /**
     * Looks up each required id in turn with ViewBindings.findChildViewById, casts the result to
     * its field's type, and stops at the first null. The local i is overwritten before every
     * lookup, so after a miss it still holds the id that was not found. For example, if
     * allIndicator and btnPhoneAicPlus are found but bubble is not, i equals
     * AppResources.ViewIds.bubble when the exception below is built, and the message names bubble.
     */
    @NonNull
    public static ZmSipCallBinding bind(@NonNull View view) {
        int i = AppResources.ViewIds.allIndicator;
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = AppResources.ViewIds.btn_phone_aic_plus;
            // A view that exists under this id but is not an AppCompatImageView fails this cast
            // with ClassCastException, not with the NullPointerException used for a missing view.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = AppResources.ViewIds.bubble;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = AppResources.ViewIds.contentPager;
                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                    if (viewPager2 != null) {
                        i = AppResources.ViewIds.dot;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            i = AppResources.ViewIds.email;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = AppResources.ViewIds.missedIndicator;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById2 != null) {
                                    i = AppResources.ViewIds.panelTabAll;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                    if (relativeLayout != null) {
                                        i = AppResources.ViewIds.panelTabMissed;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout2 != null) {
                                            i = AppResources.ViewIds.panelTabVoiceMailPlus;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                            if (relativeLayout3 != null) {
                                                i = AppResources.ViewIds.panelTitleBar;
                                                ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                                                if (zMIOSStyleTitlebarLayout != null) {
                                                    i = AppResources.ViewIds.panelTitleCenter;
                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                    if (linearLayout != null) {
                                                        i = AppResources.ViewIds.panelTitleRight;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                        if (linearLayout2 != null) {
                                                            i = AppResources.ViewIds.stubCallForwardBanner;
                                                            ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                                                            if (viewStub != null) {
                                                                i = AppResources.ViewIds.txtAll;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView2 != null) {
                                                                    i = AppResources.ViewIds.txtErrorMsg;
                                                                    ZMAlertView zMAlertView = (ZMAlertView) ViewBindings.findChildViewById(view, i);
                                                                    if (zMAlertView != null) {
                                                                        i = AppResources.ViewIds.txtMissed;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView3 != null) {
                                                                            // The root is cast to LinearLayout only here, once
                                                                            // all seventeen lookups have succeeded, so a root of
                                                                            // another type throws ClassCastException only after
                                                                            // every child was found.
                                                                            return new ZmSipCallBinding((LinearLayout) view, findChildViewById, appCompatImageView, textView, viewPager2, imageView, imageView2, findChildViewById2, relativeLayout, relativeLayout2, relativeLayout3, zMIOSStyleTitlebarLayout, linearLayout, linearLayout2, viewStub, textView2, zMAlertView, textView3);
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
        // Reached only after some lookup returned null. getResourceName turns the id left in i
        // into its resource name for the message; code that handles a missing view must catch
        // NullPointerException, the type thrown here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
