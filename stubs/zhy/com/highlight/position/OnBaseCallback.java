/*
 * Stand-in for zhy.com.highlight.position.OnBaseCallback of isanwenyu/hongyang's highlight guide
 * library (not served): a position callback whose getPosition fills the tip's margins.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback implements HighLight.OnPosCallback {

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        getPosition(rightMargin, bottomMargin, rectF, marginInfo);
    }

    /**
     * rightMargin and bottomMargin are the distances from the highlighted view to the right and bottom
     * of the screen area; rectF is the view's rectangle in that area.
     */
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}
