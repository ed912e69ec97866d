/*
 * Draggable settings row for one currency rate: shows icon, code and description with a switch,
 * and keeps the switch state and list position in its own fields instead of writing to the bean at
 * once. updatePosition records the row's adapter position after a move, and applyToBean copies
 * both values into the bean when the caller commits. createItems wraps each bean in a row in input
 * order.
 */
package by.st.bmobile.items.rates;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.RateShowingBean;
import by.st.vtb.business.R;

import com.kyleduo.switchbutton.SwitchButton;

import app.core.DragItem;
import app.core.DraggableListAdapter;
import app.core.DraggableItem;

import java.util.ArrayList;
import java.util.List;

public class RatesSettingsItem extends DragItem {

	public RateShowingBean bean;

	public boolean checked;

	public int position;

    /**
     * Root view from the last bind; updatePosition reads the view holder from it, so it must be
     * called only after bind.
     */
    public View view;

	@BindView(R.id.irs_icon)
	public ImageView icon;
	@BindView(R.id.irs_iso)
	public TextView isoText;
	@BindView(R.id.irs_name)
	public TextView isoName;
	@BindView(R.id.irs_switch)
	public SwitchButton switchItem;

	public RatesSettingsItem(RateShowingBean bean) {
		this.bean = bean;
		this.checked = bean.isActive();
		this.position = bean.getPosition();
	}

	@Override
	public int getDragViewId() {
		return R.id.irs_drag_view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_rate_setting;
	}

	@Override
	public void bind(Context context, View rootView) {
        this.view = rootView;
		icon.setImageResource(bean.getIso().getIconId());
		isoText.setText(bean.getIso().getIso());
		isoName.setText(String.format("%s %s", bean.getScale(), bean.getDesc()));

		// Detached first so setting the state does not fire a listener left by an earlier bind.
		switchItem.setOnCheckedChangeListener(null);
		this.switchItem.setCheckedImmediately(this.checked);
		switchItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				RatesSettingsItem.this.checked = isChecked;
			}
		});
	}

	public RateShowingBean applyToBean()
	{
		bean.setActive(this.checked);
		bean.setPosition(this.position);
		return this.bean;
	}

    /**
     * Stores the current adapter position of this item's view.
     */
    public void updatePosition(){
        // the adapter keeps the view holder under this tag key
        this.position = ((DraggableListAdapter.ItemViewHolder)view.getTag(R.id.viewholder_tag)).getAdapterPosition();
    }

	public static List<DraggableItem> createItems(List<RateShowingBean> rates)
	{
		List<DraggableItem> items = new ArrayList<>();
		for (RateShowingBean bean : rates) {
			items.add(new RatesSettingsItem(bean));
		}
		return items;
	}
}
