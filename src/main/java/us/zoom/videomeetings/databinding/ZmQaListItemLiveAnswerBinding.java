/*
 * Binds the row inflated from zm_qa_list_item_live_answer. Its LinearLayout root also serves as
 * llLivingAnswer and holds one required TextView. inflate creates the row and passes it to bind,
 * which finds the TextView by id and builds the binding, or throws a NullPointerException naming
 * the id if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmQaListItemLiveAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llLivingAnswer;
    @NonNull
    public final TextView txtLivingAnswerDesc;

    @NonNull
    public static ZmQaListItemLiveAnswerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ZmQaListItemLiveAnswerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies only layout params here. Attaching happens below when z is true,
        // which then needs a non-null viewGroup.
        View view = layoutInflater.inflate(AppResources.layout.zm_qa_list_item_live_answer, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ZmQaListItemLiveAnswerBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before the child is checked.
        LinearLayout linearLayout = (LinearLayout)view;
        int i = AppResources.ViewIds.txtLivingAnswerDesc;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The same root is passed twice, so rootView and llLivingAnswer refer to one object.
            return new ZmQaListItemLiveAnswerBinding(linearLayout, linearLayout, textView);
        } else {
            String str = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmQaListItemLiveAnswerBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView TextView) {
        this.rootView = linearLayout;
        this.llLivingAnswer = linearLayout2;
        this.txtLivingAnswerDesc = TextView;
    }
}
