/*
 * Holds an extension or contact as three nullable strings: name, number and id. Each field is read
 * and replaced through its own getter and setter, and none of them is checked.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

/** An extension or contact a routing forwards to: its name, number and id (the extension id). */
public class CallHandlingContact {
    @Nullable
    private String name;
    @Nullable
    private String number;
    @Nullable
    private String id;

    /**
     * The values are stored exactly as given, so null or empty strings stay that way and every
     * reader must handle null.
     */
    public CallHandlingContact(@Nullable String name, @Nullable String number, @Nullable String id) {
        this.name = name;
        this.number = number;
        this.id = id;
    }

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
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }
}
