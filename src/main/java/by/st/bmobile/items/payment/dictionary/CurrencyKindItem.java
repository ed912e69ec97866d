/*
 * List item for one currency. It shows an icon chosen by the currency code, an "ISO (code)" line
 * and the name. createItems wraps each CurrencyBean in an item, and bind attaches the three views
 * through ButterKnife before it fills them.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean;
import by.st.bmobile.enumes.NbrbRates;
import by.st.vtb.business.R;

import com.makeramen.roundedimageview.RoundedImageView;

import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class CurrencyKindItem extends BindableItem {
  @BindView(R.id.ick_image)
  public RoundedImageView ivIcon;

  @BindView(R.id.ick_iso_code)
  public TextView tvIsoCode;

  @BindView(R.id.ick_name)
  public TextView tvName;

  public CurrencyBean bean;

  public CurrencyKindItem(CurrencyBean bean) {
    this.bean = bean;
  }

  public static List<ListItem> createItems(List<CurrencyBean> beans) {
    List<ListItem> list = new ArrayList<>();
    // Only null is checked: an empty list simply adds nothing, and null also gives an empty list.
    if (beans != null) {
      for (CurrencyBean bean : beans) {
        CurrencyKindItem item = new CurrencyKindItem(bean);
        list.add(item);
      }
    }
    return list;
  }

  @Override
  public void bind(Context context, View convertView) {
    ButterKnife.bind(this, convertView);

    // NbrbRates maps the code to a drawable resource id, which ContextCompat then resolves for the
    // given context.
    int currencyIco = NbrbRates.getIconByCode(bean.getCode());
    Drawable icon = ContextCompat.getDrawable(context, currencyIco);
    ivIcon.setImageDrawable(icon);

    // For example, ISO X and code Y give "X (Y)".
    tvIsoCode.setText(String.format("%s (%s)", bean.getIso(), bean.getCode()));
    tvName.setText(bean.getName());
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_currency_kind;
  }

  public CurrencyBean getBean() {
    return bean;
  }
}
