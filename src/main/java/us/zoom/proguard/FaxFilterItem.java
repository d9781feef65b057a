package us.zoom.proguard;

/**
 * A fax filter row (MitelVoicemailFilterAdapter draws it with the fax filter layout). Placeholder: nothing in the tree
 * builds such rows.
 */
public abstract class FaxFilterItem implements SmsSelectableItem {
}
