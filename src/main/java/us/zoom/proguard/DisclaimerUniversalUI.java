package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmDisclaimerUniversalUINative answers for the rest of the app; it is the one implementation.
 */
public interface DisclaimerUniversalUI {
    @Nullable ConfAppProtos.DisclaimerPrivacyResultProto getDisclaimerPrivacyInfo(@NonNull ConfInstInfo confInstInfo, int resID);

    void onAction(@NonNull ConfInstInfo confInstInfo, int event, boolean isOpen);

    @Nullable ConfAppProtos.NoticeBannerProto getNoticeBanner(@NonNull ConfInstInfo confInstInfo, int resID);

    boolean isSimplifyNoticeEnabled(@NonNull ConfInstInfo confInstInfo, int resID);
}
