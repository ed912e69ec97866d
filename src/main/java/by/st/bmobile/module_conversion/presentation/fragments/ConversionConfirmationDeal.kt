/*
 * Shows a currency conversion deal proposal for the user to confirm, then registers it. On view
 * creation it reads the quote, direction and amount from its arguments and asks the
 * activity-shared DealViewModel for a proposal. It rebuilds a list of label/value rows from each
 * proposal that proposeResult delivers. Each delivered proposal starts a one-minute countdown that
 * then asks for a new proposal, or sets dealExpired so that onResume asks for it. Pressing confirm
 * calls dealRegister, and the dealRegisterResult observer replaces this screen with
 * RegisterDealResult showing success or the error message, then clears that result.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import by.st.vtb.business.R
import app.core.AmountFormatter
import app.core.BaseFragment
import app.core.BindableItem
import app.core.DataResult
import app.core.DetailHeaderItem
import app.core.FragmentNavigator
import app.core.ItemAdapter
import app.core.RateFormatter
import app.core.ResultWrapper
import kotlinx.android.synthetic.main.fragment_conversion_confirmation_deal.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConversionConfirmationDeal : BaseFragment() {
    companion object {
        val TAG: String = ConversionConfirmationDeal::class.java.name

        /**
         * Only arguments built here can be read by onViewCreated, because the key strings must
         * match the ones read there.
         */
        fun newInstance(
            isBuyDeal: Boolean,
            quote: ClientCurrencyPairModel,
            currentValue: Double,
            showBackMore: Boolean = false
        ): ConversionConfirmationDeal {
            val args = Bundle()
            val fragment = ConversionConfirmationDeal()
            args.putBoolean("b_show_back_more", showBackMore)
            args.putBoolean("isBuyDeal", isBuyDeal)
            args.putSerializable("quote", quote)
            args.putDouble("currentValue", currentValue)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The view model is scoped to the activity, so its LiveData values outlive this fragment and
     * are seen by other fragments of the same activity.
     */
    private val conversionViewModel: DealViewModel by sharedViewModel()

    private lateinit var quote: ClientCurrencyPairModel
    private var currentValue: Double = 0.0
    private var isBuyDeal: Boolean = true
    private var timerJob: Job? = null
    private var dealExpired = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_conversion_confirmation_deal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is non-null, so creating the fragment without a quote argument throws here;
        // newInstance is the way to supply one.
        quote = arguments?.getSerializable("quote") as ClientCurrencyPairModel
        isBuyDeal = arguments?.getBoolean("isBuyDeal") ?: true
        currentValue = arguments?.getDouble("currentValue") ?: 0.0

        val currBase = quote.baseCurrencyISO
        val currQuote = quote.quoteCurrencyISO

        // proposeDeal suspends, so it runs in the view lifecycle scope and is cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            conversionViewModel.proposeDeal(quote, isBuyDeal, currentValue)
        }

        val listLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        conversion_deal_list?.layoutManager = listLayoutManager

        // One list is reused across deliveries; it is cleared and refilled each time, and a new
        // adapter is set so the list shows only the latest proposal.
        val items = mutableListOf<BindableItem>()
        conversionViewModel.proposeResult.observe(viewLifecycleOwner, Observer { dataResult ->
            dataResult?.value?.let { deal ->
                items.clear()
                items.add(
                    DetailHeaderItem(
                        text = getString(R.string.conversion_deal_param),
                        textColor = ContextCompat.getColor(requireContext(), R.color.vtb_charcoal_grey),
                        textSize = 20f
                    )
                )
                // A buy deal shows buyAmount against the base currency and sellAmount against the
                // quote currency; a sale swaps which amount goes on which row.
                if (isBuyDeal) {
                    items.add(
                        TwoElementItem(
                            "${getString(R.string.conversion_do_buy)} $currBase",
                            "${AmountFormatter.format(deal.buyAmount)}"
                        )
                    )
                    items.add(
                        TwoElementItem(
                            "За $currQuote",
                            "${AmountFormatter.format(deal.sellAmount)}"
                        )
                    )
                } else {
                    items.add(
                        TwoElementItem(
                            "${getString(R.string.conversion_do_sale)} $currBase",
                            "${AmountFormatter.format(deal.sellAmount)}"
                        )
                    )
                    items.add(
                        TwoElementItem(
                            "За $currQuote",
                            "${AmountFormatter.format(deal.buyAmount)}"
                        )
                    )
                }
                // The rate is formatted with 4 decimal places, independent of the amount
                // formatting.
                items.add(
                    TwoElementItem(
                        getString(R.string.conversion_by_at_the_rate),
                        "${RateFormatter.formatRate(deal.rate, 4)}"
                    )
                )

                conversion_deal_list?.adapter = ItemAdapter(activity, items)

                // Each delivered deal replaces any running countdown, and the countdown requests the
                // next deal, so while the screen stays resumed the quote refreshes about once a
                // minute.
                startViewTimer()
            }
            // The visibility switch runs for every delivery, including Loading results that carry
            // no deal, so the progress view shows while a refreshed proposal is pending.
            when (dataResult) {
                is ResultWrapper.Success -> {
                    conversion_deal_progress?.visibility = View.GONE
                    conversion_deal_content?.visibility = View.VISIBLE
                }
                is ResultWrapper.Loading -> {
                    conversion_deal_progress?.visibility = View.VISIBLE
                    conversion_deal_content?.visibility = View.GONE
                }
                is ResultWrapper.NetworkError -> {
                    // A network error closes this screen before the error is shown, so the user
                    // never sees a stale or empty proposal.
                    activity?.supportFragmentManager?.popBackStack()
                    getErrorHandler()?.showError(dataResult.ex)
                }
                null -> {}
            }
        })

        conversion_deal_confirm?.setOnClickListener {
            conversion_deal_progress?.visibility = View.VISIBLE
            conversion_deal_content?.visibility = View.GONE
            // The activity scope is used instead of the view scope so registration is not
            // cancelled if this fragment's view is destroyed while the request runs.
            activity?.lifecycleScope?.launch {
                conversionViewModel.dealRegister()
            }
        }
        conversionViewModel.dealRegisterResult.observe(
            viewLifecycleOwner,
            Observer { dealRegistrationResult ->
                when (dealRegistrationResult) {
                    is DataResult.DataSuccess -> {
                        viewLifecycleOwner.lifecycleScope.launch {
                            var countsDays = 0L
                            // countsDays stays 0 unless the lookup for the newly registered deal
                            // returns a non-null result, in which case 111 is passed on to
                            // RegisterDealResult.
                            conversionViewModel.findNewDealAfterRegistration(dealRegistrationResult.value.id)?.let {
                                countsDays = 111
                            }

                            // Popping first removes this confirmation screen from the back stack,
                            // so Back from the result does not return to an already registered
                            // deal.
                            activity?.supportFragmentManager?.popBackStack()
                            FragmentNavigator.replaceFragment(
                                activity?.supportFragmentManager,
                                R.id.amc_content_frame,
                                RegisterDealResult.newInstanceWithIc(
                                    true,
                                    getString(R.string.conversion_register_successful_title),
                                    0,
                                    getString(R.string.conversion_register_successful_body),
                                    countsDays
                                ),
                                RegisterDealResult.TAG
                            )
                            // LiveData replays its last value to new observers, and this shared
                            // view model outlives the fragment, so clearing it stops a later
                            // instance from reopening the result screen.
                            conversionViewModel.dealRegisterResult.value = null
                        }

                    }
                    is DataResult.DataError -> {
                        activity?.supportFragmentManager?.popBackStack()
                        FragmentNavigator.replaceFragment(
                            activity?.supportFragmentManager,
                            R.id.amc_content_frame,
                            RegisterDealResult.newInstance(
                                false,
                                getString(R.string.conversion_register_error_title),
                                0,
                                dealRegistrationResult.error.message
                            ),
                            RegisterDealResult.TAG
                        )
                        // Cleared for the same replay reason as the success branch.
                        conversionViewModel.dealRegisterResult.value = null
                    }
                }
            }
        )
    }

    // Counts down one minute, then requests a fresh deal if the screen is still shown
    private fun startViewTimer() {
        // Cancelling the previous job keeps a single countdown writing the label and requesting
        // the next proposal.
        timerJob?.cancel()
        // The job belongs to the view lifecycle, so destroying the view stops the countdown
        // without requesting a deal.
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            conversion_deal_timer?.text = "1:00"
            var time = 60
            delay(1000)
            while (true) {
                // Example: after the first second time is 59 and shows "0:59"; at 9 the else
                // branch pads to "0:09"; at 0 it shows "0:00" and the loop ends, about 60 seconds
                // after "1:00" first appeared.
                time -= 1
                conversion_deal_timer?.text = if (time >= 10) {
                    "0:$time"
                } else {
                    "0:0$time"
                }
                if (time <= 0) {
                    break
                }
                delay(1000)
            }
            // A paused or hidden screen requests its new deal when it resumes.
            if (isResumed) {
                conversionViewModel.proposeDeal(quote, isBuyDeal, currentValue)
            } else {
                dealExpired = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request so a second resume does not ask for another
        // proposal.
        if (dealExpired) {
            dealExpired = false
            viewLifecycleOwner.lifecycleScope.launch {
                conversionViewModel.proposeDeal(quote, isBuyDeal, currentValue)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view asks for a proposal in onViewCreated anyway, so clearing the flag
        // avoids a duplicate request from the following onResume.
        dealExpired = false
    }
}
