/*
 * Pairs each supported symbology with its ZXing format and an integer ZBar format code, and
 * converts arrays or lists of these constants into lists of either representation. Each converter
 * keeps input order and duplicates, producing one output entry per input; for example,
 * toZbarFormatList(QR_CODE, EAN_13) gives [64, 13].
 */
package com.branoro.brcode.decode;

import java.util.ArrayList;
import java.util.List;

/**
 * ZBar -> Zxing 格式映射
 */
public enum BarcodeFormat {

    CODABAR(com.google.zxing.BarcodeFormat.CODABAR, 38),
    CODE_39(com.google.zxing.BarcodeFormat.CODE_39, 39),
    CODE_93(com.google.zxing.BarcodeFormat.CODE_93, 93),
    CODE_128(com.google.zxing.BarcodeFormat.CODE_128, 128),
    EAN_8(com.google.zxing.BarcodeFormat.EAN_8, 8),
    EAN_13(com.google.zxing.BarcodeFormat.EAN_13, 13),
    ITF(com.google.zxing.BarcodeFormat.ITF, 25),
    PDF_417(com.google.zxing.BarcodeFormat.PDF_417, 57),
    QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE, 64),
    UPC_A(com.google.zxing.BarcodeFormat.UPC_A, 12),
    UPC_E(com.google.zxing.BarcodeFormat.UPC_E, 9);

    private final com.google.zxing.BarcodeFormat zxingFormat;
    /**
     * Stored as given in the constructor; the list converters box it into Integer.
     */
    private final int zbarFormat;

    BarcodeFormat(com.google.zxing.BarcodeFormat zxingFormat, int value) {
        this.zxingFormat = zxingFormat;
        this.zbarFormat = value;
    }

    public com.google.zxing.BarcodeFormat getZxingFormat() {
        return zxingFormat;
    }

    public int getZbarFormat() {
        return zbarFormat;
    }

    /**
     * Called with no arguments, the varargs form gets an empty array and returns an empty list;
     * the list is presized to the input length.
     */
    public static List<com.google.zxing.BarcodeFormat> toZxingFormatList(BarcodeFormat... formats) {
        //noinspection UnnecessaryLocalVariable
        ArrayList<com.google.zxing.BarcodeFormat> list = new ArrayList<>(formats.length);
        for (BarcodeFormat format : formats) {
            list.add(format.zxingFormat);
        }
        return list;
    }

    public static List<Integer> toZbarFormatList(BarcodeFormat... formats) {
        //noinspection UnnecessaryLocalVariable
        ArrayList<Integer> list = new ArrayList<>(formats.length);
        for (BarcodeFormat format : formats) {
            list.add(format.zbarFormat);
        }
        return list;
    }

    /**
     * The argument must be non-null because size() is read first; the result is a new ArrayList
     * that the caller may change.
     */
    public static List<com.google.zxing.BarcodeFormat> toZxingFormatList(List<BarcodeFormat> formats) {
        //noinspection UnnecessaryLocalVariable
        ArrayList<com.google.zxing.BarcodeFormat> list = new ArrayList<>(formats.size());
        for (BarcodeFormat format : formats) {
            list.add(format.zxingFormat);
        }
        return list;
    }

    public static List<Integer> toZbarFormatList(List<BarcodeFormat> formats) {
        //noinspection UnnecessaryLocalVariable
        ArrayList<Integer> list = new ArrayList<>(formats.size());
        for (BarcodeFormat format : formats) {
            list.add(format.zbarFormat);
        }
        return list;
    }

}
