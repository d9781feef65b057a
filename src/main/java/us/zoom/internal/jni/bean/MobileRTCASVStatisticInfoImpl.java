/*
 * Carries a set of send and receive statistics: bandwidth, frame rate, RTT, jitter, and average
 * and maximum packet loss for each direction. An object can be filled all at once through the
 * twelve-argument constructor, or created empty and filled field by field with the setters.
 * Getters return the stored values unchanged, with no conversion or rounding.
 */
package us.zoom.internal.jni.bean;

import us.zoom.sdk.MobileRTCASVStatisticInfo;

public class MobileRTCASVStatisticInfoImpl implements MobileRTCASVStatisticInfo {

    /**
     * Send-side values. All are ints except the two packet loss values, which are floats.
     */
    private int sendBandwidth;
    private int sendFps;
    private int sendRTT;
    private int sendJitter;
    private float sendPacketLossAvg;
    private float sendPacketLossMax;

    /**
     * Receive-side values, mirroring the send side field for field, including the float loss pair.
     */
    private int recvBandwidth;
    private int recvFps;
    private int recvRTT;
    private int recvJitter;
    private float recvPacketLossAvg;
    private float recvPacketLossMax;

    /**
     * Leaves all twelve values at their Java defaults, 0 or 0.0f, until setters fill them.
     */
    public MobileRTCASVStatisticInfoImpl() {
    }

    /**
     * Arguments are positional: six send values, then six receive values, in field order. Swapping
     * two ints of the same type, such as sendFps and sendRTT, still compiles but stores each value
     * in the other field.
     */
    public MobileRTCASVStatisticInfoImpl(int sendBandwidth, int sendFps, int sendRTT, int sendJitter, float sendPacketLossAvg,
                                         float sendPacketLossMax, int recvBandwidth, int recvFps, int recvRTT,
                                         int recvJitter, float recvPacketLossAvg, float recvPacketLossMax) {
        this.sendBandwidth = sendBandwidth;
        this.sendFps = sendFps;
        this.sendRTT = sendRTT;
        this.sendJitter = sendJitter;
        this.sendPacketLossAvg = sendPacketLossAvg;
        this.sendPacketLossMax = sendPacketLossMax;
        this.recvBandwidth = recvBandwidth;
        this.recvFps = recvFps;
        this.recvRTT = recvRTT;
        this.recvJitter = recvJitter;
        this.recvPacketLossAvg = recvPacketLossAvg;
        this.recvPacketLossMax = recvPacketLossMax;
    }

    /**
     * Each getter returns its field as stored, so a value read before a setter call can differ
     * from one read after it.
     */
    @Override
    public int getRecvBandwidth() {
        return recvBandwidth;
    }

    @Override
    public int getRecvFps() {
        return recvFps;
    }

    @Override
    public int getRecvJitter() {
        return recvJitter;
    }

    @Override
    public float getRecvPacketLossAvg() {
        return recvPacketLossAvg;
    }

    @Override
    public float getRecvPacketLossMax() {
        return recvPacketLossMax;
    }

    @Override
    public int getRecvRTT() {
        return recvRTT;
    }

    @Override
    public int getSendBandwidth() {
        return sendBandwidth;
    }

    @Override
    public int getSendFps() {
        return sendFps;
    }

    @Override
    public int getSendJitter() {
        return sendJitter;
    }

    @Override
    public float getSendPacketLossAvg() {
        return sendPacketLossAvg;
    }

    @Override
    public float getSendPacketLossMax() {
        return sendPacketLossMax;
    }

    @Override
    public int getSendRTT() {
        return sendRTT;
    }

    /**
     * The setters let an object be refilled after it has been shared. Any holder of the interface
     * sees the later values on its next read.
     */
    public void setRecvBandwidth(int recvBandwidth) {
        this.recvBandwidth = recvBandwidth;
    }

    public void setRecvFps(int recvFps) {
        this.recvFps = recvFps;
    }

    public void setRecvJitter(int recvJitter) {
        this.recvJitter = recvJitter;
    }

    public void setRecvPacketLossAvg(float recvPacketLossAvg) {
        this.recvPacketLossAvg = recvPacketLossAvg;
    }

    public void setRecvPacketLossMax(float recvPacketLossMax) {
        this.recvPacketLossMax = recvPacketLossMax;
    }

    public void setRecvRTT(int recvRTT) {
        this.recvRTT = recvRTT;
    }

    public void setSendBandwidth(int sendBandwidth) {
        this.sendBandwidth = sendBandwidth;
    }

    public void setSendFps(int sendFps) {
        this.sendFps = sendFps;
    }

    public void setSendJitter(int sendJitter) {
        this.sendJitter = sendJitter;
    }

    public void setSendPacketLossAvg(float sendPacketLossAvg) {
        this.sendPacketLossAvg = sendPacketLossAvg;
    }

    public void setSendPacketLossMax(float sendPacketLossMax) {
        this.sendPacketLossMax = sendPacketLossMax;
    }

    public void setSendRTT(int sendRTT) {
        this.sendRTT = sendRTT;
    }

    /**
     * Lists the fields in declaration order, send side first and then receive side.
     */
    @Override
    public String toString() {
        return "MobileRTCASVStatisticInfoImpl{" +
                "sendBandwidth=" + sendBandwidth +
                ", sendFps=" + sendFps +
                ", sendRTT=" + sendRTT +
                ", sendJitter=" + sendJitter +
                ", sendPacketLossAvg=" + sendPacketLossAvg +
                ", sendPacketLossMax=" + sendPacketLossMax +
                ", recvBandwidth=" + recvBandwidth +
                ", recvFps=" + recvFps +
                ", recvRTT=" + recvRTT +
                ", recvJitter=" + recvJitter +
                ", recvPacketLossAvg=" + recvPacketLossAvg +
                ", recvPacketLossMax=" + recvPacketLossMax +
                '}';
    }
}
