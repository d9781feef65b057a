package us.zoom.zimmsg.filecontent;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Placeholder base of a session's files page (MMSessionFilesDialogFragment is its tablet form). The page's body is
 * absent from the tree; the base holds only what the tablet form calls (ZMDialogFragment's).
 */
public class MMSessionFilesFragment extends ZMDialogFragment {
}
