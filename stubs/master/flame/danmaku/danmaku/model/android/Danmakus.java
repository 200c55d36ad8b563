/*
 * Stand-in for master.flame.danmaku.danmaku.model.android.Danmakus of bilibili DanmakuFlameMaster (not
 * served): a collection of danmakus kept in show-time order.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public boolean addItem(BaseDanmaku item) {
        if (item == null) {
            return false;
        }
        int index = items.size();
        while (index > 0 && items.get(index - 1).getTime() > item.getTime()) {
            index--;
        }
        items.add(index, item);
        return true;
    }

    public boolean removeItem(BaseDanmaku item) {
        return items.remove(item);
    }

    public int size() {
        return items.size();
    }

    /** The danmakus in show-time order (a copy). */
    public List<BaseDanmaku> items() {
        return new ArrayList<>(items);
    }
}
