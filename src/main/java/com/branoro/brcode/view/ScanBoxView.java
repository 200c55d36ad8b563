package com.branoro.brcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame shown over the camera preview: a centred square for QR codes, a wide low box for
 * barcodes.
 */
public class ScanBoxView extends View {

    private static final float BOX_WIDTH_RATIO = 0.7f;
    private static final float BARCODE_HEIGHT_RATIO = 0.4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isBarcode;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsBarcode(boolean isBarcode) {
        this.isBarcode = isBarcode;
        invalidate();
    }

    /**
     * The box for a view of this width and the given height, centred.
     */
    public Rect getScanBoxAreaRect(int height) {
        int boxWidth = (int) (getWidth() * BOX_WIDTH_RATIO);
        int boxHeight = isBarcode ? (int) (boxWidth * BARCODE_HEIGHT_RATIO) : boxWidth;
        int left = (getWidth() - boxWidth) / 2;
        int top = (height - boxHeight) / 2;
        return new Rect(left, top, left + boxWidth, top + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(getScanBoxAreaRect(getHeight()), paint);
    }

}
