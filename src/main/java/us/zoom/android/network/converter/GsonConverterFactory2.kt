package us.zoom.android.network.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import us.zoom.android.network.exception.NetworkException
import us.zoom.proguard.BaseResponse

/**
 * GsonConverterFactory2 - Gson转换器工厂类
 *
 * Retrofit 转换器，用于处理请求体和响应体的序列化/反序列化。
 *
 * ==================== 核心功能 ====================
 *
 * 1. **请求体转换**（requestBodyConverter）
 *    - 根据 @ContentType 和 @RequestFormat 注解选择合适的格式
 *    - 支持 JSON、XML、FORM_URL_ENCODED、PLAIN_TEXT 等格式
 *
 * 2. **响应体转换**（responseBodyConverter）
 *    - 自动处理 gzip/deflate 压缩的响应体
 *    - 支持业务逻辑验证（如果配置了基础响应类）
 *
 * ==================== Content-Type 决定机制 ====================
 *
 * 请求体序列化格式按以下优先级决定：
 * 1. @ContentType 注解（最高优先级）
 * 2. @RequestFormat 注解（中等优先级）
 * 3. 默认值：application/json; charset=utf-8（最低优先级）
 *
 * ==================== 业务错误处理 ====================
 *
 * 如果配置了基础响应类（baseResponseClass，且为 BaseResponse 子类），响应处理流程为：
 * 1. 将响应字符串反序列化为基础响应类型
 * 2. 检查 isSuccess() 判断业务是否成功
 * 3. 如果失败，抛出 NetworkException.BusinessError
 * 4. 如果成功，提取 data 字段并转换为目标类型
 *
 * 否则直接对响应字符串进行反序列化。
 *
 * @param gson Gson 实例，用于 JSON 序列化和反序列化
 * @param baseResponseClass 基础响应类（可选），用于业务错误处理
 *
 * @see RequestFormat 用于指定请求体的格式
 * @see ContentType 用于指定自定义的 Content-Type
 * @see NetworkException 网络异常类型
 */
class GsonConverterFactory2 private constructor(
    private val gson: Gson,
    private val baseResponseClass: Class<*>?
) : Converter.Factory() {

    /**
     * 请求体转换器工厂方法
     *
     * 根据方法上的 @ContentType 和 @RequestFormat 注解创建 RequestBodyConverter。
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // 查找方法上的 ContentType 注解
        val contentTypeAnnotation = ContentType.find(methodAnnotations)
        // 查找方法上的 RequestFormat 注解
        val requestFormatAnnotation = RequestFormat.find(methodAnnotations)

        // The format is chosen once per method, when the converter is built, and the same
        // converter then serializes every call. This factory never returns null, so factories
        // added after it are not asked for request bodies.
        return RequestBodyConverter<Any>(
            gson = gson,
            type = type,
            contentType = contentTypeAnnotation,
            format = requestFormatAnnotation
        )
    }

    /**
     * 响应体转换器工厂方法
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Never returns null, so this converter takes every response type that reaches this
        // factory.
        return ResponseBodyConverter<Any>(
            gson = gson,
            type = type,
            baseResponseClass = baseResponseClass
        )
    }

    /**
     * 伴生对象 - 用于创建 GsonConverterFactory2 实例
     */
    companion object {
        /**
         * 创建基本的转换器工厂（不进行业务错误处理）
         *
         * 内部配置：
         * - setLenient(): 宽松解析
         * - serializeNulls(): 序列化 null 值而不是省略
         */
        fun create(): GsonConverterFactory2 {
            // Lenient parsing accepts JSON the strict reader rejects, such as unquoted names.
            // serializeNulls also makes toJsonTree keep null members, which encodeJsonEntry then
            // fails on.
            val gson = GsonBuilder().apply {
                // 允许宽松模式
                setLenient()

                // 序列化 null 值而不是忽略它们
                serializeNulls()
            }.create()

            return GsonConverterFactory2(
                gson = gson,
                baseResponseClass = null  // 不进行业务错误处理
            )
        }

        /**
         * 创建带有业务错误处理的转换器工厂
         *
         * @param baseResponseClass 基础响应类
         */
        fun createWithBaseResponse(baseResponseClass: Class<*>): GsonConverterFactory2 {
            val gson = GsonBuilder().apply {
                // Same settings as create(), so both factories read and write JSON the same way;
                // only baseResponseClass differs.
                setLenient()
                serializeNulls()
            }.create()

            return GsonConverterFactory2(
                gson = gson,
                baseResponseClass = baseResponseClass
            )
        }

        /**
         * 使用自定义 Gson 实例创建转换器工厂（不进行业务错误处理）
         *
         * @param gson 自定义配置的 Gson 实例
         */
        fun createWithGson(gson: Gson): GsonConverterFactory2 {
            // The given Gson is used as is; lenient parsing and null serialization apply only if
            // it was built with them.
            return GsonConverterFactory2(
                gson = gson,
                baseResponseClass = null  // 不进行业务错误处理
            )
        }

        /**
         * 使用自定义 Gson 实例和基础响应类创建转换器工厂
         *
         * @param gson 自定义的 Gson 实例
         * @param baseResponseClass 基础响应类，用于业务错误处理
         */
        fun createWithGsonAndBaseResponse(
            gson: Gson,
            baseResponseClass: Class<*>
        ): GsonConverterFactory2 {
            return GsonConverterFactory2(
                gson = gson,
                baseResponseClass = baseResponseClass
            )
        }
    }

    /**
     * RequestBodyConverter - 请求体转换器
     *
     * 根据 @ContentType 和 @RequestFormat 注解选择合适的序列化方式。
     *
     * @param T 请求对象的类型
     * @param gson Gson 实例，用于 JSON 序列化
     * @param type 请求对象的数据类型
     * @param contentType @ContentType 注解（优先级最高），可能为 null
     * @param format @RequestFormat 注解（优先级中等），可能为 null
     */
    class RequestBodyConverter<T>(
        private val gson: Gson,
        private val type: Type,
        private val contentType: ContentType?,
        private val format: RequestFormat?
    ) : Converter<T, RequestBody> {

        /**
         * 将对象转换为 RequestBody
         *
         * @throws NetworkException.ParseError 序列化失败时抛出
         */
        override fun convert(value: T): RequestBody {
            // Every failure below, including a Content-Type string that toMediaType rejects, is
            // rethrown as NetworkException.ParseError.
            return try {
                // 决定 Content-Type 和使用的序列化方式
                val (contentTypeString, body) = when {
                    // 优先级1：使用 @ContentType 注解指定的值
                    contentType != null -> {
                        val contentTypeValue = contentType.value
                        // Checks run in order and the first match wins: "application/xml+json" is
                        // serialized as JSON, and "text/csv" matches nothing and falls back to
                        // JSON.
                        val serialized = when {
                            // 根据 Content-Type 中的关键字选择序列化方式
                            contentTypeValue.contains("json", ignoreCase = true) -> gson.toJson(value, type)
                            contentTypeValue.contains("xml", ignoreCase = true) -> toXml(value)
                            contentTypeValue.contains("form-urlencoded", ignoreCase = true) -> encodeForm(value)
                            contentTypeValue.contains("text/plain", ignoreCase = true) -> value.toString()
                            // 默认使用 JSON
                            else -> gson.toJson(value, type)
                        }
                        // The header is the annotation value unchanged, even when the body fell
                        // back to JSON.
                        Pair(contentTypeValue, serialized)
                    }

                    // 优先级2：使用 @RequestFormat 注解指定的格式
                    format != null -> {
                        // This when is an expression over an enum, so a new Format constant does
                        // not compile until it gets a branch here.
                        when (format.format) {
                            RequestFormat.Format.JSON ->
                                Pair(ContentType.JSON, gson.toJson(value, type))

                            RequestFormat.Format.XML ->
                                Pair(ContentType.XML, toXml(value))

                            RequestFormat.Format.FORM_URL_ENCODED ->
                                Pair(ContentType.FORM_URL_ENCODED, encodeForm(value))

                            RequestFormat.Format.PLAIN_TEXT ->
                                Pair(ContentType.PLAIN_TEXT, value.toString())

                            RequestFormat.Format.CUSTOM ->
                                // 自定义格式：按 JSON 处理
                                Pair(
                                    ContentType.JSON,
                                    gson.toJson(value, type)
                                )
                        }
                    }

                    // 优先级3：使用默认 JSON 格式
                    else -> {
                        Pair(ContentType.JSON, gson.toJson(value, type))
                    }
                }

                // 创建 RequestBody 并返回
                contentTypeString.toMediaType().let { mediaType ->
                    body.toRequestBody(mediaType)
                }
            } catch (e: Exception) {
                // 序列化异常转换为网络异常
                throw NetworkException.ParseError(
                    "Request serialization failed: ${e.message}",
                    e
                )
            }
        }

        /**
         * 将对象转换为表单URL编码格式：key1=value1&key2=value2
         *
         * Map 直接编码其 entries；其他对象先转换为 JSON 树，若为 JSON 对象则编码其成员，
         * 否则编码为 data=<value>。
         */
        private fun encodeForm(value: T): String {
            // Map entries go through toString(), so null becomes "null": mapOf("q" to "a b", "n"
            // to null) gives "q=a+b&n=null". An empty map gives an empty body. A non-map that is
            // not a JSON object, such as a String, becomes data=<its toString()>, not its JSON.
            return if (value is Map<*, *>) {
                // 直接处理 Map 对象
                value.entries.joinToString("&") { encodeEntryUtf8(it) }
            } else {
                // 使用 Gson 将对象转换为 JSON 树
                val jsonElement = gson.toJsonTree(value, type)
                // 如果转换为 JsonObject，遍历其元素进行编码
                if (jsonElement.isJsonObject) {
                    // Pairs follow the JsonObject's member order.
                    jsonElement.asJsonObject.entrySet().joinToString("&") { encodeJsonEntryUtf8(it) }
                } else {
                    // 无法转换，降级处理
                    "data=${URLEncoder.encode("$value", "UTF-8")}"
                }
            }
        }

        /**
         * 以 UTF-8 对 JSON 对象成员进行 URL 编码
         */
        private fun encodeJsonEntryUtf8(entry: Map.Entry<*, *>): CharSequence =
            encodeJsonEntry("UTF-8", entry)

        /**
         * 以 UTF-8 对 Map Entry 进行 URL 编码
         */
        private fun encodeEntryUtf8(entry: Map.Entry<*, *>): CharSequence =
            encodeEntry("UTF-8", entry)

        /**
         * 对 JSON 对象成员进行 URL 编码
         *
         * @param enc 字符编码（如 "UTF-8"）
         * @param entry key 为 String、value 为 JsonElement 的 entry
         *
         * @return 编码后的 "encoded_key=encoded_value" 字符串
         */
        private fun encodeJsonEntry(enc: String, entry: Map.Entry<*, *>): CharSequence {
            // These casts hold for JsonObject.entrySet(), whose keys are String and values
            // JsonElement.
            val key = entry.key as String
            val value = entry.value as JsonElement
            // asString works for primitives and single-element arrays; a JSON null, an object or
            // any other array throws, and convert reports it as ParseError.
            return URLEncoder.encode(key, enc) + "=" + URLEncoder.encode(value.asString, enc)
        }

        /**
         * 对普通 Entry 进行 URL 编码
         *
         * @param enc 字符编码（如 "UTF-8"）
         * @param entry 一个普通的 key-value entry
         *
         * @return 编码后的 "encoded_key=encoded_value" 字符串
         */
        private fun encodeEntry(enc: String, entry: Map.Entry<*, *>): CharSequence =
            URLEncoder.encode(entry.key.toString(), enc) + "=" + URLEncoder.encode(entry.value.toString(), enc)

        /**
         * 将对象转换为 XML 格式
         *
         * 1. 如果对象是 Map，每个 entry 转换为 <root> 下的一个元素
         * 2. 其他对象的 JSON 字符串包装在 <data> 元素中
         */
        private fun toXml(value: T): String {
            // Keys and values enter the XML through string templates as toString() gives them, with
            // XML special characters escaped: mapOf("id" to 7) yields <id>7</id> inside <root>. Other values are written as
            // JSON text inside <data>.
            return if (value is Map<*, *>) {
                // 处理 Map 对象
                val xml = StringBuilder()
                xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>\n")
                value.entries.forEach { (key, value) ->
                    val name = escapeXml(key.toString())
                    xml.append("  <$name>${escapeXml(value.toString())}</$name>\n")
                }
                xml.append("</root>")
                xml.toString()
            } else {
                // 其他对象使用 JSON 字符串包装
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<data>${gson.toJson(value, type)}</data>"
            }
        }

        private fun escapeXml(text: String): String =
            text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;")
    }

    /**
     * ResponseBodyConverter - 响应体转换器
     *
     * 支持自动解压缩 gzip/deflate 响应体和业务错误处理。
     *
     * @param T 响应数据的目标类型
     * @param gson Gson 实例，用于 JSON 反序列化
     * @param type 响应目标数据类型
     * @param baseResponseClass 基础响应类（可选），用于业务逻辑验证
     */
    class ResponseBodyConverter<T>(
        private val gson: Gson,
        private val type: Type,
        private val baseResponseClass: Class<*>?
    ) : Converter<ResponseBody, T> {

        /**
         * 读取响应体字符串，支持 gzip 和 deflate 压缩格式
         *
         * 通过字节头（魔数）检测压缩格式：
         * - gzip：0x1f 0x8b
         * - deflate：0x78 后跟 0x9c、0xda 或 0x01
         *
         * 解压缩失败时回退到直接按字符集解码原始字节；读取字节失败时尝试 string()，
         * 仍失败则抛出 NetworkException.ParseError。
         */
        private fun readBody(body: ResponseBody): String {
            // The outer catch covers body.bytes() failing; decompression errors are handled inside
            // each branch.
            return try {
                // 一次性读取所有字节数据
                val bytes = body.bytes()

                // 获取响应中指定的字符编码，如果没有指定则默认为 UTF-8
                val charset = body.contentType()?.charset(null) ?: StandardCharsets.UTF_8

                // 检测是否为 gzip 格式
                val isGzip = bytes.size >= 2 &&
                    bytes[0] == 0x1f.toByte() &&
                    bytes[1] == 0x8b.toByte()

                // 检测是否为 deflate 格式
                val isDeflate = bytes.size >= 2 &&
                    bytes[0] == 0x78.toByte() &&
                    (bytes[1] == 0x9c.toByte() || bytes[1] == 0xda.toByte() || bytes[1] == 0x01.toByte())

                // gzip is recognized by its 1f 8b header, deflate by a zlib header, which is 0x78
                // followed by a common flag byte. Content-Encoding is not consulted. A plain body
                // that only happens to start with these bytes fails to decompress and is decoded
                // raw.
                when {
                    isGzip -> {
                        try {
                            val byteStream = ByteArrayInputStream(bytes)
                            GZIPInputStream(byteStream).use { gzipStream ->
                                gzipStream.reader(charset).use { reader -> reader.readText() }
                            }
                        } catch (e: Exception) {
                            // gzip 解压缩失败，回退到直接字符串转换
                            String(bytes, charset)
                        }
                    }
                    isDeflate -> {
                        try {
                            val byteStream = ByteArrayInputStream(bytes)
                            // The default Inflater expects the zlib header checked above; raw
                            // deflate without that header is not detected and is read as text.
                            InflaterInputStream(byteStream).use { inflaterStream ->
                                inflaterStream.reader(charset).use { reader -> reader.readText() }
                            }
                        } catch (e: Exception) {
                            // deflate 解压缩失败，回退到直接字符串转换
                            String(bytes, charset)
                        }
                    }
                    else -> {
                        // 未压缩的响应，直接将字节数组转换为字符串
                        String(bytes, charset)
                    }
                }
            } catch (e: Exception) {
                try {
                    // If this also fails, the ParseError reports the first failure e, not ex.
                    body.string()
                } catch (ex: Exception) {
                    throw NetworkException.ParseError(
                        "Failed to extract string from response body: ${e.message}",
                        e
                    )
                }
            }
        }

        /**
         * 将 HTTP 响应体转换为目标对象
         *
         * @throws NetworkException.ParseError JSON 语法错误、解析错误或其他转换失败
         * @throws NetworkException.BusinessError 业务逻辑验证失败（isSuccess() = false）
         */
        @Suppress("UNCHECKED_CAST")
        override fun convert(value: ResponseBody): T? {
            return try {
                // 使用 use 块确保 ResponseBody 正确关闭
                value.use { body ->
                    // 读取响应体字符串（自动处理 gzip/deflate 压缩）
                    val responseString = readBody(body)

                    // A baseResponseClass that is not a BaseResponse subclass is ignored and the
                    // body is parsed directly. An empty body makes fromJson return null: on this
                    // path the cast then fails and ends as ParseError, while the direct path
                    // returns null.
                    if (baseResponseClass != null &&
                        BaseResponse::class.java.isAssignableFrom(baseResponseClass)
                    ) {
                        // 反序列化为基础响应类型
                        val baseResponse = gson.fromJson(responseString, baseResponseClass) as BaseResponse<*>

                        // 检查业务是否成功
                        if (!baseResponse.isSuccess()) {
                            // The envelope's data is kept on the error even on failure; a null
                            // message becomes "Business error".
                            throw NetworkException.BusinessError(
                                baseResponse.message() ?: "Business error",
                                baseResponse.code(),
                                baseResponse.data()
                            )
                        }

                        // 业务成功，提取业务数据
                        val data = baseResponse.data()
                            ?: throw NetworkException.ParseError(
                                "Response data is null"
                            )

                        // 如果数据类型与期望的目标类型不同，进行二次转换
                        if (type != data::class.java) {
                            // When data's runtime class differs from type, e.g. a LinkedTreeMap
                            // where a User is expected, it is written back to JSON and parsed as
                            // the target type. A parameterized type never equals a Class, so
                            // List<User> always takes this round trip.
                            gson.fromJson<T>(gson.toJson(data), type)
                        } else {
                            // Unchecked: because of erasure there is no runtime check that data is
                            // a T.
                            data as T
                        }
                    } else {
                        // 直接反序列化整个响应为目标类型
                        gson.fromJson<T>(responseString, type)
                    }
                }
            } catch (e: JsonSyntaxException) {
                // JsonSyntaxException extends JsonParseException, so this catch must stay first to
                // keep its own message.
                throw NetworkException.ParseError(
                    "JSON syntax error: ${e.message}",
                    e
                )
            } catch (e: JsonParseException) {
                throw NetworkException.ParseError(
                    "JSON parse error: ${e.message}",
                    e
                )
            } catch (e: NetworkException) {
                // 已是网络异常，直接重新抛出
                throw e
            } catch (e: Exception) {
                // 其他异常统一转换为 ParseError
                throw NetworkException.ParseError(
                    "Response conversion error: ${e.message}",
                    e
                )
            }
        }
    }
}
