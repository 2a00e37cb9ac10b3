/*
 * Builds the byte frame that shows a live shopping cart on the reader. generatePayload picks an
 * empty-cart or a filled-cart layout. Each layout is described with a small builder of nested tag
 * objects, rendered to a hex string and wrapped in a header before conversion to bytes. TLV is the
 * root, TextBlocks holds SingleTextBlock entries, and each of those holds leaf tags for text,
 * coordinates and alignment. ParentTag renders its children before itself, so every value is
 * finished before its length is written.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.LiveCartRow
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.utils.HexUtils
import com.fenvevo.reader.core.utils.tlv.TlvBERHelper

@Suppress("DuplicatedCode")
class LiveCartCommand(
  private val emptyCartLabel: String,
  private val totalLabel: String,
  internal val cartRepresentation: List<LiveCartRow>,
  callback: OnReaderResponse
) : BaseReaderCommand(ReaderCommandType.LiveCart, callback) {

  /**
   * The frame is the outer length (payload plus the four header bytes), then the sequence number
   * placeholder, the module and command id, the payload length and the content; for 20 hex
   * characters of content the payload is 10 bytes and the outer length field carries 14.
   */
  fun generatePayload(): ByteArray {
    // An empty list gets a single text block with emptyCartLabel, and any rows switch to the
    // two-column layout.
    val content = when (cartRepresentation.isEmpty()) {
      true -> emptyCart()
      false -> contentCart()
    }
    // content is a hex string, so two characters make one byte.
    val payloadLengthInBytes = content.length / 2

    return (HexUtils.intToHexString(
      payloadLengthInBytes + HEADER_LEN_IN_BYTES,
      2
    ) + PLACEHOLDER_SEQ_NUM + MODULE_AND_COMMAND_ID + HexUtils.intToHexString(payloadLengthInBytes, 2) + content)
      .let(HexUtils::stringToBytes)
  }

  /**
   * Only the root's children are rendered, because the root TLV has an empty tag and its own
   * length is not wanted in the frame.
   */
  private fun emptyCart(): String = tlv {
    timeout()
    abort()
    textBlocks {
      singleTextBlock {
        text(emptyCartLabel)
      }
    }
  }.renderChildren()

  private fun contentCart(): String = tlv {
    timeout()
    abort()
    textBlocks {

      // Every row but the last is pinned to the top at y = i * 48, so rows 0, 1 and 2 land at 0,
      // 48 and 96; the last row gets no y coordinate and is aligned to the bottom instead.
      cartRepresentation.forEachIndexed { i, row ->
        // first column of the row with regular size
        singleTextBlock {
          text(row.textStart)
          xAlignment(Alignment.START)
          if (i != cartRepresentation.lastIndex) {
            yAlignment(Alignment.START)
            yCoord(i * LINE_HEIGHT_PIXELS)
          } else {
            yAlignment(Alignment.END)
          }
        }

        // second column of the row with regular size
        singleTextBlock {
          text(row.textEnd)
          xAlignment(Alignment.END)
          if (i != cartRepresentation.lastIndex) {
            yAlignment(Alignment.START)
            yCoord(i * LINE_HEIGHT_PIXELS)
          } else {
            yAlignment(Alignment.END)
          }
        }
      }

      // one separator and 1 line of total label
      singleTextBlock {
        text(SEPARATOR)
        xAlignment(Alignment.START)
        yAlignment(Alignment.START)
        // The separator and the total label use fixed y values of 208 and 240, whatever the number
        // of rows.
        yCoord(SEPARATOR_HEIGHT)
      }
      singleTextBlock {
        text(totalLabel)
        xAlignment(Alignment.START)
        yAlignment(Alignment.START)
        yCoord(TOTAL_LABEL_HEIGHT)
      }
    }
  }.renderChildren()

  /**
   * Runs the builder lambda on a fresh root, so each call yields a new tree and no tags are shared
   * between payloads.
   */
  private fun tlv(init: TLV.() -> Unit): TLV = TLV().apply { init() }

  /**
   * TLV data is defined as one or more consecutive blocks of tag - length - value
   */
  abstract class Tag(val tag: String) {
    abstract fun render(builder: StringBuilder)
  }

  @SingleTextBlockTagMarker
  abstract class ParentTag(tag: String) : Tag(tag) {

    val children = arrayListOf<Tag>()

    /**
     * init runs before the tag is appended, so a child is complete when it joins the list; list
     * order is render order.
     */
    fun <T : Tag> initTag(tag: T, init: T.() -> Unit): T {
      tag.init()
      children.add(tag)
      return tag
    }

    /**
     * Children are rendered into a separate string first, because the length field, serialized by
     * TlvBERHelper from value.length / 2 bytes, must precede the value.
     */
    override fun render(builder: StringBuilder) {
      val value = renderChildren()
      val length = HexUtils.bsToString(TlvBERHelper.serializeLength(value.length / 2))
      builder.apply {
        append(tag)
        append(length)
        append(value)
      }
    }

    fun renderChildren(): String {
      val builder = StringBuilder()
      for (child in children) {
        child.render(builder)
      }
      return builder.toString()
    }

    /**
     * Gives the tag, length and value, unlike renderChildren, which omits this tag's own header.
     */
    override fun toString(): String = StringBuilder().apply {
      render(this)
    }.toString()
  }

  /**
   * Abort and Timeout each render a fixed length of 01 and a value of 00, so they take no
   * settings.
   */
  class Abort : Tag("C1") {
    override fun render(builder: StringBuilder) {
      builder.append(tag)
        .append("01") // length
        .append("00")

    }
  }

  class Timeout : Tag("C0") {
    override fun render(builder: StringBuilder) {
      builder.append(tag)
        .append("01") // length
        .append("00")

    }
  }

  /**
   * Each value is the one-byte hex code written by XAlignment and YAlignment.
   */
  enum class Alignment(val value: String) {
    CENTERED("00"),
    START("01"),
    END("02"),
  }

  /**
   * With an empty tag, render would emit only a length and the children, so callers use
   * renderChildren on this root.
   */
  class TLV : ParentTag("") {
    fun timeout() = children.add(Timeout())

    fun abort() = children.add(Abort())

    fun textBlocks(init: TextBlocks.() -> Unit) = initTag(TextBlocks(), init)
  }

  @Retention(AnnotationRetention.RUNTIME)
  annotation class SingleTextBlockTagMarker

  class TextBlocks : ParentTag("E0") {
    fun singleTextBlock(init: SingleTextBlock.() -> Unit) = initTag(SingleTextBlock(), init)
  }

  class SingleTextBlock : ParentTag("E1") {

    fun text(text: String) = children.add(Text(text))

    fun xCoord(coord: Int) = children.add(XCoord(coord))

    fun yCoord(coord: Int) = children.add(YCoord(coord))

    fun xAlignment(alignment: Alignment) = children.add(XAlignment(alignment))

    fun yAlignment(alignment: Alignment) = children.add(YAlignment(alignment))
  }

  class Text(val text: String) : Tag("C0") {
    override fun render(builder: StringBuilder) {
      // The length is the byte count of the UTF-8 encoding, so a label with multi-byte characters
      // is longer than its character count; "é" encodes to two bytes.
      val encoded = HexUtils.stringToHexUTF8(text)
      builder.apply {
        append(tag) // tag
        append(HexUtils.intToHexString(encoded.length / 2)) // length
        append(encoded) // value
      }
    }
  }

  /**
   * The length is fixed at 01 whatever coord is; 240, the largest fixed coordinate used here, fits
   * in one byte.
   */
  class XCoord(private val coord: Int) : Tag("C4") {
    override fun render(builder: StringBuilder) {
      builder.apply {
        append(tag)
        append("01") // length
        append(HexUtils.intToHexString(coord))
      }
    }
  }

  class YCoord(private val coord: Int) : Tag("C6") {
    override fun render(builder: StringBuilder) {
      builder.apply {
        append(tag)
        append("01") // length
        append(HexUtils.intToHexString(coord))
      }
    }
  }

  /**
   * Defaults to CENTERED when constructed without an argument; the builder methods here always
   * pass one.
   */
  class XAlignment(private val alignment: Alignment = Alignment.CENTERED) :
    Tag("C5") {
    override fun render(builder: StringBuilder) {
      builder.apply {
        append(tag)
        append("01") // length
        append(alignment.value)
      }
    }
  }

  class YAlignment(private val alignment: Alignment = Alignment.CENTERED) :
    Tag("C7") {
    override fun render(builder: StringBuilder) {
      builder.apply {
        append(tag)
        append("01") // length
        append(alignment.value)
      }
    }
  }

  companion object {
    // vertical distance between two cart rows
    private const val LINE_HEIGHT_PIXELS = 48

    // default timeout plus a security buffer
    private const val TIMEOUT_LIVE_CART_COMMAND_DEFAULT_MS = 60_000
    private const val TIMEOUT_LIVE_CART_COMMAND_SECURITY_BUFFER_MS = 5_000
    /**
     * Resolves to 65_000 ms.
     */
    const val TIMEOUT_LIVE_CART_COMMAND_MS =
      TIMEOUT_LIVE_CART_COMMAND_DEFAULT_MS + TIMEOUT_LIVE_CART_COMMAND_SECURITY_BUFFER_MS

    private const val SEPARATOR = "____________________________________"

    // y coordinates of the separator and of the total label
    private const val SEPARATOR_HEIGHT = 208
    private const val TOTAL_LABEL_HEIGHT = 240
    private const val MODULE_AND_COMMAND_ID = "0117"
    private const val PLACEHOLDER_SEQ_NUM = "00"
    private const val HEADER_LEN_IN_BYTES = 4
    private const val RESULT_LEN_IN_BYTES = 1
  }
}
