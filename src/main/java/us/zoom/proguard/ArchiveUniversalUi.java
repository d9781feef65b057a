package us.zoom.proguard;

import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmArchiveUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface ArchiveUniversalUi {
    ConfAppProtos.UuiDisclaimerInfo getDisclaimerInfo();
}
