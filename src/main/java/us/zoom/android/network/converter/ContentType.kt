package us.zoom.android.network.converter

/**
 * ContentType 注解 - 自定义请求 Content-Type
 *
 * 此注解可以应用在 API 接口方法或参数上，用于指定HTTP请求的 Content-Type。
 *
 * ==================== Content-Type 转换逻辑 ====================
 *
 * Gson Converter 会根据 Content-Type 中的关键字（忽略大小写）选择序列化方式：
 * - 包含 "json"：使用 Gson 序列化为 JSON
 * - 包含 "xml"：转换为 XML
 * - 包含 "form-urlencoded"：编码为 key=value&key=value
 * - 包含 "text/plain"：直接使用 toString()
 * - 其他：使用 JSON
 *
 * ==================== 默认值 ====================
 *
 * 如果既没有此注解也没有 @RequestFormat，默认 Content-Type 为：`application/json; charset=utf-8`
 *
 * @param value Content-Type 值，格式：`MIME-type; charset=encoding`
 *
 * @see RequestFormat
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ContentType(val value: String) {

    companion object {
        /**
         * JSON 格式 Content-Type - 默认值
         */
        const val JSON = "application/json; charset=utf-8"

        /**
         * XML 格式 Content-Type
         */
        const val XML = "application/xml; charset=utf-8"

        /**
         * 纯文本格式 Content-Type
         */
        const val PLAIN_TEXT = "text/plain; charset=utf-8"

        /**
         * 表单URL编码格式 Content-Type
         */
        const val FORM_URL_ENCODED = "application/x-www-form-urlencoded; charset=utf-8"

        /**
         * 从注解数组中查找 ContentType 注解
         *
         * @param annotations 方法或参数上的注解数组
         *
         * @return 第一个 ContentType 注解，未找到时返回 null
         */
        fun find(annotations: Array<Annotation>): ContentType? {
            // ContentType is not repeatable, so one element carries at most one; an empty array
            // gives null.
            return annotations.mapNotNull { it as? ContentType }.firstOrNull()
        }

        /**
         * 从注解数组中查找 ContentType 注解的值，如果没找到则返回默认值
         *
         * @param annotations 方法或参数上的注解数组
         * @param default 查找失败时返回的默认 Content-Type 值
         *
         * @return ContentType 注解中指定的值，或 default（如果未找到）
         */
        fun findOrDefault(
            annotations: Array<Annotation>,
            default: String
        ): String {
            // The default is used only when no ContentType is present; an annotated value is
            // returned as written, even if it names no known type.
            return find(annotations)?.value ?: default
        }
    }
}
