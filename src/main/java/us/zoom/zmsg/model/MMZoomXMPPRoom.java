package us.zoom.zmsg.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

/** A public channel found by the public channel search (or just its jid, to join it): handed between pages. */
public class MMZoomXMPPRoom implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private String jid;
    @Nullable
    private String name;
    private int channelIconType;
    @Nullable
    private String channelIconId;

    public MMZoomXMPPRoom() {
    }

    public MMZoomXMPPRoom(@Nullable String jid, @Nullable String name, int channelIconType, @Nullable String channelIconId) {
        this.jid = jid;
        this.name = name;
        this.channelIconType = channelIconType;
        this.channelIconId = channelIconId;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(@Nullable String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getName() {
        return name;
    }

    /** 0: the icon is the emoji channelIconId. */
    public int getChannelIconType() {
        return channelIconType;
    }

    @Nullable
    public String getChannelIconId() {
        return channelIconId;
    }
}
