package us.zoom.zimmsg.view.mm;

import java.io.Serializable;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Placeholder base of the advanced-permissions page of a group being created (AdvancedPermissionsForCreateGroupDialogFragment
 * is its tablet form). The page's body is absent from the tree; the base holds only what the tablet form calls.
 */
public class AdvancedPermissionsForCreateGroupFragment extends ZMDialogFragment {
    public static final String TAG = AdvancedPermissionsForCreateGroupFragment.class.getName();

    /** The permissions the page starts from (its "resultParams" argument); no line of the tree fills one. */
    public static class InnerParams implements Serializable {
    }
}
