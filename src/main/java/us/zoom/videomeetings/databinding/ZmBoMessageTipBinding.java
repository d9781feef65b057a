/*
 * Gives typed access to a message-tip layout whose root is a scroll view holding a linear layout
 * and a text view. The inflate overloads build the view tree and pass it to bind, which looks up
 * each required child by ID and throws if one is absent. The root is stored in two fields,
 * rootView and scrollView1, and both point to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmBoMessageTipBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ScrollView scrollView1;

    @NonNull
    public final ZMCommonTextView txtMessage;

    @NonNull
    public static ZmBoMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmBoMessageTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets the parent supply layout parameters without attaching the view;
        // attaching is done below, so a caller passing attachToParent true must also pass a
        // non-null parent or addView throws.
        View view = inflater.inflate(AppResources.layout.zm_bo_message_tip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    private ZmBoMessageTipBinding(
            @NonNull ScrollView rootView,
            @NonNull LinearLayout content,
            @NonNull ScrollView scrollView1,
            @NonNull ZMCommonTextView txtMessage) {
        this.rootView = rootView;
        this.content = content;
        this.scrollView1 = scrollView1;
        this.txtMessage = txtMessage;
    }

    @NonNull
    public static ZmBoMessageTipBinding bind(@NonNull View view) {

        // viewId is updated before each lookup so the exception at the end names the first ID not
        // found; for example, if content is missing, txtMessage is never searched and the message
        // names content.
        int viewId = AppResources.ViewIds.content;
        LinearLayout content = ViewBindings.findChildViewById(view, viewId);
        if (content != null) {
            // The root view itself is the scrollView1 view
            ScrollView scrollView1 = (ScrollView)view;

            viewId = AppResources.ViewIds.txtMessage;
            ZMCommonTextView txtMessage = ViewBindings.findChildViewById(view, viewId);
            if (txtMessage != null) {
                // The same scroll view is passed twice, once as the root and once as scrollView1.
                return new ZmBoMessageTipBinding(scrollView1, content, scrollView1, txtMessage);
            }
        }

        // getResourceName turns the numeric ID into its resource name for the message, so the
        // failure points to the layout entry that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
