package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

/**
 * The phone system's feature options: a PBX feature is one option bit; the core reports the bits that changed as
 * a list of CmmPBXFeatureOptionBit (bit index and action).
 */
public class FeatureFlags2 {

    private FeatureFlags2() {
    }

    /** Whether the changed-bit list names the option bit. */
    public static boolean hasFeatureOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> changedBits, int bitIdx) {
        return getFeatureOption(changedBits, bitIdx) != null;
    }

    /** The entry of the changed-bit list for the option bit, or null when the list does not name it. */
    @Nullable
    public static PhoneProtos.CmmPBXFeatureOptionBit getFeatureOption(
        @Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> changedBits, int bitIdx) {
        if (changedBits == null) {
            return null;
        }
        for (PhoneProtos.CmmPBXFeatureOptionBit bit : changedBits) {
            if (bit != null && bit.getBitIdx() == bitIdx) {
                return bit;
            }
        }
        return null;
    }
}
