package us.zoom.proguard;

/**
 * A group row of a voicemail filter list (MitelVoicemailFilterAdapter draws a dropdown one with an arrow). Placeholder:
 * nothing in the tree builds such rows (the Mitel voicemail page filters through a prism menu).
 */
public abstract class VoicemailFilterGroupItem implements SmsSelectableItem {
    /** The row opens a sub-list instead of being picked. */
    public abstract boolean isDropdown();
}
