/*
 * Binds the Q&A answer dialog layout to seven typed child views plus its RelativeLayout root.
 * inflate inflates the layout and passes the root to bind. bind looks each id up in a fixed order
 * and builds the binding only when all seven are present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ZmQaDialogAnswerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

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

    @NonNull
    public final ZMCommonTextView txtQuestion;

    /**
     * Held as a plain View because bind looks it up without a cast, so any view class with this id
     * is accepted.
     */
    @NonNull
    public final View viewDivider;

    private ZmQaDialogAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ZMTextButton btnSend, 
        @NonNull CheckBox chkPrivately, @NonNull EditText edtContent, @NonNull ImageView imgClose, 
        @NonNull LinearLayout optionPrivately, @NonNull ZMCommonTextView txtQuestion, 
        @NonNull View viewDivider) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.chkPrivately = chkPrivately;
        this.edtContent = edtContent;
        this.imgClose = imgClose;
        this.optionPrivately = optionPrivately;
        this.txtQuestion = txtQuestion;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaDialogAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaDialogAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        
        // The parent supplies layout params only; attaching is left to the check below so that
        // bind always receives the dialog root rather than the parent.
        View root = inflater.inflate(AppResources.layout.zm_qa_dialog_answer, parent, false);
        // A null parent combined with attachToParent true makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaDialogAnswerBinding bind(@NonNull View rootView) {
        
        int id;
        
        // Each step stores its id before the lookup, so a break leaves id pointing at the view
        // that was absent.
        missingId: {
            id = AppResources.ViewIds.btnSend;
            ZMTextButton btnSend = (ZMTextButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkPrivately;
            CheckBox chkPrivately = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (chkPrivately == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtContent;
            EditText edtContent = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edtContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgClose;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionPrivately;
            LinearLayout optionPrivately = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionPrivately == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtQuestion;
            ZMCommonTextView txtQuestion = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtQuestion == null) {
                break missingId;
            }

            id = AppResources.ViewIds.viewDivider;
            // No cast here, unlike the other lookups, so this step fails only when the id is
            // missing, never on a type mismatch.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; a root that is not a
            // RelativeLayout throws a ClassCastException at this point.
            return new ZmQaDialogAnswerBinding((RelativeLayout) rootView, btnSend, chkPrivately, 
                                          edtContent, imgClose, optionPrivately, txtQuestion, 
                                          viewDivider);
        }

        // The message uses the resource name of the last id tried; for example, a missing imgClose
        // stops the chain after btnSend, chkPrivately and edtContent succeed.
        throw new NullPointerException("Missing required view with ID: " .concat(rootView.getResources().getResourceName(id)));
    }
}
