package headset;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The headset's pending GATT operations, run one at a time by BPHeadsetImpl.processNextOperation.
 * Each entry is a HeadsetDeviceInfo: version is the operation code, name the service UUID,
 * address the characteristic UUID, firmware a string value to write and rssi a byte to write.
 */
public final class OperationQueue {
    /**
     * A ConcurrentLinkedQueue of HeadsetDeviceInfo, set by the owner.
     */
    public Object queue = new ConcurrentLinkedQueue<HeadsetDeviceInfo>();

    /**
     * An operation on one characteristic of one service (read, enable notifications).
     */
    public void enqueueTaggedOperation(int code, String service, String characteristic) {
        add(code, service, characteristic, null);
    }

    /**
     * A string write, or a step that carries a value (the partner key of the config log).
     */
    public void enqueueValueOperation(int code, String service, String characteristic, String value) {
        add(code, service, characteristic, value);
    }

    /**
     * A step without a characteristic (a callback to the listener when reached).
     */
    public void enqueueCallOperation(int code) {
        add(code, null, null, null);
    }

    @SuppressWarnings("unchecked")
    private void add(int code, String service, String characteristic, String value) {
        HeadsetDeviceInfo op = new HeadsetDeviceInfo();
        op.version = code;
        op.name = service;
        op.address = characteristic;
        op.firmware = value;
        op.rssi = null;
        ((ConcurrentLinkedQueue<HeadsetDeviceInfo>) queue).add(op);
    }
}
