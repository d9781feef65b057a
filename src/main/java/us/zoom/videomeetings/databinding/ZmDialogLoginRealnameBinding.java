/*
 * Turns the zm_dialog_login_realname layout into one object holding typed references to its root
 * LinearLayout and ten required child views. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up every child by ID and either returns a fully filled instance or throws
 * when any child is absent. Because only bind calls the private constructor, every public field is
 * non-null once an instance exists, and callers can use them without checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMVerifyCodeView;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogLoginRealnameBinding implements ViewBinding {
    @NonNull
    public final Button btnBind;
    @NonNull
    public final Button btnSkip;
    @NonNull
    public final EditText edtCode;
    @NonNull
    public final EditText edtNumber;
    @NonNull
    public final ScrollView panelOptions;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitle;
    @NonNull
    public final View panelTitleRight;
    @NonNull
    public final LinearLayout phoneNumber;
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type from
     * View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtTopic;
    @NonNull
    public final ZMVerifyCodeView zmVerifyCodeView;

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and stays
     * unattached; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ZmDialogLoginRealnameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmDialogLoginRealnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout attributes can be turned into matching layout
        // parameters, but always false for attaching; attaching is done separately below.
        View root = inflater.inflate(AppResources.layout.zm_dialog_login_realname, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly and a null parent raises NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmDialogLoginRealnameBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind, @NonNull Button btnSkip, @NonNull EditText edtCode, @NonNull EditText edtNumber, @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitle, @NonNull View panelTitleRight, @NonNull LinearLayout phoneNumber, @NonNull TextView txtTopic, @NonNull ZMVerifyCodeView zmVerifyCodeView) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.btnSkip = btnSkip;
        this.edtCode = edtCode;
        this.edtNumber = edtNumber;
        this.panelOptions = panelOptions;
        this.panelTitle = panelTitle;
        this.panelTitleRight = panelTitleRight;
        this.phoneNumber = phoneNumber;
        this.txtTopic = txtTopic;
        this.zmVerifyCodeView = zmVerifyCodeView;
    }

    @NonNull
    public static ZmDialogLoginRealnameBinding bind(@NonNull View rootView) {
        // i always holds the ID currently being looked up, so a null result falls through to the
        // throw with i naming that exact view. For example, if btnBind and btnSkip are found but
        // edtCode is not, the message names the edtCode resource and the later IDs are never
        // checked.
        int i = AppResources.ViewIds.btnBind;
        // Each cast assumes the view under that ID has the declared class; a view of another class
        // there raises ClassCastException rather than the missing-view error.
        Button btnBind = (Button) ViewBindings.findChildViewById(rootView, i);
        if (btnBind != null) {
            i = AppResources.ViewIds.btnSkip;
            Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, i);
            if (btnSkip != null) {
                i = AppResources.ViewIds.edtCode;
                EditText edtCode = (EditText) ViewBindings.findChildViewById(rootView, i);
                if (edtCode != null) {
                    i = AppResources.ViewIds.edtNumber;
                    EditText edtNumber = (EditText) ViewBindings.findChildViewById(rootView, i);
                    if (edtNumber != null) {
                        i = AppResources.ViewIds.panelOptions;
                        ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(rootView, i);
                        if (panelOptions != null) {
                            i = AppResources.ViewIds.panelTitle;
                            ZMIOSStyleTitlebarLayout panelTitle = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, i);
                            if (panelTitle != null) {
                                i = AppResources.ViewIds.panelTitleRight;
                                // No cast is needed here because panelTitleRight is held as a
                                // plain View.
                                View panelTitleRight = ViewBindings.findChildViewById(rootView, i);
                                if (panelTitleRight != null) {
                                    i = AppResources.ViewIds.phoneNumber;
                                    LinearLayout phoneNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (phoneNumber != null) {
                                        i = AppResources.ViewIds.txtTopic;
                                        TextView txtTopic = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (txtTopic != null) {
                                            i = AppResources.ViewIds.zmVerifyCodeView;
                                            ZMVerifyCodeView zmVerifyCodeView = (ZMVerifyCodeView) ViewBindings.findChildViewById(rootView, i);
                                            if (zmVerifyCodeView != null) {
                                                // The root itself is cast to LinearLayout, so a root
                                                // of another type fails with ClassCastException even
                                                // when all ten children are present.
                                                return new ZmDialogLoginRealnameBinding((LinearLayout) rootView, btnBind, btnSkip, edtCode, edtNumber, panelOptions, panelTitle, panelTitleRight, phoneNumber, txtTopic, zmVerifyCodeView);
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
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
