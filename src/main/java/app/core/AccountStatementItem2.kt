/*
 * Binds one statement row into the shared statement layout, filling the amount, contractor and
 * info texts and hiding the date field. The extract type picks the sign, icon and colour: a null
 * type hides the icon and leaves no sign.
 */
package app.core

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import by.st.bmobile.module_corpcard.domain.CorpCardExtractType
import by.st.vtb.business.R

public class AccountStatementItem2(
    public val extractType: CorpCardExtractType?,
    public val amount: String,
    public val contractor: String,
    public val info: String,
    public val onClick: (() -> Unit)?,
) : BindableItem() {

    override fun getLayoutId(): Int {
        return R.layout.item_account_statement
    }

    override fun bind(context: Context, view: View) {
        ItemAccountStatementBinding.bind(view).run {
            iasDate.visibility = View.GONE
            iasAmount.text = amount
            iasContractor.text = contractor
            iasInfo.text = info
            // The listener is set even when onClick is null, and a tap then does nothing.
            root.setOnClickListener { onClick?.invoke() }
            // Alpha is reset to 1 on every bind so that a view bound earlier with a null type
            // shows its icon again. Only the null branch sets it back to 0.
            iasIcon.alpha = 1f
            when (extractType) {
                null -> {
                    iasIcon.alpha = 0f
                    iasSign.text = ""
                }

                CorpCardExtractType.ENROLLMENT -> {
                    iasSign.text = "+"
                    iasIcon.setImageResource(R.drawable.ic_amount_up)
                    val color: Int =
                        ContextCompat.getColor(context, R.color.bmobile_color_positive_text)
                    iasSign.setTextColor(color)
                    iasAmount.setTextColor(color)
                }

                CorpCardExtractType.RECKONING -> {
                    iasSign.text = "-"
                    iasIcon.setImageResource(R.drawable.ic_amount_down)
                    val color: Int =
                        context.resolveAttr(R.attr.colorBMobileNegativeText)
                    iasSign.setTextColor(color)
                    iasAmount.setTextColor(color)
                }
            }.exhaustive
        }
    }
}
