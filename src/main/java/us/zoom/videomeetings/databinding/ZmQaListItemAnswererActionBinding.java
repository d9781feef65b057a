/*
 * Binds the zm_qa_list_item_answerer_action layout, a LinearLayout root, to its three required
 * ZMTextButton children. inflate builds the root and hands it to bind. bind finds btnAnswerLive,
 * btnAnswerLiveDone and btnAnswerType in that order. It either returns a holder with all three or
 * throws naming the first one missing.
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

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("unused")
public final class ZmQaListItemAnswererActionBinding implements ViewBinding {
    /**
     * This is the only private field; getRoot returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMTextButton btnAnswerLive;

    @NonNull
    public final ZMTextButton btnAnswerLiveDone;

    @NonNull
    public final ZMTextButton btnAnswerType;

    @NonNull
    public static ZmQaListItemAnswererActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmQaListItemAnswererActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the row itself; the parent, when present, only
        // provides layout params and must be non-null if attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_qa_list_item_answerer_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ZmQaListItemAnswererActionBinding.bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmQaListItemAnswererActionBinding(@NonNull LinearLayout rootView,
                        @NonNull ZMTextButton btnAnswerLive, @NonNull ZMTextButton btnAnswerLiveDone,
                        @NonNull ZMTextButton btnAnswerType) {
        this.rootView = rootView;
        this.btnAnswerLive = btnAnswerLive;
        this.btnAnswerLiveDone = btnAnswerLiveDone;
        this.btnAnswerType = btnAnswerType;
    }

    @NonNull
    public static ZmQaListItemAnswererActionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is reassigned before each search, so after a break it holds the button whose lookup
        // returned null; for example, a layout lacking only btnAnswerType fails on the third
        // check.
        missingId: {
            id = AppResources.ViewIds.btnAnswerLive;
            ZMTextButton btnAnswerLive = ViewBindings.findChildViewById(rootView, id);
            if (btnAnswerLive == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnAnswerLiveDone;
            ZMTextButton btnAnswerLiveDone = ViewBindings.findChildViewById(rootView, id);
            if (btnAnswerLiveDone == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnAnswerType;
            ZMTextButton btnAnswerType = ViewBindings.findChildViewById(rootView, id);
            if (btnAnswerType == null) {
                break missingId;
            }

            // The cast needs the bound view to be a LinearLayout; otherwise ClassCastException is
            // thrown before any binding exists.
            return new ZmQaListItemAnswererActionBinding((LinearLayout) rootView, btnAnswerLive,
                    btnAnswerLiveDone, btnAnswerType);
        }
        // getResourceName converts the int id to its resource name so the exception says which
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
