package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** An SMS list row that stands for contacts (a session or a scheduled message): its contacts, label and matched buddy. */
public interface ISmsContactsItem {
    @Nullable
    List<PhoneProtos.PBXMessageContact> getContacts();

    void setLabel(@Nullable String label);

    /** The user's contact the first recipient matches (null when none). */
    @Nullable
    ZmBuddyMetaInfo getBuddyMetaInfo();
}
