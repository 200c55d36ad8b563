// Part of the Tencent LiteAV player stand-in (see TXVodPlayer). Replaces com.tencent.rtmp.ITXVodPlayListener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
