/*
 * Holds typed references to the views of layout fragment_emergency_call_new_loc, so callers can
 * reach its address edit fields, buttons, labels and layout helpers without repeated id lookups.
 * An instance comes either from inflate, which inflates that layout and hands its root to bind, or
 * from bind called directly on a view tree inflated elsewhere. bind looks up each of the 29 child
 * views in a fixed order. It either builds the binding with all of them or throws on the first one
 * that is absent, so a returned instance never holds a null field. After construction the binding
 * only stores these references; it keeps no other state and registers no listeners.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

/**
 * Final, and built only through the private constructor, so every instance has come through bind
 * and passed all of its null checks.
 */
public final class FragmentEmergencyCallNewLocBinding implements ViewBinding {
    /**
     * The same view object bind was called with, cast to ConstraintLayout; it is private and
     * reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class under background_view; the same holds
     * for the five dividers. Snake-case ids such as background_view, tag_barrier and tv_license
     * map to the camel-case field names used here.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final EditText edtAddrLine1;

    @NonNull
    public final EditText edtAddrLine2;

    @NonNull
    public final EditText edtCity;

    @NonNull
    public final EditText edtState;

    @NonNull
    public final EditText edtZipCode;

    /**
     * A ConstraintLayout Group sets visibility for every view it references at once, so the views
     * it groups are shown or hidden together through this one field; gpState and gpZipCode work
     * the same way.
     */
    @NonNull
    public final Group gpCity;

    @NonNull
    public final Group gpState;

    @NonNull
    public final Group gpZipCode;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    /**
     * A ConstraintLayout Barrier takes its position from the outer edge of the views it references
     * and draws nothing itself; the constraints that use it live in the layout, not here.
     */
    @NonNull
    public final Barrier tagBarrier;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvAddrLine1Tag;

    @NonNull
    public final TextView tvAddrLine2Tag;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvCityTag;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvCountryTag;

    @NonNull
    public final TextView tvLicense;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvStateTag;

    @NonNull
    public final TextView tvZipCodeTag;

    /**
     * Private, so the only caller is bind, which passes only non-null views. The argument order
     * must match the call in bind: many parameters share a type (five EditTexts, eleven
     * TextViews), so a swap would still compile and silently put views in the wrong fields.
     */
    private FragmentEmergencyCallNewLocBinding(@NonNull ConstraintLayout rootView,
            @NonNull View backgroundView, @NonNull Button btnCancel, @NonNull Button btnConfirm,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull View divider4, @NonNull View divider5, @NonNull EditText edtAddrLine1,
            @NonNull EditText edtAddrLine2, @NonNull EditText edtCity, @NonNull EditText edtState,
            @NonNull EditText edtZipCode, @NonNull Group gpCity, @NonNull Group gpState,
            @NonNull Group gpZipCode, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull Barrier tagBarrier, @NonNull TextView title, @NonNull TextView tvAddrLine1Tag,
            @NonNull TextView tvAddrLine2Tag, @NonNull TextView tvCity,
            @NonNull TextView tvCityTag, @NonNull TextView tvCountry,
            @NonNull TextView tvCountryTag, @NonNull TextView tvLicense,
            @NonNull TextView tvState, @NonNull TextView tvStateTag,
            @NonNull TextView tvZipCodeTag) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.edtAddrLine1 = edtAddrLine1;
        this.edtAddrLine2 = edtAddrLine2;
        this.edtCity = edtCity;
        this.edtState = edtState;
        this.edtZipCode = edtZipCode;
        this.gpCity = gpCity;
        this.gpState = gpState;
        this.gpZipCode = gpZipCode;
        this.panelTitleBar = panelTitleBar;
        this.tagBarrier = tagBarrier;
        this.title = title;
        this.tvAddrLine1Tag = tvAddrLine1Tag;
        this.tvAddrLine2Tag = tvAddrLine2Tag;
        this.tvCity = tvCity;
        this.tvCityTag = tvCityTag;
        this.tvCountry = tvCountry;
        this.tvCountryTag = tvCountryTag;
        this.tvLicense = tvLicense;
        this.tvState = tvState;
        this.tvStateTag = tvStateTag;
        this.tvZipCodeTag = tvZipCodeTag;
    }

    /**
     * Returns the very view passed to bind, not a copy, so adding it to a parent or changing it
     * acts on the bound tree itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater does not turn the root's layout_ attributes into
     * layout params; the caller supplies those when it adds the root to a container.
     */
    @NonNull
    public static FragmentEmergencyCallNewLocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root afterwards only if asked. inflate
     * with attachToRoot true would return the parent instead of the new root, and bind needs the
     * root. Passing parent still lets LayoutInflater build layout params that suit it.
     * attachToParent true needs a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static FragmentEmergencyCallNewLocBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_emergency_call_new_loc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing and bind throws, the root is already
        // attached to parent.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a ConstraintLayout with these ids below it.
     * findChildViewById is generic and the cast to each local's type is implicit, so a view found
     * under an id but of the wrong class fails with ClassCastException at its assignment rather
     * than being skipped.
     */
    @NonNull
    public static FragmentEmergencyCallNewLocBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The label and the String missingId below share a name without conflict, because Java
        // keeps labels and local variables in separate namespaces.
        missingId: {
            // Lookups run in this order, so when several views are absent only the earliest is
            // reported: if edtCity and tvState are both missing, the block is left at edtCity and
            // tvState is never checked.
            id = R.id.background_view;
            // findChildViewById searches below rootView rather than rootView itself, and returns
            // null instead of throwing when nothing carries the id.
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.edtAddrLine1;
            EditText edtAddrLine1 = ViewBindings.findChildViewById(rootView, id);
            if (edtAddrLine1 == null) {
                break missingId;
            }

            id = R.id.edtAddrLine2;
            EditText edtAddrLine2 = ViewBindings.findChildViewById(rootView, id);
            if (edtAddrLine2 == null) {
                break missingId;
            }

            id = R.id.edtCity;
            EditText edtCity = ViewBindings.findChildViewById(rootView, id);
            if (edtCity == null) {
                break missingId;
            }

            id = R.id.edtState;
            EditText edtState = ViewBindings.findChildViewById(rootView, id);
            if (edtState == null) {
                break missingId;
            }

            id = R.id.edtZipCode;
            EditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
            if (edtZipCode == null) {
                break missingId;
            }

            // Group and Barrier are View subclasses in ConstraintLayout, so they are found under
            // their ids like any other child and are just as required.
            id = R.id.gpCity;
            Group gpCity = ViewBindings.findChildViewById(rootView, id);
            if (gpCity == null) {
                break missingId;
            }

            id = R.id.gpState;
            Group gpState = ViewBindings.findChildViewById(rootView, id);
            if (gpState == null) {
                break missingId;
            }

            id = R.id.gpZipCode;
            Group gpZipCode = ViewBindings.findChildViewById(rootView, id);
            if (gpZipCode == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.tag_barrier;
            Barrier tagBarrier = ViewBindings.findChildViewById(rootView, id);
            if (tagBarrier == null) {
                break missingId;
            }

            // Ids such as title and panelTitleBar are also used by other layouts; the search is
            // limited to this root, so a view with the same id elsewhere on screen is not picked
            // up.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvAddrLine1Tag;
            TextView tvAddrLine1Tag = ViewBindings.findChildViewById(rootView, id);
            if (tvAddrLine1Tag == null) {
                break missingId;
            }

            id = R.id.tvAddrLine2Tag;
            TextView tvAddrLine2Tag = ViewBindings.findChildViewById(rootView, id);
            if (tvAddrLine2Tag == null) {
                break missingId;
            }

            id = R.id.tvCity;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tvCityTag;
            TextView tvCityTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCityTag == null) {
                break missingId;
            }

            id = R.id.tvCountry;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }

            id = R.id.tvCountryTag;
            TextView tvCountryTag = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryTag == null) {
                break missingId;
            }

            id = R.id.tv_license;
            TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
            if (tvLicense == null) {
                break missingId;
            }

            id = R.id.tvState;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tvStateTag;
            TextView tvStateTag = ViewBindings.findChildViewById(rootView, id);
            if (tvStateTag == null) {
                break missingId;
            }

            id = R.id.tvZipCodeTag;
            TextView tvZipCodeTag = ViewBindings.findChildViewById(rootView, id);
            if (tvZipCodeTag == null) {
                break missingId;
            }

            // Reached only when all 29 lookups returned non-null. The cast to ConstraintLayout
            // comes after them, so a missing view is reported before a wrong root type would show
            // up as a ClassCastException.
            return new FragmentEmergencyCallNewLocBinding((ConstraintLayout) rootView,
                    backgroundView, btnCancel, btnConfirm, divider1, divider2, divider3, divider4,
                    divider5, edtAddrLine1, edtAddrLine2, edtCity, edtState, edtZipCode, gpCity,
                    gpState, gpZipCode, panelTitleBar, tagBarrier, title, tvAddrLine1Tag,
                    tvAddrLine2Tag, tvCity, tvCityTag, tvCountry, tvCountryTag, tvLicense, tvState,
                    tvStateTag, tvZipCodeTag);
        }
        // getResourceName turns the int id into the package:id/entry form, so for a missing
        // edtZipCode the message ends in :id/edtZipCode instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of either inflate overload see this same exception, since both end in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
