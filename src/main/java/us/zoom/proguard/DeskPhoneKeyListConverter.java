package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

/** The desk phone's key layout as the core sends it, turned into the speed-dial entries the lines page lists. */
public final class DeskPhoneKeyListConverter {
    private DeskPhoneKeyListConverter() {
    }

    /** The speed-dial keys in key order; keys without a number are left out. */
    @NonNull
    public static List<SpeedDialEntry> toSpeedDialEntries(@NonNull PhoneProtos.PBXDeskPhoneKeyListProto proto) {
        List<SpeedDialEntry> entries = new ArrayList<>();
        for (PhoneProtos.PBXDeskPhoneKeyProto key : proto.getKeysList()) {
            if (!StringUtils.isEmpty(key.getNumber())) {
                entries.add(new SpeedDialEntry(key.getNumber(), key.getAlias()));
            }
        }
        return entries;
    }
}
