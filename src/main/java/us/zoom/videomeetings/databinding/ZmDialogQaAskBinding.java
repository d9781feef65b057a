/*
 * Wraps the zm_dialog_qa_ask layout as typed fields: a RelativeLayout root and five required
 * children, namely a send ZMTextButton, an anonymous-option CheckBox and its LinearLayout row, a
 * question EditText and a close ImageView. inflate creates the tree and passes it to bind. bind
 * returns an instance only when every child is found and otherwise throws NullPointerException
 * naming the first missing ID.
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

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogQaAskBinding implements ViewBinding {
    @NonNull
    public final ZMTextButton btnSend;
    @NonNull
    public final CheckBox chkAnonymously;
    @NonNull
    public final EditText edtQuestion;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final LinearLayout optionAnonymously;
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public static ZmDialogQaAskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmDialogQaAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attaching happens separately below, so the parent's layout
        // parameters still apply to the root.
        View root = inflater.inflate(AppResources.layout.zm_dialog_qa_ask, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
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

    private ZmDialogQaAskBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextButton btnSend, @NonNull CheckBox chkAnonymously, @NonNull EditText edtQuestion, @NonNull ImageView imgClose, @NonNull LinearLayout optionAnonymously) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.chkAnonymously = chkAnonymously;
        this.edtQuestion = edtQuestion;
        this.imgClose = imgClose;
        this.optionAnonymously = optionAnonymously;
    }

    @NonNull
    public static ZmDialogQaAskBinding bind(@NonNull View rootView) {
        // i tracks the ID being searched through btnSend, chkAnonymously, edtQuestion, imgClose,
        // optionAnonymously. If chkAnonymously is absent, the error names it and the last three
        // are not looked up.
        int i = AppResources.ViewIds.btnSend;
        // A view under this ID that is not a ZMTextButton raises ClassCastException rather than
        // the missing-view error.
        ZMTextButton btnSend = (ZMTextButton) ViewBindings.findChildViewById(rootView, i);
        if (btnSend != null) {
            i = AppResources.ViewIds.chkAnonymously;
            CheckBox chkAnonymously = (CheckBox) ViewBindings.findChildViewById(rootView, i);
            if (chkAnonymously != null) {
                i = AppResources.ViewIds.edtQuestion;
                EditText edtQuestion = (EditText) ViewBindings.findChildViewById(rootView, i);
                if (edtQuestion != null) {
                    i = AppResources.ViewIds.imgClose;
                    ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imgClose != null) {
                        i = AppResources.ViewIds.optionAnonymously;
                        LinearLayout optionAnonymously = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (optionAnonymously != null) {
                            // The root must be a RelativeLayout; another type fails the cast even
                            // when all five children exist.
                            return new ZmDialogQaAskBinding((RelativeLayout) rootView, btnSend, chkAnonymously, edtQuestion, imgClose, optionAnonymously);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, with i still holding the failed ID.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
