package com.belrozo.videobox.util;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The invite texts of a branded build: the class the build's config names (zm_config_invite_content_generator) writes
 * the email subject, email body and SMS of a meeting invite; an empty answer keeps the meeting's own text.
 */
public interface InviteContentGenerator {
    @Nullable
    String genEmailTopic(@Nullable Context context, long meetingNo, @Nullable String joinUrl, @Nullable String userName,
            @Nullable String password, @Nullable String rawPassword);

    @Nullable
    String genEmailContent(@Nullable Context context, long meetingNo, @Nullable String joinUrl,
            @Nullable String userName, @Nullable String password, @Nullable String rawPassword);

    @Nullable
    String genSmsContent(@Nullable Context context, long meetingNo, @Nullable String joinUrl, @Nullable String userName,
            @Nullable String password, @Nullable String rawPassword);
}
