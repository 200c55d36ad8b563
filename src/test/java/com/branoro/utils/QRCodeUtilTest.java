/*
 * Tests QRCodeUtil.createQRImage and CodeUtils.analyzeBitmap end to end on real pixels; native
 * graphics mode makes Bitmap encode and decode actual image data. The first test writes a 300×300
 * JPEG, decodes it with BitmapFactory, and reads the code back with ZXing's QRCodeReader. It also
 * checks that empty content returns false and creates no file. The second test feeds a generated
 * image to the callback form of analyzeBitmap, then a blank white bitmap to the form that returns
 * a result.
 */
package com.branoro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.branoro.brcode.activity.CodeUtils;
import com.branoro.brcode.activity.ScanFragment;
import com.branoro.brcode.result.AnalyzeCallback;
import com.google.zxing.Result;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

/**
 * QR image generation (the JS buildQRcodeImage action): the JPEG QRCodeUtil writes reads back as
 * the content; empty content writes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeUtilTest {

    @Test
    public void writtenImageDecodesToTheContent() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File out = new File(dir, "qr.jpg");
        String content = "https://example.test/join?id=42";

        // Returns true once the image file is written to out's path.
        assertTrue(QRCodeUtil.createQRImage(content, 300, 300, null, out.getPath()));

        byte[] jpeg = Files.readAllBytes(out.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The JPEG keeps the requested 300-pixel width.
        assertEquals(300, bitmap.getWidth());
        // Copies the bitmap's ARGB ints row by row (stride = width) for RGBLuminanceSource.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the image holds only the code, so it reads the modules
        // directly and skips locating a code in a scene.
        String decoded = new QRCodeReader()
                .decode(binary, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE))
                .getText();
        assertEquals(content, decoded);

        File none = new File(dir, "none.jpg");
        // Empty content returns false and leaves none.jpg absent.
        assertFalse(QRCodeUtil.createQRImage("", 300, 300, null, none.getPath()));
        assertFalse(none.exists());
    }

    /** Decode a QR from a picture (picture viewers, the barcode plugin): through the scan fragment the app names. */
    @Test
    public void pictureIsDecodedAndABlankOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = new File(app.getCacheDir(), "scan.jpg");
        assertTrue(QRCodeUtil.createQRImage("order 7", 300, 300, null, out.getPath()));
        List<String> answers = new ArrayList<>();
        byte[] jpeg = Files.readAllBytes(out.toPath());
        // Success adds the decoded text, and failure adds "failed", so the list records which
        // callback ran and how often.
        CodeUtils.analyzeBitmap(app, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), new AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, Result result) {
                answers.add(result.getText());
            }

            @Override
            public void onAnalyzeFailed(Bitmap bitmap) {
                answers.add("failed");
            }

            @Override
            public boolean onActivityResult(ScanFragment scanFragment, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        // Exactly one success callback, with the encoded text.
        assertEquals("[order 7]", answers.toString());

        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // The overload without a callback returns null when a plain white 120×120 bitmap holds no
        // code.
        assertNull(CodeUtils.analyzeBitmap(app, blank));
    }
}
