/*
 * Wraps a caller ID as a selectable list entry whose label is the formatted phone number and whose
 * sub-label is the caller name. Only the selection flag changes after construction, and init does
 * nothing.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.SipCallerIdInfo;
import us.zoom.proguard.SmsSelectableItem;

public class SmsLabelItem implements SmsSelectableItem {
    @NonNull
    private final SipCallerIdInfo contact;
    @NonNull
    private final String label;
    @Nullable
    private final String subtitle;
    /**
     * Protected, so subclasses can read and write the selection directly instead of going through
     * setSelected.
     */
    protected boolean selected;

    public SmsLabelItem(@NonNull SipCallerIdInfo contact, boolean selected) {
        this.contact = contact;
        this.label = PhoneNumberFormatter.formatNumber(contact.getPhoneNumber());
        // A null name becomes an empty string, so this class's own getSubLabel returns a non-null
        // value despite its Nullable annotation.
        this.subtitle =
                contact.getName() == null ? "" : contact.getName();
        this.selected = selected;
    }

    @NonNull
    public SipCallerIdInfo getContact() {
        return this.contact;
    }

    @Override
    @Nullable
    public String getSubLabel() {
        return this.subtitle;
    }

    @Override
    @NonNull
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void init(@NonNull Context context) {
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
