/*
 * Lists sessions to choose from, each row showing the name, an extra subtitle, a contact head and
 * an optional checkbox. Whether the checkbox shows depends on isShowCheckBox. Its checked state
 * comes from the uids set: a UserIdentifierInfo is built from the session's uid, the cross-domain
 * app key for its sid and its name, with mode 1, then tested with contains. setJids keeps the
 * caller's set reference, so later changes to that set appear on the next getView.
 */
package com.drarezo.session.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.glide.GlideUtil;
import com.branoro.map.en.R;

import java.util.Set;

public class SessionChooserListAdapter extends McBaseAdapter<IMSession> {

	private boolean isShowCheckBox;
	private Set<UserIdentifierInfo> uids;

	public SessionChooserListAdapter() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contact_chooser_list_item, parent,
					false);
			holder.icon_iv = (ImageView) convertView.findViewById(R.id.icon_iv);
			holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.subtitle_tv = (TextView) convertView.findViewById(R.id.subtitle_tv);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		IMSession chooserInfo = getItem(position);
		// A null item leaves the recycled row's views exactly as they were.
		if (chooserInfo != null) {
			holder.name_tv.setText(chooserInfo.getName());
			holder.subtitle_tv.setText(chooserInfo.getExtra());
			GlideUtil.createContactHead(holder.icon_iv,chooserInfo.getUid());

			holder.checkbox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
			// With no set given, the checked state is left as the recycled view has it.
			if(uids != null) {
				String crossDomainAppkey = SidManager.get().getCrossDomainAppkey(chooserInfo.getSid());
				UserIdentifierInfo info = UserIdentifierInfo.ConstantPool.obtain(chooserInfo.getUid(),crossDomainAppkey,chooserInfo.getName());
				// Mode 1 is set before the contains check, so the set's entries need matching
				// fields for equality to find them.
				info.setMode(1);
				holder.checkbox.setChecked(uids.contains(info));
			}
			
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView icon_iv;
		TextView name_tv;
		TextView subtitle_tv;
		CheckBox checkbox;
		
	}

	public boolean isShowCheckBox() {
		return isShowCheckBox;
	}

	public void setShowCheckBox(boolean isShowCheckBox) {
		this.isShowCheckBox = isShowCheckBox;
	}

	public Set<UserIdentifierInfo> getJids() {
		return uids;
	}

	public void setJids(Set<UserIdentifierInfo> jids) {
		this.uids = jids;
	}

}
