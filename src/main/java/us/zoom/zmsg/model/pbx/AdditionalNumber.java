package us.zoom.zmsg.model.pbx;

import androidx.annotation.Nullable;

import java.io.Serializable;

/** One of a contact's additional phone numbers with the label the profile gives it (may be empty). */
public class AdditionalNumber implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private final String phoneNumber;
    @Nullable
    private final String label;

    public AdditionalNumber(@Nullable String phoneNumber, @Nullable String label) {
        this.phoneNumber = phoneNumber;
        this.label = label;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getLabel() {
        return label;
    }
}
