/*
 * Runs one branch chosen by classId, which is fixed at construction. The branches cover printer
 * calls, number and template formatting, text rendering of map buffer entries, type projections
 * and JSON object entries, screen and gesture checks, and building a JsonElement descriptor. Most
 * branches cast the untyped input to the type they expect, so a mismatched input ends in
 * ClassCastException. Results come back as Any?.
 */
package com.evledor

import androidx.window.layout.WindowMetricsCalculator
import com.epson.epos2.printer.Printer
import com.facebook.imageutils.`BitmapUtil$$ExternalSyntheticLambda0`
import com.facebook.react.common.mapbuffer.MapBuffer
import com.facebook.react.common.mapbuffer.ReadableMapBuffer
import com.evledor.receiptrender.formatAmount
import com.evledor.receiptrender.formatPercentage
import com.evledor.receiptrender.formatQuantity
import com.evledor.receiptrender.resolveTemplateText
import com.swmansion.gesturehandler.core.GestureHandler
import com.swmansion.reanimated.nativeProxy.EventHandler
import com.swmansion.rnscreens.Screen
import com.swmansion.rnscreens.ScreenFragment
import com.swmansion.rnscreens.ScreenFragmentWrapper
import com.swmansion.rnscreens.ScreenStackFragmentWrapper
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.`JsonElementSerializersKt$defer$1`
import kotlinx.serialization.json.internal.printQuoted

// Runs one of several single-argument lambda bodies, chosen by classId.
class EpsonBlePrinterModuleLambda1(
    val classId: Int
) : Function1<Any?, Any?> {

    /**
     * This constructor ignores the reference and fixes classId at 16, so the instance always
     * renders a KTypeProjection as text.
     */
    constructor(reference: TypeReference) : this(16)

    override fun invoke(input: Any?): Any? {
        return when (classId) {
            0 -> EpsonBlePrinterModule.queryPrinterStatus(input as Printer)
            1 -> {
                // The cast only checks the type; the calculator itself is returned unchanged.
                val calculator = input as WindowMetricsCalculator
                calculator
            }
            2 -> {
                // Formats a map buffer entry as key=value
                val entry = input as ReadableMapBuffer.MapBufferEntry
                val builder = StringBuilder()
                var bucketOffset = entry.bucketOffset
                val mapBuffer = entry.`this$0`
                val byteBuffer = mapBuffer.buffer
                // The key is stored as a 16-bit value, and masking with 0xffff reads it unsigned,
                // so a stored short of -1 prints as 65535.
                builder.append(mapBuffer.buffer.getShort(bucketOffset).toInt() and 0xffff)
                builder.append('=')
                // The asserts pin these ordinals: 0 BOOL, 5 LONG, 6 INT_BUFFER, 7 DOUBLE_BUFFER, 8
                // MAP_BUFFER_LIST. Ordinals 1 to 4 use the entry's typed getters, and any other
                // ordinal returns null instead of partial text.
                when (entry.type.ordinal) {
                    0 -> {
                        entry.assertType(MapBuffer.DataType.BOOL)
                        // The value sits 4 bytes after the bucket start, and the boolean is true
                        // only when that int is exactly 1.
                        bucketOffset += 4
                        builder.append(mapBuffer.buffer.getInt(bucketOffset) == 1)
                    }
                    1 -> {
                        builder.append(entry.intValue)
                    }
                    2 -> {
                        builder.append(entry.doubleValue)
                    }
                    3 -> {
                        builder.append('"')
                        builder.append(entry.stringValue)
                        builder.append('"')
                    }
                    4 -> {
                        builder.append(entry.mapBufferValue.toString())
                    }
                    5 -> {
                        entry.assertType(MapBuffer.DataType.LONG)
                        // This uses the same 4-byte value offset as BOOL but reads a 64-bit long.
                        bucketOffset += 4
                        builder.append(byteBuffer.getLong(bucketOffset))
                    }
                    6 -> {
                        entry.assertType(MapBuffer.DataType.INT_BUFFER)
                        // The stored offset is relative to the data area after the last bucket, so
                        // the key offset for index count is added to get an absolute position.
                        val keyOffset = mapBuffer.getKeyOffsetForBucketIndex(mapBuffer.count)
                        val dataOffset = byteBuffer.getInt(bucketOffset + 4) + keyOffset
                        bucketOffset += 8
                        // The int at bucketOffset + 8 is a byte length, and dividing it by 4 gives
                        // the element count; for example, 12 bytes give 3 ints.
                        val ints = IntArray(byteBuffer.getInt(bucketOffset) / 4)
                        // Reading through a duplicate leaves the shared buffer's position
                        // untouched. The source's byte order is reapplied so the values decode the
                        // same way.
                        val copy = byteBuffer.duplicate().order(byteBuffer.order())
                        copy.position(dataOffset)
                        copy.asIntBuffer().get(ints)
                        val text = Arrays.toString(ints)
                        builder.append(text)
                    }
                    7 -> {
                        entry.assertType(MapBuffer.DataType.DOUBLE_BUFFER)
                        val keyOffset = mapBuffer.getKeyOffsetForBucketIndex(mapBuffer.count)
                        val dataOffset = byteBuffer.getInt(bucketOffset + 4) + keyOffset
                        bucketOffset += 8
                        // The byte length divided by 8 gives the double count; for example, 24
                        // bytes give 3 doubles.
                        val doubles = DoubleArray(byteBuffer.getInt(bucketOffset) / 8)
                        val copy = byteBuffer.duplicate().order(byteBuffer.order())
                        copy.position(dataOffset)
                        copy.asDoubleBuffer().get(doubles)
                        val text = Arrays.toString(doubles)
                        builder.append(text)
                    }
                    8 -> {
                        entry.assertType(MapBuffer.DataType.MAP_BUFFER_LIST)
                        val list = ArrayList<ReadableMapBuffer>()
                        val keyOffset = mapBuffer.getKeyOffsetForBucketIndex(mapBuffer.count)
                        val dataOffset = byteBuffer.getInt(bucketOffset + 4) + keyOffset
                        bucketOffset += 8
                        val length = byteBuffer.getInt(bucketOffset)
                        var position = 0
                        // Items are stored back to back, each as a 4-byte length followed by its
                        // bytes. For example, a 20-byte list holding two 6-byte items is walked as
                        // 4+6, then 4+6.
                        while (position < length) {
                            val itemLength = byteBuffer.getInt(dataOffset + position)
                            position += 4
                            // Each item becomes a view of the same buffer, starting just after its
                            // length prefix.
                            list.add(mapBuffer.cloneWithOffset(dataOffset + position))
                            position += itemLength
                        }
                        builder.append(list.toString())
                    }
                    else -> return null
                }
                builder
            }
            3 -> {
                // Rethrows the given exception, so this branch never returns a value.
                throw input as Exception
            }
            4 -> EpsonBlePrinterModule.runPrintJob(input as Printer)
            5 -> EpsonBlePrinterModule.closePrinter(input as Printer)
            // Branches 6 to 9 hand the input to the receipt formatting helpers and return their
            // results.
            6 -> formatAmount(input as Double)
            7 -> formatQuantity(input as Double)
            8 -> formatPercentage(input as Double)
            9 -> resolveTemplateText(input as String)
            10 -> {
                val handler = input as GestureHandler
                // The result is true only when the state is 3, 1 or 5 and the handler is not
                // awaiting.
                val state = handler.state
                (state == 3 || state == 1 || state == 5) && !handler.isAwaiting
            }
            11 -> EventHandler.`$r8$lambda$tpd6StXs8NFGIUW1I9ehZRca9Is`(input as Function0<*>)
            12 -> {
                // Returns the same wrapper typed as a ScreenStackFragmentWrapper; any other
                // wrapper type throws ClassCastException.
                val wrapper = input as ScreenFragmentWrapper
                wrapper as ScreenStackFragmentWrapper
            }
            13 -> {
                // True when the wrapper's screen is INACTIVE. The wrapper must also be a
                // ScreenFragment for the cast to pass.
                val wrapper = input as ScreenFragmentWrapper
                (wrapper as ScreenFragment).screen.activityState == Screen.ActivityState.INACTIVE
            }
            14 -> {
                val wrapper = input as ScreenFragmentWrapper
                wrapper.isTranslucent()
            }
            15 -> {
                // Ignores the input and always returns 0.0f.
                0.0f
            }
            16 -> {
                val projection = input as KTypeProjection
                // A null variance marks a star projection, which returns "*" before the type, null
                // in that case, is read.
                val variance = projection.variance
                    ?: return "*"

                val type = projection.type
                // A TypeReference renders through asString(true), and any other type falls back to
                // toString().
                val typeText = (type as? TypeReference)?.asString(
                    true
                ) ?: type.toString()

                // KVariance ordinals 0, 1 and 2 are INVARIANT, IN and OUT. So an OUT projection of
                // T renders as "out T", and an invariant one as just T.
                when (variance.ordinal) {
                    0 -> typeText
                    1 -> "in $typeText"
                    2 -> "out $typeText"
                    else -> null
                }
            }
            17 -> {
                (input as Sequence<Any?>).iterator()
            }
            18 -> {
                // Identity branch: the input is returned as is.
                input
            }
            19 -> {
                // True only for a null input.
                input == null
            }
            // Returns the element when it is a CoroutineDispatcher and null otherwise, including
            // when the input is null.
            20 -> {
                (input as CoroutineContext.Element?) as? CoroutineDispatcher
            }
            21 -> {
                // Registers the five JsonElement kinds as named elements. Element indices follow
                // this call order, so reordering the calls changes the descriptor.
                val builder = input as ClassSerialDescriptorBuilder
                val lambda =
                    `BitmapUtil$$ExternalSyntheticLambda0`(23)
                // Each element descriptor is wrapped by defer, so the underlying descriptor is
                // built only when first used.
                val primitiveDescriptor =
                    `JsonElementSerializersKt$defer$1`(lambda)
                builder.element("JsonPrimitive", primitiveDescriptor)
                val nullDescriptor =
                    `JsonElementSerializersKt$defer$1`(`BitmapUtil$$ExternalSyntheticLambda0`(24))
                builder.element("JsonNull", nullDescriptor)
                val literalDescriptor =
                    `JsonElementSerializersKt$defer$1`(`BitmapUtil$$ExternalSyntheticLambda0`(25))
                builder.element("JsonLiteral", literalDescriptor)
                val objectDescriptor =
                    `JsonElementSerializersKt$defer$1`(`BitmapUtil$$ExternalSyntheticLambda0`(26))
                builder.element("JsonObject", objectDescriptor)
                val arrayDescriptor =
                    `JsonElementSerializersKt$defer$1`(`BitmapUtil$$ExternalSyntheticLambda0`(27))
                builder.element("JsonArray", arrayDescriptor)
                // Returns Unit because this branch only mutates the builder.
                Unit
            }
            else -> {
                // Renders a JSON object entry as the quoted key, a colon, then the value's text;
                // for example, key a with value 1 gives "a":1.
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                printQuoted(
                    builder,
                    key
                )
                builder.append(':').append(value).toString()
            }
        }
    }
}
