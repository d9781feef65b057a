package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A voicemail the user can drop into the call (the phone system's drop items); the default one says so under its name. */
public class VoicemailDropMenuItem extends BaseMenuItem {
    @Nullable
    private final String voicemailId;
    private boolean checked;

    public VoicemailDropMenuItem(@Nullable String voicemailId, @Nullable String name, boolean isDefault,
            @Nullable String defaultMessage) {
        super(0, name);
        this.voicemailId = voicemailId;
        setSubLabel(isDefault ? defaultMessage : null);
    }

    @Nullable
    public String getVoicemailId() {
        return voicemailId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
