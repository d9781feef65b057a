/*
 * Gives typed, final access to the twenty-two required children of the contact-selection layout,
 * plus its LinearLayout root. Either inflate overload builds the layout from its resource and
 * feeds the root to bind. bind resolves each child by ID in a fixed sequence and calls the private
 * constructor only when all are found; the constructor then copies them into fields by position. A
 * layout lacking any ID makes bind throw NullPointerException naming that ID, so a returned
 * binding never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.select.MMSelectContactsRecyclerView;

public final class ZmMmSelectContactsBinding implements ViewBinding {
    /**
     * btnBack and btnOK are both Button, so only the argument order in bind and the constructor
     * keeps them apart.
     */
    @NonNull
    public final Button btnBack;
    /**
     * Typed as RelativeLayout, so the cast in bind requires the view under this ID to be one.
     */
    @NonNull
    public final RelativeLayout btnDeselectAll;
    @NonNull
    public final Button btnOK;
    /**
     * Declared with its own list class, while existingMUCRecyclerView is a plain RecyclerView. The
     * cast in bind requires the view under buddyListView to be MMSelectContactsRecyclerView or a
     * subclass.
     */
    @NonNull
    public final MMSelectContactsRecyclerView buddyListView;
    @NonNull
    public final EditText chatTopicEditText;
    /**
     * Kept as a plain View, so bind does no cast and accepts any view class under this ID.
     */
    @NonNull
    public final View divider;
    /**
     * A ZMEditText, while chatTopicEditText is a plain EditText; each cast in bind checks only its
     * own declared type.
     */
    @NonNull
    public final ZMEditText edtSelected;
    @NonNull
    public final TextView existingMUCHeader;
    @NonNull
    public final RecyclerView existingMUCRecyclerView;
    @NonNull
    public final LinearLayout inviteByLinkLayout;
    @NonNull
    public final LinearLayout inviteNewContactByEmailHintLayout;
    @NonNull
    public final ImageView inviteNewContactImageView;
    @NonNull
    public final ConstraintLayout inviteNewContactLayout;
    @NonNull
    public final ZMAlertView panelInviteMaxAlert;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    public final LinearLayout processLinear;
    @NonNull
    public final LinearLayout resetLinkLayout;
    @NonNull
    public final TextView resetLinkTextView;
    @NonNull
    public final TextView selectContactHintTv;
    @NonNull
    public final TextView tvDeselectAll;
    @NonNull
    public final TextView tvInviteNewContact;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Passes no parent, so the root comes back detached.
     */
    @NonNull
    public static ZmMmSelectContactsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so it only supplies the root's
     * layout parameters. When z is true the root is attached afterwards with addView, which needs
     * viewGroup to be non-null. The finished view always goes through bind, so a layout missing an
     * ID fails here.
     */
    @NonNull
    public static ZmMmSelectContactsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_select_contacts, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Narrows the interface's View return type to LinearLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Assigns by position. The five LinearLayouts (root included), five TextViews and two Buttons
     * share types, so bind's call must line up exactly with this parameter list. Otherwise fields
     * would get the wrong views with no compile error.
     */
    private ZmMmSelectContactsBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull RelativeLayout relativeLayout, @NonNull Button button2, @NonNull MMSelectContactsRecyclerView mMSelectContactsRecyclerView, @NonNull EditText editText, @NonNull View view, @NonNull ZMEditText zMEditText, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout, @NonNull ZMAlertView zMAlertView, @NonNull ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ZMDynTextSizeTextView zMDynTextSizeTextView) {
        this.rootView = linearLayout;
        this.btnBack = button;
        this.btnDeselectAll = relativeLayout;
        this.btnOK = button2;
        this.buddyListView = mMSelectContactsRecyclerView;
        this.chatTopicEditText = editText;
        this.divider = view;
        this.edtSelected = zMEditText;
        this.existingMUCHeader = textView;
        this.existingMUCRecyclerView = recyclerView;
        this.inviteByLinkLayout = linearLayout2;
        this.inviteNewContactByEmailHintLayout = linearLayout3;
        this.inviteNewContactImageView = imageView;
        this.inviteNewContactLayout = constraintLayout;
        this.panelInviteMaxAlert = zMAlertView;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.processLinear = linearLayout4;
        this.resetLinkLayout = linearLayout5;
        this.resetLinkTextView = textView2;
        this.selectContactHintTv = textView3;
        this.tvDeselectAll = textView4;
        this.tvInviteNewContact = textView5;
        this.txtTitle = zMDynTextSizeTextView;
    }

    /**
     * Runs twenty-two lookups in field order, each nested inside the null check of the one before.
     * i is set to the next ID before every search, so when a search returns null, i names it.
     * ViewBindings.findChildViewById searches below view, not view itself. Each result is cast, so
     * a view of an unexpected class under a matching ID throws ClassCastException rather than
     * NullPointerException.
     */
    @NonNull
    public static ZmMmSelectContactsBinding bind(@NonNull View view) {
        int i = AppResources.id.btnBack;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = AppResources.id.btnDeselectAll;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = AppResources.id.btnOK;
                Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                if (button2 != null) {
                    i = AppResources.id.buddyListView;
                    MMSelectContactsRecyclerView mMSelectContactsRecyclerView = (MMSelectContactsRecyclerView) ViewBindings.findChildViewById(view, i);
                    if (mMSelectContactsRecyclerView != null) {
                        i = AppResources.id.chatTopicEditText;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                        if (editText != null) {
                            i = AppResources.id.divider;
                            // Needs no cast, so the result is stored exactly as returned.
                            View findViewById = ViewBindings.findChildViewById(view, i);
                            if (findViewById != null) {
                                i = AppResources.id.edtSelected;
                                ZMEditText zMEditText = (ZMEditText) ViewBindings.findChildViewById(view, i);
                                if (zMEditText != null) {
                                    i = AppResources.id.existingMUCHeader;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = AppResources.id.existingMUCRecyclerView;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                        if (recyclerView != null) {
                                            // From here several IDs use underscore names while
                                            // their fields use camel case. The field each result
                                            // lands in is fixed by the constructor call, not by
                                            // how the ID is spelled.
                                            i = AppResources.id.invite_by_link_layout;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (linearLayout != null) {
                                                i = AppResources.id.invite_new_contact_by_email_hint_layout;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout2 != null) {
                                                    i = AppResources.id.invite_new_contact_image_view;
                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView != null) {
                                                        i = AppResources.id.invite_new_contact_layout;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                        if (constraintLayout != null) {
                                                            i = AppResources.id.panelInviteMaxAlert;
                                                            ZMAlertView zMAlertView = (ZMAlertView) ViewBindings.findChildViewById(view, i);
                                                            if (zMAlertView != null) {
                                                                i = AppResources.id.panelTitleBar;
                                                                ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                                                                if (zMIOSStyleTitlebarLayout != null) {
                                                                    i = AppResources.id.processLinear;
                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (linearLayout3 != null) {
                                                                        i = AppResources.id.reset_link_layout;
                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (linearLayout4 != null) {
                                                                            i = AppResources.id.reset_link_text_view;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView2 != null) {
                                                                                i = AppResources.id.select_contact_hint_tv;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView3 != null) {
                                                                                    i = AppResources.id.tvDeselectAll;
                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView4 != null) {
                                                                                        i = AppResources.id.tvInviteNewContact;
                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView5 != null) {
                                                                                            i = AppResources.id.txtTitle;
                                                                                            ZMDynTextSizeTextView zMDynTextSizeTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (zMDynTextSizeTextView != null) {
                                                                                                // Reached only when all twenty-two children are
                                                                                                // non-null. Casting the root to LinearLayout throws
                                                                                                // ClassCastException if the layout's top view is
                                                                                                // another class.
                                                                                                return new ZmMmSelectContactsBinding((LinearLayout) view, button, relativeLayout, button2, mMSelectContactsRecyclerView, editText, findViewById, zMEditText, textView, recyclerView, linearLayout, linearLayout2, imageView, constraintLayout, zMAlertView, zMIOSStyleTitlebarLayout, linearLayout3, linearLayout4, textView2, textView3, textView4, textView5, zMDynTextSizeTextView);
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
        // Example: if the layout has every view up to panelInviteMaxAlert but lacks panelTitleBar,
        // i holds AppResources.id.panelTitleBar. The message then ends with that resource's name,
        // of the form package:type/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
