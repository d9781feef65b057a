package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * One caller id the user may pick or filter by (call history filter, fax sender): the name of the
 * number, the number as dialed and as shown, and the extension the number belongs to.
 */
public class CallerIdItem {
    @Nullable
    private String name;
    @Nullable
    private String number;
    @Nullable
    private String formattedNumber;
    @Nullable
    private String extensionId;

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    public void setNumber(@Nullable String number) {
        this.number = number;
    }

    @Nullable
    public String getFormattedNumber() {
        return formattedNumber;
    }

    public void setFormattedNumber(@Nullable String formattedNumber) {
        this.formattedNumber = formattedNumber;
    }

    @Nullable
    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(@Nullable String extensionId) {
        this.extensionId = extensionId;
    }

    /** The row's title: the name, else the shown number. */
    @Nullable
    public String getLabel() {
        return StringUtils.isEmpty(name) ? getSubLabel() : name;
    }

    /** The number as shown, else as dialed. */
    @Nullable
    public String getSubLabel() {
        return StringUtils.isEmpty(formattedNumber) ? number : formattedNumber;
    }
}
