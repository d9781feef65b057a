/*
 * Holds the plain value types a unified web view is set up and driven with. These are start-up
 * settings assembled through a builder, a navigation request with a domain allow list and extra
 * headers, and message parameters that log compactly. It also holds dialog and error-page
 * parameters that can be built from hybrid protobuf messages. The builder copies its fields into
 * an InitConfig only when build() runs, so later setter calls don't change a config already built.
 * Three InitConfig fields are var and can still be changed on the built object.
 */
package us.zoom.unify.webview

import java.io.Serializable
import us.zoom.hybrid.protos.ZmHybridProtos

public class UnifyWebViewData private constructor() {

    /**
     * appType has no default, so building this directly must supply it; the builder passes 0 when
     * setAppType is never called.
     */
    public data class InitConfig(
        val appType: Int,
        val instName: String = "",
        val homeUrl: String = "",
        val enableVerifySourceURL: Boolean = true,
        val isWindowOpenEnabled: Boolean = false,
        var isBlankPageDetectionEnabled: Boolean = true,
        var inMeetingState: Int = -1,
        var isPopup: Boolean = false
    ) {

        /**
         * The defaults match InitConfig's own, so an untouched builder gives the same values as
         * InitConfig(0).
         */
        public class InitConfigBuilder {

            private var appType: Int = 0
            private var instName: String = ""
            private var homeUrl: String = ""
            private var enableVerifySourceURL: Boolean = true
            private var isWindowOpenEnabled: Boolean = false
            private var isBlankPageDetectionEnabled: Boolean = true
            private var inMeetingState: Int = -1
            private var isPopup: Boolean = false
            private var source: String = ""
            private var isDebuggable: Boolean = false
            private var isNeedLoading: Boolean = true

            public fun setAppType(appType: Int): InitConfigBuilder = apply {
                this.appType = appType
            }

            public fun setHomeUrl(homeUrl: String): InitConfigBuilder = apply {
                this.homeUrl = homeUrl
            }

            public fun setInstName(instName: String): InitConfigBuilder = apply {
                this.instName = instName
            }

            public fun setEnableVerifySourceURL(enableVerifySourceURL: Boolean): InitConfigBuilder =
                apply {
                    this.enableVerifySourceURL = enableVerifySourceURL
                }

            /**
             * Returns Unit rather than the builder, so it ends a call chain and must be called as
             * its own statement.
             */
            public fun setInMeetingState(@UnifyWebviewMeetingStateType inMeetingState: Int) {
                this.inMeetingState = inMeetingState
            }

            public fun setBlankPageDetectionEnabled(isBlankPageDetectionEnabled: Boolean): InitConfigBuilder =
                apply {
                    this.isBlankPageDetectionEnabled = isBlankPageDetectionEnabled
                }

            public fun setWindowOpenEnabled(isWindowOpenEnabled: Boolean): InitConfigBuilder =
                apply {
                    this.isWindowOpenEnabled = isWindowOpenEnabled
                }

            public fun setPopup(isPopup: Boolean): InitConfigBuilder = apply {
                this.isPopup = isPopup
            }

            public fun setSource(source: String): InitConfigBuilder = apply {
                this.source = source
            }

            public fun setDebuggable(isDebuggable: Boolean): InitConfigBuilder = apply {
                this.isDebuggable = isDebuggable
            }

            public fun setNeedLoading(isNeedLoading: Boolean): InitConfigBuilder = apply {
                this.isNeedLoading = isNeedLoading
            }

            /**
             * Creates a new InitConfig from the current field values on each call, so one builder
             * can produce several configs.
             */
            public fun build(): InitConfig {
                return InitConfig(
                    appType,
                    instName,
                    homeUrl,
                    enableVerifySourceURL,
                    isWindowOpenEnabled,
                    isBlankPageDetectionEnabled,
                    inMeetingState,
                    isPopup
                )
            }
        }
    }

    public data class UnifyWebViewMessageParam(
        val message: String,
        val unifyWebViewId: String,
        val url: String

    ) {

        public override fun toString(): String {
            return "(message.length=${message.length}, unifyWebViewId=$unifyWebViewId, url.length=${url.length})"
        }
    }

    public data class WebResourceAllowDomains(
        val domains: List<String>,
        val isAllowDomains: Boolean
    ) {
        public companion object {
            /**
             * One shared instance with no domains and isAllowDomains false; empty returns this
             * same object every time.
             */
            private val EMPTY = WebResourceAllowDomains(emptyList(), false)

            public val empty: WebResourceAllowDomains
                get() = EMPTY
        }
    }

    public data class NavigatePara(
        val url: String,
        val allowDomains: WebResourceAllowDomains,
        val customRequestHeaders: Map<String, String>
    )

    /**
     * This is not a data class, so equals and hashCode stay identity-based; because it implements
     * Serializable, any field added must also be serializable.
     */
    public class UnifyWebViewDialogParam(
        val openUrl: String = "",
        val isShowTitleBar: Boolean = false,
        val title: String = "",
        val isLocalLoad: Boolean = false,
        val isNeedShowLoading: Boolean = false,
        var minHeight: Int = 0,
        var maxHeight: Int = 0,
    ) : Serializable {

        /**
         * The proto supplies no heights, so minHeight and maxHeight start at 0 and must be set
         * afterwards through their var properties.
         */
        public constructor(proto: ZmHybridProtos.UnifyWebViewDialogParam) : this(
            proto.openUrl,
            proto.isShowTitleBar,
            proto.title,
            proto.isLocalLoad,
            proto.isNeedShowLoading
        )

        public override fun toString(): String {
            return "UnifyWebViewDialogParam(openUrl='$openUrl', isShowTitleBar=$isShowTitleBar, title='$title', isLocalLoad=$isLocalLoad, isNeedShowLoading=$isNeedShowLoading, minHeight=$minHeight, maxHeight=$maxHeight)"
        }
    }

    public data class UnifyWebViewErrorPageParam(
        val title: String?,
        val errorInfo: String?,
        val errorCode: Int?,
        val errorCodeMsg: String?
    ) {

        public constructor(proto: ZmHybridProtos.ShowErrorPageParam) : this(
            proto.title,
            proto.errorInfo,
            proto.errorCode,
            proto.errorCodeMsg
        )

        /**
         * True for any non-null message, an empty string included.
         */
        public fun hasErrorCodeMsg() : Boolean {
            return null != errorCodeMsg
        }

        /**
         * Returns "" when errorCodeMsg is null, so callers need no null check.
         */
        public fun getErrorCodeMsgOrEmpty() : String {
            return errorCodeMsg ?: ""
        }
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time; it only tags the
     * inMeetingState parameter, and nothing checks the value at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    public annotation class UnifyWebviewMeetingStateType
}
