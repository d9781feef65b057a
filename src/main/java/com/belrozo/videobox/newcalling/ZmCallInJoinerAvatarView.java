/*
 * A RelativeLayout that inflates one avatar view and fills it from a call-action participant.
 * bindParticipant reads the name, SNS type and avatar URL, logs them, and sets the name on the
 * avatar params. When a URL is present and a messenger is available, it asks the messenger for a
 * local path for that URL and type and uses that path as the image.
 */
package com.belrozo.videobox.newcalling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;

public class ZmCallInJoinerAvatarView extends RelativeLayout {
    private static final String TAG = "ZmCallInJoinerAvatarView";
    /**
     * Null until initView finds it, and stays null if the inflated layout lacks the id;
     * bindParticipant then does nothing.
     */
    @Nullable
    private AvatarView avatarView;
    /**
     * Name and URL from the most recent bindParticipant call.
     */
    @Nullable
    private String avatarName;
    @Nullable
    private String avatarUrl;

    public ZmCallInJoinerAvatarView(@NonNull Context context) {
        super(context);
        initView(context, (AttributeSet) null);
    }

    public ZmCallInJoinerAvatarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        View.inflate(getContext(), AppResources.layout.callin_joiner_avatar, this);
        this.avatarView = findViewById(AppResources.ViewIds.imgJoinerAvatar);
    }

    public void bindParticipant(@NonNull PTAppProtos.callActionParticipant participant) {
        if (this.avatarView != null) {
            // The params start from fixed arguments; the name and an optional path are added
            // below.
            AvatarView.AvatarParams avatarParams = new AvatarView.AvatarParams(0, true);
            this.avatarName = participant.getName();
            long snsType = participant.getSnsType();
            this.avatarUrl = participant.getAvatarUrl();
            StringBuilder builder = new StringBuilder(",initJoinerAvatar avatarName==");
            BundleBuilder.appendValues(snsType, this.avatarName, ",snsType==", builder);
            builder.append(",avatarUrl==");
            builder.append(this.avatarUrl);
            Logger2.d(TAG, builder.toString());
            // The same name is passed for both arguments.
            avatarParams.setName(this.avatarName, this.avatarName);
            // An empty URL, a missing messenger or an empty resolved path all leave the params
            // with the name only and no path.
            if (!StringUtils.isEmpty(this.avatarUrl)) {
                ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger2();
                if (zoomMessenger != null) {
                    String genConfParticipantAvatarPathByUrl = zoomMessenger.getGenConfParticipantAvatarPathByUrl(this.avatarUrl, snsType);
                    if (!StringUtils.isEmpty(genConfParticipantAvatarPathByUrl)) {
                        Logger2.d(TAG, ",initJoinerAvatar path==" + genConfParticipantAvatarPathByUrl);
                        avatarParams.setPath(genConfParticipantAvatarPathByUrl);
                    }
                }
            }
            // Set on every bind, just before the params are applied.
            this.avatarView.setCornerRadiusRatio(0.32f);
            this.avatarView.setAvatar(avatarParams);
        }
    }

}
