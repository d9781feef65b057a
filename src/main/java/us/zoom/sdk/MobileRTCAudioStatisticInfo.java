package us.zoom.sdk;

/** Send and receive statistics of the meeting's audio channel, as the SDK reports them. */
public interface MobileRTCAudioStatisticInfo {
    int getRecvBandwidth();

    int getRecvFrequency();

    int getRecvJitter();

    float getRecvPacketLossAvg();

    float getRecvPacketLossMax();

    int getRecvRTT();

    int getSendBandwidth();

    int getSendFrequency();

    int getSendJitter();

    float getSendPacketLossAvg();

    float getSendPacketLossMax();

    int getSendRTT();
}
