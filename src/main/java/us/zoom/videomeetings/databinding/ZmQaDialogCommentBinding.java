/*
 * Binds the zm_qa_dialog_comment layout, whose root is a RelativeLayout, to typed final references
 * for seven required child views. Both inflate overloads inflate the layout and hand its root to
 * bind, and bind can also be called on a view inflated elsewhere. bind looks up each child by id
 * in a fixed order and builds the holder only when every lookup succeeds; otherwise it throws,
 * naming the first id not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("unused")
public final class ZmQaDialogCommentBinding implements ViewBinding {
    /**
     * Private, so the root is reached through getRoot, which narrows the return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ZMTextButton btnSend;

    @NonNull
    public final CheckBox chkAnonymously;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final LinearLayout optionAnonymously;

    @NonNull
    public final ZMCommonTextView txtQuestion;

    @NonNull
    public final View viewDivider;

    @NonNull
    public static ZmQaDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaDialogCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, and
        // bind needs that root; a parent, if given, still supplies the layout params.
        View root = inflater.inflate(AppResources.layout.zm_qa_dialog_comment, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmQaDialogCommentBinding.bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ZmQaDialogCommentBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextButton btnSend,
                        @NonNull CheckBox chkAnonymously, @NonNull EditText edtContent,
                        @NonNull ImageView imgClose, @NonNull LinearLayout optionAnonymously,
                        @NonNull ZMCommonTextView txtQuestion, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.chkAnonymously = chkAnonymously;
        this.edtContent = edtContent;
        this.imgClose = imgClose;
        this.optionAnonymously = optionAnonymously;
        this.txtQuestion = txtQuestion;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static ZmQaDialogCommentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in constructor-argument order, so if both chkAnonymously and imgClose are
        // absent, the break after chkAnonymously fires first and only its id reaches the message.
        missingId: {
            id = AppResources.ViewIds.btnSend;
            // findChildViewById returns null when no descendant of the root has this id, and that
            // null is the only failure checked.
            ZMTextButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAnonymously;
            CheckBox chkAnonymously = ViewBindings.findChildViewById(rootView, id);
            if (chkAnonymously == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtContent;
            EditText edtContent = ViewBindings.findChildViewById(rootView, id);
            if (edtContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAnonymously;
            LinearLayout optionAnonymously = ViewBindings.findChildViewById(rootView, id);
            if (optionAnonymously == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtQuestion;
            ZMCommonTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestion == null) {
                break missingId;
            }

            id = AppResources.ViewIds.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The cast requires the bound view to be a RelativeLayout; any other root type throws
            // ClassCastException instead of producing a binding.
            return new ZmQaDialogCommentBinding((RelativeLayout) rootView, btnSend, chkAnonymously,
                    edtContent, imgClose, optionAnonymously, txtQuestion, viewDivider);
        }
        // Reached only by a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a partial binding is what lets every field be declared
        // non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
