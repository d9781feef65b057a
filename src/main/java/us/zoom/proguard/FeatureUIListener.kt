package us.zoom.proguard

/**
 * Receives the callbacks that ZmFeatureUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface FeatureUIListener {
    fun OnBeginSwitchFeature(confInstInfo: ConfInstInfo, newRoomBytes: ByteArray, oldRoomBytes: ByteArray, swithDetailsBytes: ByteArray) {}
    fun OnFeatureCreated(confInstInfo: ConfInstInfo, isOK: Boolean, featureType: Int) {}
    fun OnFeatureDestroying(confInstInfo: ConfInstInfo, featureType: Int) {}
    fun OnPrepareFeatureMaterial(confInstInfo: ConfInstInfo, featureType: Int) {}
    fun OnSwitchFeature(confInstInfo: ConfInstInfo, finalRoomBytes: ByteArray, switchResultBytes: ByteArray) {}
}
