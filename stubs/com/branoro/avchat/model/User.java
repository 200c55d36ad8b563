// Stand-in for com.branoro.avchat.model.User of the video/voice call engine module (not in the sources, not
// served): the type of a call party. The app hands its OrganizationUser (which implements this) to
// UIHelper.goToAVChatActivity; the stand-in engine reads nothing from it.
package com.branoro.avchat.model;

public interface User {
}
