/*
 * Binds the views of a list-item layout offering to add a new contact, giving each required child
 * a typed final field. The inflate overloads create the layout and delegate to bind. bind looks up
 * five children by ID and uses the root itself for a sixth field, then passes all of them to the
 * private constructor. If any lookup returns nothing, bind throws with that view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmSelectAddNewContactItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout addExternalUserLayout;
    @NonNull
    public final TextView addExternalUserTxt;
    @NonNull
    public final TextView inviteAsANewMemberTxt;
    @NonNull
    public final ImageView newExternalImage;
    @NonNull
    public final ConstraintLayout noEmailFoundLayout;
    /**
     * Holds the very same object as noEmailFoundLayout, because bind passes the root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView txtHolder;

    @NonNull
    public static ZmMmSelectAddNewContactItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call, so the parent only supplies layout
     * parameters. When z is true the item is added afterwards with addView, which needs viewGroup
     * to be non-null.
     */
    @NonNull
    public static ZmMmSelectAddNewContactItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_select_add_new_contact_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The first and sixth arguments receive one and the same root from bind. The three TextView
     * parameters share a type, so their argument order alone decides which field each lands in.
     */
    private ZmMmSelectAddNewContactItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.addExternalUserLayout = constraintLayout2;
        this.addExternalUserTxt = textView;
        this.inviteAsANewMemberTxt = textView2;
        this.newExternalImage = imageView;
        this.noEmailFoundLayout = constraintLayout3;
        this.txtHolder = textView3;
    }

    /**
     * Sets i to each ID before searching for it, so the final throw reports the first missing
     * child. For example, a missing new_external_image leaves i at that ID. A found view whose
     * class differs from its cast throws ClassCastException instead.
     */
    @NonNull
    public static ZmMmSelectAddNewContactItemBinding bind(@NonNull View view) {
        int i = AppResources.id.add_external_user_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = AppResources.id.add_external_user_txt;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = AppResources.id.invite_as_a_new_member_txt;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = AppResources.id.new_external_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        // the root view itself is the no-email-found layout
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                        // The last required child; it is searched below the root like the others.
                        i = AppResources.id.txt_holder;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            return new ZmMmSelectAddNewContactItemBinding(constraintLayout2, constraintLayout, textView, textView2, imageView, constraintLayout2, textView3);
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
