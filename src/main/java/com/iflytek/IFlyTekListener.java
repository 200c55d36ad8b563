package com.iflytek;

/**
 * The caller's listener handed to IFlyTekUtil.startSpeak. The speech engine is not built into
 * this app (IFlyTekUtil's calls do nothing), so no callback is declared and none is made.
 */
public interface IFlyTekListener {
}
