/*
 * Collects small helpers used from Java and Kotlin through static companion methods, plus one
 * class that fills many callback, factory and transcoder roles with empty, delegating or one-line
 * bodies. Several instances of the class are kept as companion fields, each built with the
 * no-argument constructor. Host handling goes from toCanonicalHost to parseIpv6Address for
 * colon-bearing input and to IDN otherwise. TLV text goes from parseTlv to hexToBytes, then
 * parseTlvList, then buildTagMap, which uses toBytes and toHex to rebuild hex tag keys.
 * refreshSdkConfig reads expiry times from the SDK's preferences and either starts a config sync
 * request or logs that none is needed.
 */
package app.utils

import android.graphics.drawable.PictureDrawable
import android.media.ExifInterface
import android.os.SystemClock
import android.util.Log
import app.analytics.EventLogger
import app.analytics.SdkLog
import app.api.RefreshCallback
import app.components.InstanceFactory
import app.components.ServiceContainer
import app.config.Endpoints
import app.config.IntentSdkConfig
import app.config.SdkUtils
import app.crop.DialogCallback
import app.graphics.PathBuilder
import app.util.DebugLog
import okio.Buffer as DataBuffer
import app.listeners.ResultListener
import okhttp3.internal.parseHexDigit
import app.net.SdkApiClient
import app.net.SyncConfigTask
import app.permission.SdkProvider
import app.plugin.PluginHost
import app.prefs.DialogManager
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import app.svg.SvgLoadListener
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.SimpleResource
import app.time.TimeProvider
import com.bumptech.glide.load.engine.Resource
import com.caverock.androidsvg.SVG
import com.google.android.gms.internal.cast.n4_2
import com.google.android.gms.internal.cast.o4_2
import com.google.android.gms.internal.firebase_auth_api.jg_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.k8_2
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.measurement.internal.p1_2
import com.google.firebase.iid.Registrar
import com.google.gson.internal.ObjectConstructor
import com.ixdenia.R
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.squareup.picasso.e_2
import java.io.EOFException
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.TreeSet
import java.util.regex.Pattern
import kotlinx.coroutines.internal.p_2
import garteto.DelayedLoadTask as DeviceInfo
import garteto.TlvItem

/**
 * The only per-instance behaviour is in the interface overrides below; the class holds no fields
 * of its own, so every instance acts the same.
 */
class AppUtils() : RefreshCallback, o4_2, p1_2, ObjectConstructor<Any>, SvgLoadListener, InstanceFactory, e_2, ResultListener, n4_2,
    TimeProvider, ResourceTranscoder<SVG, PictureDrawable> {

    /**
     * The variant argument is ignored, so this builds the same object as the no-argument
     * constructor.
     */
    constructor(variant: Int) : this()

    /**
     * Every call throws NullPointerException; none of the arguments is read.
     */
    fun unimplementedLayout(width: Float, height: Float, path: PathBuilder) {
        throw NullPointerException() as Throwable
    }

    override fun zza(): Any? {
        return l9_2.b.zza().zzc()
    }

    override fun onSuccess() {

    }

    override fun a() {

    }

    /**
     * Uptime in milliseconds since boot, which never goes backwards but does not advance during
     * deep sleep, so it suits measuring intervals and not wall-clock dates.
     */
    override fun getTime(): Long {
        return android.os.SystemClock.uptimeMillis()

    }

    /**
     * Converts a decoded SVG resource for Glide: the Picture returned by d(null) is wrapped in a
     * PictureDrawable and then in a SimpleResource. The options are not read.
     */
    override fun transcode(resource: Resource<SVG>, options: Options): Resource<PictureDrawable> {
        val iSVG = resource.get() as com.caverock.androidsvg.SVG
        val picture: android.graphics.Picture = iSVG.d(null)
        val drawable: android.graphics.drawable.PictureDrawable = PictureDrawable(picture)
        val sourceResource = SimpleResource(drawable)
        return sourceResource
    }

    override fun e() {

    }

   /**
    * Builds the component by passing the container to the Registrar lambda and returning its
    * result unchanged.
    */
   override fun create(container: ServiceContainer): Any? {

       val lambdaGetComponents0Registrar = Registrar.`_lambda$getComponents$0$Registrar`(container)
        return  lambdaGetComponents0Registrar
   }

    override fun onLoadStarted() {
    }

    /**
     * A refresh only dismisses the warning held by the DialogManager singleton; nothing is
     * reloaded here.
     */
    override fun onRefresh() {
        DialogManager.getInstance().dismissWarning()
    }

    override fun onLoadCleared() {
    }

    /**
     * A new empty TreeSet on each call, so elements later added must be mutually comparable under
     * natural ordering or the set throws.
     */
    override fun construct(): Any {
        return TreeSet<Any>()
    }

    companion object{
        @JvmField

        val loggerInstance = AppUtils()
        @JvmField
        val factoryInstance = AppUtils()

        @JvmField
        val transcoderInstance = AppUtils()

        @JvmField
        val intentSdkHelper: j8_2 = j8_2()

        @JvmField
        val protocolHelper: k8_2 = k8_2()

        @JvmField
        val sdkCallbacks = AppUtils()

        /**
         * Each attribute's position in these arrays is the index used to read its value back from
         * a styled-attribute lookup, so reordering entries changes which value each index returns.
         */
        @JvmField
        val coordinatorLayoutAttrs: IntArray = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

        @JvmField
        val layoutParamsAttrs: IntArray = intArrayOf(
            android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline
        )

        @JvmField
        val callbackInstance = AppUtils()

        @JvmField
        val floatingBarAttrs: IntArray = intArrayOf(
            R.attr.floating_background_color, R.attr.floating_left_icon, R.attr.floating_right_icon,
            R.attr.floating_title, R.attr.floating_title_color
        )

        @JvmField
        val signInButtonAttrs: IntArray = intArrayOf(R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris)

        /**
         * Null is checked before length, so both failure cases give their own
         * IllegalArgumentException message; any non-empty sequence passes.
         */
        @JvmStatic
        fun requireNonEmpty(name: CharSequence?) {
            if (name == null) {
                throw IllegalArgumentException("Parameter name may not be null")
            }
            if (name.length == 0) {
                throw IllegalArgumentException("Parameter name may not be empty")
            }
        }

        /**
         * Returns a lowercase canonical form of a host, or null when it cannot be one. Input
         * containing ':' is treated as IPv6, optionally inside brackets; all other input goes
         * through IDN ASCII conversion. For example, "[0:0:0:0:0:0:0:1]" comes back as "::1".
         */
        @JvmStatic
        fun toCanonicalHost(host: String): String? {
            // If the input contains a :, try to parse it as an IPv6 address.
            if (host.contains(":")) {
                // If the input is encased in square braces "[...]", drop 'em.
                val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                    // Brackets are skipped by parsing only the range between them: start index 1,
                    // end index length minus 1.
                    parseIpv6Address(1, host, host.length - 1)
                } else {
                    parseIpv6Address(0, host, host.length)
                }) ?: return null
                val address = inetAddress.address
                // A 4-byte result is possible because the JDK turns IPv4-mapped 16-byte addresses
                // into an IPv4 address; that case falls through to the dotted form below.
                if (address.size == 16) {
                    // Find the longest run of zero groups, which is collapsed to "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    // Steps through the 16 bytes in 2-byte groups; a run counts only when both
                    // bytes of each group are zero.
                    while (i < address.size) {
                        var currentRunEnd = i
                        while (currentRunEnd < 16 && address[currentRunEnd].toInt() == 0 &&
                            address[currentRunEnd + 1].toInt() == 0
                        ) {
                            currentRunEnd += 2
                        }
                        val currentRunLength = currentRunEnd - i
                        // Only runs of at least two groups (4 bytes) are collapsed, and ties keep
                        // the first run, so a lone zero group prints as "0".
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = i
                            longestRunLength = currentRunLength
                        }
                        // Skips past the run plus the nonzero group that ended it, since that
                        // group cannot start a new zero run.
                        i = currentRunEnd + 2
                    }
                    val result = DataBuffer()
                    i = 0
                    while (i < address.size) {
                        // At the collapsed run a single ':' is written; the separator before the
                        // next group supplies the second. A run that reaches the end (i == 16)
                        // needs the extra ':' written below, as in "1::".
                        if (i == longestRunOffset) {
                            result.writeByte(':'.code)
                            i += longestRunLength
                            if (i == 16) {
                                result.writeByte(':'.code)
                            }
                            continue
                        }
                        if (i > 0) {
                            result.writeByte(':'.code)
                        }
                        // Each group is printed in hex without leading zeros, so bytes 0x00 0x0A
                        // become "a".
                        val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                        result.writeHexadecimalUnsignedLong(group.toLong())
                        i += 2
                    }
                    return result.readUtf8()
                }
                if (address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
                // For the IPv4 case the JDK's dotted-decimal text is returned as is.
                return inetAddress.hostAddress
            }
            // IDN conversion throws IllegalArgumentException for labels it rejects; that is caught
            // and turned into null.
            return try {
                val result =
                    IDN.toASCII(host).lowercase(Locale.US)

                // Input that converts to an empty string, such as "", is rejected.
                if (result.isEmpty()) {
                    return null
                }
                // Confirm that the IDN ToASCII result doesn't contain any illegal characters:
                // control characters, space and punctuation that doesn't belong in a host.
                for (element in result) {
                    if (element <= '\u001F' ||
                        element >= '\u007F' ||
                        element in " #%/:?@[\\]"
                    ) {
                        return null
                    }
                }
                result
            } catch (_: IllegalArgumentException) {
                null
            }


        }

        /**
         * Checks that the first limit bytes form well-formed UTF-8, working on signed bytes:
         * continuation bytes 0x80–0xBF are -128..-65, so any byte greater than -65 is not a
         * continuation. A limit of 0 returns true; a null array with a positive limit throws.
         */
        @JvmStatic
        fun isValidUtf8(limit: Int, b222: ByteArray?): Boolean {
            var byteCount = 0

            // Skip the leading run of 7-bit ASCII characters.
            while (byteCount < limit && b222!![byteCount] >= 0) byteCount++

            // Handle multi-byte UTF-8 characters; a truncated sequence is not valid.
            var b: Int
            // Each pass reads one lead byte and then the continuation bytes it needs, checking
            // first that enough bytes remain before limit.
            while (byteCount < limit) {
                b = b222!![byteCount++].toInt()
                if (b >= 0) {
                    // 0xxxxxxx
                    continue
                } else if (b < -32) {
                    // 110xxxxx 10xxxxxx
                    if (byteCount >= limit) {
                        return false
                    }
                    // Leads below -62 (0xC2) would be stray continuations or overlong two-byte
                    // forms, so they are rejected.
                    if (b < -62 || b222[byteCount++] > -65) {
                        return false
                    }
                } else if (b < -16) {
                    // 1110xxxx 10xxxxxx 10xxxxxx
                    if (byteCount >= limit - 1) {
                        return false
                    }
                    val second = b222[byteCount++]
                    // After lead 0xE0 (-32) the second byte must be at least 0xA0 (-96) to avoid
                    // overlong forms, and after 0xED (-19) it must be below 0xA0 to exclude
                    // surrogate code points.
                    if (second > -65 ||
                        (b == -32 && second < -96) ||
                        (b == -19 && second >= -96) ||
                        b222[byteCount++] > -65
                    ) {
                        return false
                    }
                } else {
                    // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                    if (byteCount >= limit - 2) {
                        return false
                    }
                    val second = b222[byteCount++].toInt()
                    // The shift test is zero only when the lead and second byte give a code point
                    // from U+10000 to U+10FFFF; overlong, too-large, and 0xF5+ leads all make it
                    // nonzero.
                    if (second > -65 ||
                        ((b shl 28) + (second + 112)) shr 30 != 0 ||
                        b222[byteCount++] > -65 ||
                        b222[byteCount++] > -65
                    ) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Turns parsed TLV items into a map from the tag's uppercase hex to the value's hex. A
         * null list gives null. Items whose count is not 1 or 2 are skipped, and a repeated tag
         * keeps the value of its last occurrence.
         */
        @JvmStatic
        fun buildTagMap(tlvList: java.util.ArrayList<TlvItem>?): java.util.HashMap<String, String>? {
            if (tlvList == null) {
                return null
            }
            val buildTagMap = java.util.HashMap<String, String>()
            val count: Int = tlvList.size
            for (i in 0 until count) {
                val w: TlvItem = tlvList[i]
                val tLen: Int = w.count
                val startTag: Char = w.startTag
                val endTag: Char = w.endTag
                val length: Int = w.state
                val v: String = w.data
                DebugLog.appendAndLog(
                    StringBuilder("tLen::").append(tLen).append(">>>T::").append(Integer.toHexString(startTag.code))
                        .append(">>>T2::").append(Integer.toHexString(endTag.code)).append(">>>L::")
                        .append(length).append(">>>V::"), v, "AFCharUtils"
                )
                val str: String
                // The key is rebuilt from the tag characters: a one-byte tag 'P' becomes "50", and
                // a two-byte tag uses both the start and end characters.
                if (tLen == 1) {
                    str = toHex(toBytes(startTag.toString()))
                } else if (tLen == 2) {
                    str = toHex(toBytes("" + startTag + endTag))
                } else {
                    continue
                }
                buildTagMap.put(str, v)
            }
            return buildTagMap
        }

        /**
         * Pads a dotted version to a fixed-width digit string: the major part is left-padded with
         * zeros to 10 digits, then two minor digits follow. Input with more than one dot returns
         * "".
         */
        @JvmStatic
        fun padVersion(sfullVersion: String): String {
            val v = Pattern.compile("\\.").split(sfullVersion)
            val vSize = v.size
            var version = ""
            val buffer = StringBuffer()
            // With no dot, "123" gets 7 zeros then "123", 10 characters, so "00" is added:
            // "000000012300". Input longer than 10 characters gets no leading zeros.
            if (vSize == 1) {
                var i = 0
                val zerotLen = 10 - sfullVersion.length
                while (i < zerotLen) {
                    buffer.append("0")
                    i++
                }
                buffer.append(v[0])
                if (buffer.toString().length < 12) {
                    buffer.append("00")
                }
                version = buffer.toString()
            } else if (vSize == 2) {
                var zerotLen = 10 - v[0].length
                for (i in 0 until zerotLen) {
                    buffer.append("0")
                }
                buffer.append(v[0])
                // The minor part is cut or padded to two digits: "1.2" gives "000000000120" and
                // "1.234" gives "000000000123".
                if (v[1].length > 2) {
                    zerotLen = 2
                    buffer.append(v[1].substring(0, zerotLen))
                } else if (v[1].length == 1) {
                    buffer.append(v[1] + "0")
                } else if (v[1].length == 2) {
                    buffer.append(v[1])
                }
                version = buffer.toString()
            }
            return version
        }

        /**
         * Parses TLV data into a flat list of items.
         *
         * @param v_bytes the TLV data
         * @return the parsed [TlvItem] list, or null if the data is malformed
         */
        @JvmStatic
        fun parseTlvList(v_bytes: ByteArray): ArrayList<TlvItem>? {
            return try {
                val arrayList = ArrayList<TlvItem>()
                val strLen = v_bytes.size
                var curIndex = 0
                // The second tag byte is kept from the previous two-byte tag and is not cleared
                // for one-byte tags.
                var T2 = '\u0000'
                while (curIndex < strLen) {
                    var index = curIndex + 1
                    val T = (v_bytes[curIndex].toInt() and 0xff).toChar()
                    val tLen: Int
                    // Only these three first-byte values take a second tag byte; every other value
                    // is a complete one-byte tag.
                    if (T != '_' && T != '\u009f' && T != '\u00df') {
                        tLen = 1
                    } else {
                        // Two-byte tag.
                        T2 = (v_bytes[index].toInt() and 0xff).toChar()
                        index++
                        tLen = 2
                    }
                    // There must be at least one byte left for the length after the tag.
                    if (index >= strLen) {
                        Log.e("AFCharUtils", "strLen::" + strLen + ">>>curIndex::" + index)
                        return null
                    }
                    var valueIndex = index + 1
                    // A length byte of 0x81 means the real length is the next byte; 0x82 means it
                    // is the next two bytes, high byte first. Any other value is the length
                    // itself, so 0x82 0x01 0x00 gives 256.
                    var len = v_bytes[index].toInt() and 0xff
                    if (len == 0x81) {
                        len = v_bytes[valueIndex].toInt() and 0xff
                        valueIndex++
                    } else if (len == 0x82) {
                        val high = v_bytes[valueIndex].toInt() and 0xff
                        len = (v_bytes[valueIndex + 1].toInt() and 0xff) + (high shl 8)
                        valueIndex += 2
                    }
                    Log.d("AFCharUtils", "t::" + Integer.toHexString(T.code) + ">>>l::" + len)
                    // The next item starts right after this value; a value that would run past the
                    // end makes the whole parse return null.
                    curIndex = valueIndex + len
                    if (curIndex > strLen) {
                        Log.e("AFCharUtils", "strLen::" + strLen + ">>>curIndex::" + valueIndex + ">>>len::" + len)
                        return null
                    }
                    // For bytes 0x50 0x02 0x41 0x42 this yields one item with count 1, tag 'P',
                    // length 2 and data "4142".
                    val v_chars_value = ByteArray(len)
                    System.arraycopy(v_bytes, valueIndex, v_chars_value, 0, len)
                    val hexCharV = toHex(v_chars_value)
                    Log.d("AFCharUtils", "v::" + hexCharV)
                    val tlvItem = TlvItem()
                    tlvItem.count = tLen
                    tlvItem.startTag = T
                    tlvItem.endTag = T2
                    tlvItem.state = len
                    tlvItem.data = hexCharV
                    arrayList.add(tlvItem)
                }
                arrayList
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Returns the address of `input` in the range `[pos..limit)` if it is an IPv6 address, or null.
         */
        @JvmStatic
        fun parseIpv6Address(pos: Int, input: String, limit: Int): InetAddress? {
            var pos = pos

            val address = ByteArray(16)
            var output = 0

            // ellipsisOffset records where "::" appeared in the output; groupOffset records where
            // the current group's text starts in the input, so its length can be checked and an
            // IPv4 tail re-read from it.
            var ellipsisOffset = -1
            var groupOffset = -1
            while (pos < limit) {
                if (output == address.size) return null // Too many groups.

                // A second "::" rejects the address; a trailing "::" ends the loop with no group
                // after it.
                if (pos + 2 <= limit && input.startsWith("::", pos)) {
                    // Full "::" means we've found the only empty range.
                    if (ellipsisOffset != -1) return null // Multiple empty ranges.
                    // Output moves forward by one group before recording the offset, so the "::"
                    // always stands for at least one zero group.
                    output += 2
                    ellipsisOffset = output
                    pos += 2
                    if (pos == limit) break
                    groupOffset = pos
                } else {
                    // Colon means the next group is coming.
                    if (output != 0) {
                        if (input.startsWith(":", pos)) {
                            pos++
                        } else if (input.startsWith(".", pos)) {
                            // An IPv4 address: decode its 4 octets over the last group.
                            val addressOffset = output - 2
                            // When a '.' follows, the last hex group was really the first IPv4
                            // octet, so parsing restarts at that group's text and overwrites its
                            // two bytes.
                            var ipPos = groupOffset
                            var b = addressOffset
                            var decoded = false
                            ipv4@ while (true) {
                                if (ipPos >= limit) {
                                    // Success needs exactly four octets ending at limit; octets
                                    // must be decimal, at most 255, with no leading zero, and the
                                    // tail's four bytes make output move forward by 2 more.
                                    decoded = b == addressOffset + 4
                                    break
                                }
                                if (b == 16) break
                                if (b != addressOffset) {
                                    if (input[ipPos] != '.') break
                                    ipPos++
                                }
                                val octetStart = ipPos
                                var octet = 0
                                while (ipPos < limit) {
                                    val c = input[ipPos]
                                    if (c < '0' || c > '9') break
                                    if (octet == 0 && octetStart != ipPos) break@ipv4 // Leading '0' is not allowed.
                                    octet = octet * 10 + (c - '0')
                                    if (octet > 255) break@ipv4 // Octet cannot be greater than 255.
                                    ipPos++
                                }
                                if (ipPos - octetStart == 0) break // No digits read.
                                address[b++] = octet.toByte()
                            }
                            if (!decoded) return null
                            output += 2
                            break
                        } else {
                            return null // Wrong delimiter.
                        }
                    }
                    groupOffset = pos
                }
                // Parse a hex group.
                var group = 0
                while (pos < limit) {
                    val hexDigit = input[pos].parseHexDigit()
                    if (hexDigit == -1) break
                    group = (group shl 4) + hexDigit
                    pos++
                }
                // Each hex group needs one to four digits; "12345" or an empty group between
                // single colons is rejected.
                val groupLength = pos - groupOffset
                if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

                // We've successfully read a group. Assign its value to our byte array.
                address[output++] = (group ushr 8 and 0xff).toByte()
                address[output++] = (group and 0xff).toByte()
            }

            // All done. If compressing an address, run the ellipsis expansion.
            if (output != address.size) {
                if (ellipsisOffset == -1) return null // Address didn't have compression or enough groups.

                // Shift the ellipsis to consume the missing bytes.
                val length = output - ellipsisOffset
                // Moves the groups written after the "::" to the end and zero-fills the gap. For
                // "1::2", output is 6 and ellipsisOffset is 4; bytes 4–5 move to 14–15 and bytes
                // 4–13 become zero.
                System.arraycopy(address, ellipsisOffset, address, address.size - length, length)
                Arrays.fill(address, ellipsisOffset, address.size - output + ellipsisOffset, 0.toByte())
            }

            // With a full 16-byte array this only wraps the bytes and does no DNS lookup.
            val inetAddress = InetAddress.getByAddress(address)

            return inetAddress
        }

        /**
         * Keeps only the low 8 bits of each char, so chars above 0xFF do not round-trip through
         * toChars.
         */
        @JvmStatic
        fun toBytes(s: String): ByteArray {
            val ba = ByteArray(s.length)
            ba.forEachIndexed { idx, _ -> ba[idx] = s[idx].code.toByte() }
            return ba
        }

        @JvmStatic
        fun toChars(barr: ByteArray): CharArray {
            val carr = CharArray(barr.size)
            carr.forEachIndexed { idx, _ -> carr[idx] = (barr[idx].toInt() and 0xFF).toChar() }
            return carr
        }

        /** Hex text of a TLV buffer to a map of hex tag to hex value (null when not parsed). */
        @JvmStatic
        fun parseTlv(hex: String): java.util.HashMap<String, String>? {
            // Odd-length hex gives null here, and malformed TLV gives null through buildTagMap's
            // null input.
            val bytes = hexToBytes(hex) ?: return null
            return buildTagMap(parseTlvList(bytes))
        }

        /** Name the Java callers use for toChars. */
        @JvmStatic
        fun decodeBytes(barr: ByteArray): CharArray = toChars(barr)

        /**
         * Emits two uppercase hex digits per byte, with no separators; null gives "".
         */
        @JvmStatic
        fun toHex(barr: ByteArray?): String {
            var hexVal = ""
            if (barr == null) {
                return hexVal
            }
            for (element in barr) {
                // Negative bytes give eight digits here, such as "ffffffff" for -1, so the last
                // two are kept ("FF"); a byte of 10 gives "a" and is padded to "0A".
                var hexStr = Integer.toHexString(element.toInt())
              if (hexStr.length > 2) {
                  hexStr = hexStr.substring(hexStr.length - 2);
                  hexVal += hexStr.uppercase();
              } else if (hexStr.length == 1) {
                  hexVal += "0"
                  hexVal += hexStr.uppercase();
              } else {
                  hexVal += hexStr.uppercase();
              }
            }
            return hexVal
        }

        /**
         * Returns true at the first element whose address equals the name ignoring case; an empty
         * list gives false.
         */
        @JvmStatic
        fun hasCookieNamed(
            name: String,

            cookies: ArrayList<DeviceInfo>
        ): Boolean {
            for (cookie in cookies) {
                if (name.equals(cookie.address, ignoreCase = true)) {
                    return true
                }
            }
            return false
        }

        /**
         * Odd-length input returns null, empty input returns an empty array, and a pair that is
         * not valid hex throws NumberFormatException.
         */
        @JvmStatic
        fun hexToBytes(key: String): ByteArray? {
            if (key.length % 2 != 0) {
                return null
            }
            val size = key.length / 2
            val barr = ByteArray(size)
            key.chunked(2).forEachIndexed { idx, it ->
                barr[idx] = Integer.parseInt(it, 16).toByte()
            }
            return barr
        }

        /**
         * A non-null value is always a String here, so the type shown is java.lang.String.
         */
        @JvmStatic
        fun typeAndValue(value: String?, valueString: String?): String {
            val type = if (value == null) "null" else value::class.java.name
            return "$type<$valueString>"
        }

        /**
         * Only the three plain rotation values map to degrees; normal, undefined and flipped
         * orientations all give 0.
         */
        @JvmStatic
        fun exifToDegrees(exifOrientation: Int): Int = when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String) {
            if (value == null) {
                throw IllegalArgumentException("$message may not be null")
            }
        }

        /**
         * The comparison is case-sensitive, so "get" or "head" are treated as allowing a body.
         */
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        /**
         * Rounds up to a power of two: 5 gives 1 shl (32 - 29) = 8, and 8 stays 8. Input 1 gives
         * 1, and input 0 also gives 1 because the JVM takes shift counts mod 32.
         */
        @JvmStatic
        fun nextPowerOfTwo(value: Int): Int {
            return 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))
        }

        /** Returns true if `text` is non-empty and contains any of `parts`, or if `parts` is null. */
        @JvmStatic
        fun containsAny(text: String?, parts: List<*>?): Boolean {
            if (text != null && text.length != 0) {
                if (parts == null) {
                    return true
                }
                for (i in 0 until parts.size) {
                    // Each part must be a String or the cast throws ClassCastException.
                    if (text.indexOf(parts[i] as String) != -1) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Identity compare with the CLOSED constant: that value throws IllegalStateException, and
         * any other value must be a p_2 or the cast fails.
         */
        @JvmStatic
        fun toSegment(value: Any?): p_2 {
            if (value === DialogCallback.CLOSED) {
                "Does not contain segment".let { message ->
                    throw IllegalStateException(message.toString())
                }
            }
            return value as p_2
        }

        /**
         * Builds an assertion failure text with an optional leading message. When both sides print
         * alike, the runtime type is added so they can be told apart.
         */
        @JvmStatic
        fun assertionMessage(
            expected: String?,
            message: String?,
            actual: String?
        ): String = buildString {
            if (message != null && message != "") {
                append("$message ")
            }
            val expectedString = expected.toString()
            val actualString = actual.toString()
            // For example, expected null and actual "null" give "expected: null<null> but was:
            // java.lang.String<null>".
            if (expectedString == actualString) {
                append("expected: ${typeAndValue(expected, expectedString)} but was: ${
                    typeAndValue(
                        actual,
                        actualString
                    )
                }")
            } else {
                append("expected:<$expectedString> but was:<$actualString>")
            }
        }

        /**
         * Sync runs only when the current time is past the stored valid-till time; a missing key
         * reads as 0, so a first run always syncs. The request itself is handed to the API client,
         * and jg_2 receives the result.
         */
        @JvmStatic
        @Throws(PhonePeInitException::class)
        fun refreshSdkConfig() {
            val objectFactory: PluginHost = SdkProvider.objectFactory()
            val sdkConfig: IntentSdkConfig = objectFactory.get(IntentSdkConfig::class.java)
            if (System.currentTimeMillis() > sdkConfig.storage.preferences().getLong("sdk_config_valid_till_ms", 0L)) {
                // log analytics
                try {
                    val eventLogger = SdkProvider.objectFactory().get(EventLogger::class.java)
                    // Event-send failures are caught and logged so they never stop the config
                    // request.
                    eventLogger.send(eventLogger.createEvent("SDK_SYNC_CONFIG_STARTED"))
                } catch (e: Exception) {
                    SdkLog.error(
                        e,
                        "EventDebug", "error in send event"
                    )
                }
                SdkLog.debug("checkAvailability", "Starting syncSDKConfig call")
                val apiClient = objectFactory.get(SdkApiClient::class.java)
                val callback = jg_2(objectFactory, sdkConfig)
                val isUat = SdkUtils.isTrue(PluginHost.getValue("com.phonepe.android.sdk.isUAT") as Boolean?)
                val path = "/apis/sdk/v3/merchants/{merchantId}/config"
                    .replace("{merchantId}", PluginHost.getValue("com.phonepe.android.sdk.MerchantId") as String)
                // The UAT flag picks between two environment base URLs; the path is appended as
                // is.
                val url = (if (isUat) Endpoints.Environment.UAT else Endpoints.Environment.PRODUCTION_META).baseUrl + path
                val headers = HashMap<String, String>()
                // The checksum header is computed over the same path that goes into the URL, with
                // the merchant id already filled in.
                headers["X-SDK-CHECKSUM"] = SdkUtils.checksum(apiClient.sdkContext, path, null)
                apiClient.execute(headers, SyncConfigTask(apiClient, url, callback))
            } else {
                SdkLog.debug("PhonePe", "SDK Config refresh not required")
                // log analytics
                val currentTimeStr = Pair(
                    "currentTimeStr", Date(System.currentTimeMillis())
                )
                val expiresAtStr = Pair(
                    "expiresAtStr",
                    Date(sdkConfig.storage.preferences().getLong("sdk_config_valid_till_ms", 0L))
                )
                // Last fetch time is derived as valid-till minus valid-for: valid-till 1,000,000
                // and valid-for 600,000 give 400,000.
                val finalLastFetchTime =
                    sdkConfig.storage.preferences().getLong("sdk_config_valid_till_ms", 0L) -
                            sdkConfig.storage.preferences().getLong("sdk_config_valid_for_ms", 0L)
                val lastUpdateTimeStr =
                    Pair("lastUpdateTimeStr", Date(finalLastFetchTime))
                val data: HashMap<String, Any> = hashMapOf(currentTimeStr, expiresAtStr, lastUpdateTimeStr)
                try {
                    val eventLogger = SdkProvider.objectFactory().get(EventLogger::class.java)
                    val event = eventLogger.createEvent("SDK_SYNC_CONFIG_NOT_REQUIRED")
                    for ((key, value) in data) {
                        event.put(key, value)
                    }
                    eventLogger.send(event)
                } catch (e: Exception) {
                    SdkLog.error(
                        e,
                        "EventDebug", "error in send event"
                    )
                }
            }
        }

        /**
         * Guesses whether a buffer is text by reading at most 16 code points from its first 64
         * bytes. It works on a copy, so the source is not consumed.
         */
        @JvmStatic
        fun isProbablyUtf8(source: DataBuffer): Boolean {
            try {
                val prefix = DataBuffer()
                val byteCount: Long = if (source.size < 64) source.size else 64
                source.copyTo(prefix, 0, byteCount)
                for (i in 0 until 16) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    // Tabs, newlines and other whitespace control characters are allowed; any
                    // other control character means binary.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (_: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }

    }
}
