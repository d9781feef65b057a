/*
 * Binds the children of the layout zm_fragment_billing_details_edit to public final typed fields,
 * so a caller can reach each one directly instead of calling findViewById again. There are three
 * ways in. Either inflate overload inflates the layout and passes its root to bind, or a caller
 * passes bind a root that was inflated elsewhere. bind looks up each required child by id, one
 * after another, and builds the binding only after every lookup has succeeded. The first lookup
 * that fails ends the method with a NullPointerException that names that id. An instance holds
 * only these view references and the root LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.billing.view.BillingHoursTimePicker;

/**
 * Implements ViewBinding so that generic code can get the inflated root through getRoot without
 * knowing the concrete layout. Instances come only from bind, because the constructor is private.
 */
public final class ZmFragmentBillingDetailsEditBinding implements ViewBinding {
    /**
     * Root of the hierarchy: the same object bind received, cast to LinearLayout. It is kept
     * private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field below is non-null once an instance exists. bind creates the binding only
     * after each of its lookups has found a view, so callers need no null checks on these fields.
     */
    @NonNull
    public final Chronometer billableHours;

    @NonNull
    public final BillingHoursTimePicker billingHoursTimePicker;

    @NonNull
    public final ZMPrismButton btAddToContact;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final ZMPrismButton btCreateContact;

    @NonNull
    public final Button btSave;

    @NonNull
    public final EditText etBillingNotes;

    @NonNull
    public final EditText etClientCode;

    @NonNull
    public final ImageView imgBillToArrow;

    @NonNull
    public final ConstraintLayout layoutBillTo;

    @NonNull
    public final RelativeLayout layoutBillableHours;

    @NonNull
    public final LinearLayout layoutBillingDetails;

    @NonNull
    public final ConstraintLayout layoutContactBanner;

    @NonNull
    public final TextView tagBillTo;

    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView txtBillToTarget;

    @NonNull
    public final TextView txtUnknownContactWarning;

    /**
     * Declared as plain View, so a widget of any type carrying the viewRight id satisfies the
     * lookup. The other fields instead require their view to be of the declared class or a
     * subclass.
     */
    @NonNull
    public final View viewRight;

    /**
     * Convenience form that inflates with no parent. The root's layout_* attributes then have no
     * parent to build LayoutParams from, so they are not applied until some container adds the
     * root.
     */
    @NonNull
    public static ZmFragmentBillingDetailsEditBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ZmFragmentBillingDetailsEditBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when the caller wants to attach, so that inflate
     * returns the layout's own root rather than the parent. bind needs that root, because it casts
     * it to LinearLayout and searches beneath it. A non-null viewGroup is still passed so that the
     * root gets LayoutParams of the parent's type.
     */
    @NonNull
    public static ZmFragmentBillingDetailsEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.zm_fragment_billing_details_edit, viewGroup, false);
        // Attaching is done by hand after inflating. If attachToParent is true while viewGroup is
        // null, this addView call throws a NullPointerException, so any caller asking to attach
        // must supply a parent.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // bind works the same on a root that was just attached and on one with no parent.
        return ZmFragmentBillingDetailsEditBinding.bind(view);
    }

    /**
     * Private, so bind is the only way to create an instance, which is what makes the non-null
     * field guarantee hold. The constructor only stores references and does no checking of its
     * own.
     */
    private ZmFragmentBillingDetailsEditBinding(@NonNull LinearLayout rootView, @NonNull Chronometer billableHours, @NonNull BillingHoursTimePicker billingHoursTimePicker, @NonNull ZMPrismButton btAddToContact, @NonNull Button btCancel, @NonNull ZMPrismButton btCreateContact, @NonNull Button btSave, @NonNull EditText etBillingNotes, @NonNull EditText etClientCode, @NonNull ImageView imgBillToArrow, @NonNull ConstraintLayout layoutBillTo, @NonNull RelativeLayout layoutBillableHours, @NonNull LinearLayout layoutBillingDetails, @NonNull ConstraintLayout layoutContactBanner, @NonNull TextView tagBillTo, @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull TextView tvTitle, @NonNull TextView txtBillToTarget, @NonNull TextView txtUnknownContactWarning, @NonNull View viewRight) {
        this.rootView = rootView;
        this.billableHours = billableHours;
        this.billingHoursTimePicker = billingHoursTimePicker;
        this.btAddToContact = btAddToContact;
        this.btCancel = btCancel;
        this.btCreateContact = btCreateContact;
        this.btSave = btSave;
        this.etBillingNotes = etBillingNotes;
        this.etClientCode = etClientCode;
        this.imgBillToArrow = imgBillToArrow;
        this.layoutBillTo = layoutBillTo;
        this.layoutBillableHours = layoutBillableHours;
        this.layoutBillingDetails = layoutBillingDetails;
        this.layoutContactBanner = layoutContactBanner;
        this.tagBillTo = tagBillTo;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.txtBillToTarget = txtBillToTarget;
        this.txtUnknownContactWarning = txtUnknownContactWarning;
        this.viewRight = viewRight;
    }

    /**
     * Returns the LinearLayout root, the same object that was passed to bind. A caller that
     * inflated with attachToParent false must add this view to a container itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Resolves the required children in a fixed sequence, with each lookup nested inside the
     * previous success, so the first view not found decides the error. Example: if every view
     * before bt_cancel exists but bt_cancel does not, id is left at bt_cancel, all the ifs fall
     * through, and the exception names that resource. If a view has the right id but the wrong
     * class, the implicit cast on its assignment throws ClassCastException instead.
     */
    @NonNull
    public static ZmFragmentBillingDetailsEditBinding bind(@NonNull View view) {
        // holds the id currently looked up, so a missing view can be named in the error
        int id = AppResources.ViewIds.billable_hours;
        // findChildViewById is generic, so its result is cast here to the variable's declared
        // type. A null result means no view with this id was found under the root.
        Chronometer billableHours = ViewBindings.findChildViewById(view, id);
        if (billableHours != null) {
            id = AppResources.ViewIds.billing_hours_time_picker;
            BillingHoursTimePicker billingHoursTimePicker = ViewBindings.findChildViewById(view, id);
            if (billingHoursTimePicker != null) {
                id = AppResources.ViewIds.bt_add_to_contact;
                ZMPrismButton btAddToContact = ViewBindings.findChildViewById(view, id);
                if (btAddToContact != null) {
                    id = AppResources.ViewIds.bt_cancel;
                    Button btCancel = ViewBindings.findChildViewById(view, id);
                    if (btCancel != null) {
                        id = AppResources.ViewIds.bt_create_contact;
                        ZMPrismButton btCreateContact = ViewBindings.findChildViewById(view, id);
                        if (btCreateContact != null) {
                            id = AppResources.ViewIds.bt_save;
                            Button btSave = ViewBindings.findChildViewById(view, id);
                            if (btSave != null) {
                                id = AppResources.ViewIds.et_billing_notes;
                                EditText etBillingNotes = ViewBindings.findChildViewById(view, id);
                                if (etBillingNotes != null) {
                                    id = AppResources.ViewIds.et_client_code;
                                    EditText etClientCode = ViewBindings.findChildViewById(view, id);
                                    if (etClientCode != null) {
                                        id = AppResources.ViewIds.imgBillToArrow;
                                        ImageView imgBillToArrow = ViewBindings.findChildViewById(view, id);
                                        if (imgBillToArrow != null) {
                                            id = AppResources.ViewIds.layout_bill_to;
                                            ConstraintLayout layoutBillTo = ViewBindings.findChildViewById(view, id);
                                            if (layoutBillTo != null) {
                                                id = AppResources.ViewIds.layout_billable_hours;
                                                RelativeLayout layoutBillableHours = ViewBindings.findChildViewById(view, id);
                                                if (layoutBillableHours != null) {
                                                    id = AppResources.ViewIds.layout_billing_details;
                                                    LinearLayout layoutBillingDetails = ViewBindings.findChildViewById(view, id);
                                                    if (layoutBillingDetails != null) {
                                                        id = AppResources.ViewIds.layout_contact_banner;
                                                        ConstraintLayout layoutContactBanner = ViewBindings.findChildViewById(view, id);
                                                        if (layoutContactBanner != null) {
                                                            id = AppResources.ViewIds.tagBillTo;
                                                            TextView tagBillTo = ViewBindings.findChildViewById(view, id);
                                                            if (tagBillTo != null) {
                                                                id = AppResources.ViewIds.title_bar;
                                                                ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(view, id);
                                                                if (titleBar != null) {
                                                                    id = AppResources.ViewIds.tv_title;
                                                                    TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                                                    if (tvTitle != null) {
                                                                        id = AppResources.ViewIds.txtBillToTarget;
                                                                        TextView txtBillToTarget = ViewBindings.findChildViewById(view, id);
                                                                        if (txtBillToTarget != null) {
                                                                            id = AppResources.ViewIds.txtUnknownContactWarning;
                                                                            TextView txtUnknownContactWarning = ViewBindings.findChildViewById(view, id);
                                                                            if (txtUnknownContactWarning != null) {
                                                                                id = AppResources.ViewIds.viewRight;
                                                                                View viewRight = ViewBindings.findChildViewById(view, id);
                                                                                if (viewRight != null) {
                                                                                    // Reached only when all lookups succeeded. The cast
                                                                                    // requires the view passed to bind to be a
                                                                                    // LinearLayout; otherwise a ClassCastException is
                                                                                    // thrown here, after all the children were already
                                                                                    // found.
                                                                                    return new ZmFragmentBillingDetailsEditBinding((LinearLayout)view, billableHours, billingHoursTimePicker, btAddToContact, btCancel, btCreateContact, btSave, etBillingNotes, etClientCode, imgBillToArrow, layoutBillTo, layoutBillableHours, layoutBillingDetails, layoutContactBanner, tagBillTo, titleBar, tvTitle, txtBillToTarget, txtUnknownContactWarning, viewRight);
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
        // Every failed lookup falls through to here with id still holding that lookup's resource
        // id. getResourceName turns that id into the package:type/entry form used in the message,
        // for example a name ending in id/bt_save.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
