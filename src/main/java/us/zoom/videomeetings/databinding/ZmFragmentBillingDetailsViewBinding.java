/*
 * Binds the children of the layout zm_fragment_billing_details_view to public final typed fields,
 * in the same way as the edit-layout binding but over a larger set of views. Compared with that
 * binding it has no BillingHoursTimePicker. In its place it adds a second Chronometer, an extra
 * ZMPrismButton, a ScrollView, a second RelativeLayout, two more ImageViews and three more
 * TextViews, and bind requires every one of them. Either inflate overload inflates the layout and
 * passes its root to bind, or a caller passes bind a root inflated elsewhere. bind checks each id
 * in turn and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first id that is missing.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, through the private constructor. Implementing ViewBinding lets
 * shared code reach the root through getRoot without knowing this class.
 */
public final class ZmFragmentBillingDetailsViewBinding implements ViewBinding {
    /**
     * The view that was handed to bind, cast to LinearLayout. It is private and readable only
     * through getRoot, while the children are public fields.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every field from here on is non-null once an instance exists. bind passes a view for a field
     * only after the matching lookup succeeded, so code holding an instance can dereference any of
     * them directly.
     */
    @NonNull
    public final ImageView arrowEdit;

    /**
     * billableHours and chronometer are separate Chronometer fields bound to the different ids
     * billable_hours and chronometer. Each therefore has its own base time and can be started or
     * stopped independently of the other.
     */
    @NonNull
    public final Chronometer billableHours;

    @NonNull
    public final ZMPrismButton btAddToContact;

    @NonNull
    public final ZMPrismButton btBillingStatus;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final ZMPrismButton btCreateContact;

    @NonNull
    public final Button btSave;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final EditText etBillingNotes;

    @NonNull
    public final EditText etClientCode;

    @NonNull
    public final ImageView iconBillableHours;

    @NonNull
    public final ImageView imgBillToArrow;

    @NonNull
    public final ConstraintLayout layoutBillTo;

    @NonNull
    public final RelativeLayout layoutBillableHours;

    @NonNull
    public final RelativeLayout layoutBillableHoursBanner;

    @NonNull
    public final LinearLayout layoutBillingDetails;

    @NonNull
    public final ConstraintLayout layoutContactBanner;

    /**
     * Typed as ScrollView, so the view with the panelScroll id must be a ScrollView or a subclass.
     * Any other widget with that id makes bind throw ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final ScrollView panelScroll;

    @NonNull
    public final TextView tagBillTo;

    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;

    @NonNull
    public final TextView tvBillableHoursPrompt;

    @NonNull
    public final TextView tvPaused;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView txtBillToTarget;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtUnknownContactWarning;

    /**
     * Declared as plain View, so this is the only lookup that accepts a view of any class as long
     * as the id matches.
     */
    @NonNull
    public final View viewRight;

    /**
     * Inflates with no parent. The root's layout_* attributes then have no parent to build
     * LayoutParams from until a container adds getRoot.
     */
    @NonNull
    public static ZmFragmentBillingDetailsViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ZmFragmentBillingDetailsViewBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so inflate returns the layout's own root and not
     * viewGroup. bind relies on getting that root, because it casts it to LinearLayout and
     * searches its descendants. viewGroup is still passed so that the root receives LayoutParams
     * matching the parent.
     */
    @NonNull
    public static ZmFragmentBillingDetailsViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(AppResources.layout.zm_fragment_billing_details_view, viewGroup, false);
        // Attaching is done manually after inflation. With attachToParent true and viewGroup null
        // this call throws a NullPointerException, so a parent is required whenever attaching is
        // requested.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // The same bind path serves views from both inflate overloads and views inflated
        // elsewhere. It makes no difference to bind whether the root already has a parent.
        return ZmFragmentBillingDetailsViewBinding.bind(view);
    }

    /**
     * Private, so bind is the only producer of instances and the non-null field guarantee cannot
     * be bypassed. It stores the references it receives without any further checks.
     */
    private ZmFragmentBillingDetailsViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowEdit, @NonNull Chronometer billableHours, @NonNull ZMPrismButton btAddToContact, @NonNull ZMPrismButton btBillingStatus, @NonNull Button btCancel, @NonNull ZMPrismButton btCreateContact, @NonNull Button btSave, @NonNull Chronometer chronometer, @NonNull EditText etBillingNotes, @NonNull EditText etClientCode, @NonNull ImageView iconBillableHours, @NonNull ImageView imgBillToArrow, @NonNull ConstraintLayout layoutBillTo, @NonNull RelativeLayout layoutBillableHours, @NonNull RelativeLayout layoutBillableHoursBanner, @NonNull LinearLayout layoutBillingDetails, @NonNull ConstraintLayout layoutContactBanner, @NonNull ScrollView panelScroll, @NonNull TextView tagBillTo, @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull TextView tvBillableHoursPrompt, @NonNull TextView tvPaused, @NonNull TextView tvTitle, @NonNull TextView txtBillToTarget, @NonNull TextView txtLabel, @NonNull TextView txtUnknownContactWarning, @NonNull View viewRight) {
        this.rootView = rootView;
        this.arrowEdit = arrowEdit;
        this.billableHours = billableHours;
        this.btAddToContact = btAddToContact;
        this.btBillingStatus = btBillingStatus;
        this.btCancel = btCancel;
        this.btCreateContact = btCreateContact;
        this.btSave = btSave;
        this.chronometer = chronometer;
        this.etBillingNotes = etBillingNotes;
        this.etClientCode = etClientCode;
        this.iconBillableHours = iconBillableHours;
        this.imgBillToArrow = imgBillToArrow;
        this.layoutBillTo = layoutBillTo;
        this.layoutBillableHours = layoutBillableHours;
        this.layoutBillableHoursBanner = layoutBillableHoursBanner;
        this.layoutBillingDetails = layoutBillingDetails;
        this.layoutContactBanner = layoutContactBanner;
        this.panelScroll = panelScroll;
        this.tagBillTo = tagBillTo;
        this.titleBar = titleBar;
        this.tvBillableHoursPrompt = tvBillableHoursPrompt;
        this.tvPaused = tvPaused;
        this.tvTitle = tvTitle;
        this.txtBillToTarget = txtBillToTarget;
        this.txtLabel = txtLabel;
        this.txtUnknownContactWarning = txtUnknownContactWarning;
        this.viewRight = viewRight;
    }

    /**
     * Returns the LinearLayout that bind received. A caller that inflated without attaching must
     * add this view to a container itself for the layout to be shown.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the children in the order the fields are declared, each inside the previous
     * success, so only the first missing view is ever reported. Example: if both tv_paused and
     * txtLabel are absent, the search stops at tv_paused, id keeps that value, and the exception
     * names tv_paused; txtLabel is never looked up. A view whose id matches but whose class does
     * not fit the declared type fails with ClassCastException at that assignment instead.
     */
    @NonNull
    public static ZmFragmentBillingDetailsViewBinding bind(@NonNull View view) {
        // holds the id currently looked up, so a missing view can be named in the error
        int id = AppResources.ViewIds.arrow_edit;
        // The generic result of findChildViewById is cast to ImageView by this assignment. Null
        // means no view with arrow_edit exists under the given root.
        ImageView arrowEdit = ViewBindings.findChildViewById(view, id);
        if (arrowEdit != null) {
            id = AppResources.ViewIds.billable_hours;
            Chronometer billableHours = ViewBindings.findChildViewById(view, id);
            if (billableHours != null) {
                id = AppResources.ViewIds.bt_add_to_contact;
                ZMPrismButton btAddToContact = ViewBindings.findChildViewById(view, id);
                if (btAddToContact != null) {
                    id = AppResources.ViewIds.bt_billing_status;
                    ZMPrismButton btBillingStatus = ViewBindings.findChildViewById(view, id);
                    if (btBillingStatus != null) {
                        id = AppResources.ViewIds.bt_cancel;
                        Button btCancel = ViewBindings.findChildViewById(view, id);
                        if (btCancel != null) {
                            id = AppResources.ViewIds.bt_create_contact;
                            ZMPrismButton btCreateContact = ViewBindings.findChildViewById(view, id);
                            if (btCreateContact != null) {
                                id = AppResources.ViewIds.bt_save;
                                Button btSave = ViewBindings.findChildViewById(view, id);
                                if (btSave != null) {
                                    id = AppResources.ViewIds.chronometer;
                                    Chronometer chronometer = ViewBindings.findChildViewById(view, id);
                                    if (chronometer != null) {
                                        id = AppResources.ViewIds.et_billing_notes;
                                        EditText etBillingNotes = ViewBindings.findChildViewById(view, id);
                                        if (etBillingNotes != null) {
                                            id = AppResources.ViewIds.et_client_code;
                                            EditText etClientCode = ViewBindings.findChildViewById(view, id);
                                            if (etClientCode != null) {
                                                id = AppResources.ViewIds.icon_billable_hours;
                                                ImageView iconBillableHours = ViewBindings.findChildViewById(view, id);
                                                if (iconBillableHours != null) {
                                                    id = AppResources.ViewIds.imgBillToArrow;
                                                    ImageView imgBillToArrow = ViewBindings.findChildViewById(view, id);
                                                    if (imgBillToArrow != null) {
                                                        id = AppResources.ViewIds.layout_bill_to;
                                                        ConstraintLayout layoutBillTo = ViewBindings.findChildViewById(view, id);
                                                        if (layoutBillTo != null) {
                                                            id = AppResources.ViewIds.layout_billable_hours;
                                                            RelativeLayout layoutBillableHours = ViewBindings.findChildViewById(view, id);
                                                            if (layoutBillableHours != null) {
                                                                // layout_billable_hours_banner is required just as
                                                                // much as layout_billable_hours. A hierarchy that
                                                                // has the hours row but lacks the banner fails at
                                                                // this step, and the error names the banner id.
                                                                id = AppResources.ViewIds.layout_billable_hours_banner;
                                                                RelativeLayout layoutBillableHoursBanner = ViewBindings.findChildViewById(view, id);
                                                                if (layoutBillableHoursBanner != null) {
                                                                    id = AppResources.ViewIds.layout_billing_details;
                                                                    LinearLayout layoutBillingDetails = ViewBindings.findChildViewById(view, id);
                                                                    if (layoutBillingDetails != null) {
                                                                        id = AppResources.ViewIds.layout_contact_banner;
                                                                        ConstraintLayout layoutContactBanner = ViewBindings.findChildViewById(view, id);
                                                                        if (layoutContactBanner != null) {
                                                                            id = AppResources.ViewIds.panelScroll;
                                                                            ScrollView panelScroll = ViewBindings.findChildViewById(view, id);
                                                                            if (panelScroll != null) {
                                                                                id = AppResources.ViewIds.tagBillTo;
                                                                                TextView tagBillTo = ViewBindings.findChildViewById(view, id);
                                                                                if (tagBillTo != null) {
                                                                                    id = AppResources.ViewIds.title_bar;
                                                                                    ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(view, id);
                                                                                    if (titleBar != null) {
                                                                                        id = AppResources.ViewIds.tv_billable_hours_prompt;
                                                                                        TextView tvBillableHoursPrompt = ViewBindings.findChildViewById(view, id);
                                                                                        if (tvBillableHoursPrompt != null) {
                                                                                            id = AppResources.ViewIds.tv_paused;
                                                                                            TextView tvPaused = ViewBindings.findChildViewById(view, id);
                                                                                            if (tvPaused != null) {
                                                                                                id = AppResources.ViewIds.tv_title;
                                                                                                TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                                                                                if (tvTitle != null) {
                                                                                                    id = AppResources.ViewIds.txtBillToTarget;
                                                                                                    TextView txtBillToTarget = ViewBindings.findChildViewById(view, id);
                                                                                                    if (txtBillToTarget != null) {
                                                                                                        id = AppResources.ViewIds.txtLabel;
                                                                                                        TextView txtLabel = ViewBindings.findChildViewById(view, id);
                                                                                                        if (txtLabel != null) {
                                                                                                            id = AppResources.ViewIds.txtUnknownContactWarning;
                                                                                                            TextView txtUnknownContactWarning = ViewBindings.findChildViewById(view, id);
                                                                                                            if (txtUnknownContactWarning != null) {
                                                                                                                id = AppResources.ViewIds.viewRight;
                                                                                                                View viewRight = ViewBindings.findChildViewById(view, id);
                                                                                                                if (viewRight != null) {
                                                                                                                    // Reached only after all lookups succeeded. The cast
                                                                                                                    // demands that the view given to bind is itself a
                                                                                                                    // LinearLayout; otherwise ClassCastException is
                                                                                                                    // thrown here even though every child was found.
                                                                                                                    return new ZmFragmentBillingDetailsViewBinding((LinearLayout)view, arrowEdit, billableHours, btAddToContact, btBillingStatus, btCancel, btCreateContact, btSave, chronometer, etBillingNotes, etClientCode, iconBillableHours, imgBillToArrow, layoutBillTo, layoutBillableHours, layoutBillableHoursBanner, layoutBillingDetails, layoutContactBanner, panelScroll, tagBillTo, titleBar, tvBillableHoursPrompt, tvPaused, tvTitle, txtBillToTarget, txtLabel, txtUnknownContactWarning, viewRight);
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
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here, with id still set to the resource that was
        // not found. getResourceName renders it in package:type/entry form, so a missing txtLabel
        // produces a message ending in id/txtLabel.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
