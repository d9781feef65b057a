/*
 * Mutable holder for one headset's address, name, firmware, version and nullable rssi.
 */
package headset;

public final class HeadsetDeviceInfo {
    public String address;
    public String firmware;
    public String name;
    public Integer rssi;
    public int version;
}
