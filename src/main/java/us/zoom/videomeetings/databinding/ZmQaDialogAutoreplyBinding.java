/*
 * Binds the Q&A auto-reply dialog layout, rooted in a LinearLayout, to ten typed child views.
 * inflate creates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks each id up in a fixed order and calls the private constructor only after all ten are
 * found. The first failed lookup ends the chain with a NullPointerException naming that id, so no
 * partial binding is ever returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmQaDialogAutoreplyBinding implements ViewBinding {
    /**
     * Unlike the other Q&A dialog bindings this root is a LinearLayout, and bind casts the given
     * view to that type; a RelativeLayout root would throw a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final ZMCheckedTextView chkAutoReply;

    @NonNull
    public final LinearLayout optionAutoReply;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final LinearLayout replyPanel;

    @NonNull
    public final ZMCommonTextView subTitleAutoReply;

    @NonNull
    public final ZMEditText txtAutoReply;

    @NonNull
    public final ZMCommonTextView txtTitle;

    /**
     * Typed as a plain View because bind looks it up without a cast.
     */
    @NonNull
    public final View viewRight;

    /**
     * Only bind calls this, so each argument is a non-null view found under the root.
     */
    private ZmQaDialogAutoreplyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, 
        @NonNull Button btnRight, @NonNull ZMCheckedTextView chkAutoReply, 
        @NonNull LinearLayout optionAutoReply, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, 
        @NonNull LinearLayout replyPanel, @NonNull ZMCommonTextView subTitleAutoReply, 
        @NonNull ZMEditText txtAutoReply, @NonNull ZMCommonTextView txtTitle, 
        @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRight = btnRight;
        this.chkAutoReply = chkAutoReply;
        this.optionAutoReply = optionAutoReply;
        this.panelTitleBar = panelTitleBar;
        this.replyPanel = replyPanel;
        this.subTitleAutoReply = subTitleAutoReply;
        this.txtAutoReply = txtAutoReply;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmQaDialogAutoreplyBinding inflate(@NonNull LayoutInflater inflater) {
        
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaDialogAutoreplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        
        // Passing the parent while keeping attachToRoot false gives the root its layout params but
        // still returns the layout root, not the parent, for bind.
        View root = inflater.inflate(AppResources.layout.zm_qa_dialog_autoreply, parent, false);
        // attachToParent true requires a non-null parent; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmQaDialogAutoreplyBinding bind(@NonNull View rootView) {
        
        int id;
        
        // A failed lookup breaks to the throw below; because id is assigned before each lookup, it
        // then names the view that was absent.
        missingId: {
            // The lookup order decides which view is reported when several are missing; btnBack
            // comes first, so it wins.
            id = AppResources.ViewIds.btnBack;
            ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnRight;
            Button btnRight = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = AppResources.ViewIds.chkAutoReply;
            // Typed as ZMCheckedTextView; a view with this id of a different class fails with a
            // ClassCastException rather than the missing-id error.
            ZMCheckedTextView chkAutoReply = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
            if (chkAutoReply == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionAutoReply;
            LinearLayout optionAutoReply = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionAutoReply == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.replyPanel;
            LinearLayout replyPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (replyPanel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subTitleAutoReply;
            ZMCommonTextView subTitleAutoReply = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitleAutoReply == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtAutoReply;
            ZMEditText txtAutoReply = (ZMEditText) ViewBindings.findChildViewById(rootView, id);
            if (txtAutoReply == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            ZMCommonTextView txtTitle = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.viewRight;
            // The only uncast lookup in this chain, so viewRight can be any view class.
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The root is cast only after all ten children were found, so a missing child is
            // reported before a wrong root type.
            return new ZmQaDialogAutoreplyBinding((LinearLayout) rootView, btnBack, btnRight, 
                                              chkAutoReply, optionAutoReply, panelTitleBar, 
                                              replyPanel, subTitleAutoReply, txtAutoReply, 
                                              txtTitle, viewRight);
        }

        // Reached only through a break; getResourceName turns the int id kept from the failed step
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " .concat(rootView.getResources().getResourceName(id)));
    }
}
