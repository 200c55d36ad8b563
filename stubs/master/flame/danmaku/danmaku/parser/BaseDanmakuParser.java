/*
 * Stand-in for master.flame.danmaku.danmaku.parser.BaseDanmakuParser of bilibili DanmakuFlameMaster
 * (not served): supplies the danmakus a view starts with; parse() runs once, on first demand.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected DanmakuContext mContext;
    private Danmakus danmakus;

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        this.mContext = config;
        return this;
    }

    public Danmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
            if (danmakus == null) {
                danmakus = new Danmakus();
            }
        }
        return danmakus;
    }

    protected abstract Danmakus parse();
}
