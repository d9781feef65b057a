/*
 * Holds the icons and labels of one session title row as a plain mutable bean with no logic of its
 * own. A caller fills it through the setters and the row reads it back through the getters, with
 * nothing checked or derived in between.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

/**
 * What a session title row shows beside the name: the private-channel, muted, encrypted and archived
 * icons, the account label and the classification label.
 */
public class AvatarConfig {
    /**
     * Every flag starts false and both info fields start null until they are set.
     */
    private boolean isPrivateChannel;
    private boolean isMuted;
    private boolean isEncrypted;
    private boolean isClassificationVisible;
    private boolean isArchived;
    @Nullable
    private AccountStatusInfo accountStatusInfo;
    @Nullable
    private IMProtos.ChatClassificationInfo classificationInfo;

    public boolean isPrivateChannel() {
        return isPrivateChannel;
    }

    public boolean isMuted() {
        return isMuted;
    }

    /**
     * The setters only store the value; nothing here redraws the row when it changes.
     */
    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public boolean isClassificationVisible() {
        return isClassificationVisible;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    @Nullable
    public AccountStatusInfo getAccountStatusInfo() {
        return accountStatusInfo;
    }

    public void setAccountStatus(@Nullable AccountStatusInfo accountStatusInfo) {
        this.accountStatusInfo = accountStatusInfo;
    }

    @Nullable
    public IMProtos.ChatClassificationInfo getClassificationInfo() {
        return classificationInfo;
    }
}
