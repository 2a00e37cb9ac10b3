import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Makes receiptrender's raster fonts from a TrueType font of this machine: the 256 CP437 glyphs in
 * cells of 12 x 24 dots (font A) and 9 x 16 dots (font B), each row two bytes, most significant bit
 * first, plus the euro sign the renderer draws for code 0xD5.
 * Usage: java tools/RasterFont.java FONT.ttf OUT.kt
 */
public class RasterFont {
  static byte[] glyph(Font font, char ch, int w, int h) {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
    Graphics2D g = img.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    g.setFont(font);
    g.setColor(Color.WHITE);
    FontMetrics fm = g.getFontMetrics();
    int top = (h - fm.getAscent() - fm.getDescent()) / 2;
    if (!Character.isISOControl(ch)) g.drawString(String.valueOf(ch), 0, top + fm.getAscent());
    g.dispose();
    byte[] out = new byte[h * 2];
    for (int y = 0; y < h; y++) {
      int row = 0;
      for (int x = 0; x < w; x++) if ((img.getRaster().getSample(x, y, 0)) >= 128) row |= 1 << (15 - x);
      out[y * 2] = (byte) (row >> 8);
      out[y * 2 + 1] = (byte) row;
    }
    return out;
  }

  static byte[] table(Font font, int w, int h) {
    byte[] all = new byte[256 * h * 2];
    for (int c = 0; c < 256; c++) {
      char ch = new String(new byte[] {(byte) c}, Charset.forName("IBM437")).charAt(0);
      System.arraycopy(glyph(font, ch, w, h), 0, all, c * h * 2, h * 2);
    }
    return all;
  }

  static String literal(String name, String doc, byte[] data) {
    String b64 = Base64.getEncoder().encodeToString(data);
    StringBuilder sb = new StringBuilder("/** " + doc + " */\n" + name + " = Base64.getDecoder().decode(\n");
    for (int i = 0; i < b64.length(); i += 96) {
      sb.append("    \"").append(b64, i, Math.min(b64.length(), i + 96)).append(i + 96 < b64.length() ? "\" +\n" : "\"\n");
    }
    return sb.append(")\n").toString();
  }

  public static void main(String[] args) throws Exception {
    Font base = Font.createFont(Font.TRUETYPE_FONT, new File(args[0]));
    Font a = base.deriveFont(20f), b = base.deriveFont(14f);
    String kt = "// Made by tools/RasterFont.java from " + new File(args[0]).getName() + "; do not edit by hand.\n"
        + "package com.evledor.receiptrender.fonts\n\nimport java.util.Base64\n\n"
        + literal("val fontAData: ByteArray", "Font A: 256 CP437 glyphs of 12 x 24 dots, 48 bytes each.", table(a, 12, 24)) + "\n"
        + literal("val fontBData: ByteArray", "Font B: 256 CP437 glyphs of 9 x 16 dots, 32 bytes each.", table(b, 9, 16)) + "\n"
        + literal("val euroGlyphA: ByteArray", "The euro sign in font A.", glyph(a, '\u20ac', 12, 24)) + "\n"
        + literal("val euroGlyphB: ByteArray", "The euro sign in font B.", glyph(b, '\u20ac', 9, 16));
    Files.writeString(new File(args[1]).toPath(), kt);
  }
}
