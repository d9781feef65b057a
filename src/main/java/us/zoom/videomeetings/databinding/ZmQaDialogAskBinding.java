/*
 * Binds the Q&A ask dialog layout, a RelativeLayout root with five required children, to typed
 * final fields. Either inflate method inflates the layout and passes the root to bind, which
 * resolves the ids in order. bind returns a binding only if every child is found, and otherwise
 * throws naming the first missing one.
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

public final class ZmQaDialogAskBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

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

    private ZmQaDialogAskBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextButton btnSend, 
        @NonNull CheckBox chkAnonymously, @NonNull EditText edtQuestion, 
        @NonNull ImageView imgClose, @NonNull LinearLayout optionAnonymously) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.chkAnonymously = chkAnonymously;
        this.edtQuestion = edtQuestion;
        this.imgClose = imgClose;
        this.optionAnonymously = optionAnonymously;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaDialogAskBinding inflate(@NonNull LayoutInflater inflater) {
        
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaDialogAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        
        // attachToRoot stays false so the inflater returns the dialog root for bind; the parent is
        // used only for layout params, and adding to it happens in the branch below.
        View root = inflater.inflate(AppResources.layout.zm_qa_dialog_ask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaDialogAskBinding bind(@NonNull View rootView) {
        
        int id;
        
        // Any null lookup breaks out with id still holding that view's id, so the error after the
        // block names it.
        missingId: {
            id = AppResources.ViewIds.btnSend;
            ZMTextButton btnSend = (ZMTextButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            // A view with this id that is not a CheckBox causes a ClassCastException instead of
            // the missing-view error.
            id = AppResources.ViewIds.chkAnonymously;
            CheckBox chkAnonymously = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (chkAnonymously == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtQuestion;
            EditText edtQuestion = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edtQuestion == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgClose;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAnonymously;
            LinearLayout optionAnonymously = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionAnonymously == null) {
                break missingId;
            }

            // Only reached once all five lookups succeeded, so every field of the new binding is
            // non-null.
            return new ZmQaDialogAskBinding((RelativeLayout) rootView, btnSend, chkAnonymously, 
                                        edtQuestion, imgClose, optionAnonymously);
        }

        // If several views are absent, only the earliest in the lookup order appears in the
        // message.
        throw new NullPointerException("Missing required view with ID: " .concat(rootView.getResources().getResourceName(id)));
    }
}
