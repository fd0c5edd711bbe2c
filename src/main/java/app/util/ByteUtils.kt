/*
 * Gathers unrelated static helpers on one companion object, while instances implement several
 * single-method callbacks. The main groups are two tag-length-value codecs (parseTlv and encodeTlv
 * with BER tags and lengths; parseTagList, whose entries toTagMap keys by hex tag), arithmetic on
 * 2^255 - 19 field elements kept as ten limbs of alternating 26 and 25 bits, a reactive queue
 * drain, a kotlinx channel factory, a framed device command, hex and text conversion, and sRGB
 * color blending. Field products go through multiplyWide or squareField, then reduceFold, then
 * carryReduce, and packFieldElement turns a result into 32 bytes.
 */
package app.util

import helpers.PrefsHelper
import util.StringUtils
import android.content.Context
import android.media.MediaFormat
import android.support.v4.media.ServiceCallSteps
import android.util.Log
import android.util.TypedValue
import androidx.core.view.CardReaderHelpers
import app.listeners.CommonUtils as DeviceChannel
import com.google.android.gms.internal.cast.o4_2
import com.google.android.gms.internal.cast.y5_2
import com.google.android.gms.internal.cast.z5_2
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.measurement.internal.p1_2
import com.google.android.gms.measurement.internal.r1_2
import com.ixdenia.R
import com.pax.gl.utils.impl.Convert
import com.paxsz.calderio.model.DataModel
import com.paxsz.calderio.model.TLVDataObject
import ed.TaskResult
import apdu.ApduSource
import org.reactivestreams.Subscriber
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.BufferOverflow
import app.prefs.DialogManager
import io.reactivex.functions.BooleanSupplier
import bluetooth3.ConnectionInfo as TagEntry
import transfer.CaldeRioLogger
import java.io.IOException
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.regex.Pattern
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ByteUtils : app.api.RefreshCallback, mg.l_2, o4_2, p1_2, com.google.gson.internal.ObjectConstructor<Any>, dd.g_2, Continuation<Any?, Any?> {

    override fun zza(): Any? {
        r1_2.a
        return l9_2.b.zza().o()
    }

    /**
     * Unwraps a finished task: its result must be a TaskResult, whose value() is returned.
     * Task.getResult throws when the task did not complete successfully, so that exception reaches
     * whoever runs this continuation.
     */
    override fun then(task: Task<Any?>): Any? {
        return (task.result as TaskResult).value()
    }

    /**
     * Any refresh callback only dismisses the current warning held by the DialogManager instance.
     */
    override fun onRefresh() {
        DialogManager.getInstance().dismissWarning()
    }

    /**
     * Each call returns a new empty ArrayDeque, so Gson, through its ObjectConstructor contract,
     * gets a distinct collection for every object it builds.
     */
    override fun construct(): Any {
        return ArrayDeque<Any?>()
    }

    companion object {
        /**
         * Filled lazily by getInstance under the class lock; it is a different object from
         * defaultInstance and the other preset instances below.
         */
        @JvmField
        var singleton: ByteUtils? = null

        /**
         * Order matters: when an array like this is passed to obtainStyledAttributes, each
         * attribute's index in the returned TypedArray is its position here, so civ_border is 0
         * and civ_shadow_radius is 13.
         */
        @JvmField
        val circleImageAttrs = intArrayOf(
            R.attr.civ_border,
            R.attr.civ_border_color,
            R.attr.civ_border_color_direction,
            R.attr.civ_border_color_end,
            R.attr.civ_border_color_start,
            R.attr.civ_border_width,
            R.attr.civ_circle_color,
            R.attr.civ_circle_color_direction,
            R.attr.civ_circle_color_end,
            R.attr.civ_circle_color_start,
            R.attr.civ_shadow,
            R.attr.civ_shadow_color,
            R.attr.civ_shadow_gravity,
            R.attr.civ_shadow_radius,
        )

        /**
         * Same position-as-index rule as circleImageAttrs: mrl_rippleAlpha is 0 and
         * mrl_rippleRoundedCorners is 11.
         */
        @JvmField
        val rippleAttrs = intArrayOf(
            R.attr.mrl_rippleAlpha,
            R.attr.mrl_rippleBackground,
            R.attr.mrl_rippleColor,
            R.attr.mrl_rippleDelayClick,
            R.attr.mrl_rippleDimension,
            R.attr.mrl_rippleDuration,
            R.attr.mrl_rippleFadeDuration,
            R.attr.mrl_rippleHover,
            R.attr.mrl_rippleInAdapter,
            R.attr.mrl_rippleOverlay,
            R.attr.mrl_ripplePersistent,
            R.attr.mrl_rippleRoundedCorners
        )

        /**
         * Six preset instances, defaultInstance through sixthInstance, each hold a separate
         * ByteUtils; the class has no instance fields, so they differ only by identity.
         */
        @JvmField
        val defaultInstance = ByteUtils()
        @JvmField
        val secondInstance = ByteUtils()
        @JvmField
        val thirdInstance = ByteUtils()
        @JvmField
        val fourthInstance = ByteUtils()
        @JvmField
        val castPrimary = y5_2()
        @JvmField
        val castSecondary = z5_2()

        // Byte position of each limb in the packed 32-byte field element
        @JvmField
        val byteOffsets = intArrayOf(0, 3, 6, 9, 12, 16, 19, 22, 25, 28)

        // Left shift applied to each limb before it is packed into bytes
        @JvmField
        val limbBitShifts = intArrayOf(0, 2, 3, 5, 6, 0, 1, 3, 4, 6)

        /**
         * Masks indexed by limb parity, matching limbWidths: even limbs keep 26 bits (0x3FFFFFF),
         * odd limbs 25 bits (0x1FFFFFF).
         */
        @JvmField
        val limbMasks = intArrayOf(0x3FFFFFF, 0x1FFFFFF)
        /**
         * Limb i is limbWidths[i and 1] bits wide, so limbs 0, 2, ..., 8 hold 26 bits and limbs 1,
         * 3, ..., 9 hold 25, 255 bits in all.
         */
        @JvmField
        val limbWidths = intArrayOf(26, 25)
        @JvmField
        val fifthInstance = ByteUtils()
        @JvmField
        val colorAttrs = intArrayOf(android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar)
        @JvmField
        val fontProviderAttrs = intArrayOf(R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderSystemFontFamily)
        @JvmField
        val fontAttrs = intArrayOf(android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex)
        @JvmField
        val gradientAttrs = intArrayOf(android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY)
        @JvmField
        val gradientItemAttrs = intArrayOf(android.R.attr.color, android.R.attr.offset)
        @JvmField
        val colorPickerAttrs = intArrayOf(R.attr.alphaSlider, R.attr.alphaSliderView, R.attr.density, R.attr.initialColor, R.attr.lightnessSlider, R.attr.lightnessSliderView, R.attr.pickerButtonCancel, R.attr.pickerButtonOk, R.attr.pickerColorEditTextColor, R.attr.pickerTitle, R.attr.wheelType)
        @JvmField
        val sixthInstance = ByteUtils()
        @JvmField
        val drawableAttrs = intArrayOf(R.attr.drawable_hide, R.attr.drawable_show, R.attr.monospace, R.attr.tint_color)
        @JvmField
        val NO_DECISION = kotlinx.coroutines.internal.r_2("NO_DECISION")
        @JvmField
        val RETRY_ATOMIC = kotlinx.coroutines.internal.r_2("RETRY_ATOMIC")
        @JvmField
        val layerDrawableAttrs = intArrayOf(android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration)
        @JvmField
        val itemAttrs = intArrayOf(android.R.attr.id, android.R.attr.drawable)
        @JvmField
        val transitionAttrs = intArrayOf(android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible)

        /**
         * With no arguments returns emptyList(); otherwise Array.asList, a fixed-size list backed
         * by the vararg array rather than a copy.
         */
        @JvmStatic
        fun listOfElements(vararg elements: Any?): List<Any?> {
            return if (elements.size > 0) elements.asList() else emptyList()
        }

        /**
         * Emits queued items while requests are outstanding. The highest bit of the
         * requested value marks completion. Returns true once the drain is finished.
         */
        @JvmStatic
        fun drainQueue(requested: Long, subscriber: Subscriber<Any?>, queue: ArrayDeque<*>, requestedCounter: AtomicLong, cancelled: BooleanSupplier): Boolean {
            // Worked case: requested = Long.MIN_VALUE or 3 with five items queued. emitted starts
            // at Long.MIN_VALUE, three onNext calls raise it to MIN_VALUE or 3, and if the counter
            // still holds that value, addAndGet(-3) leaves only the high bit, so the method
            // returns false with two items still queued.
            var current = requested
            // emitted starts with only the high bit, so it equals current only when current has no
            // low bits set, that is, no outstanding requests.
            var emitted = current and Long.MIN_VALUE
            while (true) {
                // Both values carry the same high bit, so they differ only in the low 63 bits: the
                // number of requested items not yet emitted.
                if (emitted != current) {
                    val stop = try {
                        cancelled.asBoolean
                    } catch (e: Throwable) {
                        // A failure while checking cancellation is passed to R8's j0_2.R and treated as
                        // cancelled.
                        io.reactivex.exceptions.Exceptions.throwIfFatal(e)
                        true
                    }
                    if (stop) {
                        return true
                    }
                    // An empty poll means everything queued has been sent, so completion is
                    // signalled at once instead of waiting for more demand.
                    val item = queue.poll()
                    if (item == null) {
                        subscriber.onComplete()
                        return true
                    }
                    subscriber.onNext(item)
                    emitted += 1L
                    continue
                }
                // With no requests outstanding, cancellation is checked again before the queue is
                // touched, and an already empty queue completes without needing further demand.
                val stop = try {
                    cancelled.asBoolean
                } catch (e: Throwable) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(e)
                    true
                }
                if (stop) {
                    return true
                }
                if (queue.isEmpty()) {
                    subscriber.onComplete()
                    return true
                }
                // If the counter moved during emission, new requests arrived and the loop keeps
                // emitting against the larger value; only an unchanged counter has the emitted
                // count subtracted.
                current = requestedCounter.get()
                if (current == emitted) {
                    current = requestedCounter.addAndGet(-(emitted and Long.MAX_VALUE))
                    // Zero low bits after the subtraction means no demand is left: false reports
                    // that the drain paused with items still queued, not that it finished.
                    if ((Long.MAX_VALUE and current) == 0L) {
                        return false
                    }
                    // Demand arrived between get and addAndGet, so emission restarts from the high
                    // bit against the remaining count.
                    emitted = current and Long.MIN_VALUE
                }
            }
        }

        /**
         * Stores each buffer under its list index as "csd-0", "csd-1" and so on, wrapping each
         * array in a ByteBuffer without copying it; an empty list sets nothing.
         */
        @JvmStatic
        fun setCsdBuffers(format: MediaFormat, csds: List<ByteArray>) {
            for (i in csds.indices) {
                val csdKey = "csd-" + i
                val csdBuffer = ByteBuffer.wrap(csds[i])
                format.setByteBuffer(csdKey, csdBuffer)
            }
        }

        /** Splits a BER-TLV encoded buffer into tag/value objects. */
        @JvmStatic
        fun parseTlv(type: DataModel.DataType, bytes: ByteArray): ArrayList<TLVDataObject>? {
            // An empty buffer gives null; any other input gives a list, possibly empty, that stops
            // at the first entry that cannot be read and keeps the entries before it.
            if (bytes.size == 0) {
                return null
            }
            val list = ArrayList<TLVDataObject>()
            var offset = 0
            while (offset < bytes.size) {
                val tag: ByteArray? = run readTag@{
                    // Tag size depends on type: TRANSACTION_DATA uses BER rules,
                    // CONFIGURATION_DATA always reads two bytes, and any other type yields null,
                    // which ends the parse with nothing added.
                    if (DataModel.DataType.TRANSACTION_DATA == type) {
                        if (bytes.size != 0 && bytes.size > offset) {
                            var tagLength = 2
                            // Low five bits all set (as in 0x9F) mean a multi-byte tag: two bytes,
                            // or three when the second byte has its high bit set; any other first
                            // byte, such as 0x5A, is a one-byte tag.
                            if (31 == (bytes[offset].toInt() and 0x1f)) {
                                val next = offset + 1
                                if (next >= bytes.size) {
                                    return@readTag ByteArray(0)
                                }
                                if (128 == (bytes[next].toInt() and 0x80)) {
                                    tagLength = 3
                                }
                            } else {
                                tagLength = 1
                            }
                            // A tag running past the end of the buffer comes back empty, which the
                            // check after this block treats as the end of the data.
                            if (offset + tagLength > bytes.size) {
                                return@readTag ByteArray(0)
                            }
                            val result = ByteArray(tagLength)
                            System.arraycopy(bytes, offset, result, 0, tagLength)
                            CaldeRioLogger.debug()
                            Convert.a(result)
                            CaldeRioLogger.debug()
                            result
                        } else {
                            ByteArray(0)
                        }
                    } else if (DataModel.DataType.CONFIGURATION_DATA == type) {
                        // Configuration tags are exactly two bytes; with fewer than two bytes left
                        // the tag comes back empty and parsing stops.
                        if (bytes.size != 0 && bytes.size > offset && offset + 2 <= bytes.size) {
                            val result = ByteArray(2)
                            System.arraycopy(bytes, offset, result, 0, 2)
                            Convert.a(result)
                            CaldeRioLogger.debug()
                            result
                        } else {
                            ByteArray(0)
                        }
                    } else {
                        null
                    }
                }
                if (tag == null || tag.size <= 0) {
                    CaldeRioLogger.warn()
                    break
                }
                val tagSize = tag.size
                val lengthOffset = offset + tagSize
                val lengthBytes: ByteArray
                // The length field starts right after the tag; a tag at the very end of the buffer
                // leaves it empty, and that tag is then stored with an empty value as the last
                // entry.
                if (bytes.size != 0 && bytes.size > lengthOffset) {
                    val first = bytes[lengthOffset]
                    if (128 == (first.toInt() and 0x80)) {
                        var count = first.toInt() and 0x7f
                        // Long form: the low seven bits count the length bytes that follow; more
                        // than four, or bytes that would run past the buffer, give an empty length
                        // field with the same last-entry outcome.
                        if (count > 4 || lengthOffset + count >= bytes.size) {
                            CaldeRioLogger.error()
                            lengthBytes = ByteArray(0)
                        } else {
                            // count grows by one so the copied length field includes its 0x8n lead
                            // byte, e.g. 82 01 00 is copied as three bytes.
                            count++
                            lengthBytes = ByteArray(count)
                            System.arraycopy(bytes, lengthOffset, lengthBytes, 0, count)
                            Convert.a(lengthBytes)
                            CaldeRioLogger.debug()
                        }
                    } else {
                        lengthBytes = byteArrayOf(first)
                        Convert.a(lengthBytes)
                        CaldeRioLogger.debug()
                    }
                } else {
                    lengthBytes = ByteArray(0)
                }
                if (lengthBytes.size <= 0) {
                    list.add(TLVDataObject(tag, ByteArray(0)))
                    break
                }
                val headerSize = tagSize + lengthBytes.size
                val valueLength: Int
                // Short form is the byte itself, 0 to 127. Long form combines the bytes after the
                // lead byte big-endian, walking from the last one with rising shifts: 82 01 00
                // gives 0x00 + (0x01 shl 8) = 256.
                if (lengthBytes.size == 1) {
                    valueLength = lengthBytes[0].toInt() and 0xff
                } else {
                    var index = lengthBytes[0].toInt() and 0x7f
                    if (index > 4) {
                        valueLength = -1
                    } else {
                        var sum = 0
                        var shift = 0
                        while (index > 0) {
                            sum += (lengthBytes[index].toInt() and 0xff) shl (shift * 8)
                            shift++
                            index--
                        }
                        valueLength = sum
                    }
                }
                if (valueLength < 0) {
                    break
                }
                val valueOffset = offset + headerSize
                // A value running past the buffer ends the parse and that entry is dropped, unlike
                // a missing length field, which still records its tag.
                if (valueOffset + valueLength > bytes.size) {
                    break
                }
                val value = ByteArray(valueLength)
                System.arraycopy(bytes, valueOffset, value, 0, valueLength)
                // offset moves past tag, length field and value together; e.g. 5A 02 12 34
                // advances it by 4 and yields tag 5A with value 12 34.
                offset += headerSize + valueLength
                list.add(TLVDataObject(tag, value))
            }
            return list
        }

        /** Multiplies two field elements (10 limbs of 26/25 bits, mod 2^255 - 19). */
        @JvmStatic
        fun multiplyField(out: LongArray, a: LongArray, b: LongArray) {
            // Works in a separate 19-slot array and copies only the ten reduced limbs at the end,
            // so out may be the same array as a or b.
            val product = LongArray(19)
            multiplyWide(product, a, b)
            reduceFold(product)
            carryReduce(product)
            System.arraycopy(product, 0, out, 0, 10)
        }

        /**
         * fipsStatus 1 returns the negation of z5_2.a(). Any other status returns true unless
         * z5_2.a() is true and the reflective call to Conscrypt's isBoringSslFIPSBuild yields
         * false; a missing class or method is logged at INFO and counts as false.
         */
        @JvmStatic
        fun isFipsMode(fipsStatus: Int): Boolean {
            if (fipsStatus - 1 != 0) {
                if (com.google.android.gms.internal.firebase_auth_api.z5_2.a()) {
                    val fipsBuild: Boolean? = try {
                        Class.forName("org.conscrypt.Conscrypt")
                            .getMethod("isBoringSslFIPSBuild")
                            .invoke(null) as Boolean?
                    } catch (e: Exception) {
                        com.google.android.gms.internal.firebase_auth_api.z5_2.a.logp(
                            Level.INFO, "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build."
                        )
                        false
                    }
                    if (!fipsBuild!!) {
                        return false
                    }
                }
                return true
            }
            return !com.google.android.gms.internal.firebase_auth_api.z5_2.a()
        }

        /** Square of a field element */
        @JvmStatic
        fun squareField(out: LongArray, f: LongArray) {
            // Gives the same limbs as multiplyField(out, f, f) but computes each cross product
            // once and doubles it, e.g. f2 * f0 occurs twice in the full product and here becomes
            // sum2 + sum2; all inputs are read into locals first, so out may be f.
            val h = LongArray(19)
            val f0 = f[0]
            val f1 = f[1]
            val f2 = f[2]
            val f3 = f[3]
            val f4 = f[4]
            val f5 = f[5]
            val f6 = f[6]
            val f7 = f[7]
            val f8 = f[8]
            val f9 = f[9]
            val twoF0 = f0 + f0
            h[0] = f0 * f0
            h[1] = f1 * twoF0
            val sum2 = f2 * f0 + f1 * f1
            h[2] = sum2 + sum2
            val sum3 = f3 * f0 + f1 * f2
            h[3] = sum3 + sum3
            // Factor 4 on f1 * f3: 2 because f1 * f3 and f3 * f1 both occur, and 2 more because
            // two odd limbs are multiplied, whose bit positions add to one past the slot's start.
            h[4] = twoF0 * f4 + (f1 * 4L * f3 + f2 * f2)
            val sum5 = f5 * f0 + (f1 * f4 + f2 * f3)
            h[5] = sum5 + sum5
            val partial6 = f6 * f0 + (f2 * f4 + f3 * f3)
            val sum6 = (f1 + f1) * f5 + partial6
            h[6] = sum6 + sum6
            val sum7 = f7 * f0 + (f1 * f6 + (f2 * f5 + f3 * f4))
            h[7] = sum7 + sum7
            val cross8 = f3 * f5 + f1 * f7
            val sum8 = cross8 + cross8 + (f8 * f0 + f2 * f6)
            h[8] = sum8 + sum8 + f4 * f4
            val sum9 = f0 * f9 + (f1 * f8 + (f2 * f7 + (f3 * f6 + f4 * f5)))
            h[9] = sum9 + sum9
            val cross10 = f1 * f9 + f3 * f7
            val sum10 = cross10 + cross10 + (f2 * f8 + (f4 * f6 + f5 * f5))
            h[10] = sum10 + sum10
            val sum11 = f2 * f9 + (f3 * f8 + (f4 * f7 + f5 * f6))
            h[11] = sum11 + sum11
            val cross12 = f3 * f9 + f5 * f7
            val sum12 = cross12 + cross12 + f4 * f8
            h[12] = sum12 + sum12 + f6 * f6
            val sum13 = f4 * f9 + (f5 * f8 + f6 * f7)
            h[13] = sum13 + sum13
            val sum14 = (f5 + f5) * f9 + (f6 * f8 + f7 * f7)
            h[14] = sum14 + sum14
            val sum15 = f6 * f9 + f7 * f8
            h[15] = sum15 + sum15
            h[16] = f7 * 4L * f9 + f8 * f8
            h[17] = (f8 + f8) * f9
            h[18] = (f9 + f9) * f9
            // Slots 10..18 are folded into 0..8 first and carried afterwards, the same order
            // multiplyField uses.
            reduceFold(h)
            carryReduce(h)
            System.arraycopy(h, 0, out, 0, 10)
        }

        /**
         * Creates a channel for the given capacity and overflow strategy; bit 0 of
         * [defaultsMask] selects the default capacity, bit 1 the default overflow.
         */
        @JvmStatic
        fun createChannel(capacity: Int, onBufferOverflow: BufferOverflow?, defaultsMask: Int): Channel<Any?> {
            // Capacity follows the kotlinx constants: -2 is BUFFERED, -1 CONFLATED, 0 RENDEZVOUS
            // and Int.MAX_VALUE UNLIMITED. Worked case: createChannel(5, DROP_LATEST, 1) clears
            // the capacity to 0, keeps DROP_LATEST and so builds c_2 with capacity 1 and that
            // overflow.
            var bufferCapacity = capacity
            var overflow = onBufferOverflow
            if ((defaultsMask and 1) != 0) {
                bufferCapacity = 0
            }
            if ((defaultsMask and 2) != 0) {
                overflow = BufferOverflow.SUSPEND
            }
            var defaultCapacity = 1
            val channel: Channel<Any?>
            if (bufferCapacity != -2) {
                if (bufferCapacity != -1) {
                    channel = when (bufferCapacity) {
                        // Only capacity 0 with SUSPEND builds r_2; any other overflow builds c_2
                        // with one slot. A null overflow reaching any c_2 branch fails at !! with
                        // NullPointerException.
                        0 -> if (overflow == BufferOverflow.SUSPEND) kotlinx.coroutines.channels.r_2<Any?>(null)
                        else kotlinx.coroutines.channels.c_2<Any?>(1, overflow!!, null)
                        Int.MAX_VALUE -> kotlinx.coroutines.channels.l_2<Any?>(null)
                        else -> if (bufferCapacity == 1 && overflow == BufferOverflow.DROP_OLDEST) kotlinx.coroutines.channels.k_2<Any?>(null)
                        else kotlinx.coroutines.channels.c_2<Any?>(bufferCapacity, overflow!!, null)
                    }
                } else {
                    // CONFLATED allows only SUSPEND; any other overflow, null included, makes
                    // require throw IllegalArgumentException.
                    require(overflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                    channel = kotlinx.coroutines.channels.k_2<Any?>(null)
                }
            } else {
                // BUFFERED gets d_2.a_2.b slots only with SUSPEND; with another overflow it keeps
                // a single slot.
                if (overflow == BufferOverflow.SUSPEND) {
                    defaultCapacity = kotlinx.coroutines.channels.d_2.a_2.b
                }
                channel = kotlinx.coroutines.channels.c_2<Any?>(defaultCapacity, overflow!!, null)
            }
            return channel
        }

        /** Frames the source data as STX + header + data + trailer + ETX and exchanges it with the device. */
        @JvmStatic
        fun sendCommand(source: ApduSource): Int {
            try {
                // Both buffers are 2048 bytes. ETX lands at length + 6, so payloads up to 2041
                // bytes fit; a longer one throws inside the try and the call returns -1.
                val request = ByteArray(2048)
                val response = ByteArray(2048)
                // Layout: byte 0 is STX (2), and bytes 1..4 are filled by TerminalFrameBytes.putCommand. Data starts at 5,
                // the trailer follows the data, then ETX (3). For example, 10 data bytes occupy
                // 5..14, the trailer is at 15 and ETX at 16, so 17 bytes are sent.
                request[0] = 2
                com.google.android.gms.internal.cast.TerminalFrameBytes.putCommand(273, request)
                val data = source.data()
                val length = source.length()
                System.arraycopy(data, 0, request, 5, length)
                val end = length + 5
                PrefsHelper.writeTrailer(end, -1, 2, 1, 1, request)
                val etxIndex = end + 1
                request[etxIndex] = 3
                // The frame length passed is etxIndex + 1, that is data length + 7. A result of
                // zero or below is returned unchanged; otherwise the reply bytes from offset 5 go
                // to resultCode.
                val received = DeviceChannel.transceive(etxIndex + 1, request, response)
                if (received <= 0) {
                    return received
                }
                return com.google.android.gms.internal.cast.TerminalFrameBytes.resultCode(DeviceChannel.copyRange(response, 5, 2043))
            } catch (e: Exception) {
                println(e)
                return -1
            }
        }

        @JvmStatic
        fun concatStrings(s1: String, s2: String): String {
            return StringUtils.concat(s1, s2)
        }

        @JvmStatic
        fun newBuilder(text: String): StringBuilder {
            return util.DebugLog.newBuilder(text)
        }

        /** Maps the hex form of each entry's tag to its value. */
        @JvmStatic
        fun toTagMap(list: ArrayList<*>?): HashMap<String, String?>? {
            // A null list gives null. Each element is cast to TagEntry, so other types throw
            // ClassCastException. Key example: firstChar 0x9F, secondChar 0x02 and count 2 pass
            // through asciiBytes and bytesToHex to give "9F02"; count 1 uses firstChar alone.
            if (list == null) {
                return null
            }
            val map = HashMap<String, String?>()
            val size = list.size
            for (index in 0 until size) {
                val entry = list[index] as TagEntry
                val tagLength = entry.count
                val firstTag = entry.firstChar
                val secondTag = entry.secondChar
                val length = entry.status
                val value = entry.label
                DebugLog.appendAndLog(
                    StringBuilder("tLen::").append(tagLength).append(">>>T::").append(Integer.toHexString(firstTag.code))
                        .append(">>>T2::").append(Integer.toHexString(secondTag.code)).append(">>>L::").append(length)
                        .append(">>>V::"),
                    value, "AFCharUtils"
                )
                val key: String
                if (tagLength == 1) {
                    key = bytesToHex(asciiBytes("" + firstTag))
                } else {
                    // Entries whose count is neither 1 nor 2 are still logged but left out of the
                    // map.
                    if (tagLength != 2) {
                        continue
                    }
                    key = bytesToHex(asciiBytes("" + firstTag + secondTag))
                }
                // A repeated tag overwrites the earlier value, so the last occurrence in the list
                // wins.
                map[key] = value
            }
            return map
        }

        /**
         * Appends the hex of bytes to the caller's builder, which keeps that text after the call,
         * then logs the whole builder at debug level under tag.
         */
        @JvmStatic
        fun logHex(bytes: ByteArray, builder: StringBuilder, tag: String) {
            builder.append(bytesToHex(bytes))
            Log.d(tag, builder.toString())
        }

        /**
         * Null and empty arrays both give "". Each byte becomes exactly two upper-case digits, so
         * the result is twice the array length.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray?): String {
            var hexData = ""
            if (bytes == null) {
                return ""
            }
            for (byt in bytes) {
                // toHexString sign-extends negative bytes, e.g. -97 gives "ffffff9f", so only the
                // last two characters are kept; values below 16, such as 10 giving "a", get a
                // leading zero.
                var hex = Integer.toHexString(byt.toInt())
                val part: String
                if (hex.length > 2) {
                    hex = hex.substring(hex.length - 2)
                    part = hex.uppercase()
                } else if (hex.length == 1) {
                    part = "0" + hex.uppercase()
                } else {
                    part = hex.uppercase()
                }
                hexData = StringUtils.concat(hexData, part)
            }
            return hexData
        }

        @JvmStatic
        fun logAndCreateMap(tag: String, message: String): HashMap<Any?, Any?> {
            Log.d(tag, message)
            return HashMap()
        }

        /**
         * A null cause cancels with null; a CancellationException is passed on as is; any other
         * cause becomes the cause of a new CancellationException, so the channel records why the
         * consumer stopped.
         */
        @JvmStatic
        fun cancelConsumed(channel: ReceiveChannel<*>, cause: Throwable?) {
            var exception: CancellationException? = null
            if (cause != null) {
                if (cause is CancellationException) {
                    exception = cause
                }
                if (exception == null) {
                    exception = CancellationException("Channel was consumed, consumer had failed")
                    exception.initCause(cause)
                }
            }
            channel.cancel(exception)
        }

        /** Formats an amount as ten integer digits followed by two fraction digits. */
        @JvmStatic
        fun formatAmount(amount: String): String {
            // Splits on literal dots. Examples: "12.34" gives "0000000012" + "34", "100" gives
            // "0000000100" + "00", and "1.239" gives "0000000001" + "23", cut rather than rounded.
            // Any part count other than one or two gives "".
            val parts = Pattern.compile("\\.").split(amount)
            val count = parts.size
            val buffer = StringBuffer()
            var result: String
            // Pattern.split drops trailing empty parts, so "12." takes this branch just like "12";
            // an integer part longer than ten digits gets no padding.
            if (count == 1) {
                val padding = 10 - parts[0].length
                for (i in 0 until padding) {
                    buffer.append("0")
                }
                buffer.append(parts[0])
                // The "00" fraction is added only while the text is under 12 characters: an
                // integer part of 10 or 11 digits still gets it, one of 12 or more digits does
                // not.
                if (buffer.toString().length < 12) {
                    buffer.append("00")
                }
            } else {
                result = ""
                if (count != 2) {
                    return result
                }
                val padding = 10 - parts[0].length
                for (i in 0 until padding) {
                    buffer.append("0")
                }
                buffer.append(parts[0])
                val fractionLength = parts[1].length
                // More than two fraction digits are cut to the first two, a single digit goes
                // through ServiceCallSteps.finishWith with "0", and exactly two are used
                // unchanged.
                if (fractionLength > 2) {
                    result = parts[1].substring(0, 2)
                } else if (fractionLength == 1) {
                    result = ServiceCallSteps.finishWith(StringBuilder(), parts[1], "0")
                } else if (fractionLength == 2) {
                    result = parts[1]
                }
                buffer.append(result)
            }
            result = buffer.toString()
            return result
        }

        /** Parses a tag/length/value buffer into entries with hex-encoded values. */
        @JvmStatic
        fun parseTagList(bytes: ByteArray): ArrayList<TagEntry>? {
            // Tags are one byte unless the first byte is 0x5F ('_'), 0x9F or 0xDF, which take a
            // second byte. A length byte of 0x81 means the next byte is the length, 0x82 the next
            // two big-endian (82 01 00 gives 256); any other byte is the length itself. Values are
            // stored as hex text.
            try {
                val list = ArrayList<TagEntry>()
                val length = bytes.size
                var index = 0
                var secondTag = '\u0000'
                while (index < length) {
                    var cursor = index + 1
                    val firstTag = (bytes[index].toInt() and 0xff).toChar()
                    val tagLength: Int
                    if (firstTag != '_' && firstTag != '\u009f' && firstTag != '\u00df') {
                        tagLength = 1
                    } else {
                        val next = cursor + 1
                        secondTag = (bytes[cursor].toInt() and 0xff).toChar()
                        tagLength = 2
                        cursor = next
                    }
                    // No byte left for the length after the tag ends the parse with null,
                    // discarding entries already read.
                    if (cursor >= length) {
                        Log.e("AFCharUtils", "strLen::" + length + ">>>curIndex::" + cursor)
                        return null
                    }
                    var valueStart = cursor + 1
                    var valueLength = bytes[cursor].toInt() and 0xff
                    // Bytes read for the 0x81 and 0x82 forms are not range-checked here; if they
                    // lie beyond the array, the exception is caught below and null is returned.
                    if (valueLength == 129) {
                        val single = bytes[valueStart].toInt() and 0xff
                        valueStart++
                        valueLength = single
                    } else if (valueLength == 130) {
                        val next = valueStart + 1
                        val high = bytes[valueStart].toInt() and 0xff
                        valueLength = (bytes[next].toInt() and 0xff) + (high shl 8)
                        valueStart = next + 1
                    }
                    Log.d("AFCharUtils", "t::" + Integer.toHexString(firstTag.code) + ">>>l::" + valueLength)
                    // index now points at the next tag; if it passes the array end the value is
                    // cut short, and the whole parse yields null.
                    index = valueStart + valueLength
                    if (index > length) {
                        Log.e("AFCharUtils", "strLen::" + length + ">>>curIndex::" + valueStart + ">>>len::" + valueLength)
                        return null
                    }
                    val value = ByteArray(valueLength)
                    System.arraycopy(bytes, valueStart, value, 0, valueLength)
                    val hex = bytesToHex(value)
                    Log.d("AFCharUtils", "v::" + hex)
                    val entry = TagEntry()
                    entry.count = tagLength
                    entry.firstChar = firstTag
                    entry.secondChar = secondTag
                    entry.status = valueLength
                    entry.label = hex
                    list.add(entry)
                }
                return list
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Every call takes the lock on ByteUtils::class.java, so concurrent first calls still
         * create only one instance; later calls return that same object.
         */
        @JvmStatic
        fun getInstance(): ByteUtils {
            synchronized(ByteUtils::class.java) {
                if (singleton == null) {
                    singleton = ByteUtils()
                }
                return singleton!!
            }
        }

        /** Returns the last valid index in the list. */
        @JvmStatic
        fun lastIndex(list: List<*>): Int {
            // An empty list gives -1.
            return list.size - 1
        }

        /**
         * Starts from size + 1 and folds bytes from last to first with result * 257 xor byte,
         * negative bytes sign-extended. Example [1, 2]: 3, then 3 * 257 xor 2 = 769, then 769 *
         * 257 xor 1 = 197632. Null gives 0 and an empty array 1.
         */
        @JvmStatic
        fun hashBytes(bytes: ByteArray?): Int {
            if (bytes == null) return 0
            var index = bytes.size
            var result = index + 1
            while (--index >= 0) {
                result = result * 257 xor bytes[index].toInt()
            }
            return result
        }

        @JvmStatic
        fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

        @JvmStatic
        fun lowerCaseOrEmpty(text: String?): String {
            return text?.lowercase(Locale.ENGLISH) ?: ""
        }

        /**
         * -1 marks an unset value: the key is left out of the format rather than stored as -1.
         */
        @JvmStatic
        fun setIntegerIfValid(format: MediaFormat, key: String, value: Int) {
            if (value != -1) {
                format.setInteger(key, value)
            }
        }

        /**
         * Unlike listOfElements, this copies the elements into a new, growable ArrayList.
         */
        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> =
            if (elements.size == 0) ArrayList() else ArrayList(elements.asList())

        /**
         * Trims after lowering, dropping every leading and trailing char at or below ' ', which
         * covers control characters as well as spaces.
         */
        @JvmStatic
        fun trimmedLowerCase(text: String?): String {
            return lowerCaseOrEmpty(text).trim { it <= ' ' }
        }

        /** Encodes a TLV object back into its hex string form. */
        @JvmStatic
        fun encodeTlv(tlv: TLVDataObject?): String {
            // A null object or an empty tag gives "". Layout example: tag 5A with value 12 34
            // becomes 5A 02 12 34; an empty value still gets the single length byte 00.
            if (tlv != null) {
                val tag = tlv.tag
                val value = tlv.value
                Convert.a(tag)
                Convert.a(value)
                CaldeRioLogger.info()
                if (tag.size == 0) {
                    return ""
                }
                // Fixed 1024-byte scratch area: when tag, length field and value together exceed
                // it, arraycopy throws IndexOutOfBoundsException and nothing is returned.
                val buffer = ByteArray(1024)
                System.arraycopy(tag, 0, buffer, 0, tag.size)
                val lengthOffset = tag.size
                val lengthBytes = if (value.size == 0) byteArrayOf(0) else encodeLength(value.size)
                System.arraycopy(lengthBytes, 0, buffer, lengthOffset, lengthBytes.size)
                val valueOffset = lengthOffset + lengthBytes.size
                val valueSize = value.size
                System.arraycopy(value, 0, buffer, valueOffset, valueSize)
                val total = valueOffset + valueSize
                val encoded = ByteArray(total)
                System.arraycopy(buffer, 0, encoded, 0, total)
                return Convert.a(encoded)
            }
            return ""
        }

        /**
         * Null, non-numeric text and text outside the Long range throw NumberFormatException and
         * give defaultValue; values above Int.MAX_VALUE clamp to it and negative ones become 0,
         * e.g. "-5" gives 0.
         */
        @JvmStatic
        fun parseIntClamped(defaultValue: Int, text: String?): Int {
            val parsed: Long = try {
                java.lang.Long.parseLong(text)
            } catch (e: NumberFormatException) {
                return defaultValue
            }
            if (parsed > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (parsed < 0L) {
                return 0
            }
            return parsed.toInt()
        }

        /** Returns the first index from [start] whose character is one of [delimiters], or the length. */
        @JvmStatic
        fun indexOfAnyFrom(start: Int, text: String, delimiters: String): Int {
            // A start at or past the end is returned unchanged; with no delimiter found the result
            // is text.length.
            var index = start
            while (index < text.length && delimiters.indexOf(text[index]) == -1) {
                index++
            }
            return index
        }

        /** Returns the first index from [start] that is neither a space nor a tab. */
        @JvmStatic
        fun skipSpacesAndTabs(start: Int, text: String): Int {
            // Only ' ' and '\t' are skipped; any other whitespace, such as '\n', stops the scan.
            var index = start
            while (index < text.length) {
                val ch = text[index]
                if (ch != ' ' && ch != '\t') {
                    break
                }
                index++
            }
            return index
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
         * not doubled again: a"b becomes a\"b and a\b becomes a\\b. Control characters pass
         * through unchanged.
         */
        private fun escapeJson(text: String): String {
            return text.replace("\\", "\\\\").replace("\"", "\\\"")
        }

        /**
         * Keys must be Strings and values String or null, or the casts throw ClassCastException.
         * Pairs come out in HashMap iteration order, e.g. {"k":"v","n":null}; first keeps the
         * comma away from the first pair.
         */
        @JvmStatic
        fun appendJson(builder: StringBuilder, map: HashMap<*, *>) {
            builder.append("{")
            var first = true
            for (rawKey in map.keys) {
                val key = rawKey as String
                if (!first) {
                    builder.append(",")
                }
                val value = map[key] as String?
                builder.append("\"")
                builder.append(escapeJson(key))
                builder.append("\":")
                if (value == null) {
                    builder.append("null")
                } else {
                    builder.append("\"")
                    builder.append(escapeJson(value))
                    builder.append("\"")
                }
                first = false
            }
            builder.append("}")
        }

        /**
         * Reads through reflection because android.os.SystemProperties is not in the public SDK;
         * any failure, or a value that is not a String, gives null.
         */
        @JvmStatic
        fun getSystemProperty(key: String?): String? {
            try {
                val value = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                    .invoke(null, key)
                if (value != null && String::class.java.isAssignableFrom(value.javaClass)) {
                    return value as String
                }
            } catch (e: Exception) {
                // the property is read on a best-effort basis
            }
            return null
        }

        /** Multiply of two field elements into a 19-element unreduced result */
        @JvmStatic
        fun multiplyWide(h: LongArray, f: LongArray, g: LongArray) {
            // Limb i sits at bit ceil(25.5 * i): 0, 26, 51, 77 and so on. When two odd limbs
            // multiply, their positions add to one past the slot's start, so those products are
            // doubled, e.g. f1 * g1 lands at bit 52 while slot 2 starts at 51. Slots 10..18 still
            // need reduceFold.
            val f0 = f[0]
            val f1 = f[1]
            val f2 = f[2]
            val f3 = f[3]
            val f4 = f[4]
            val f5 = f[5]
            val f6 = f[6]
            val f7 = f[7]
            val f8 = f[8]
            val f9 = f[9]
            val g0 = g[0]
            val g1 = g[1]
            val g2 = g[2]
            val g3 = g[3]
            val g4 = g[4]
            val g5 = g[5]
            val g6 = g[6]
            val g7 = g[7]
            val g8 = g[8]
            val g9 = g[9]
            h[0] = f0 * g0
            h[1] = f1 * g0 + g1 * f0
            h[2] = f2 * g0 + (g2 * f0 + (f1 + f1) * g1)
            h[3] = f3 * g0 + (g3 * f0 + (f2 * g1 + f1 * g2))
            val cross4 = f3 * g1 + f1 * g3
            h[4] = f4 * g0 + (g4 * f0 + (cross4 + cross4 + f2 * g2))
            h[5] = f5 * g0 + (g5 * f0 + (f4 * g1 + (f1 * g4 + (f3 * g2 + f2 * g3))))
            val cross6 = f5 * g1 + (f1 * g5 + f3 * g3)
            h[6] = f6 * g0 + (g6 * f0 + (f4 * g2 + (f2 * g4 + (cross6 + cross6))))
            h[7] = f7 * g0 + (g7 * f0 + (f6 * g1 + (f1 * g6 + (f5 * g2 + (f2 * g5 + (f4 * g3 + f3 * g4))))))
            val cross8 = f7 * g1 + (f1 * g7 + (f5 * g3 + f3 * g5))
            h[8] = f8 * g0 + (g8 * f0 + (f6 * g2 + (f2 * g6 + (cross8 + cross8 + f4 * g4))))
            h[9] = f9 * g0 + (f0 * g9 + (f8 * g1 + (f1 * g8 + (f7 * g2 + (f2 * g7 + (f6 * g3 + (f3 * g6 + (f5 * g4 + f4 * g5))))))))
            val cross10 = g1 * f9 + (f1 * g9 + (f7 * g3 + (f3 * g7 + f5 * g5)))
            h[10] = f8 * g2 + (f2 * g8 + (f6 * g4 + (f4 * g6 + (cross10 + cross10))))
            h[11] = g2 * f9 + (f2 * g9 + (f8 * g3 + (f3 * g8 + (f7 * g4 + (f4 * g7 + (f6 * g5 + f5 * g6))))))
            val cross12 = g3 * f9 + (f3 * g9 + (f7 * g5 + f5 * g7))
            h[12] = f8 * g4 + (f4 * g8 + (cross12 + cross12 + f6 * g6))
            h[13] = g4 * f9 + (f4 * g9 + (f8 * g5 + (f5 * g8 + (f7 * g6 + f6 * g7))))
            val cross14 = g5 * f9 + (f5 * g9 + f7 * g7)
            h[14] = f8 * g6 + (f6 * g8 + (cross14 + cross14))
            h[15] = g6 * f9 + (f6 * g9 + (f8 * g7 + f7 * g8))
            val cross16 = g7 * f9 + f7 * g9
            h[16] = cross16 + cross16 + f8 * g8
            h[17] = g8 * f9 + f8 * g9
            h[18] = (f9 + f9) * g9
        }

        /** Propagates carries through the 10 limbs and folds the overflow back into limb 0 times 19. */
        @JvmStatic
        fun carryReduce(h: LongArray) {
            // Needs at least 11 slots; slot 10 is cleared first because it collects the carry out
            // of limb 9. Long division truncates toward zero, so a negative limb keeps its sign
            // with magnitude below its width; packFieldElement lifts such limbs later.
            h[10] = 0L
            var i = 0
            while (i < 10) {
                val low = h[i]
                // Example: 67108870 / 2^26 = 1, leaving 6 in this limb and adding 1 to the next.
                val lowCarry = low / 67108864L
                h[i] = low - (lowCarry shl 26)
                val next = i + 1
                val high = h[next] + lowCarry
                h[next] = high
                val highCarry = high / 33554432L
                h[next] = high - (highCarry shl 25)
                i += 2
                h[i] += highCarry
            }
            // The carry out of limb 9 counts multiples of 2^255, so it re-enters limb 0 times 19
            // (16 + 2 + 1), followed by one more carry from limb 0 into limb 1.
            val first = h[0]
            val overflow = h[10]
            h[0] = first + (overflow shl 4)
            h[0] = overflow + overflow + h[0]
            val folded = h[0] + overflow
            h[0] = folded
            h[10] = 0L
            val carry = folded / 67108864L
            h[0] = folded - (carry shl 26)
            h[1] += carry
        }

        /** Folds limbs 10..18 into limbs 0..8, multiplying each by 19 (2^255 = 19 mod p). */
        @JvmStatic
        fun reduceFold(h: LongArray) {
            // Every target index is below 10 and every source at least 10, so the nine folds do
            // not affect one another and their order is free; slots 10..18 are left as they were.
            h[8] += h[18] shl 4
            h[8] += 2 * h[18]
            h[8] += h[18]
            h[7] += h[17] shl 4
            h[7] += 2 * h[17]
            h[7] += h[17]
            h[6] += h[16] shl 4
            h[6] += 2 * h[16]
            h[6] += h[16]
            h[5] += h[15] shl 4
            h[5] += 2 * h[15]
            h[5] += h[15]
            h[4] += h[14] shl 4
            h[4] += 2 * h[14]
            h[4] += h[14]
            h[3] += h[13] shl 4
            h[3] += 2 * h[13]
            h[3] += h[13]
            h[2] += h[12] shl 4
            h[2] += 2 * h[12]
            h[2] += h[12]
            h[1] += h[11] shl 4
            h[1] += 2 * h[11]
            h[1] += h[11]
            h[0] += h[10] shl 4
            h[0] += 2 * h[10]
            h[0] += h[10]
        }

        /**
         * Limb by limb with no carry or reduction, so results can be negative or exceed the limb
         * widths; packFieldElement accepts such limbs and moves negative values and excess bits
         * along.
         */
        @JvmStatic
        fun subtractFields(`out`: LongArray, a: LongArray, b: LongArray) {
            for (i in 0 until 10) {
                `out`[i] = a[i] - b[i]
            }
        }

        /**
         * Same as subtractFields but adding; a sum of two full limbs can exceed its width by one
         * bit until a later carry.
         */
        @JvmStatic
        fun addFields(`out`: LongArray, a: LongArray, b: LongArray) {
            for (i in 0 until 10) {
                `out`[i] = a[i] + b[i]
            }
        }

        /** Fully reduces a field element mod 2^255 - 19 and packs it into 32 little-endian bytes. */
        @JvmStatic
        fun packFieldElement(limbs: LongArray): ByteArray {
            // Works on a copy, so limbs is untouched. Steps: lift negative limbs, mask each limb
            // to its width while carrying upward, subtract p once if the value is still at least
            // p, then place each limb's bits into the 32 bytes.
            val packed = limbs.copyOf(10)
            // Move negative limb values into the next limb, twice
            for (pass in 0 until 2) {
                for (i in 0 until 9) {
                    val limb = packed[i]
                    val width = limbWidths[i and 1]
                    // For limbs above -2^31, (limb shr 31) and limb is the limb when negative and
                    // 0 otherwise. Example with width 26: limb -5 gives -5 shr 26 = -1, borrow 1,
                    // so the limb becomes 2^26 - 5 and the next limb loses 1.
                    val borrow = -(((limb shr 31) and limb) shr width).toInt()
                    packed[i] = limb + (borrow shl width).toLong()
                    packed[i + 1] -= borrow.toLong()
                }
                val top = packed[9]
                // Limb 9's borrow counts multiples of 2^255, so it is taken from limb 0 times 19.
                val topBorrow = -(((top shr 31) and top) shr 25).toInt()
                packed[9] = top + (topBorrow shl 25).toLong()
                packed[0] -= (topBorrow * 19).toLong()
            }
            // The top fold can push limb 0 negative again, so limb 0 gets one more lift after both
            // passes.
            val first = packed[0]
            val firstBorrow = -(((first shr 31) and first) shr 26).toInt()
            packed[0] = first + (firstBorrow shl 26).toLong()
            packed[1] -= firstBorrow.toLong()
            // Mask every limb to its width and carry the excess upwards, twice
            for (pass in 0 until 2) {
                for (i in 0 until 9) {
                    val limb = packed[i]
                    val parity = i and 1
                    val width = limbWidths[parity]
                    // Masking keeps the low 26 or 25 bits and the shifted-out part moves up, e.g.
                    // an even limb of 2^26 + 3 keeps 3 and adds 1 to the next limb.
                    packed[i] = limbMasks[parity].toLong() and limb
                    packed[i + 1] += (limb shr width).toInt().toLong()
                }
            }
            // Bits of limb 9 above 25 are again multiples of 2^255 and return to limb 0 times 19.
            val top = packed[9]
            packed[9] = 0x1ffffffL and top
            packed[0] += ((top shr 25).toInt() * 19).toLong()
            // All ones when the value is at least p, so p gets subtracted
            var mask = ((packed[0].toInt() - 67108845) shr 31).inv()
            for (i in 1 until 10) {
                // diff is all ones only when the limb equals its full mask; the shift-and-AND
                // folds combine all 32 bits into bit 31, and shr 31 turns that into all ones or
                // zero, so mask survives only if limbs 1..9 are all at their maximum.
                val diff = (packed[i].toInt() xor limbMasks[i and 1]).inv()
                val fold16 = diff and (diff shl 16)
                val fold8 = fold16 and (fold16 shl 8)
                val fold4 = fold8 and (fold8 shl 4)
                val fold2 = fold4 and (fold4 shl 2)
                mask = mask and ((fold2 and (fold2 + fold2)) shr 31)
            }
            // Subtracts p limb by limb, 0x3ffffed from limb 0, then 0x1ffffff from odd limbs and
            // 0x3ffffff from even ones, each ANDed with mask so nothing changes when the value is
            // below p, without branching on the value.
            packed[0] -= (0x3ffffed and mask).toLong()
            val highMask = (0x1ffffff and mask).toLong()
            packed[1] -= highMask
            var index = 2
            while (index < 10) {
                packed[index] -= (0x3ffffff and mask).toLong()
                packed[index + 1] -= highMask
                index += 2
            }
            for (i in 0 until 10) {
                packed[i] = packed[i] shl limbBitShifts[i]
            }
            val result = ByteArray(32)
            // Example: limb 1 starts at bit 26, which is bit 2 of byte 3, hence byteOffsets[1] = 3
            // and limbBitShifts[1] = 2. Four bytes are ORed in per limb because neighbouring limbs
            // share boundary bytes; limb 9 at offset 28 still ends inside the 32 bytes.
            for (i in 0 until 10) {
                val offset = byteOffsets[i]
                val limb = packed[i]
                result[offset] = (result[offset].toLong() or (limb and 0xffL)).toByte()
                result[offset + 1] = (result[offset + 1].toLong() or ((limb shr 8) and 0xffL)).toByte()
                result[offset + 2] = (result[offset + 2].toLong() or ((limb shr 16) and 0xffL)).toByte()
                result[offset + 3] = (((limb shr 24) and 0xffL) or result[offset + 3].toLong()).toByte()
            }
            return result
        }

        /**
         * Standard sRGB decoding: values up to 0.04045 are scaled linearly, larger ones offset and
         * raised to the power 2.4, e.g. 0.5 gives about 0.214.
         */
        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            return if (value <= 0.04045f) value / 12.92f
            else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        /**
         * Inverse of srgbToLinear, using the exponent 1/2.4 above the 0.0031308 knee, e.g. 0.214
         * maps back to about 0.5.
         */
        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            return if (value <= 0.0031308f) value * 12.92f
            else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        /**
         * Both numbers go through toString so BigDecimal sees 0.1 as written rather than its
         * binary expansion. Scale 2 with rounding mode 4 (HALF_UP): 2.0 / 3.0 gives 0.67 and 1.0 /
         * 8.0 gives 0.13. A zero divisor throws ArithmeticException.
         */
        @JvmStatic
        fun divide(dividend: Double, divisor: Double): Float {
            return BigDecimal(dividend.toString()).divide(BigDecimal(divisor.toString()), 2, 4).toFloat()
        }

        @JvmStatic
        fun asciiBytes(text: String): ByteArray {
            val length = text.length
            val bytes = ByteArray(length)
            for (i in 0 until length) {
                bytes[i] = text[i].code.toByte()
            }
            return bytes
        }

        @JvmStatic
        fun bytesToChars(bytes: ByteArray): CharArray {
            val length = bytes.size
            val chars = CharArray(length)
            for (i in 0 until length) {
                chars[i] = (bytes[i].toInt() and 0xff).toChar()
            }
            return chars
        }

        /**
         * With transform, its result must be a CharSequence or null, or the cast throws. Without
         * one, a Char is appended as a character, another non-text object by toString, and null as
         * the text "null", as StringBuilder does for a null CharSequence.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> Any?)?) {
            var item = element
            val sequence: CharSequence?
            if (transform != null) {
                item = transform.invoke(item)
                sequence = item as CharSequence?
            } else if (item != null && item !is CharSequence) {
                if (item is Char) {
                    builder.append(item)
                    return
                }
                sequence = item.toString()
            } else {
                sequence = item as CharSequence?
            }
            builder.append(sequence)
        }

        /**
         * The same reference, both null included, is equal; exactly one null is not. Unequal sizes
         * return early, otherwise bytes are compared until the first difference.
         */
        @JvmStatic
        fun bytesEqual(first: ByteArray?, second: ByteArray?): Boolean {
            if (first === second) {
                return true
            }
            if (first != null && second != null) {
                if (first.size != second.size) {
                    return false
                }
                var i = 0
                while (i != first.size) {
                    if (first[i] != second[i]) {
                        return false
                    }
                    i++
                }
                return true
            }
            return false
        }

        /**
         * Every element is cast to the device type named below, so other types throw
         * ClassCastException; the first element whose c() matches name ignoring case returns true,
         * and an empty list gives false.
         */
        @JvmStatic
        fun containsDevice(name: String, list: ArrayList<*>): Boolean {
            for (item in list) {
                val device = item as com.mantra.pos.library.c.b_2
                if (name.equals(device.c(), ignoreCase = true)) {
                    return true
                }
            }
            return false
        }

        /**
         * The regex needs at least one hex digit, so "" gives null; odd lengths give null too.
         * "0A1f" gives 0x0A, 0x1F, upper and lower case alike.
         */
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray? {
            if (!hex.matches(Regex("^[A-Fa-f0-9]+$"))) {
                return null
            }
            val length = hex.length
            if (length % 2 != 0) {
                return null
            }
            val bytes = ByteArray(length / 2)
            var index = 0
            while (index < length) {
                val next = index + 2
                val pair = hex.substring(index, next)
                bytes[index / 2] = Integer.parseInt(pair, 16).toByte()
                index = next
            }
            return bytes
        }

        /** Encodes a BER length: one byte up to 127, otherwise 0x80 | count followed by the length bytes. */
        @JvmStatic
        fun encodeLength(length: Int): ByteArray {
            var buffer = ByteArray(8)
            var size = 1
            if (length > 127) {
                // Lengths up to 127 are one byte. Larger lengths below 2^24 take the first branch,
                // a lead byte 0x84 and four big-endian bytes: 200 gives 84 00 00 00 C8, which
                // parseTlv reads back as 200 because it accepts up to four length bytes.
                val count: Int = if (length shr 24 == 0) {
                    4
                } else if (length shr 16 == 0) {
                    3
                } else if (length shr 8 == 0) {
                    2
                } else {
                    1
                }
                buffer[0] = (count or 0x80).toByte()
                Integer.toBinaryString(buffer[0].toInt())
                CaldeRioLogger.debug()
                var end = 0
                var index = 1
                // Index 1 holds the highest byte and index count the lowest; end becomes count + 1
                // on each pass, the lead byte plus count bytes.
                while (index <= count) {
                    if (index == count) {
                        buffer[index] = (length and 0xff).toByte()
                    } else {
                        buffer[index] = (length shr ((count - index) * 8)).toByte()
                    }
                    end = count + 1
                    index++
                }
                size = end
            } else {
                buffer = byteArrayOf(length.toByte())
            }
            val result = ByteArray(size)
            System.arraycopy(buffer, 0, result, 0, size)
            return result
        }

        /**
         * Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the float result is truncated by toInt, so 3 dp
         * at density 1.5 gives 4 rather than rounding 4.5 up.
         */
        @JvmStatic
        fun dpToPx(context: Context, value: Int): Int {
            return TypedValue.applyDimension(1, value.toFloat(), context.resources.displayMetrics).toInt()
        }

        // Names the Java callers use for the helpers above.
        @JvmStatic
        fun newStringBuilder(text: String): StringBuilder = newBuilder(text)

        @JvmStatic
        fun parseAfCharList(bytes: ByteArray): ArrayList<TagEntry>? = parseTagList(bytes)

        @JvmStatic
        fun stringToBytes(text: String): ByteArray = asciiBytes(text)

        @JvmStatic
        fun appendHexAndLog(bytes: ByteArray, builder: StringBuilder, tag: String) = logHex(bytes, builder, tag)

        @JvmStatic
        fun logBytes(bytes: ByteArray, builder: StringBuilder, tag: String) = logHex(bytes, builder, tag)

        /**
         * Identical to formatAmount, producing the same ten-plus-two digit layout.
         */
        @JvmStatic
        fun formatVersionCode(amount: String): String = formatAmount(amount)

        @JvmStatic
        fun logAndNewMap(tag: String, message: String): HashMap<Any?, Any?> = logAndCreateMap(tag, message)

        @JvmStatic
        fun buildTagMap(list: ArrayList<*>?): HashMap<String, String?>? = toTagMap(list)

        @JvmStatic
        fun divideToFloat(dividend: Double, divisor: Double): Float = divide(dividend, divisor)

        /** Hex text of a TLV buffer to a map of hex tag to hex value (null when not parsed). */
        @JvmStatic
        fun parseTlv(hex: String): HashMap<String, String?>? {
            // Hex text goes to bytes (null on bad hex), then through parseTagList (null on
            // truncation, which toTagMap passes on as null), then toTagMap keyed by hex tag with
            // values already hex. Tag and length rules here are parseTagList's, not those of
            // parseTlv(type, bytes).
            val bytes = hexToBytes(hex) ?: return null
            return toTagMap(parseTagList(bytes))
        }

        @JvmStatic
        fun containsDeviceName(name: String, list: ArrayList<*>): Boolean = containsDevice(name, list)

        /** (end - start) * fraction + base: a linear step from start towards end. */
        private fun interpolate(end: Float, start: Float, fraction: Float, base: Float): Float {
            // blendColors passes base equal to start, giving start + (end - start) * fraction:
            // fraction 0 returns start, 1 returns end, and values outside 0..1 extrapolate.
            return (end - start) * fraction + base
        }

        /** Blends two ARGB colors in linear RGB space. */
        @JvmStatic
        fun blendColors(startColor: Int, fraction: Float, endColor: Int): Int {
            // Equal colors return at once. Red, green and blue are blended after srgbToLinear and
            // converted back, alpha directly. Example: opaque black and white at 0.5 give linear
            // 0.5, back to about 0.735, times 255 rounds to 188, so 0xFFBCBCBC rather than the
            // plain midpoint 0xFF808080.
            if (startColor == endColor) {
                return startColor
            }
            val startAlpha = ((startColor shr 24) and 0xff) / 255.0f
            val startRed = srgbToLinear(((startColor shr 16) and 0xff) / 255.0f)
            val startGreen = srgbToLinear(((startColor shr 8) and 0xff) / 255.0f)
            val startBlue = srgbToLinear((startColor and 0xff) / 255.0f)
            val endRed = srgbToLinear(((endColor shr 16) and 0xff) / 255.0f)
            val endGreen = srgbToLinear(((endColor shr 8) and 0xff) / 255.0f)
            val endBlue = srgbToLinear((endColor and 0xff) / 255.0f)
            val alpha = interpolate(((endColor shr 24) and 0xff) / 255.0f, startAlpha, fraction, startAlpha)
            val red = interpolate(endRed, startRed, fraction, startRed)
            val green = interpolate(endGreen, startGreen, fraction, startGreen)
            val blue = interpolate(endBlue, startBlue, fraction, startBlue)
            val redOut = linearToSrgb(red) * 255.0f
            val greenOut = linearToSrgb(green) * 255.0f
            val blueOut = linearToSrgb(blue) * 255.0f
            // Alpha 255 shifted by 24 makes a negative Int; OR-ing the rounded channels into it
            // still yields the usual ARGB bit pattern.
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val rgb = (Math.round(redOut) shl 16) or alphaBits or (Math.round(greenOut) shl 8)
            return Math.round(blueOut) or rgb
        }
    }
}
