/*
 * One currency rate row: shows the currency icon, code, scale with description and two rates
 * formatted by AmountFormatter2, with an optional divider below. buildItems assembles a rate list
 * from a header holding the date range followed by a row for each active rate.
 */
package by.st.bmobile.items.rates;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.RateShowingBean;
import by.st.vtb.business.R;

import app.core.AmountFormatter2;
import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RatesContentItem extends BindableItem {

	public RateShowingBean bean;

	@BindView(R.id.imrac_icon)
	public ImageView icon;
	@BindView(R.id.imrac_iso)
	public TextView isoText;
	@BindView(R.id.imrac_name)
	public TextView isoName;
	@BindView(R.id.imrac_currency_1)
	public TextView rateOne;
	@BindView(R.id.imrac_currency_2)
	public TextView rateTwo;
	@BindView(R.id.imrac_divider)
	public View divider;

	/**
	 * Fixed at construction; the one-argument constructor passes true.
	 */
	public final boolean showDivider;

	public RatesContentItem(RateShowingBean bean) {
		this(bean, true);
	}

	public RatesContentItem(RateShowingBean bean, boolean showDivider) {
		this.bean = bean;
		this.showDivider = showDivider;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_rate_all_content;
	}

	@Override
	public void bind(Context context, View rootView) {
		icon.setImageResource(bean.getIso().getIconId());
		isoText.setText(bean.getIso().getIso());
		isoName.setText(String.format("%s %s", bean.getScale(), bean.getDesc()));
		rateOne.setText(AmountFormatter2.formatAmount(bean.getCurrency1(), 4));
		rateTwo.setText(AmountFormatter2.formatAmount(bean.getCurrency2(), 4));
		// GONE rather than INVISIBLE, so a hidden divider takes no space.
		divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
	}

	/**
	 * Despite the parameter name, inactive beans are filtered out here; for an empty list the
	 * result still holds the header alone. Row order follows the input.
	 */
	public static List<ListItem> buildItems(List<RateShowingBean> activated, Date dateFrom, Date dateTo) {

		List<ListItem> items = new ArrayList<>();
		items.add(new RatesHeaderItem(dateFrom, dateTo));
		for (RateShowingBean rate : activated) {
			if (rate.isActive()) {
				items.add(new RatesContentItem(rate));
			}
		}
		return items;
	}
}
