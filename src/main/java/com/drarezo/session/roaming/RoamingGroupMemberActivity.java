/*
 * Lists the members of the session given by the "sid" extra and opens the record screen for the
 * member that is tapped. The fragment sits in a container created in code. It is reused if the
 * fragment manager already holds it, otherwise it is created and added. The click listener is
 * attached in both cases. The new intent copies the incoming one and adds the member's uid and
 * name.
 */
package com.drarezo.session.roaming;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.drarezo.contacts.choose.GroupMemberFragment;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;

public class RoamingGroupMemberActivity extends McBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout view = new FrameLayout(getContext());
		// The fixed container id lets findFragmentById find a fragment that the fragment manager
		// restored after the activity was recreated.
		view.setId(android.R.id.widget_frame);
		setContentView(view);
		GroupMemberFragment fragment = (GroupMemberFragment) getSupportFragmentManager().findFragmentById(android.R.id.widget_frame);
		if (fragment == null) {
			fragment = GroupMemberFragment.newInstance(getIntent().getStringExtra("sid"));
			getSupportFragmentManager().beginTransaction().add(android.R.id.widget_frame, fragment).commit();
		}
		fragment.setOnMemberItemClickListener((holder, entity) -> {
			// Copying the incoming intent carries "sid" and the other extras over to the record
			// screen.
			Intent it = new Intent(getIntent());
			it.setComponent(new ComponentName(getContext(), RoamingRecordActivity.class));
			it.putExtra("memberUid", entity.getMember().getAccount());
			it.putExtra("memberName", this.selectName(entity));
			startActivity(it);
		});
		fragment.setUserVisibleHint(true);
	}

	@Override
	public int getActionBarTitle() {
		return R.string.p_session_roaming_title_search_by_member;
	}

	private String selectName(MemberSelectedItem member){
		return member.name();
	}

}
