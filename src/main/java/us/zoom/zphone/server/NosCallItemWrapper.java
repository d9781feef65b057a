/*
 * Adapts a NosSIPCallItem to the PBXCallItem type. Name, number, ringing, threat, session and
 * trace queries are forwarded to the wrapped item, while call type 1 and call kind 2 are fixed
 * values. The item is set once in the constructor, so forwarded queries always reflect its current
 * state.
 */
package us.zoom.zphone.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zphone.zpbx.server.PBXCallItem;

// 包装了NosSIPCallItem
public class NosCallItemWrapper extends PBXCallItem {   // 继承自PBXCallItem，包装NosSIPCallItem
    @Override
    public int getCallType() {
        return 1;
    }

    @Override
    @Nullable
    public String getDisplayNameFromCallPath(int[] path) {
        NosSIPCallItem callItem = getCallItem();
        return callItem.getDisplayNameFromCallPath(path);
    }

    @NonNull
    private NosSIPCallItem callItem;

    public NosCallItemWrapper(@NonNull NosSIPCallItem callItem) {
        // PBXCallItem receives 0L; every call detail here comes from the wrapped item.
        super(0L);
        this.callItem = callItem;
    }

    @Override
    @Nullable
    public String getPeerDisplayName() {
        NosSIPCallItem callItem = getCallItem();
        return callItem.getPeerDisplayNameEx();
    }

    @Override
    public boolean isThreatCall() {
        NosSIPCallItem callItem = NosCallItemWrapper.this.getCallItem();
        return callItem.isThreatCall();
    }

    @Override
    public int getCallKind() {
        return 2;
    }

    @Override
    @Nullable
    public String getFrom() {
        return callItem.getFrom();
    }

    @Override
    @Nullable
    public String getOriginalNumber() {
        // Uses the number of the path's original node when there is one, and the sender otherwise.
        // A call passed on from node 100 reports 100, while a call with no original node reports
        // getFrom().
        NosSIPCallItem callItem = getCallItem();
        NosSIPCallItem.CmmPushCallPathNode node = callItem.getOriginalNode();
        if (node != null) {
            return node.getNumber();
        }

        return getFrom();
    }

    @Override
    @Nullable
    public String getDisplayName() {
        NosSIPCallItem callItem = getCallItem();
        return callItem.getPeerDisplayNameEx();
    }

    @Override
    public boolean isRinging() {
        NosSIPCallItem callItem = getCallItem();
        return callItem.isRinging();
    }

    @Override
    @Nullable
    public String getPeerNumber() {
        // Unlike getOriginalNumber, this always gives the sender and ignores the call path.
        NosSIPCallItem callItem = getCallItem();
        return callItem.getFrom();
    }

    @Override
    @Nullable
    public String getSid() {
        NosSIPCallItem callItem = getCallItem();
        return callItem.getSid();
    }

    @Override
    @Nullable
    public String getTraceId() {
        NosSIPCallItem callItem = getCallItem();
        return callItem.getTraceId();
    }

    @Override
    public boolean isRingingNow() {
        return callItem.isRinging();
    }

    @NonNull
    public NosSIPCallItem getCallItem() {
        return this.callItem;
    }

    @Override
    @NonNull
    public String getFormattedNumber() {
        // Formatted again from getFrom() on every call, so the wrapper stores no copy of the
        // number.
        return SipCallInfo.formatNumber(this.getFrom());
    }
}
