/*
 * Stand-in for EasyAdapter of an outside Android framework library that no registry serves: a
 * BaseAdapter that makes a view with newView when none is recycled, then fills it with bindView.
 */
package yuku.afw.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class EasyAdapter extends BaseAdapter {
	public abstract View newView(int position, ViewGroup parent);

	public abstract void bindView(View view, int position, ViewGroup parent);

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View res = convertView != null ? convertView : newView(position, parent);
		bindView(res, position, parent);
		return res;
	}
}
