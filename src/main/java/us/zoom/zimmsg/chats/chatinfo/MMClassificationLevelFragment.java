package us.zoom.zimmsg.chats.chatinfo;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Placeholder base of the classification-level picker (MMClassificationLevelDialogFragment is its tablet form). The
 * page's body is absent from the tree; the base holds only what the tablet form calls (ZMDialogFragment's).
 */
public class MMClassificationLevelFragment extends ZMDialogFragment {
}
