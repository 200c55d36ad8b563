/*
 * Stand-in for com.tencent.tmf.scan.api.FileDecoder of the Tencent TMF scan SDK (not served; its
 * decoder is native). Decodes a QR code from a bitmap with the served ZXing core, on the caller's
 * thread, trying both binarizers and the inverted image; the callback gets the text, or null when
 * no code was found.
 */
package com.tencent.tmf.scan.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class FileDecoder {
    private static final FileDecoder INSTANCE = new FileDecoder();

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    private FileDecoder() {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    public static FileDecoder get() {
        return INSTANCE;
    }

    /** requestId tells the caller's requests apart; the answer goes to this request's callback. */
    public void decode(Context context, long requestId, Bitmap bitmap, ValueCallback<String> callback) {
        String text = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            text = decode(source);
            if (text == null) {
                text = decode(source.invert());
            }
        }
        callback.onResult(text);
    }

    private String decode(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException hybridFailed) {
            reader.reset();
            try {
                return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source))).getText();
            } catch (ReaderException notFound) {
                return null;
            }
        }
    }
}
