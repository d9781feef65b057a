/*
 * Binds a polling matching row: a divider, a question text and an included dropdown that has its
 * own binding class. bind finds the included view by id and passes it to
 * ZmPollingDropdownBinding.bind. The nested holder is therefore built before this row's binding,
 * and both share the same view tree. inflate loads the row layout and also goes through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemMatchingBinding implements ViewBinding {

    @NonNull
    public final View divider;

    /**
     * A nested binding rather than a view, built from the child view whose id is popupList.
     */
    @NonNull
    public final ZmPollingDropdownBinding popupList;

    @NonNull
    public final ZMCommonTextView questionContent;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static ZmPollingListItemMatchingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the layout params; the addView below does the attachment when it
        // is requested.
        View root = inflater.inflate(AppResources.layout.zm_polling_list_item_matching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmPollingListItemMatchingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ZmPollingDropdownBinding popupList, @NonNull ZMCommonTextView questionContent) {
        this.rootView = rootView;
        this.divider = divider;
        this.popupList = popupList;
        this.questionContent = questionContent;
    }

    @NonNull
    public static ZmPollingListItemMatchingBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = AppResources.ViewIds.popupList;
            // The included layout is fetched as a plain View and then turned into its own binding.
            // id is set to popupList before the fetch, so a missing include is reported under that
            // name.
            View popupListView = ViewBindings.findChildViewById(rootView, id);
            if (popupListView != null) {
                // The nested bind runs before questionContent is looked up, so the dropdown's own
                // children are resolved first.
                ZmPollingDropdownBinding popupList = ZmPollingDropdownBinding.bind(popupListView);
                id = AppResources.ViewIds.questionContent;
                ZMCommonTextView questionContent = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
                if (questionContent != null) {
                    return new ZmPollingListItemMatchingBinding((ConstraintLayout) rootView, divider, popupList, questionContent);
                }
            }
        }
        // id holds divider, popupList or questionContent, whichever lookup came back null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
