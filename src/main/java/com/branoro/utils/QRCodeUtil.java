/*
 * Renders text as a QR code with ZXing, can overlay a centered logo, and writes the result as a
 * JPEG file. createQRImage encodes the text to a bit matrix and paints it into an ARGB bitmap
 * pixel by pixel. When a logo is given it passes that bitmap to addLogo. It then compresses the
 * image to picPath and reports whether the write succeeded.
 */
package com.branoro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具类
 */
public class QRCodeUtil {

    /**
     * @param content 字符串内容
     * @param width 二维码宽度
     * @param height 二维码高度
     * @param logo logo位图
     * @param picPath 保存的图片路径
     * @return 是否保存成功
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo,String picPath) {
        try {
            //判断内容合法性
            if (content == null || "".equals(content) || content.length() < 1) {
                return false;
            }
            // The hints ask for low error correction, UTF-8 so non-ASCII text encodes, and zero
            // margin so the code fills the bitmap edge to edge.
            Map<EncodeHintType, Object> hints = new HashMap<>();
            //指定纠错等级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            //设置编码字符集
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置外边距
            hints.put(EncodeHintType.MARGIN, 0);
            //生成二维码
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            //二维矩阵转为一维像素数组
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: with width 300, the module at x=10, y=2
                        // lands at 2*300+10=610. Set modules are opaque black and the others
                        // opaque white.
                        pixels[y * width + x] = 0xff_000000;
                    } else {
                        pixels[y * width + x] = 0xff_ffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            //将bitmap压缩保存到文件中
            if (bitmap == null) {
                // addLogo returns null for a zero-sized code, and this check turns that into a
                // failure.
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(picPath)) {
                // try-with-resources closes the stream; the image is written as a JPEG at quality
                // 100, and compress's result is returned.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }

        } catch (WriterException | IOException e) {
            // Encoding or file errors are printed and turn into false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 给二维码图片添加logo
     *
     * @param qrBitmap  二维码图片
     * @param logoBitmap logo小图片
     * @return 添加logo后的图片
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();
        // A zero-sized code yields null, while a zero-sized logo leaves the code untouched.
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }

        //二维码图片中间的logo，显示的占比。
        float shiftFactor = 1.0F / 5.0F;
        //计算logo缩放系数
        float scaleFactor = qrBitmapWidth * shiftFactor / logoBitmapWidth;
        //创建一个空白图片，大小和二维码图片相同。
        Bitmap qrBitmapCopy = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(qrBitmapCopy);
            //把二维码图片画在这个空白图片里面。
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            //把logo图片缩放后画到空白图片的中心。
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            // The logo is placed centered in unscaled coordinates, and scaling about the center
            // pivot keeps its center on the code's center.
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
            canvas.save();
            canvas.restore();
            return qrBitmapCopy;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;
    }

}
