/*
 * Wraps the zm_dialog_qa_answer layout as typed fields: a RelativeLayout root and seven required
 * children, including a send ZMTextButton, a private-answer CheckBox with its LinearLayout row, an
 * EditText, a close ImageView, a ZMCommonTextView and a divider View. inflate builds the tree and
 * passes it to bind. bind checks each child in a fixed order and throws on the first one that is
 * missing. Because only bind reaches the private constructor, a returned instance always has every
 * field set.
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

public final class ZmDialogQaAnswerBinding implements ViewBinding {
    @NonNull
    public final ZMTextButton btnSend;
    @NonNull
    public final CheckBox chkPrivately;
    @NonNull
    public final EditText edtContent;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final LinearLayout optionPrivately;
    /**
     * Hidden behind getRoot, which returns it as a RelativeLayout rather than a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ZMCommonTextView txtQuestion;
    @NonNull
    public final View viewDivider;

    @NonNull
    public static ZmDialogQaAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmDialogQaAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_dialog_qa_answer, parent, false);
        // When true, parent must be non-null; the root is added only after inflation finishes.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Called only from bind once all seven children have been found, so no argument is ever null.
     */
    private ZmDialogQaAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextButton btnSend, @NonNull CheckBox chkPrivately, @NonNull EditText edtContent, @NonNull ImageView imgClose, @NonNull LinearLayout optionPrivately, @NonNull ZMCommonTextView txtQuestion, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.chkPrivately = chkPrivately;
        this.edtContent = edtContent;
        this.imgClose = imgClose;
        this.optionPrivately = optionPrivately;
        this.txtQuestion = txtQuestion;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static ZmDialogQaAnswerBinding bind(@NonNull View rootView) {
        // The order of checks is btnSend, chkPrivately, edtContent, imgClose, optionPrivately,
        // txtQuestion, viewDivider, and i always holds the one in progress. For example, with the
        // first four present and optionPrivately absent, the exception names optionPrivately and
        // the last two IDs are never searched.
        int i = AppResources.ViewIds.btnSend;
        // Each cast requires the view under that ID to have the declared class; a mismatch raises
        // ClassCastException instead of the missing-view error.
        ZMTextButton btnSend = (ZMTextButton) ViewBindings.findChildViewById(rootView, i);
        if (btnSend != null) {
            i = AppResources.ViewIds.chkPrivately;
            CheckBox chkPrivately = (CheckBox) ViewBindings.findChildViewById(rootView, i);
            if (chkPrivately != null) {
                i = AppResources.ViewIds.edtContent;
                EditText edtContent = (EditText) ViewBindings.findChildViewById(rootView, i);
                if (edtContent != null) {
                    i = AppResources.ViewIds.imgClose;
                    ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imgClose != null) {
                        i = AppResources.ViewIds.optionPrivately;
                        LinearLayout optionPrivately = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (optionPrivately != null) {
                            i = AppResources.ViewIds.txtQuestion;
                            ZMCommonTextView txtQuestion = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, i);
                            if (txtQuestion != null) {
                                i = AppResources.ViewIds.viewDivider;
                                // viewDivider is kept as a plain View, so it needs no cast.
                                View viewDivider = ViewBindings.findChildViewById(rootView, i);
                                if (viewDivider != null) {
                                    // A root that is not a RelativeLayout fails here with
                                    // ClassCastException even when every child exists.
                                    return new ZmDialogQaAnswerBinding((RelativeLayout) rootView, btnSend, chkPrivately, edtContent, imgClose, optionPrivately, txtQuestion, viewDivider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name of i makes the message identify the
        // view.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
