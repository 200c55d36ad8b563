// Stand-in for com.branoro.avchat.model.IMESSchedule of the video/voice call engine module (not in the sources,
// not served): what the engine hands the caller's callback once a call is placed. The stand-in places no call,
// so none is ever made.
package com.branoro.avchat.model;

public class IMESSchedule {
}
