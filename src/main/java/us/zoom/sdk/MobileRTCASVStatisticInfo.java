package us.zoom.sdk;

/** Send and receive statistics of the meeting's shared-screen/video channel, as the SDK reports them. */
public interface MobileRTCASVStatisticInfo {
    int getRecvBandwidth();

    int getRecvFps();

    int getRecvJitter();

    float getRecvPacketLossAvg();

    float getRecvPacketLossMax();

    int getRecvRTT();

    int getSendBandwidth();

    int getSendFps();

    int getSendJitter();

    float getSendPacketLossAvg();

    float getSendPacketLossMax();

    int getSendRTT();
}
