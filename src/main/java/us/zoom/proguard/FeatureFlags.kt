package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The share layer's services, reached as FeatureFlags.instance.di: the size of a share source's content; and the share
 * base layer the meeting hands in (initialize), as [current].
 */
class FeatureFlags private constructor() {
    val di = Di()

    class Di {
        fun sizeProvider(): SizeProvider = SizeProvider

        fun getConfig(): Config = Config

        fun getHostInfo(): HostInfo = HostInfo
    }

    /** The role of the user of this device in the meeting shown now. */
    object HostInfo {
        fun isHost(): Boolean = ConfContext2.getInstance().getUserList().getMyself()?.isHost() == true
    }

    /** The meeting's feature settings. */
    object Config {
        /** Placeholder: no line in the tree says which focus-mode type the meeting uses; answers none (0). */
        fun getFocusModeType(): Int = 0
    }

    object SizeProvider {
        /** (width, height) of the share source's content: the native share data resolution holds the width in its high 32 bits. */
        fun getSize(confInstType: Int, shareSourceId: Long): Pair<Long, Long> {
            val resolution = ZmMeetingSDKMgr.getNativeBridge().getASShareSourceMgr()
                .getShareDataResolution(ConfInstInfo(confInstType), shareSourceId)
            return Pair(resolution ushr 32, resolution and 0xFFFFFFFFL)
        }
    }

    companion object {
        @JvmField
        val instance = FeatureFlags()

        /** The share base layer the meeting handed in (ShareCombineInitializer.initialize); null before that. */
        @JvmField
        var current: IShareBaseApi? = null

        fun initialize(apiGenerator: () -> IShareBaseApi) {
            current = apiGenerator()
        }
    }
}
