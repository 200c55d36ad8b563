/*
 * Draws a vertical strip of index letters and reports which letter the finger is over. setLetter
 * stores the letters and sizes the view to 20dp per letter. onDraw splits that height into equal
 * rows, centres each letter in its row, and paints a filled circle with white text behind the
 * chosen row. dispatchTouchEvent maps the touch Y to a row. When the row changes it notifies the
 * listener, shows the letter in the optional dialog TextView and redraws; lifting or cancelling
 * the touch hides the dialog.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarezo.util.SizeUtils;
import com.branoro.wrap.R;

/*==========================
 * 字母索引侧边栏
 ===============================*/
public class McSidebar extends View {
  private Paint mPaint = new Paint();
  private String[] letter = new String[0];
  /**
   * Row index under the finger, or -1 before any touch; onDraw highlights this row.
   */
  private int choose = -1;
  private TextView mDialog;
  private Rect rect = new Rect();
  /**
   * Total height set by setLetter and 0 until then; both the row height in onDraw and the touch
   * mapping divide by it.
   */
  private int height;
  private int singleHeight;

  public McSidebar(Context context) {
    super(context);
  }

  public McSidebar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public McSidebar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setDialog(TextView mDialog) {
    this.mDialog = mDialog;
  }

  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if(letter.length > 0){
      // Because height was built as a per-letter size times the count, this integer division gives
      // back that per-letter size: at 60px per letter, 26 letters give height 1560 and
      // singleHeight 60.
      singleHeight = height / letter.length;
    }else{
      singleHeight = height;
    }
    int normal_color = getResources().getColor(R.color.blue);
    float text_size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    if (letter.length > 0) {
      for (int i = 0; i < letter.length; i++) {
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xff7b7b7b);
        mPaint.setTextSize(text_size);
        //测量字体高度，而不是写死
        mPaint.getTextBounds(letter[i], 0, 1, rect);
        // rect.height() - rect.bottom equals -rect.top, so adding it to yPos places the glyph's
        // top half its height above the row middle, which centres the glyph in the row.
        int offset = rect.height() - rect.bottom;

        float xPos = (getWidth() - mPaint.measureText(letter[i])) / 2;
        float yPos = i * singleHeight + (singleHeight / 2) - rect.height() / 2 + offset;
        if (choose != -1) {
          if (choose == i) {
            mPaint.setColor(normal_color);
            mPaint.setFakeBoldText(true);
            float midY = i * singleHeight + (singleHeight / 2);
            canvas.drawCircle(getWidth() / 2, midY, singleHeight / 2, mPaint);
            mPaint.setColor(Color.WHITE);
          }
        }
        canvas.drawText(letter[i], xPos, yPos, mPaint);
        // Clears the highlight colour and fake bold so the next letter does not inherit them.
        mPaint.reset();
      }
    }
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (letter.length > 0) {
      int actionIndex = event.getAction();
      int oldIndex = choose;
      // Maps Y proportionally to a row: with 26 letters and height 520, y=130 gives 130/520*26 =
      // 6.5, truncated to row 6. Y far enough above the view gives a negative index, which the
      // range check below rejects.
      int newIndex = (int) ((event.getY() / height) * letter.length);
      switch (actionIndex) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          invalidate();
          if (mDialog != null) {
            mDialog.setVisibility(INVISIBLE);
          }
          break;
        default:
          if (newIndex != oldIndex) {
            if (newIndex >= 0 && newIndex < letter.length) {
              if (onTouchingChangedListener != null) {
                onTouchingChangedListener.onTouchingChanged(letter[newIndex]);
              }
              if (mDialog != null) {
                mDialog.setText(letter[newIndex]);
                mDialog.setVisibility(VISIBLE);
              }
            }
            choose = newIndex;
            invalidate();
          }
      }
    }
    // Consumes every event, even with no letters, so touches on the strip never reach the parent.
    return true;
  }

  private OnTouchingChangedListener onTouchingChangedListener;

  public void setOnTouchingChangedListener(OnTouchingChangedListener onTouchingChangedListener) {
    this.onTouchingChangedListener = onTouchingChangedListener;
  }

  public interface OnTouchingChangedListener {
    void onTouchingChanged(String s);
  }

  /**
   * getLayoutParams must return params here, since lp is dereferenced; the view needs a parent or
   * preset params first.
   */
  public void setLetter(String... letter) {
    this.letter = letter;
    height = SizeUtils.dp2px(getContext(),20) * letter.length;
    ViewGroup.LayoutParams lp = getLayoutParams();
    lp.height = height;
    setLayoutParams(lp);
    invalidate();
  }
}
