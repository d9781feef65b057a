/*
 * Gives typed access to the views that make up a form for a new personal contact: a name, a
 * company, an email, a client code and five phone number fields, with titles, tags, dividers and a
 * title bar. Callers get an instance from either inflate overload, which builds the layout from a
 * resource, or straight from bind, which works on views that already exist. bind looks up each id
 * under the root in a fixed order. It stops at the first id that is absent and throws, using that
 * id's resource name in the message. The root must be a LinearLayout because bind casts it just
 * before construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * Instances never change: every field is final and is set once in the constructor. Every field is
 * non-null because bind throws before construction if any lookup fails.
 */
public final class MmNewPersonalContactFragmentBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnDone;

    /**
     * The five ZMSettingsCategory fields are found under ids with the same names as the fields,
     * and bind requires each one to exist.
     */
    @NonNull
    public final ZMSettingsCategory catClientCode;

    @NonNull
    public final ZMSettingsCategory catCompany;

    @NonNull
    public final ZMSettingsCategory catEmail;

    @NonNull
    public final ZMSettingsCategory catName;

    @NonNull
    public final ZMSettingsCategory catNumber;

    /**
     * divider1 through divider5 are typed as plain View, so any view class at those ids satisfies
     * bind; only their presence is checked.
     */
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

    /**
     * The nine EditText fields are only exposed here; this class never reads, writes or validates
     * their text.
     */
    @NonNull
    public final EditText edtClientCode;

    @NonNull
    public final EditText edtCompany;

    @NonNull
    public final EditText edtEmail;

    /**
     * The five number fields pair by name with the five tag TextViews declared further down: fax,
     * home, mobile, office and other.
     */
    @NonNull
    public final EditText edtFaxNumber;

    @NonNull
    public final EditText edtHomeNumber;

    @NonNull
    public final EditText edtMobileNumber;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final EditText edtOfficeNumber;

    @NonNull
    public final EditText edtOtherNumber;

    @NonNull
    public final ScrollView panelScroll;

    /**
     * Looked up under the resource id tag_barrier, whose spelling differs from this field's name,
     * so a search for the field name will not find the layout entry.
     */
    @NonNull
    public final Barrier tagBarrier;

    /**
     * tagFax, tagHome, tagMobile, tagOffice and tagOther match the edt*Number fields by name; each
     * one is a separate required lookup.
     */
    @NonNull
    public final TextView tagFax;

    @NonNull
    public final TextView tagHome;

    @NonNull
    public final TextView tagMobile;

    @NonNull
    public final TextView tagOffice;

    @NonNull
    public final TextView tagOther;

    /**
     * Looked up under the resource id title_bar, not titleBar.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;

    /**
     * The five title TextViews, titleName, titleNumber, titleCompany, titleEmail and
     * titleClientCode, follow the same naming as the five categories.
     */
    @NonNull
    public final TextView titleClientCode;

    @NonNull
    public final TextView titleCompany;

    @NonNull
    public final TextView titleEmail;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final TextView titleNumber;

    @NonNull
    public final TextView txtTitle;

    /**
     * Typed as plain View, so any view class found at the viewRight id is accepted.
     */
    @NonNull
    public final View viewRight;

    /**
     * Typed LinearLayout because bind casts the root to that class before passing it in. getRoot
     * returns it with that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only way to create an instance. The arguments are assigned without
     * null checks because bind has already rejected any failed lookup.
     */
    private MmNewPersonalContactFragmentBinding(@NonNull LinearLayout rootView,
                                                @NonNull Button btnBack, @NonNull Button btnDone,
                                                @NonNull ZMSettingsCategory catClientCode,
                                                @NonNull ZMSettingsCategory catCompany,
                                                @NonNull ZMSettingsCategory catEmail,
                                                @NonNull ZMSettingsCategory catName,
                                                @NonNull ZMSettingsCategory catNumber,
                                                @NonNull View divider1, @NonNull View divider2,
                                                @NonNull View divider3, @NonNull View divider4,
                                                @NonNull View divider5, @NonNull EditText edtClientCode,
                                                @NonNull EditText edtCompany, @NonNull EditText edtEmail,
                                                @NonNull EditText edtFaxNumber, @NonNull EditText edtHomeNumber,
                                                @NonNull EditText edtMobileNumber, @NonNull EditText edtName,
                                                @NonNull EditText edtOfficeNumber, @NonNull EditText edtOtherNumber,
                                                @NonNull ScrollView panelScroll, @NonNull Barrier tagBarrier,
                                                @NonNull TextView tagFax, @NonNull TextView tagHome,
                                                @NonNull TextView tagMobile, @NonNull TextView tagOffice,
                                                @NonNull TextView tagOther,
                                                @NonNull ZMIOSStyleTitlebarLayout titleBar,
                                                @NonNull TextView titleClientCode,
                                                @NonNull TextView titleCompany, @NonNull TextView titleEmail,
                                                @NonNull TextView titleName, @NonNull TextView titleNumber,
                                                @NonNull TextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.catClientCode = catClientCode;
        this.catCompany = catCompany;
        this.catEmail = catEmail;
        this.catName = catName;
        this.catNumber = catNumber;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.edtClientCode = edtClientCode;
        this.edtCompany = edtCompany;
        this.edtEmail = edtEmail;
        this.edtFaxNumber = edtFaxNumber;
        this.edtHomeNumber = edtHomeNumber;
        this.edtMobileNumber = edtMobileNumber;
        this.edtName = edtName;
        this.edtOfficeNumber = edtOfficeNumber;
        this.edtOtherNumber = edtOtherNumber;
        this.panelScroll = panelScroll;
        this.tagBarrier = tagBarrier;
        this.tagFax = tagFax;
        this.tagHome = tagHome;
        this.tagMobile = tagMobile;
        this.tagOffice = tagOffice;
        this.tagOther = tagOther;
        this.titleBar = titleBar;
        this.titleClientCode = titleClientCode;
        this.titleCompany = titleCompany;
        this.titleEmail = titleEmail;
        this.titleName = titleName;
        this.titleNumber = titleNumber;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to LinearLayout, which a covariant override
     * allows. Callers can then use LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MmNewPersonalContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root's layout_ attributes get no parent to build
        // layout params from, and the root is left detached. The caller must add getRoot() to a
        // view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MmNewPersonalContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent still supplies
        // the layout params type for the root, and inflate then returns the inflated root itself
        // rather than the parent, which bind needs.
        View root = inflater.inflate(AppResources.layout.mm_new_personal_contact_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if(attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if an id is missing the exception is thrown after the
        // root has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static MmNewPersonalContactFragmentBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the id
        // whose lookup failed, and the code below the block can name it.
        int id;
        // Each step sets id, looks the view up, and breaks out of this block on null. Reaching the
        // end of the block means every view was found, and the method returns. The order is fixed,
        // so when several views are missing the error names the first in this order. For example,
        // if both btnDone and catEmail are absent, the message uses btnDone's resource name.
        missingId: {
            id = AppResources.ViewIds.btnBack;
            // findChildViewById returns null rather than throwing when no view with the id is
            // under rootView, which lets each check pick out the failing id.
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if(btnBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if(btnDone == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catClientCode;
            ZMSettingsCategory catClientCode = ViewBindings.findChildViewById(rootView, id);
            if(catClientCode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catCompany;
            ZMSettingsCategory catCompany = ViewBindings.findChildViewById(rootView, id);
            if(catCompany == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catEmail;
            ZMSettingsCategory catEmail = ViewBindings.findChildViewById(rootView, id);
            if(catEmail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catName;
            ZMSettingsCategory catName = ViewBindings.findChildViewById(rootView, id);
            if(catName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catNumber;
            ZMSettingsCategory catNumber = ViewBindings.findChildViewById(rootView, id);
            if(catNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if(divider1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if(divider2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if(divider3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if(divider4 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if(divider5 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtClientCode;
            EditText edtClientCode = ViewBindings.findChildViewById(rootView, id);
            if(edtClientCode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtCompany;
            EditText edtCompany = ViewBindings.findChildViewById(rootView, id);
            if(edtCompany == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtEmail;
            EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if(edtEmail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtFaxNumber;
            EditText edtFaxNumber = ViewBindings.findChildViewById(rootView, id);
            if(edtFaxNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtHomeNumber;
            EditText edtHomeNumber = ViewBindings.findChildViewById(rootView, id);
            if(edtHomeNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtMobileNumber;
            EditText edtMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if(edtMobileNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtName;
            EditText edtName = ViewBindings.findChildViewById(rootView, id);
            if(edtName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtOfficeNumber;
            EditText edtOfficeNumber = ViewBindings.findChildViewById(rootView, id);
            if(edtOfficeNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtOtherNumber;
            EditText edtOtherNumber = ViewBindings.findChildViewById(rootView, id);
            if(edtOtherNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelScroll;
            ScrollView panelScroll = ViewBindings.findChildViewById(rootView, id);
            if(panelScroll == null) {
                break missingId;
            }

            // A ConstraintLayout Barrier is a helper that draws nothing, but bind still requires
            // it like any other view.
            id = AppResources.ViewIds.tag_barrier;
            Barrier tagBarrier = ViewBindings.findChildViewById(rootView, id);
            if(tagBarrier == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tagFax;
            TextView tagFax = ViewBindings.findChildViewById(rootView, id);
            if(tagFax == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tagHome;
            TextView tagHome = ViewBindings.findChildViewById(rootView, id);
            if(tagHome == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tagMobile;
            TextView tagMobile = ViewBindings.findChildViewById(rootView, id);
            if(tagMobile == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tagOffice;
            TextView tagOffice = ViewBindings.findChildViewById(rootView, id);
            if(tagOffice == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tagOther;
            TextView tagOther = ViewBindings.findChildViewById(rootView, id);
            if(tagOther == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title_bar;
            ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if(titleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleClientCode;
            TextView titleClientCode = ViewBindings.findChildViewById(rootView, id);
            if(titleClientCode == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleCompany;
            TextView titleCompany = ViewBindings.findChildViewById(rootView, id);
            if(titleCompany == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleEmail;
            TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
            if(titleEmail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleName;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if(titleName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleNumber;
            TextView titleNumber = ViewBindings.findChildViewById(rootView, id);
            if(titleNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if(txtTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if(viewRight == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after every lookup has succeeded. A root of another
            // class then fails with ClassCastException rather than the missing-view message.
            return new MmNewPersonalContactFragmentBinding((LinearLayout) rootView, btnBack, btnDone,
                    catClientCode, catCompany, catEmail, catName, catNumber, divider1, divider2,
                    divider3, divider4, divider5, edtClientCode, edtCompany, edtEmail, edtFaxNumber,
                    edtHomeNumber, edtMobileNumber, edtName, edtOfficeNumber, edtOtherNumber,
                    panelScroll, tagBarrier, tagFax, tagHome, tagMobile, tagOffice, tagOther,
                    titleBar, titleClientCode, titleCompany, titleEmail, titleName, titleNumber,
                    txtTitle, viewRight);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, and throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null so the @NonNull return contract holds, and puts the
        // missing view's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
