/*
 * Stand-in for master.flame.danmaku.danmaku.model.DanmakuTimer of bilibili DanmakuFlameMaster (not
 * served): the danmaku clock, in milliseconds since the view started (pauses excluded).
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
