/*
 * Binds the row inflated from zm_qa_list_item_waiting_live_answer. Its LinearLayout root also
 * serves as llActionArea and holds a ZMCommonTextView and a ZMMaterialActionButtonLayout. inflate
 * creates the row and passes it to bind, which finds the two children in order and builds the
 * binding. If a child is absent, bind throws a NullPointerException naming the first id not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMMaterialActionButtonLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmQaListItemWaitingLiveAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llActionArea;
    @NonNull
    public final ZMCommonTextView txtWaitingLiveAnswer;
    @NonNull
    public final ZMMaterialActionButtonLayout zmMaterialActionButtonLayout;

    @NonNull
    public static ZmQaListItemWaitingLiveAnswerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ZmQaListItemWaitingLiveAnswerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies layout params only. The row is attached below just when z is true,
        // and that case needs a non-null viewGroup.
        View view = layoutInflater.inflate(AppResources.layout.zm_qa_list_item_waiting_live_answer, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ZmQaListItemWaitingLiveAnswerBinding bind(@NonNull View view) {
        // Casting first means a root that is not a LinearLayout fails with ClassCastException
        // before either child is searched.
        LinearLayout linearLayout = (LinearLayout)view;
        int i = AppResources.ViewIds.txtWaitingLiveAnswer;
        ZMCommonTextView zMCommonTextView = (ZMCommonTextView)ViewBindings.findChildViewById(view, i);
        if (zMCommonTextView != null) {
            // i is reassigned before this lookup, so if the text view was found but this layout is
            // missing, the message names zmMaterialActionButtonLayout. If the text view was
            // missing, this line never runs and i keeps txtWaitingLiveAnswer's id.
            i = AppResources.ViewIds.zmMaterialActionButtonLayout;
            ZMMaterialActionButtonLayout zMMaterialActionButtonLayout = (ZMMaterialActionButtonLayout)ViewBindings.findChildViewById(view, i);
            if (zMMaterialActionButtonLayout != null) {
                // rootView and llActionArea receive the same LinearLayout object.
                return new ZmQaListItemWaitingLiveAnswerBinding(linearLayout, linearLayout, zMCommonTextView, zMMaterialActionButtonLayout);
            }
        }

        String str = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmQaListItemWaitingLiveAnswerBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ZMCommonTextView zmCommonTextView, @NonNull ZMMaterialActionButtonLayout zmMaterialActionButtonLayout) {
        this.rootView = linearLayout;
        this.llActionArea = linearLayout2;
        this.txtWaitingLiveAnswer = zmCommonTextView;
        this.zmMaterialActionButtonLayout = zmMaterialActionButtonLayout;
    }
}
