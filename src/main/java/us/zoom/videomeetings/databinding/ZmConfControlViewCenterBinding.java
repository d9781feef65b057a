/*
 * Binds a panel whose ConstraintLayout root holds four LinearLayout buttons, a Flow helper, two
 * image views and two text views. Either inflate overload ends in bind. bind resolves nine
 * children by id, in the order the fields are declared, and throws a NullPointerException naming
 * the first one missing. It casts the root once and reuses it as constraintLayoutCenter, then
 * passes all eleven references to the private constructor. Every field of a returned binding is
 * therefore set and points into the live hierarchy under getRoot().
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmConfControlViewCenterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout btnBOHelp;
    @NonNull
    public final LinearLayout btnBreakout;
    @NonNull
    public final LinearLayout btnKubi;
    @NonNull
    public final LinearLayout btnSwitchSignLanguage;
    /**
     * A Flow is a ConstraintLayout helper view that lays out the views it references; here it is
     * only located and exposed, and it is required like the buttons.
     */
    @NonNull
    public final Flow centerControlPanel;
    /**
     * Identical to rootView after bind, so both names reach the same view.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutCenter;
    @NonNull
    public final ImageView imgKubi;
    /**
     * Private; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView switchWithInterpretationIcon;
    @NonNull
    public final ZMCommonTextView switchWithInterpretationText;
    @NonNull
    public final ZMCommonTextView txtKubiStatus;

    @NonNull
    public static ZmConfControlViewCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching; the caller adds getRoot() to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfControlViewCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_conf_control_view_center, parent, false);
        // The inflater never attaches, so the returned root is always this panel. It is added to
        // the parent here only on request, and that request needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmConfControlViewCenterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBOHelp, @NonNull LinearLayout btnBreakout, @NonNull LinearLayout btnKubi, @NonNull LinearLayout btnSwitchSignLanguage, @NonNull Flow centerControlPanel, @NonNull ConstraintLayout constraintLayoutCenter, @NonNull ImageView imgKubi, @NonNull AppCompatImageView switchWithInterpretationIcon, @NonNull ZMCommonTextView switchWithInterpretationText, @NonNull ZMCommonTextView txtKubiStatus) {
        this.rootView = rootView;
        this.btnBOHelp = btnBOHelp;
        this.btnBreakout = btnBreakout;
        this.btnKubi = btnKubi;
        this.btnSwitchSignLanguage = btnSwitchSignLanguage;
        this.centerControlPanel = centerControlPanel;
        this.constraintLayoutCenter = constraintLayoutCenter;
        this.imgKubi = imgKubi;
        this.switchWithInterpretationIcon = switchWithInterpretationIcon;
        this.switchWithInterpretationText = switchWithInterpretationText;
        this.txtKubiStatus = txtKubiStatus;
    }

    @NonNull
    public static ZmConfControlViewCenterBinding bind(@NonNull View rootView) {
        // The first five lookups run before the root cast. With a missing btnBOHelp and a
        // non-ConstraintLayout root, the NullPointerException for btnBOHelp wins.
        int id = AppResources.ViewIds.btnBOHelp;
        LinearLayout btnBOHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnBOHelp == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = AppResources.ViewIds.btnBreakout;
        LinearLayout btnBreakout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnBreakout == null) {
            String missingId2 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        id = AppResources.ViewIds.btnKubi;
        LinearLayout btnKubi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnKubi == null) {
            String missingId3 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        // Each cast assumes the view under the id has the declared class. A view of another class
        // with this id throws ClassCastException rather than the missing-view error.
        id = AppResources.ViewIds.btnSwitchSignLanguage;
        LinearLayout btnSwitchSignLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnSwitchSignLanguage == null) {
            String missingId4 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
        }
        // findChildViewById treats the Flow helper like any other descendant, so a layout without
        // it makes bind throw just as a missing button would.
        id = AppResources.ViewIds.centerControlPanel;
        Flow centerControlPanel = (Flow) ViewBindings.findChildViewById(rootView, id);
        if (centerControlPanel == null) {
            String missingId5 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
        }
        // The root layout doubles as constraintLayoutCenter
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // The lookups after the root cast use id2. They run only if the root really is a
        // ConstraintLayout.
        int id2 = AppResources.ViewIds.imgKubi;
        ImageView imgKubi = (ImageView) ViewBindings.findChildViewById(rootView, id2);
        if (imgKubi == null) {
            String missingId6 = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId6));
        }
        id2 = AppResources.ViewIds.switchWithInterpretationIcon;
        // Requires an AppCompatImageView specifically; a plain ImageView under this id would fail
        // the cast instead of the null check.
        AppCompatImageView switchWithInterpretationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id2);
        if (switchWithInterpretationIcon == null) {
            String missingId7 = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId7));
        }
        id2 = AppResources.ViewIds.switchWithInterpretationText;
        ZMCommonTextView switchWithInterpretationText = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id2);
        if (switchWithInterpretationText == null) {
            String missingId8 = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId8));
        }
        // The last required lookup. Once it passes, all nine children are confirmed present and
        // the constructor cannot receive a null.
        id2 = AppResources.ViewIds.txtKubiStatus;
        ZMCommonTextView txtKubiStatus = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id2);
        if (txtKubiStatus == null) {
            String missingId9 = rootView.getResources().getResourceName(id2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId9));
        }
        // The arguments follow the constructor's parameter order, and constraintLayout appears
        // both first as the root and sixth as constraintLayoutCenter.
        return new ZmConfControlViewCenterBinding(constraintLayout, btnBOHelp, btnBreakout, btnKubi, btnSwitchSignLanguage, centerControlPanel, constraintLayout, imgKubi, switchWithInterpretationIcon, switchWithInterpretationText, txtKubiStatus);
    }
}
