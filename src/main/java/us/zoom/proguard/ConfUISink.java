package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.cci.ZmZCCHybridPreMeetingFragment;

import us.zoom.hybridsdk.api.IZMHybridSDKConfUISink;

/** The contact-center pre-meeting page's conference-UI sink, added to its hybrid SDK's conference manager. */
public class ConfUISink implements IZMHybridSDKConfUISink {
    public ConfUISink(@NonNull ZmZCCHybridPreMeetingFragment fragment) {
    }
}
