/* Stand-in for com.lvrenyang.pos.Pos of the lvrenyang POS printer SDK (no registry serves it): builds the ESC/POS
   command bytes for text, alignment, spacing, code page, barcodes, QR codes and raster pictures and sends them
   through IO; queries the printer's status and sets/checks the printer's key. */
package com.lvrenyang.pos;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Pos {
    /** nFontStyle bits of POS_S_TextOut. */
    private static final int FONTSTYLE_BOLD = 0x08;
    private static final int FONTSTYLE_UNDERLINE_1 = 0x80;
    private static final int FONTSTYLE_UNDERLINE_2 = 0x100;
    private static final int FONTSTYLE_REVERSE = 0x200;
    private static final int FONTSTYLE_UPSIDEDOWN = 0x400;
    private static final int FONTSTYLE_TURNRIGHT = 0x1000;

    private static void send(byte[]... commands) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] c : commands) out.write(c, 0, c.length);
        byte[] bytes = out.toByteArray();
        IO.Write(bytes, 0, bytes.length);
    }

    private static byte[] b(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return bytes;
    }

    /** DLE EOT 1: true when the printer answers within timeout ms with a status byte saying it is online. */
    public static boolean POS_QueryStatus(byte[] precbuf, int timeout) {
        IO.ClearRecBuf();
        send(b(0x10, 0x04, 0x01));
        return IO.Read(precbuf, 0, 1, timeout) == 1 && (precbuf[0] & 0x9B) == 0x12;
    }

    /** Text at dot position nOrgx, nWidthTimes/nHeightTimes 0-7 (1x-8x), font A/B (0/1), style FONTSTYLE_* bits. */
    public static void POS_S_TextOut(String pszString, String encoding, int nOrgx, int nWidthTimes, int nHeightTimes, int nFontType, int nFontStyle) {
        send(b(0x1B, 0x24, nOrgx & 0xFF, (nOrgx >> 8) & 0xFF),
                b(0x1D, 0x21, ((nWidthTimes & 7) << 4) | (nHeightTimes & 7)),
                b(0x1B, 0x4D, nFontType),
                b(0x1B, 0x45, (nFontStyle & FONTSTYLE_BOLD) != 0 ? 1 : 0),
                b(0x1B, 0x2D, (nFontStyle & FONTSTYLE_UNDERLINE_2) != 0 ? 2 : (nFontStyle & FONTSTYLE_UNDERLINE_1) != 0 ? 1 : 0),
                b(0x1D, 0x42, (nFontStyle & FONTSTYLE_REVERSE) != 0 ? 1 : 0),
                b(0x1B, 0x7B, (nFontStyle & FONTSTYLE_UPSIDEDOWN) != 0 ? 1 : 0),
                b(0x1B, 0x56, (nFontStyle & FONTSTYLE_TURNRIGHT) != 0 ? 1 : 0),
                pszString.getBytes(Charset.forName(encoding)));
    }

    /** 0 left, 1 centre, 2 right. */
    public static void POS_S_Align(int align) {
        send(b(0x1B, 0x61, align));
    }

    public static void POS_SetLineHeight(int nHeight) {
        send(b(0x1B, 0x33, nHeight));
    }

    public static void POS_SetRightSpacing(int nDistance) {
        send(b(0x1B, 0x20, nDistance));
    }

    /** ESC R (international character set) and ESC t (code page). */
    public static void POS_SetCharSetAndCodePage(int nCharSet, int nCodePage) {
        send(b(0x1B, 0x52, nCharSet), b(0x1B, 0x74, nCodePage));
    }

    /** nType is the GS k system 65-73 (UPC-A ... CODE128); nHriFontPosition 0 none, 1 above, 2 below, 3 both. */
    public static void POS_S_SetBarcode(String strCodedata, int nOrgx, int nType, int nWidthX, int nHeight, int nHriFontType, int nHriFontPosition) {
        byte[] data = strCodedata.getBytes(Charset.forName("US-ASCII"));
        send(b(0x1B, 0x24, nOrgx & 0xFF, (nOrgx >> 8) & 0xFF),
                b(0x1D, 0x77, nWidthX), b(0x1D, 0x68, nHeight), b(0x1D, 0x66, nHriFontType), b(0x1D, 0x48, nHriFontPosition),
                b(0x1D, 0x6B, nType, data.length), data);
    }

    /** QR code in the GS k 'a' form: module width nWidthX, error correction level 1-4 (L, M, Q, H), version chosen by the printer. */
    public static void POS_S_SetQRcode(String strCodedata, int nWidthX, int nErrorCorrectionLevel) {
        byte[] data = strCodedata.getBytes(Charset.forName("UTF-8"));
        send(b(0x1D, 0x77, nWidthX), b(0x1D, 0x6B, 0x61, 0, nErrorCorrectionLevel, data.length & 0xFF, data.length >> 8), data);
    }

    /** QR code in the EPSON GS ( k form: model 2, module size nWidthX, error correction level 1-4 (L, M, Q, H); store, then print. */
    public static void POS_EPSON_SetQRCode(String strCodedata, int nWidthX, int nErrorCorrectionLevel) {
        byte[] data = strCodedata.getBytes(Charset.forName("UTF-8"));
        int len = data.length + 3;
        send(b(0x1D, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0),
                b(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, nWidthX),
                b(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, 47 + nErrorCorrectionLevel),
                b(0x1D, 0x28, 0x6B, len & 0xFF, len >> 8, 0x31, 0x50, 0x30), data,
                b(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30));
    }

    /** A picture (photo) scaled to nWidth dots, dithered to black and white; nMode 0 normal, 1 double width, 2 double height, 3 both. */
    public static void POS_PrintPicture(Bitmap mBitmap, int nWidth, int nMode) {
        printRaster(mBitmap, nWidth, nMode, true);
    }

    /** A black-and-white picture scaled to nWidth dots: each dot black when darker than mid grey. */
    public static void POS_PrintBWPic(Bitmap mBitmap, int nWidth, int nMode) {
        printRaster(mBitmap, nWidth, nMode, false);
    }

    /** GS v 0: raster bit image, 8 dots a byte, most significant bit leftmost. */
    private static void printRaster(Bitmap bmp, int nWidth, int nMode, boolean dither) {
        int width = (nWidth + 7) / 8 * 8;
        int height = bmp.getHeight() * width / bmp.getWidth();
        if (width != bmp.getWidth()) bmp = Bitmap.createScaledBitmap(bmp, width, height, true);
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            grey[i] = 255 - Color.alpha(c) * (255 - lum) / 255; // transparent prints as white paper
        }
        int rowBytes = width / 8;
        byte[] raster = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                boolean black = grey[i] < 128;
                if (black) raster[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                if (!dither) continue;
                int err = grey[i] - (black ? 0 : 255); // Floyd-Steinberg
                if (x + 1 < width) grey[i + 1] += err * 7 / 16;
                if (y + 1 < height) {
                    if (x > 0) grey[i + width - 1] += err * 3 / 16;
                    grey[i + width] += err * 5 / 16;
                    if (x + 1 < width) grey[i + width + 1] += err / 16;
                }
            }
        }
        send(b(0x1D, 0x76, 0x30, nMode, rowBytes & 0xFF, rowBytes >> 8, height & 0xFF, height >> 8), raster);
    }

    /** Stores an 8-byte key in the printer (vendor command US US 0x01 key). */
    public static void POS_SetKey(byte[] key) {
        send(b(0x1F, 0x1F, 0x01), Arrays.copyOf(key, 8));
    }

    /** Challenge: sends 8 random bytes (US US 0x02 random); the printer answers them DES-encrypted with its key; true when that matches this key. */
    public static boolean POS_CheckKey(byte[] key, byte[] random) {
        byte[] challenge = Arrays.copyOf(random, 8);
        IO.ClearRecBuf();
        send(b(0x1F, 0x1F, 0x02), challenge);
        byte[] answer = new byte[8];
        if (IO.Read(answer, 0, 8, 1000) != 8) return false;
        try {
            Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
            des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 8), "DES"));
            return Arrays.equals(des.doFinal(challenge), answer);
        } catch (Exception e) {
            return false;
        }
    }
}
