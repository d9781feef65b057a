/*
 * Holds several unrelated roles in one type, chosen by the constructor and recorded in kind, with
 * packets, rx and delegate reused differently by each role. The companion parse turns an HTTP/1.x
 * or ICY status line into a kind-5 instance, which toString writes back out, while kind 4 formats
 * a scheme, host and port. Kind 6 appends into linked five-slot chunks, and kind 1 looks up a
 * SparseArray through a cursor that persists between calls. Kind 2 runs posted tasks on a
 * HandlerThread between start and finish, and kind 0 answers both permission callbacks the same
 * way. Kind 7 scans stream bytes for frame headers to answer timestamp searches.
 */
package app.net

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import app.access.PermissionChecker
import app.callback.ResultCallback
import app.dispatch4.SampleNumberHolder
import app.extractor.ExtractorInput
import app.extractor.StreamMetadata
import app.extractor.TimestampSearchResult
import app.extractor.TimestampSeeker
import app.flac.FrameReader
import app.lookup.LookupSource
import app.measurement.Measurement
import app.permission.PermissionCallback
import app.session.Session
import app.util.ScratchBuffer
import app.worker.WorkerPool
import app.worker.WorkerTask
import io.grpc.okhttp.internal.Protocol
import java.net.ProtocolException

/**
 * Implements three interfaces, but each override works only for the kind whose constructor filled
 * the fields it casts.
 */
class StatusLine : PermissionCallback, WorkerPool, TimestampSeeker {

  /** Which role this instance serves; also selects the format used by toString. */
  @JvmField val kind: Int
  /**
   * Role-dependent integer: status code (kind 5), next free slot in the tail chunk (6), lookup
   * cursor (1), thread priority (2), frame start marker (7), request code (0), or port read by
   * toString (4).
   */
  @JvmField var packets: Int = 0
  /**
   * Role-dependent: protocol, head chunk, SparseArray, HandlerThread, stream metadata, result
   * callback or scheme string.
   */
  @JvmField var rx: Any? = null
  /**
   * Role-dependent: message, tail chunk, lookup source, Handler, sample number holder, permission
   * manager or host string.
   */
  @JvmField var delegate: Any? = null

  constructor(protocol: Protocol?, code: Int, message: String?) {
    kind = 5
    this.rx = protocol
    this.packets = code
    this.delegate = message
  }

  /**
   * Only kind 6 prepares storage here; rx and delegate start at the same chunk, with rx staying on
   * the head while delegate moves to the tail as add fills chunks.
   */
  constructor(kind: Int, marker: Byte) {
    this.kind = kind
    when (kind) {
      6 -> {
        // First chunk of a linked list of 5-slot arrays; slot 4 links to the next chunk.
        val chunk = arrayOfNulls<Any?>(5)
        rx = chunk
        delegate = chunk
      }
    }
  }

  constructor(source: LookupSource?) {
    kind = 1
    rx = SparseArray<Any?>()
    delegate = source
    // -1 marks the cursor as not yet placed; getValueForKey resets it to 0 on first use.
    packets = -1
  }

  constructor(priority: Int) {
    kind = 2
    packets = priority
  }

  constructor(metadata: StreamMetadata?, frameStartMarker: Int) {
    kind = 7
    rx = metadata
    packets = frameStartMarker
    // FrameReader fills this holder when a header checks out, and findNextFrame reads the sample
    // number back from it.
    delegate = SampleNumberHolder()
  }

  constructor(session: Session?, measurement: Measurement?) {
    kind = 3
    delegate = session
    packets = 0
    rx = measurement
  }

  constructor(callback: ResultCallback?, manager: PermissionManager?, requestCode: Int, flag: Boolean) {
    kind = 0
    rx = callback
    delegate = manager
    packets = requestCode
  }

  companion object {
    /**
     * Parse a status line like "HTTP/1.0 200 OK" or "HTTP/1.0 200".
     *
     * @throws ProtocolException if `statusLine` is malformed.
     */
    @JvmStatic
    @Throws(ProtocolException::class)
    fun parse(statusLine: String): StatusLine {
      // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
      // 0 1 2 3 4 5 6 7 8 9 10 11 12...
      // Parse protocol like "HTTP/1.1" followed by a space.
      val codeStart: Int
      val protocol: Protocol
      if (statusLine.startsWith("HTTP/1.")) {
        // Index 8 must be the space after the minor version digit, so anything shorter than 9
        // characters is rejected.
        if (statusLine.length < 9 || statusLine.get(8) != ' ') {
          throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Digit at index 7 as a number, e.g. '1' gives 1; any value other than 0 or 1 is rejected
        // below.
        val httpMinorVersion = statusLine.get(7).toInt() - '0'.toInt()
        codeStart = 9
        protocol = when (httpMinorVersion) {
          0 -> Protocol.HTTP_1_0
          1 -> Protocol.HTTP_1_1
          else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
      } else if (statusLine.startsWith("ICY ")) {
        // Shoutcast uses ICY instead of "HTTP/1.0".
        protocol = Protocol.HTTP_1_0
        // The code starts right after the four characters of "ICY ", e.g. "ICY 200 OK" yields code
        // 200 and message OK.
        codeStart = 4
      } else {
        throw ProtocolException("Unexpected status line: $statusLine")
      }

      // Parse response code like "200". Always 3 digits.
      if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
      }
      val code: Int
      try {
        // E.g. "HTTP/1.1 404 Not Found" takes characters 9 to 11, giving 404.
        code = statusLine.substring(codeStart, codeStart + 3).toInt()
      } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
      }

      // Parse an optional response message like "OK" or "Not Modified". If it
      // exists, it is separated from the response code by a space.
      var message = ""
      if (statusLine.length > codeStart + 3) {
        if (statusLine.get(codeStart + 3) != ' ') {
          throw ProtocolException("Unexpected status line: $statusLine")
        }
        // The message runs from after the separating space to the end, so "HTTP/1.1 404 Not Found"
        // gives "Not Found"; a bare "HTTP/1.1 200" keeps the empty default.
        message = statusLine.substring(codeStart + 4)
      }

      return StatusLine(protocol, code, message)
    }
  }

  /**
   * Reads the permission state through the manager's environment checker, keyed by packets, and
   * passes its value to the callback; a null application makes this throw.
   */
  override fun onPermissionsResult(needPermissions: ArrayList<String>) {
    val environment = (delegate as PermissionManager).environment
    val application = environment.application as Application?
    val result: Int? = (environment.checker as PermissionChecker).check(application!!, packets).value
    (rx as ResultCallback).onResult(result)
  }

  /**
   * Needs start() to have set delegate to the Handler, and finish() not to have cleared it since.
   */
  override fun post(task: WorkerTask) {
    (delegate as Handler).post(task.runnable)
  }

  /**
   * Same lookup and callback as onPermissionsResult, so the callback gets the checker's value
   * whether permissions were granted or denied.
   */
  override fun onPermissionsDenied(
    deniedPermissions: ArrayList<String>,
    grantedPermissions: ArrayList<String>,
    needPermissions: ArrayList<String>
  ) {
    val environment = (delegate as PermissionManager).environment
    val application = environment.application as Application?
    val result: Int? = (environment.checker as PermissionChecker).check(application!!, packets).value
    (rx as ResultCallback).onResult(result)
  }

  /**
   * Quits the looper thread and drops both references; does nothing if start() never ran or
   * finish() already did.
   */
  override fun finish() {
    val thread = rx as HandlerThread?
    if (thread != null) {
      thread.quit()
      rx = null
      delegate = null
    }
  }

  /**
   * Slots 0 to 3 of each chunk hold items and slot 4 links to the next; e.g. the fifth add finds
   * packets at 4, links a fresh chunk, stores there at index 0 and leaves packets at 1.
   */
  fun add(item: Any?) {
    var index = packets
    if (index == 4) {
      val chunk = arrayOfNulls<Any?>(5)
      (delegate as Array<Any?>)[4] = chunk
      delegate = chunk
      index = 0
    }
    (delegate as Array<Any?>)[index] = item
    index++
    packets = index
  }

  /**
   * Advances the peek position to the next frame header carrying the start marker and returns
   * its sample number, or the total sample count once the end of the stream is reached.
   */
  fun findNextFrame(input: ExtractorInput): Long {
    var streamLength = 0L
    lateinit var holder: SampleNumberHolder
    lateinit var metadata: StreamMetadata
    while (true) {
      val peekPosition = input.peekPosition
      streamLength = input.streamLength
      holder = delegate as SampleNumberHolder
      metadata = rx as StreamMetadata
      // Stops once the peek position is within six bytes of the stream length, which the end check
      // below treats as end of stream.
      if (peekPosition >= streamLength - 6L) {
        break
      }
      val frameStartPosition = input.peekPosition
      val bytes = ByteArray(2)
      input.peekFully(bytes, 0, 2, false)
      // The two peeked bytes read big-endian, e.g. 0x12 0x34 gives 0x1234, compared with the
      // marker given to the constructor.
      val marker = (bytes[0].toInt() and 0xff) shl 8 or (bytes[1].toInt() and 0xff)
      val frameStartMarker = packets
      val found: Boolean
      if (marker == frameStartMarker) {
        val scratch = ScratchBuffer(16)
        System.arraycopy(bytes, 0, scratch.data, 0, 2)
        val data = scratch.data
        var totalRead = 0
        // Peeks up to 14 more bytes after the marker into the 16-byte scratch, stopping early at
        // end of input.
        while (totalRead < 14) {
          val read = input.peek(data, 2 + totalRead, 14 - totalRead)
          if (read == -1) {
            break
          }
          totalRead += read
        }
        scratch.setLimit(totalRead)
        // Moves the peek position back to the frame start, so a found frame leaves the peek
        // position on its first byte for the caller.
        input.peekBufferPosition = 0
        input.advancePeekPosition((frameStartPosition - input.position).toInt(), false)
        found = FrameReader.checkAndReadFrameHeader(scratch, metadata, frameStartMarker, holder)
      } else {
        input.peekBufferPosition = 0
        input.advancePeekPosition((frameStartPosition - input.position).toInt(), false)
        found = false
      }
      if (found) {
        break
      }
      // Not a frame start, so the scan retries one byte further on.
      input.advancePeekPosition(1, false)
    }
    // No frame was found: peek moves to the stream end and the total sample count is returned
    // instead of a frame's sample number.
    if (input.peekPosition >= streamLength - 6L) {
      input.advancePeekPosition((streamLength - input.peekPosition).toInt(), false)
      return metadata.totalSamples
    }
    return holder.sampleNumber
  }

  override fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
    val position = input.position
    val frameSample = findNextFrame(input)
    val peekPosition = input.peekPosition
    // Skips at least six bytes, or the minimum frame size if larger, so the second search cannot
    // find the same frame again.
    input.advancePeekPosition(Math.max(6, (rx as StreamMetadata).minFrameSize), false)
    val nextFrameSample = findNextFrame(input)
    val nextPeekPosition = input.peekPosition
    // Target inside the first frame, e.g. samples 4096 and 8192 with target 5000: result type 0 at
    // the first frame's start.
    if (frameSample <= targetTimestamp && nextFrameSample > targetTimestamp) {
      return TimestampSearchResult(0, -9223372036854775807L, peekPosition)
    }
    // Target at or past the next frame: type -2 with that frame's sample and position, so the
    // search continues later in the stream.
    if (nextFrameSample <= targetTimestamp) {
      return TimestampSearchResult(-2, nextFrameSample, nextPeekPosition)
    }
    // Otherwise the target lies before the first frame: type -1 with its sample and the position
    // where this search began.
    return TimestampSearchResult(-1, frameSample, position)
  }

  fun getValueForKey(key: Int): Any? {
    if (packets == -1) {
      packets = 0
    }

    val array = rx as SparseArray<*>
    // Moves the cursor back, then forward, to the last key not greater than key; e.g. keys 0, 10,
    // 20 with key 15 end on 10. A key below every entry stays on index 0.
    while (packets > 0 && key < array.keyAt(packets)) {
      packets--
    }

    while (packets < array.size() - 1 && key >= array.keyAt(packets + 1)) {
      packets++
    }

    return array.valueAt(packets)
  }

  override fun start() {
    // packets holds the thread priority passed to the priority constructor.
    val thread: Thread = HandlerThread("Galnerio", packets)
    rx = thread
    thread.start()
    // The looper is taken only after the thread has started, since the Handler binds to it.
    delegate = Handler((rx as HandlerThread).looper)
  }

  override fun toString(): String {
    when (kind) {
      4 -> {
        val builder = StringBuilder()
        builder.append(rx as String?)
        builder.append("://")
        val indexOf = (delegate as String).indexOf(':')
        var defaultPort = -1
        if (indexOf != -1) {
          // IPv6 hosts are wrapped in brackets.
          builder.append('[')
          builder.append(delegate as String?)
          builder.append(']')
        } else {
          builder.append(delegate as String?)
        }
        // -1 means no explicit port, so http and https fall back to 80 and 443.
        var port = packets
        if (port == -1) {
          val scheme = rx as String
          if (scheme == "http") {
            port = 80
          } else if (scheme == "https") {
            port = 443
          } else {
            port = -1
          }
        }
        val scheme = rx as String
        if (scheme == "http") {
          defaultPort = 80
        } else if (scheme == "https") {
          defaultPort = 443
        }
        if (port != defaultPort) {
          builder.append(':')
          builder.append(port)
        }
        return builder.toString()
      }
      5 -> {
        val result = StringBuilder()
        result.append(
            if (rx as Protocol? == Protocol.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
        result.append(' ').append(packets)
        val message = delegate as String?
        if (message != null) {
          result.append(' ').append(message)
        }
        return result.toString()
      }
      else -> return super.toString()
    }
  }
}
