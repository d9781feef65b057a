package us.zoom.zmsg.model.pbx;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The number a contact's row shows for its cloud PBX numbers: the number's type and label, and how many
 * numbers the contact has in all.
 */
public class PhoneBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int type;
    @Nullable
    private final String label;
    private final int total;

    public PhoneBean(int type, @Nullable String label, int total) {
        this.type = type;
        this.label = label;
        this.total = total;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public int getTotal() {
        return total;
    }
}
