/*
 * Shows a currency conversion screen for one pair: the user enters an amount, sees the pair's
 * current rate with a direction arrow and the computed counter amount, then moves on to
 * confirmation. onViewCreated reads the pair code and direction from the arguments and starts the
 * shared view model's repeating quote refresh in a replaceable coroutine scope. Each quote update
 * is narrowed to the matching pair in a local LiveData. That LiveData's observer, like the amount
 * text watcher, recomputes the result. The go button is disabled by resetInput and re-enabled only
 * when the result differs from the formatted zero.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.AccountFormatter
import app.core.AmountCallback
import app.core.BaseFragment
import app.core.FragmentNavigator
import app.core.RateFormatter
import app.core.addAmountTextWatcher
import app.core.cancelScope
import app.core.createScope
import app.core.currPairSlashedCode
import app.core.getOrNull
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import by.st.vtb.business.R
import kotlinx.android.synthetic.main.fragment_conversion_make_deal.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.math.BigDecimal

class ConversionMakeDealFragment : BaseFragment() {

    companion object Factory {
        val TAG: String = ConversionMakeDealFragment::class.java.name

        /**
         * The keys written here must match those read back in onViewCreated, where a missing
         * pairCode becomes an empty string.
         */
        fun newInstance(isBuyDeal: Boolean, pairCode: String, showBackMore: Boolean = false): ConversionMakeDealFragment {
            val args = Bundle()
            args.putBoolean("b_show_back_more", showBackMore)
            args.putBoolean("isBuyDeal", isBuyDeal)
            args.putString("pairCode", pairCode)

            val result = ConversionMakeDealFragment()
            result.arguments = args
            return result
        }
    }

    private var amount: Double = 0.0
    private var pairCode: String = ""
    private var isBuyDeal: Boolean = true
    /**
     * Replaced on every loadData call and cancelled in onDestroy, so at most one refresh loop
     * belongs to this fragment.
     */
    private var scope: CoroutineScope = createScope()

    private val quotesViewModel: QuotesViewModel by sharedViewModel()
    /**
     * Setting null up front gives the LiveData a value, so its observer runs the null branch once
     * at once: input cleared, rate blank, button disabled until a matching pair arrives.
     */
    private val clientPairLiveData: MutableLiveData<ClientCurrencyPairModel?> = MutableLiveData<ClientCurrencyPairModel?>().also { it.value = null }

    private var baseCurrency: String = ""
    private var quoteCurrency: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_conversion_make_deal, container, false)
    }

    /**
     * Cancelling here stops the repeating quote refresh started by loadData.
     */
    override fun onDestroy() {
        scope.cancelScope()
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pairCode = arguments?.getString("pairCode", "") ?: ""
        isBuyDeal = arguments?.getBoolean("isBuyDeal", true) ?: true

        // Expects a slashed code of at least seven characters, e.g. "USD/BYN" gives "USD" and
        // "BYN"; a shorter code throws StringIndexOutOfBoundsException.
        baseCurrency = pairCode.substring(0,3)
        quoteCurrency = pairCode.substring(4, 7)

        setupToolbar(R.drawable.ic_arrow_back, R.string.conversion_make_deal, true)

        if (getAppCompatActivity() != null) {
            getAppCompatActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        if (isBuyDeal) {
            fcmd_first_label.text = "${getString(R.string.conversion_buy)}: "
            fcmd_second_label.text = "${getString(R.string.conversion_sale)}: "
            fcmd_btn_go.text = getString(R.string.conversion_do_buy)
        } else {
            fcmd_first_label.text = "${getString(R.string.conversion_sale)}: "
            fcmd_second_label.text = "${getString(R.string.conversion_buy)}: "
            fcmd_btn_go.text = getString(R.string.conversion_do_sale)
        }

        fcmd_first_currency.text = baseCurrency
        fcmd_second_currency.text = quoteCurrency

        // A pull restarts the refresh loop, and the spinner is hidden at once rather than when new
        // quotes arrive.
        fcmd_swipe_refresh?.setOnRefreshListener {
            loadData()
            fcmd_swipe_refresh?.isRefreshing = false
        }

        // Each amount change recomputes the result with the latest pair held in
        // clientPairLiveData.
        fcmd_input_amount?.addAmountTextWatcher(object : AmountCallback {
            override fun onAmount(amount: Double) {
                this@ConversionMakeDealFragment.amount = amount
                updateAmountAndButton()
            }
        })

        loadData()

        quotesViewModel.quotesState.observe(viewLifecycleOwner, Observer {
            // Picks the first quote whose slashed code equals pairCode. A failed state or no match
            // yields null, which clears the screen.
            clientPairLiveData.value = it?.getOrNull()?.firstOrNull { it?.currPairSlashedCode == pairCode }
        })

        clientPairLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // A buy deal shows the pair's first selling rate and a sell deal its first buying
                // rate. A missing list falls back to a zero rate and volatility 0.
                val volatility: Int = if (isBuyDeal) {
                    val rate = it.sellingRates?.map { it.rate }?.firstOrNull() ?: BigDecimal.ZERO

                    // Rounded to four decimals for display only; updateAmountAndButton uses the
                    // unrounded rate.
                    fcmd_rate?.text = RateFormatter.round(rate.toDouble(), 4).toString()

                    it.sellingRates?.map { it.volatility }?.firstOrNull() ?: 0
                } else {
                    val rate = it.buyingRates?.map { it.rate }?.firstOrNull() ?: BigDecimal.ZERO

                    fcmd_rate?.text = RateFormatter.round(rate.toDouble(), 4).toString()

                    it.buyingRates?.map { it.volatility }?.firstOrNull() ?: 0
                }

                // 0 - no change, 1 - rate went up, 2 - rate went down
                when (volatility) {
                    // Values other than 0, 1 and 2 leave the arrow as it was.
                    0 -> {
                        fcmd_iv_changes?.visibility = View.INVISIBLE
                    }
                    1 -> {
                        fcmd_iv_changes?.let { arrow ->
                            fcmd_iv_changes.setImageResource(R.drawable.ic_quotes_changes_up)
                            arrow.visibility = View.VISIBLE
                        }
                    }
                    2 -> {
                        fcmd_iv_changes?.let { arrow ->
                            fcmd_iv_changes.setImageResource(R.drawable.ic_quotes_changes_down)
                            arrow.visibility = View.VISIBLE
                        }
                    }
                }

                updateAmountAndButton()
            } else {
                resetInput()
                fcmd_rate.text = ""
                fcmd_iv_changes?.visibility = View.INVISIBLE
            }
        })

        fcmd_btn_go.setOnClickListener {
            fcmd_input_amount?.clearFocus()
            // Hands the direction, the current pair and the last typed amount to the confirmation
            // screen, replacing the content frame.
            FragmentNavigator.replace(
                activity?.supportFragmentManager,
                R.id.amc_content_frame,
                ConversionConfirmationDeal.newInstance(isBuyDeal, clientPairLiveData.value!!, amount),
                ConversionConfirmationDeal.TAG
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAmountAndButton() {
        // Starting from a disabled button means it ends up enabled only if the check below passes.
        resetInput()

        val zero = AccountFormatter.format(0.0) ?: ""

        if (amount > 0) {
            val rate = if (isBuyDeal) {
                // Uses the same side as the displayed rate: selling for buy, buying for sell.
                clientPairLiveData.value?.sellingRates?.firstOrNull()?.rate?.toDouble() ?: 0.0
            } else {
                clientPairLiveData.value?.buyingRates?.firstOrNull()?.rate?.toDouble() ?: 0.0
            }

            // For example, amount 100 with rate 2.5 shows the formatted value of 250.0.
            fcmd_result_amount?.setText(AccountFormatter.format(amount * rate).toString())
        } else {
            fcmd_result_amount?.setText(zero)
        }

        // The button is judged by the displayed text, so a zero amount or a zero rate leaves it
        // disabled.
        if (fcmd_result_amount?.text.toString() != zero) {
            fcmd_btn_go?.isEnabled = true
            fcmd_btn_go?.alpha = 1.0f
        }
    }

    private fun loadData() {
        // The previous scope is cancelled first, so a manual refresh does not stack a second
        // repeating loop.
        scope.cancelScope()
        scope = createScope()
        scope.launch {
            quotesViewModel.refreshQuotesOnRepeat()
        }
    }

    /**
     * Shared by updateAmountAndButton and the no-pair branch: clears the result and dims and
     * disables the button.
     */
    private fun resetInput() {
        fcmd_result_amount?.setText("")
        fcmd_btn_go.isEnabled = false
        fcmd_btn_go.alpha = 0.5f
    }
}
