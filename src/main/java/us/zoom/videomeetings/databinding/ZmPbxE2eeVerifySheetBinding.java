/*
 * Binds the verification sheet layout, whose root is a NestedScrollView, to fourteen typed child
 * references: eight code cells named by row and column, three LinearLayouts and three other
 * TextViews. The two inflate methods both lead into bind, and bind can also be called on a view
 * inflated elsewhere. Each child is resolved by id in declaration order. A NullPointerException
 * naming the first missing id stops construction, so a returned binding never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * ZmPbxE2eeVerifySheetBinding.java
 *
 * ViewBinding helper class for zm_pbx_e2ee_verify_sheet.xml.
 */
public final class ZmPbxE2eeVerifySheetBinding implements ViewBinding {

    /**
     * The scrolling container itself, returned by getRoot and obtained by casting the view given
     * to bind.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Declared as a plain TextView, so any TextView subclass in the layout with this id can bind
     * here.
     */
    @NonNull
    public final TextView back;

    /**
     * First of the eight cells codeR1C1 to codeR2C4, whose names give row 1 or 2 and column 1 to
     * 4. Each cell is looked up and checked on its own, so a single missing cell fails the whole
     * bind.
     */
    @NonNull
    public final TextView codeR1C1;

    @NonNull
    public final TextView codeR1C2;

    @NonNull
    public final TextView codeR1C3;

    @NonNull
    public final TextView codeR1C4;

    @NonNull
    public final TextView codeR2C1;

    @NonNull
    public final TextView codeR2C2;

    @NonNull
    public final TextView codeR2C3;

    @NonNull
    public final TextView codeR2C4;

    @NonNull
    public final LinearLayout firstLineCode;

    @NonNull
    public final LinearLayout secondLineCode;

    @NonNull
    public final TextView txtVerifyHint;

    @NonNull
    public final LinearLayout verifyCodeContainer;

    @NonNull
    public final TextView verifyTitle;

    /**
     * Inflates without a parent, so LayoutInflater drops the root's layout_ attributes. A caller
     * that adds this view to a container must give it layout params.
     */
    @NonNull
    public static ZmPbxE2eeVerifySheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxE2eeVerifySheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the NestedScrollView itself, not
        // the parent, because bind must receive the layout's root. Attaching is done by hand on
        // the next lines.
        View root = inflater.inflate(AppResources.layout.zm_pbx_e2ee_verify_sheet, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Private, so the only instances are those built by bind once all fourteen lookups have
     * passed.
     */
    private ZmPbxE2eeVerifySheetBinding(@NonNull NestedScrollView rootView, @NonNull TextView back,
            @NonNull TextView codeR1C1, @NonNull TextView codeR1C2, @NonNull TextView codeR1C3,
            @NonNull TextView codeR1C4, @NonNull TextView codeR2C1, @NonNull TextView codeR2C2,
            @NonNull TextView codeR2C3, @NonNull TextView codeR2C4, @NonNull LinearLayout firstLineCode,
            @NonNull LinearLayout secondLineCode, @NonNull TextView txtVerifyHint,
            @NonNull LinearLayout verifyCodeContainer, @NonNull TextView verifyTitle) {
        this.rootView = rootView;
        this.back = back;
        this.codeR1C1 = codeR1C1;
        this.codeR1C2 = codeR1C2;
        this.codeR1C3 = codeR1C3;
        this.codeR1C4 = codeR1C4;
        this.codeR2C1 = codeR2C1;
        this.codeR2C2 = codeR2C2;
        this.codeR2C3 = codeR2C3;
        this.codeR2C4 = codeR2C4;
        this.firstLineCode = firstLineCode;
        this.secondLineCode = secondLineCode;
        this.txtVerifyHint = txtVerifyHint;
        this.verifyCodeContainer = verifyCodeContainer;
        this.verifyTitle = verifyTitle;
    }

    @NonNull
    public static ZmPbxE2eeVerifySheetBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the exception message always names the view that
        // was not found.
        int id;

        id = AppResources.ViewIds.back;
        // findChildViewById checks the descendants of rootView, not rootView itself. A null result
        // means no view in the inflated tree has this id.
        TextView back = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.codeR1C1;
        TextView codeR1C1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (codeR1C1 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.codeR1C2;
        TextView codeR1C2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (codeR1C2 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.codeR1C3;
        TextView codeR1C3 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (codeR1C3 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.codeR1C4;
        TextView codeR1C4 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (codeR1C4 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.codeR2C1;
        TextView codeR2C1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (codeR2C1 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.codeR2C2;
        TextView codeR2C2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (codeR2C2 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.codeR2C3;
        TextView codeR2C3 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (codeR2C3 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.codeR2C4;
        TextView codeR2C4 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (codeR2C4 == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        // This id and the next one are written in snake_case while their fields are camel case.
        // The resource to look for is first_line_code, not firstLineCode, and the same pattern
        // applies to second_line_code.
        id = AppResources.ViewIds.first_line_code;
        LinearLayout firstLineCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (firstLineCode == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.second_line_code;
        LinearLayout secondLineCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (secondLineCode == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.txtVerifyHint;
        TextView txtVerifyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtVerifyHint == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.verifyCodeContainer;
        LinearLayout verifyCodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (verifyCodeContainer == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        id = AppResources.ViewIds.verifyTitle;
        TextView verifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (verifyTitle == null) {
            throw new NullPointerException(missingId(rootView, id));
        }

        // The root must be a NestedScrollView. Any other root type throws ClassCastException here,
        // after all fourteen children were found.
        return new ZmPbxE2eeVerifySheetBinding((NestedScrollView) rootView, back, codeR1C1, codeR1C2, codeR1C3,
                codeR1C4, codeR2C1, codeR2C2, codeR2C3, codeR2C4, firstLineCode, secondLineCode, txtVerifyHint,
                verifyCodeContainer, verifyTitle);
    }

    private static String missingId(@NonNull View rootView, int missingId) {
        // Builds the exception text. For example, a missing verifyTitle gives "Missing required
        // view with ID: <package>:id/verifyTitle". If the resources cannot name the id,
        // Resources.NotFoundException is thrown here instead.
        return "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
    }
}
