/*
 * Wraps one inflated screen layout and holds typed references to its root constraint layout and to
 * each named child view, so callers reach views through fields instead of repeated lookups. Either
 * inflate overload turns the layout resource into a view tree and hands it to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind looks up every child by resource ID
 * in a fixed order and calls the private constructor only once all of them are found, so a built
 * instance never holds a null field. Apart from these final references the object keeps no state,
 * and a missing view ends the lookup with an exception that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmFaxDetailsFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is cast from the View handed to bind, so the
     * layout's top element must be a ZMPrismConstraintLayout or bind fails with a
     * ClassCastException instead of the missing-view message.
     */
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    /**
     * Each child field is public, final and set once in the constructor, and bind only builds an
     * instance after finding all of them, so callers can use these fields without null checks.
     * Views are found below the root by ID, not by position, so moving a view within the layout
     * leaves its field working, but renaming its ID or changing its class breaks bind.
     */
    @NonNull
    public final ZMPrismLinearLayout addressBanner;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ZMPrismButton btAddress;

    @NonNull
    public final ZMPrismButton btBack;

    @NonNull
    public final ZMPrismImageButton btCopy;

    @NonNull
    public final ZMPrismButton btDelete;

    /**
     * Unlike the other bt image fields, which are ZMPrismImageButton, this one is declared as
     * ZMPrismImageView, so the layout element with this ID must be assignable to that type.
     */
    @NonNull
    public final ZMPrismImageView btEmail;

    @NonNull
    public final ZMPrismButton btFollowUp;

    @NonNull
    public final ZMPrismButton btMark;

    @NonNull
    public final ZMPrismImageButton btMore;

    @NonNull
    public final ZMPrismImageButton btPhone;

    @NonNull
    public final ZMPrismButton btRecover;

    @NonNull
    public final ZMPrismImageButton btSms;

    @NonNull
    public final ZMPrismImageButton btTransmissionReport;

    @NonNull
    public final ZMPrismButton btView;

    @NonNull
    public final ZMPrismView divider;

    @NonNull
    public final ZMPrismImageView icBlock;

    @NonNull
    public final ZMPrismImageView imgCancelBanner;

    @NonNull
    public final IMPresenceStateView imgPresence;

    @NonNull
    public final ZMPrismImageView imgPreview;

    @NonNull
    public final ZMPrismRelativeLayout layoutAvatar;

    @NonNull
    public final ZMPrismLinearLayout layoutCancelBanner;

    @NonNull
    public final ZMPrismLinearLayout tabBar;

    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;

    @NonNull
    public final ZMPrismLinearLayout topPanel;

    @NonNull
    public final ZMPrismTextView tvCancelSending;

    @NonNull
    public final ZMPrismTextView tvFaxPeerNumber;

    @NonNull
    public final ZMPrismTextView tvMyDirection;

    @NonNull
    public final ZMPrismTextView tvMyName;

    @NonNull
    public final ZMPrismTextView tvMyNumber;

    @NonNull
    public final ZMPrismTextView tvName;

    @NonNull
    public final ZMPrismTextView tvPageNumber;

    @NonNull
    public final ZMPrismTextView tvPeerDirection;

    @NonNull
    public final ZMPrismTextView tvPeerName;

    @NonNull
    public final ZMPrismTextView tvPeerNumber;

    @NonNull
    public final ZMPrismTextView tvTime;

    @NonNull
    public final ZMPrismTextView tvTitle;

    /**
     * Private so that bind is the only way to get an instance, which keeps the guarantee that no
     * field is null. The parameter order matches the call at the end of bind argument for
     * argument, and because many parameters share a type, two swapped arguments would still
     * compile and silently attach a field to the wrong view.
     */
    private ZmFaxDetailsFragmentBinding(@NonNull ZMPrismConstraintLayout rootView, @NonNull ZMPrismLinearLayout addressBanner, @NonNull AvatarView avatarView, @NonNull ZMPrismButton btAddress, @NonNull ZMPrismButton btBack, @NonNull ZMPrismImageButton btCopy, @NonNull ZMPrismButton btDelete, @NonNull ZMPrismImageView btEmail, @NonNull ZMPrismButton btFollowUp, @NonNull ZMPrismButton btMark, @NonNull ZMPrismImageButton btMore, @NonNull ZMPrismImageButton btPhone, @NonNull ZMPrismButton btRecover, @NonNull ZMPrismImageButton btSms, @NonNull ZMPrismImageButton btTransmissionReport, @NonNull ZMPrismButton btView, @NonNull ZMPrismView divider, @NonNull ZMPrismImageView icBlock, @NonNull ZMPrismImageView imgCancelBanner, @NonNull IMPresenceStateView imgPresence, @NonNull ZMPrismImageView imgPreview, @NonNull ZMPrismRelativeLayout layoutAvatar, @NonNull ZMPrismLinearLayout layoutCancelBanner, @NonNull ZMPrismLinearLayout tabBar, @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMPrismLinearLayout topPanel, @NonNull ZMPrismTextView tvCancelSending, @NonNull ZMPrismTextView tvFaxPeerNumber, @NonNull ZMPrismTextView tvMyDirection, @NonNull ZMPrismTextView tvMyName, @NonNull ZMPrismTextView tvMyNumber, @NonNull ZMPrismTextView tvName, @NonNull ZMPrismTextView tvPageNumber, @NonNull ZMPrismTextView tvPeerDirection, @NonNull ZMPrismTextView tvPeerName, @NonNull ZMPrismTextView tvPeerNumber, @NonNull ZMPrismTextView tvTime, @NonNull ZMPrismTextView tvTitle) {
        this.rootView = rootView;
        this.addressBanner = addressBanner;
        this.avatarView = avatarView;
        this.btAddress = btAddress;
        this.btBack = btBack;
        this.btCopy = btCopy;
        this.btDelete = btDelete;
        this.btEmail = btEmail;
        this.btFollowUp = btFollowUp;
        this.btMark = btMark;
        this.btMore = btMore;
        this.btPhone = btPhone;
        this.btRecover = btRecover;
        this.btSms = btSms;
        this.btTransmissionReport = btTransmissionReport;
        this.btView = btView;
        this.divider = divider;
        this.icBlock = icBlock;
        this.imgCancelBanner = imgCancelBanner;
        this.imgPresence = imgPresence;
        this.imgPreview = imgPreview;
        this.layoutAvatar = layoutAvatar;
        this.layoutCancelBanner = layoutCancelBanner;
        this.tabBar = tabBar;
        this.titleBar = titleBar;
        this.topPanel = topPanel;
        this.tvCancelSending = tvCancelSending;
        this.tvFaxPeerNumber = tvFaxPeerNumber;
        this.tvMyDirection = tvMyDirection;
        this.tvMyName = tvMyName;
        this.tvMyNumber = tvMyNumber;
        this.tvName = tvName;
        this.tvPageNumber = tvPageNumber;
        this.tvPeerDirection = tvPeerDirection;
        this.tvPeerName = tvPeerName;
        this.tvPeerNumber = tvPeerNumber;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same root object that was handed to bind, typed as the constraint layout so
     * callers need no cast; repeated calls return that one instance.
     */
    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent there is nothing to generate layout parameters from, so the root's own layout
     * attributes are not turned into parameters until the caller adds the view to a container.
     */
    @NonNull
    public static ZmFaxDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is passed to the inflater so the root's layout attributes become
     * layout parameters suited to it, but attaching is done by hand below rather than by the
     * inflater.
     */
    @NonNull
    public static ZmFaxDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root instead of the parent; bind
        // needs that root, which is why attaching is done as a separate step.
        View root = inflater.inflate(AppResources.layout.zm_fax_details_fragment, parent, false);
        // When attachToParent is true the parent must not be null, because a null parent reaches
        // addView and throws a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // With attachToParent true the root is already inside the parent at this point, so if bind
        // then throws for a missing view, the incomplete tree stays attached to the parent.
        return bind(root);
    }

    /**
     * Accepts a view tree from any source, not only from the inflate overloads above, so it checks
     * every required child again instead of assuming the tree matches the layout.
     */
    @NonNull
    public static ZmFaxDetailsFragmentBinding bind(@NonNull View rootView) {
        // The ID of the last looked-up view is kept so a missing view can be reported.
        int id;
        // The labeled block works as a single exit: each failed lookup breaks out to the error
        // path after the block, and the success path ends with a return inside it, so the lines
        // after the block run only when some view is missing.
        missingId: {
            id = AppResources.ViewIds.addressBanner;
            // findChildViewById searches the views under rootView for the ID and returns null when
            // none matches; its result is assigned to the declared type without a check, so a view
            // of some other class under this ID fails with a ClassCastException rather than
            // reaching the missing-view path.
            ZMPrismLinearLayout addressBanner = ViewBindings.findChildViewById(rootView, id);
            if (addressBanner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btAddress;
            ZMPrismButton btAddress = ViewBindings.findChildViewById(rootView, id);
            if (btAddress == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btBack;
            ZMPrismButton btBack = ViewBindings.findChildViewById(rootView, id);
            if (btBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btCopy;
            ZMPrismImageButton btCopy = ViewBindings.findChildViewById(rootView, id);
            if (btCopy == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btDelete;
            ZMPrismButton btDelete = ViewBindings.findChildViewById(rootView, id);
            if (btDelete == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btEmail;
            ZMPrismImageView btEmail = ViewBindings.findChildViewById(rootView, id);
            if (btEmail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btFollowUp;
            ZMPrismButton btFollowUp = ViewBindings.findChildViewById(rootView, id);
            if (btFollowUp == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btMark;
            ZMPrismButton btMark = ViewBindings.findChildViewById(rootView, id);
            if (btMark == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btMore;
            ZMPrismImageButton btMore = ViewBindings.findChildViewById(rootView, id);
            if (btMore == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btPhone;
            ZMPrismImageButton btPhone = ViewBindings.findChildViewById(rootView, id);
            if (btPhone == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btRecover;
            ZMPrismButton btRecover = ViewBindings.findChildViewById(rootView, id);
            if (btRecover == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btSms;
            ZMPrismImageButton btSms = ViewBindings.findChildViewById(rootView, id);
            if (btSms == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btTransmissionReport;
            ZMPrismImageButton btTransmissionReport = ViewBindings.findChildViewById(rootView, id);
            if (btTransmissionReport == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btView;
            ZMPrismButton btView = ViewBindings.findChildViewById(rootView, id);
            if (btView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.divider;
            ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = AppResources.ViewIds.icBlock;
            ZMPrismImageView icBlock = ViewBindings.findChildViewById(rootView, id);
            if (icBlock == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgCancelBanner;
            ZMPrismImageView imgCancelBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgCancelBanner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgPresence;
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgPreview;
            ZMPrismImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            id = AppResources.ViewIds.layoutAvatar;
            ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            // The ID constant here is written with underscores while the field is not; both name
            // the same view, so renaming either the resource or the field means updating this
            // lookup to match.
            id = AppResources.ViewIds.layout_cancel_banner;
            ZMPrismLinearLayout layoutCancelBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutCancelBanner == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tabBar;
            ZMPrismLinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleBar;
            ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topPanel;
            ZMPrismLinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvCancelSending;
            ZMPrismTextView tvCancelSending = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelSending == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvFaxPeerNumber;
            ZMPrismTextView tvFaxPeerNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvFaxPeerNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvMyDirection;
            ZMPrismTextView tvMyDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvMyDirection == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvMyName;
            ZMPrismTextView tvMyName = ViewBindings.findChildViewById(rootView, id);
            if (tvMyName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvMyNumber;
            ZMPrismTextView tvMyNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMyNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvName;
            ZMPrismTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvPageNumber;
            ZMPrismTextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPageNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvPeerDirection;
            ZMPrismTextView tvPeerDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvPeerDirection == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvPeerName;
            ZMPrismTextView tvPeerName = ViewBindings.findChildViewById(rootView, id);
            if (tvPeerName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvPeerNumber;
            ZMPrismTextView tvPeerNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPeerNumber == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvTime;
            ZMPrismTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means every earlier find returned
            // a view.
            id = AppResources.ViewIds.tvTitle;
            ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all child lookups have passed, so a missing child is
            // reported before a wrong root type would surface as a ClassCastException.
            return new ZmFaxDetailsFragmentBinding((ZMPrismConstraintLayout) rootView, addressBanner,
                    avatarView, btAddress, btBack, btCopy, btDelete, btEmail, btFollowUp, btMark,
                    btMore, btPhone, btRecover, btSms, btTransmissionReport, btView, divider, icBlock,
                    imgCancelBanner, imgPresence, imgPreview, layoutAvatar, layoutCancelBanner,
                    tabBar, titleBar, topPanel, tvCancelSending, tvFaxPeerNumber, tvMyDirection,
                    tvMyName, tvMyNumber, tvName, tvPageNumber, tvPeerDirection, tvPeerName,
                    tvPeerNumber, tvTime, tvTitle);
        }
        // Reached only through a break, so id still holds the ID of the first view that was not
        // found; lookups after it never ran, so fixing one missing view can expose the next one on
        // a later run. For example, if addressBanner is found but avatarView is not, id was set to
        // AppResources.ViewIds.avatarView just before the break, and getResourceName turns that ID
        // into the resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the method's non-null return promise instead of handing back a half-built
        // binding; concat just appends the resource name to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
