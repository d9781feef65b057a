/*
 * Encoder holds the working entry points, marked @JvmStatic so Java callers reach them as static
 * methods, and the outer object's members forward to it. Every encode runs a record writer inside
 * write, and every decode runs a record reader inside read. A user or buddy record nests a
 * complete instance record, its own kind byte included. Sizes follow from this: an instance record
 * is 1+4+4 = 9 bytes, a user or buddy record is 1+9+8 = 18 bytes, and a list of two users is
 * 4+2×18 = 40 bytes.
 */
package us.zoom.proguard

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException

/**
 * The byte form in which conference instances, users and buddies cross the JNI bridge. Each record is a
 * kind byte followed by big-endian fields: an instance is (type: int, room: int), a user an instance
 * plus (userId: long), a buddy an instance plus (uniqueJoinIndex: long); a list is a count followed by
 * its records. Reading answers null for bytes that are empty or malformed.
 */
object ConfInstInfoCodec {
    private const val TAG = "ConfInstInfoCodec"
    private const val KIND_INST: Int = 1
    private const val KIND_USER: Int = 2
    private const val KIND_BUDDY: Int = 3

    object Encoder {
        @JvmStatic
        fun encode(info: ConfInstInfo): ByteArray = write { writeInst(it, info) }

        @JvmStatic
        fun encode(info: ConfUserInfo): ByteArray = write { writeUser(it, info) }

        @JvmStatic
        fun encode(info: BuddyInfo): ByteArray = write { writeBuddy(it, info) }

        @JvmStatic
        fun decode(bytes: ByteArray?): ConfInstInfo? = read(bytes) { readInst(it) }

        /**
         * toBytes, fromBytes, serialize and parse give exactly what encode and decode give for an
         * instance.
         */
        @JvmStatic
        fun toBytes(info: ConfInstInfo): ByteArray = encode(info)

        @JvmStatic
        fun fromBytes(bytes: ByteArray?): ConfInstInfo? = decode(bytes)

        @JvmStatic
        fun serialize(info: ConfInstInfo): ByteArray = encode(info)

        @JvmStatic
        fun parse(bytes: ByteArray?): ConfInstInfo? = decode(bytes)

        @JvmStatic
        fun serializeUser(info: ConfUserInfo): ByteArray = encode(info)

        @JvmStatic
        fun parseUser(bytes: ByteArray?): ConfUserInfo? = read(bytes) { readUser(it) }

        /**
         * The count comes first. If fewer records follow than it promises, reading hits the end of
         * the input, which is an IOException, and the whole list comes back null rather than
         * partly filled.
         */
        @JvmStatic
        fun parseUserList(bytes: ByteArray?): List<ConfUserInfo>? = read(bytes) { input ->
            List(input.readInt()) { readUser(input) }
        }

        @JvmStatic
        fun encodeUserList(users: List<ConfUserInfo>): ByteArray = write { out ->
            out.writeInt(users.size)
            users.forEach { writeUser(out, it) }
        }

        @JvmStatic
        fun parseBuddy(bytes: ByteArray?): BuddyInfo? = read(bytes) { readBuddy(it) }
    }

    /** The same codec, for callers that reach it as a value. */
    @JvmField
    val encoder: Encoder = Encoder

    fun encode(info: ConfInstInfo): ByteArray = Encoder.encode(info)

    fun encode(info: ConfUserInfo): ByteArray = Encoder.encode(info)

    fun encode(info: BuddyInfo): ByteArray = Encoder.encode(info)

    fun decode(bytes: ByteArray?): ConfInstInfo? = Encoder.decode(bytes)

    fun encodeUserList(users: List<ConfUserInfo>): ByteArray = Encoder.encodeUserList(users)

    /**
     * Null, empty or malformed bytes and a zero count all end as an empty list here, so callers
     * cannot tell them apart.
     */
    fun decodeUserList(bytes: ByteArray?): List<ConfUserInfo> = Encoder.parseUserList(bytes) ?: emptyList()

    fun decodeUsers(bytes: ByteArray?): List<ConfUserInfo> = decodeUserList(bytes)

    fun decodeUser(bytes: ByteArray?): ConfUserInfo? = Encoder.parseUser(bytes)

    private fun write(block: (DataOutputStream) -> Unit): ByteArray {
        val buffer = ByteArrayOutputStream()
        // use closes the data stream before the buffer is copied out, so everything written is in
        // the returned array.
        DataOutputStream(buffer).use(block)
        return buffer.toByteArray()
    }

    private fun <T> read(bytes: ByteArray?, block: (DataInputStream) -> T): T? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        // Bytes after the last field a reader needs are not checked, so trailing data is accepted.
        // On failure only the input's size, not its content, goes to the log.
        return try {
            DataInputStream(ByteArrayInputStream(bytes)).use(block)
        } catch (e: IOException) {
            Logger2.error(TAG, "cannot decode ${bytes.size} bytes: $e")
            null
        }
    }

    private fun writeInst(out: DataOutputStream, info: ConfInstInfo) {
        out.writeByte(KIND_INST)
        out.writeInt(info.confInstType)
        out.writeInt(info.roomId)
    }

    private fun readInst(input: DataInputStream): ConfInstInfo {
        expect(input, KIND_INST)
        // Kotlin evaluates arguments left to right, so the first int read is the type and the
        // second is the room, the same order writeInst uses.
        return ConfInstInfo(input.readInt(), input.readInt())
    }

    private fun writeUser(out: DataOutputStream, info: ConfUserInfo) {
        out.writeByte(KIND_USER)
        writeInst(out, info.confInstInfo)
        out.writeLong(info.userID)
    }

    private fun readUser(input: DataInputStream): ConfUserInfo {
        expect(input, KIND_USER)
        val inst = readInst(input)
        return ConfUserInfo(inst, input.readLong())
    }

    private fun writeBuddy(out: DataOutputStream, info: BuddyInfo) {
        out.writeByte(KIND_BUDDY)
        writeInst(out, info.confInstInfo)
        out.writeLong(info.uniqueJoinIndex)
    }

    private fun readBuddy(input: DataInputStream): BuddyInfo {
        expect(input, KIND_BUDDY)
        val inst = readInst(input)
        return BuddyInfo(inst, input.readLong())
    }

    private fun expect(input: DataInputStream, kind: Int) {
        // A mismatch throws here, and read turns it into null. For example, instance bytes given
        // to parseUser have 1 as their first byte where 2 is expected.
        val actual = input.readUnsignedByte()
        if (actual != kind) {
            throw IOException("record kind $actual where $kind was expected")
        }
    }
}
