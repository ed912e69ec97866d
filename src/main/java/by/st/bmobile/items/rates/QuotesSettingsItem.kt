/*
 * Shows one currency pair as a draggable settings row with sell and buy currency icons, a slashed
 * pair code, a description and an on/off switch. Switch state and drag position are held in the
 * item's own checked and position fields instead of being written straight to the model.
 * getUpdatedRate copies both into the shared rateBean and returns it. updateAdapterPosition reads
 * the position from the view holder tagged on the root view, so bind must have run first.
 */
package by.st.bmobile.items.rates

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import by.st.vtb.business.R
import com.kyleduo.switchbutton.SwitchButton
import app.core.DragItem
import app.core.DraggableItem
import app.core.DraggableListAdapter
import app.core.ListItem
import app.core.currPairSlashedCode
import app.core.description

class QuotesSettingsItem(val rateBean: ClientCurrencyPairModel) : DragItem() {

    @JvmField @BindView(R.id.iqs_icon) var icon: ImageView? = null
    @JvmField @BindView(R.id.iqs_icon2) var icon2: ImageView? = null
    @JvmField @BindView(R.id.iqs_name) var isoName: TextView? = null
    @JvmField @BindView(R.id.iqs_iso) var isoText: TextView? = null
    @JvmField @BindView(R.id.iqs_switch) var switchItem: SwitchButton? = null

    /**
     * Starts from the model's active flag, then follows the switch; the model itself only changes
     * in getUpdatedRate.
     */
    private var checked = rateBean.isActive
    private var rootView: View? = null
    var position = rateBean.position

    override fun getLayoutId() = R.layout.item_qoute_setting

    override fun getDragViewId() = R.id.iqs_drag_view

    override fun bind(context: Context, view: View) {
        rootView = view
        icon?.setImageResource(NbrbRates.getIconByCode(rateBean.currCodeSell))
        icon2?.setImageResource(NbrbRates.getIconByCode(rateBean.currCodeBuy))
        isoText?.text = rateBean.currPairSlashedCode
        isoName?.text = rateBean.description()

        // Clearing the listener before setting the state keeps the programmatic change from
        // reaching a listener left from an earlier bind.
        switchItem?.setOnCheckedChangeListener(null)
        switchItem?.setCheckedImmediately(checked)
        switchItem?.setOnCheckedChangeListener { _, isChecked ->
            this.checked = isChecked
        }
    }

    /**
     * Mutates and returns the same model instance passed to the constructor, not a copy.
     */
    fun getUpdatedRate(): ClientCurrencyPairModel {
        rateBean.isActive = this.checked
        rateBean.position = this.position
        return rateBean
    }

    fun updateAdapterPosition() {
        // the view holder is stored as a tag on the item's root view
        val holder: DraggableListAdapter.ItemViewHolder =
                rootView?.getTag(R.id.viewholder_tag) as DraggableListAdapter.ItemViewHolder
        // If bind has not run, rootView is null and casting null to the non-null holder type
        // throws.
        position = holder.adapterPosition
    }

    companion object Factory {

        /**
         * Builds one item per model in list order; an empty list gives an empty result.
         */
        fun createItems(rateBeanList: List<ClientCurrencyPairModel>): List<DraggableItem> {
            val res = ArrayList<DraggableItem>()
            for (rateBean in rateBeanList) {
                val item = QuotesSettingsItem(rateBean)
                res.add(item)
            }
            return res
        }
    }
}
