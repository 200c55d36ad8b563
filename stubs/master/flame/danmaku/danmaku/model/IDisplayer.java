/*
 * Stand-in for master.flame.danmaku.danmaku.model.IDisplayer of bilibili DanmakuFlameMaster (not
 * served): the text styles a DanmakuContext can ask for.
 */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_DEFAULT = -1;
    int DANMAKU_STYLE_NONE = 0;
    int DANMAKU_STYLE_SHADOW = 1;
    int DANMAKU_STYLE_STROKEN = 2;
    int DANMAKU_STYLE_PROJECTION = 3;
}
