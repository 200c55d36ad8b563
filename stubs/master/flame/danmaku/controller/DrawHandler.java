/*
 * Stand-in for master.flame.danmaku.controller.DrawHandler of bilibili DanmakuFlameMaster (not
 * served). In the library it runs the drawing loop; here DanmakuView draws itself, and this class
 * carries the Callback the view reports its progress to.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {
    private DrawHandler() {
    }

    public interface Callback {
        /** The view has its danmakus and can start. */
        void prepared();

        /** Each frame, with the danmaku clock. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku appeared on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every danmaku has left the screen. */
        void drawingFinished();
    }
}
