/*
 * Member chooser for audio and video calls that offers select-all for a group's members, enabled
 * only when the group fits within maxSelectedCount (for example, not for 10 members with a limit
 * of 9), and skips manage-power checks.
 */
package com.drarezo.contacts.choose.handler;

import com.drarezo.contacts.choose.ChooseEnv;
import com.branoro.map.en.R;

/**
 * Des:音视频id选人handler
 */
public class AvChatSelectHandler extends SelectMemberHandler {

    public AvChatSelectHandler(ChooseEnv env) {
        super(env);
    }


    @Override
    public boolean supportSelectAllGroupMember() {
        return true;
    }


    @Override
    public String selectAllGroupMemberText() {
        return context().getString(R.string.messages_check_all);
    }

    @Override
    public boolean enableSelectAllGroupMember(int groupSize) {
        return groupSize <= env().maxSelectedCount();
    }

    @Override
    public boolean ignoreManagePower() {
        return true;
    }
}
