/*
 * A list row for one registered device: it shows the device name and, when the delete view is
 * tapped, reports the device id and the row's current adapter position to the DeviceListFragment
 * listener.
 */
package by.st.bmobile.items.push;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import by.st.bmobile.fragments.push.DeviceListFragment;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ItemAdapter;

public class DeviceItem extends BindableItem {

	public String name;
	public long deviceId;
	public DeviceListFragment.DeviceActionListener listener;

	@BindView(R.id.idl_text)
	public TextView tvName;

	public DeviceItem(@NonNull String name, long deviceId, @NonNull DeviceListFragment.DeviceActionListener listener) {
		this.name = name;
		this.deviceId = deviceId;
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_device_list;
	}

	@Override
	public void bind(Context context, final View rootView) {

		// Set again on each bind, replacing the listener of any item bound earlier; the position
		// is read at click time, so it stays current after rows move.
		rootView.findViewById(R.id.idl_del).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// the adapter keeps the view holder under this tag key
				DeviceItem.this.listener.onDeviceRemove(DeviceItem.this.deviceId, ((ItemAdapter.ItemViewHolder)rootView.getTag(R.id.data)).getAdapterPosition());
			}
		});
		tvName.setText(name);

	}
}
