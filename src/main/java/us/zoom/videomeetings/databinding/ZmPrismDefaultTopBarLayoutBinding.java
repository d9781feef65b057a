/*
 * Holds typed references to the views of the default top bar so callers can reach the navigation
 * button, both search bars, the title, the title bar and the trailing flow without doing their own
 * lookups. inflate puts the layout's views straight into a parent the caller supplies. bind then
 * searches that parent, so the parent becomes the binding's root. bind checks seven views in a
 * fixed order and either returns a binding with all of them set or throws, naming the first ID it
 * could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.searchbar.ZMPrismFakeSearchBar;
import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Class for inflating Prism Default top bar view.
 */
public final class ZmPrismDefaultTopBarLayoutBinding implements ViewBinding {
    /**
     * For a binding made by inflate, this is the parent that was passed in, not a view created
     * from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ZMPrismButton navigation;

    @NonNull
    public final ZMPrismFakeSearchBar prismFakeSearchBar;

    @NonNull
    public final ZMPrismSearchBar prismSearchBar;

    @NonNull
    public final Space space;

    @NonNull
    public final ZMPrismTextView title;

    @NonNull
    public final ZMPrismConstraintLayout titleBar;

    @NonNull
    public final Flow trailingFlow;

    private ZmPrismDefaultTopBarLayoutBinding(@NonNull View rootView, @NonNull ZMPrismButton navigation,
            @NonNull ZMPrismFakeSearchBar prismFakeSearchBar, @NonNull ZMPrismSearchBar prismSearchBar,
            @NonNull Space space, @NonNull ZMPrismTextView title, @NonNull ZMPrismConstraintLayout titleBar,
            @NonNull Flow trailingFlow) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.prismFakeSearchBar = prismFakeSearchBar;
        this.prismSearchBar = prismSearchBar;
        this.space = space;
        this.title = title;
        this.titleBar = titleBar;
        this.trailingFlow = trailingFlow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismDefaultTopBarLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its ID.
        int id;
        // id is set before each lookup, so when a lookup returns null and the block is left, id
        // still holds that view's ID; for example, if navigation is found but prismFakeSearchBar
        // is not, the message names prismFakeSearchBar and the five later lookups never run.
        missingId: {
            id = AppResources.ViewIds.navigation;
            ZMPrismButton navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = AppResources.ViewIds.prismFakeSearchBar;
            ZMPrismFakeSearchBar prismFakeSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (prismFakeSearchBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.prismSearchBar;
            ZMPrismSearchBar prismSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (prismSearchBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleBar;
            ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.trailingFlow;
            Flow trailingFlow = ViewBindings.findChildViewById(rootView, id);
            if (trailingFlow == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view, which is what lets every field
            // be marked NonNull.
            return new ZmPrismDefaultTopBarLayoutBinding(rootView, navigation, prismFakeSearchBar,
                    prismSearchBar, space, title, titleBar, trailingFlow);
        }
        // Turns the numeric ID into its resource name so the exception text says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPrismDefaultTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // NonNull is not enforced at runtime, so this explicit test fails with the parameter name
        // before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent and its return value is
        // dropped, so bind must search parent itself for them.
        inflater.inflate(AppResources.layout.zm_prism_default_top_bar_layout, parent);
        return bind(parent);
    }
}
