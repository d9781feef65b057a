/*
 * Binds a disclaimer layout built from prism widgets under a ZMPrismLinearLayout root. The root
 * holds a title, an app icon and an app name, a frame container for a description, and two
 * AppCompatButtons. inflate creates the layout and passes it to bind. bind looks up the six
 * children in a fixed order and builds the binding only when every one is found, otherwise it
 * throws naming the first one absent. The casts require each found view to be of its declared
 * class or a subclass. A view with the right id but another class therefore fails with
 * ClassCastException rather than the NullPointerException used for absent views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLandavioDisclaimerLayoutBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton btnRtmsLeft;
    @NonNull
    public final AppCompatButton btnRtmsRight;
    @NonNull
    public final ZMPrismFrameLayout rtmsWebviewDescContainer;
    /**
     * Private and exposed only through getRoot, typed as the prism linear layout that bind casts
     * the root to.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;
    @NonNull
    public final ZMPrismImageView zmRtmsDisclaimerAppIcon;
    @NonNull
    public final ZMPrismTextView zmRtmsDisclaimerAppName;
    @NonNull
    public final ZMPrismTextView zmRtmsDisclaimerTitle;

    @NonNull
    public static ZmLandavioDisclaimerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }

    private ZmLandavioDisclaimerLayoutBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull AppCompatButton btnRtmsLeft, @NonNull AppCompatButton btnRtmsRight, @NonNull ZMPrismFrameLayout rtmsWebviewDescContainer, @NonNull ZMPrismImageView zmRtmsDisclaimerAppIcon, @NonNull ZMPrismTextView zmRtmsDisclaimerAppName, @NonNull ZMPrismTextView zmRtmsDisclaimerTitle) {
        this.rootView = rootView;
        this.btnRtmsLeft = btnRtmsLeft;
        this.btnRtmsRight = btnRtmsRight;
        this.rtmsWebviewDescContainer = rtmsWebviewDescContainer;
        this.zmRtmsDisclaimerAppIcon = zmRtmsDisclaimerAppIcon;
        this.zmRtmsDisclaimerAppName = zmRtmsDisclaimerAppName;
        this.zmRtmsDisclaimerTitle = zmRtmsDisclaimerTitle;
    }

    @NonNull
    public static ZmLandavioDisclaimerLayoutBinding bind(@NonNull View view) {
        // id is updated before each of the six lookups. For example, if btn_rtms_right is absent,
        // the chain stops after btn_rtms_left and the message names btn_rtms_right.
        int id = AppResources.ViewIds.btn_rtms_left;
        AppCompatButton btnRtmsLeft = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (btnRtmsLeft != null) {
            id = AppResources.ViewIds.btn_rtms_right;
            AppCompatButton btnRtmsRight = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (btnRtmsRight != null) {
                id = AppResources.ViewIds.rtms_webview_desc_container;
                // This lookup is cast to ZMPrismFrameLayout, so a plain FrameLayout with this id
                // would fail the cast.
                ZMPrismFrameLayout rtmsWebviewDescContainer = (ZMPrismFrameLayout) ViewBindings.findChildViewById(view, id);
                if (rtmsWebviewDescContainer != null) {
                    id = AppResources.ViewIds.zm_rtms_disclaimer_app_icon;
                    ZMPrismImageView zmRtmsDisclaimerAppIcon = (ZMPrismImageView) ViewBindings.findChildViewById(view, id);
                    if (zmRtmsDisclaimerAppIcon != null) {
                        id = AppResources.ViewIds.zm_rtms_disclaimer_app_name;
                        ZMPrismTextView zmRtmsDisclaimerAppName = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                        if (zmRtmsDisclaimerAppName != null) {
                            id = AppResources.ViewIds.zm_rtms_disclaimer_title;
                            ZMPrismTextView zmRtmsDisclaimerTitle = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                            if (zmRtmsDisclaimerTitle != null) {
                                // The root cast runs last, after all six children were found; a
                                // root that is not a ZMPrismLinearLayout raises ClassCastException
                                // here.
                                return new ZmLandavioDisclaimerLayoutBinding((ZMPrismLinearLayout) view, btnRtmsLeft, btnRtmsRight, rtmsWebviewDescContainer, zmRtmsDisclaimerAppIcon, zmRtmsDisclaimerAppName, zmRtmsDisclaimerTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null; getResourceName supplies the
        // readable id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmLandavioDisclaimerLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with the parent but attachToRoot false keeps layout params correct. Attaching
        // happens only for z true, and then viewGroup must be non-null or addView throws.
        View root = layoutInflater.inflate(AppResources.layout.zm_landavio_disclaimer_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
