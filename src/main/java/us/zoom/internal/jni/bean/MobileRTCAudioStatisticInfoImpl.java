/*
 * Holds one snapshot of audio statistics in two mirrored groups, a send side and a receive side,
 * each with frequency, bandwidth, round-trip time, jitter and average and maximum packet loss. An
 * instance is filled either in one step by the twelve-argument constructor or field by field
 * through the setters after the empty constructor. The getters only read back what was stored. No
 * value is checked, converted or derived, so any field never set keeps Java's default of 0 or 0.0.
 */
package us.zoom.internal.jni.bean;

import us.zoom.sdk.MobileRTCAudioStatisticInfo;

public class MobileRTCAudioStatisticInfoImpl implements MobileRTCAudioStatisticInfo {

    /**
     * Send-side values; the four counters are ints while both packet-loss figures are floats, and
     * the receive group below uses the same split.
     */
    private int sendFrequency;
    private int sendBandwidth;
    private int sendRTT;
    private int sendJitter;
    private float sendPacketLossAvg;
    private float sendPacketLossMax;

    private int recvFrequency;
    private int recvBandwidth;
    private int recvRTT;
    private int recvJitter;
    private float recvPacketLossAvg;
    private float recvPacketLossMax;

    /**
     * Leaves all twelve fields at 0 or 0.0, so a reader sees zeros for any value the caller never
     * sets.
     */
    public MobileRTCAudioStatisticInfoImpl() {

    }

    /**
     * Parameters come as six send values, then six receive values, each group ordered frequency,
     * bandwidth, RTT, jitter, loss average, loss maximum; many neighbours share a type, so
     * swapping two arguments still compiles and silently stores the wrong statistic.
     */
    public MobileRTCAudioStatisticInfoImpl(int sendFrequency, int sendBandwidth, int sendRTT, int sendJitter, float sendPacketLossAvg, float sendPacketLossMax, int recvFrequency, int recvBandwidth, int recvRTT, int recvJitter, float recvPacketLossAvg, float recvPacketLossMax) {
        this.sendFrequency = sendFrequency;
        this.sendBandwidth = sendBandwidth;
        this.sendRTT = sendRTT;
        this.sendJitter = sendJitter;
        this.sendPacketLossAvg = sendPacketLossAvg;
        this.sendPacketLossMax = sendPacketLossMax;
        this.recvFrequency = recvFrequency;
        this.recvBandwidth = recvBandwidth;
        this.recvRTT = recvRTT;
        this.recvJitter = recvJitter;
        this.recvPacketLossAvg = recvPacketLossAvg;
        this.recvPacketLossMax = recvPacketLossMax;
    }

    /**
     * Each getter returns its stored field unchanged, so the send and receive results never affect
     * each other.
     */
    @Override
    public int getRecvBandwidth() {
        return recvBandwidth;
    }

    @Override
    public int getRecvFrequency() {
        return recvFrequency;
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
    public int getSendFrequency() {
        return sendFrequency;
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
     * Setters overwrite one field with no range or sign check; the object is mutable, so every
     * holder of the same instance sees the change.
     */
    public void setRecvBandwidth(int recvBandwidth) {
        this.recvBandwidth = recvBandwidth;
    }

    public void setRecvFrequency(int recvFrequency) {
        this.recvFrequency = recvFrequency;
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

    public void setSendFrequency(int sendFrequency) {
        this.sendFrequency = sendFrequency;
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
     * Prints send fields before receive fields, e.g.
     * "MobileRTCAudioStatisticInfoImpl{sendFrequency=0, ..., recvPacketLossMax=0.0}" for a fresh
     * instance.
     */
    @Override
    public String toString() {
        return "MobileRTCAudioStatisticInfoImpl{" +
                "sendFrequency=" + sendFrequency +
                ", sendBandwidth=" + sendBandwidth +
                ", sendRTT=" + sendRTT +
                ", sendJitter=" + sendJitter +
                ", sendPacketLossAvg=" + sendPacketLossAvg +
                ", sendPacketLossMax=" + sendPacketLossMax +
                ", recvFrequency=" + recvFrequency +
                ", recvBandwidth=" + recvBandwidth +
                ", recvRTT=" + recvRTT +
                ", recvJitter=" + recvJitter +
                ", recvPacketLossAvg=" + recvPacketLossAvg +
                ", recvPacketLossMax=" + recvPacketLossMax +
                '}';
    }
}
