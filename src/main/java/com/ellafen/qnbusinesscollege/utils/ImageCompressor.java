package com.ellafen.qnbusinesscollege.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before they are uploaded or shared.
 */
public class ImageCompressor {

    /**
     * Longest side of an uploaded picture, in px.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Widest shared bitmap, in px.
     */
    private static final int MAX_SHARE_WIDTH = 1080;

    private static final ImageCompressor INSTANCE = new ImageCompressor();

    public static ImageCompressor getInstance() {
        return INSTANCE;
    }

    /**
     * JPEG bytes (quality 80) of the picture at path, scaled down to at most 1280 px on its longest
     * side; null when the file is no picture.
     */
    public byte[] getimageForCardRecognize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    /**
     * Writes the bytes to "compress_" + fileName beside the file at filePath and returns that file.
     * Without bytes, or when writing fails, the original file is returned.
     */
    public File byte2File(byte[] bytes, String filePath, String fileName) {
        File source = new File(filePath);
        if (bytes == null) {
            return source;
        }
        File file = new File(source.getParentFile(), "compress_" + fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        }
    }

    /**
     * The bitmap scaled down to at most 1080 px wide.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap.getWidth() <= MAX_SHARE_WIDTH) {
            return bitmap;
        }
        int height = Math.round(bitmap.getHeight() * (float) MAX_SHARE_WIDTH / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, MAX_SHARE_WIDTH, Math.max(height, 1), true);
    }

    /**
     * Copy with its corners rounded by radius px; the corners are transparent.
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap, int radius) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
