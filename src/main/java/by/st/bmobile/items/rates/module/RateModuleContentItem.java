/*
 * Renders one currency rate row from a RateShowingBean: an icon, a label made of the scale and ISO
 * code, two rate values and an optional divider. The view fields are filled by
 * RateModuleContentItem_ViewBinding, so that binding must run before bind, which dereferences
 * every one of them.
 */
package by.st.bmobile.items.rates.module;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.RateShowingBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.AmountFormatter2;

public class RateModuleContentItem extends BindableItem {

    @BindView(R.id.imrc_iso)
    public TextView isoText;
    @BindView(R.id.imrc_currency_1)
    public TextView rateOne;
    @BindView(R.id.imrc_currency_2)
    public TextView rateTwo;
    @BindView(R.id.imrc_icon)
    public ImageView icon;

    @BindView(R.id.imrc_divider)
    public View divider;

    public RateShowingBean rateBean;
    /**
     * Fixed at construction; bind turns it into the divider's VISIBLE or GONE state.
     */
    public final boolean showDivider;

    public RateModuleContentItem(RateShowingBean rateBean, boolean showDivider) {
        this.rateBean = rateBean;
        this.showDivider = showDivider;
    }

    @Override
    public void bind(Context context, View view) {
        icon.setImageResource(rateBean.getIso().getIconId());
        // The label is the scale, a space, then the ISO code; a scale of 100 with ISO "USD" shows
        // "100 USD".
        isoText.setText(String.format("%s %s", rateBean.getScale(), rateBean.getIso().getIso()));
        // Both rates go through AmountFormatter2.format with the same argument 4, so the two
        // columns are formatted alike.
        rateOne.setText(AmountFormatter2.format(rateBean.getCurrency1(), 4));
        rateTwo.setText(AmountFormatter2.format(rateBean.getCurrency2(), 4));


        // GONE removes the divider from layout entirely instead of leaving an empty gap.
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_module_rate_content;
    }


}
