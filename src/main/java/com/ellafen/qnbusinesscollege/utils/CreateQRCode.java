/*
 * Renders text as a QR code bitmap with ZXing. Empty content or a negative size returns null.
 * Otherwise the text is encoded into a BitMatrix of the requested size, each module is copied into
 * an ARGB pixel array using the two given colors, and the result is returned as a Bitmap; an
 * encoding failure also returns null.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class CreateQRCode {

    public static Bitmap createQRCodeBitmap(String content, int width, int height, String character_set, ErrorCorrectionLevel ecl, int margin, int color_black, int color_white) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }

        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A negative margin is clamped to 0.
            hints.put(EncodeHintType.MARGIN, Math.max(margin, 0));
            QRCodeWriter writer = new QRCodeWriter();
            // QRCodeWriter scales the code to fill the requested width and height, so the matrix
            // dimensions match the pixel array below.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            int pixels[] = new int[width * height];

            // The pixels are stored row by row and bitMatrix.get takes (x, y), so j is the column.
            // With a width of 200, row 3 and column 5 land at index 605.
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (bitMatrix.get(j, i)) {
                        pixels[i * width + j] = color_black;
                    } else {
                        pixels[i * width + j] = color_white;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

}
