package us.zoom.zmsg.ptapp.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.zmsg.model.pbx.PhoneBean;
import us.zoom.zmsg.ptapp.jnibean.ICloudSIPCallNumber;

/**
 * A copy of a contact's cloud PBX numbers (extension, company number, direct numbers) that stays
 * with the contact's extend info after the native object is gone.
 */
public class ContactCloudSIP implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private final String extension;
    @Nullable
    private final String companyNumber;
    @Nullable
    private final ArrayList<String> directNumber;
    @Nullable
    private PhoneBean phoneBean;

    public ContactCloudSIP(@Nullable String extension, @Nullable String companyNumber, @Nullable List<String> directNumber) {
        this.extension = extension;
        this.companyNumber = companyNumber;
        this.directNumber = directNumber == null ? null : new ArrayList<>(directNumber);
    }

    @NonNull
    public static ContactCloudSIP from(@NonNull ICloudSIPCallNumber number) {
        ContactCloudSIP sip = new ContactCloudSIP(number.getExtension(), number.getCompanyNumber(), number.getDirectNumber());
        sip.phoneBean = number.getPhoneBean();
        return sip;
    }

    @Nullable
    public String getExtension() {
        return extension;
    }

    @Nullable
    public String getCompanyNumber() {
        return companyNumber;
    }

    @Nullable
    public ArrayList<String> getDirectNumber() {
        return directNumber;
    }

    /** The shown number's type and label and the contact's count of numbers, as the core gave them. */
    @Nullable
    public PhoneBean getPhoneBean() {
        return phoneBean;
    }

    /** The direct numbers in display form. */
    @Nullable
    public ArrayList<String> getFormattedDirectNumber() {
        if (directNumber == null) {
            return null;
        }
        ArrayList<String> formatted = new ArrayList<>(directNumber.size());
        for (String number : directNumber) {
            formatted.add(PhoneNumberFormatter.formatNumber(number));
        }
        return formatted;
    }
}
