/*
 * Shows the details of the currency conversion deal held in a shared view model and lets the user
 * act on it. onViewCreated observes selectedDeal. For each non-null deal it sets the toolbar
 * title, builds label/value rows whose order depends on buy or sale, and sets up the action button
 * with the actions that DealsDocStatuses allows. Choosing CANCEL calls submitDealAction, which
 * swaps the button for a progress wheel and asks the view model to refuse the deal. The
 * depositResult observer then hides the progress, opens a result activity and resets the LiveData
 * to null. Choosing DO opens the requisites screen instead.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AccountFormatter
import app.core.BaseFragment
import app.core.BindableItem
import app.core.DataResult
import app.core.DateUtils
import app.core.DetailHeaderItem
import app.core.FragmentNavigator
import app.core.ItemAdapter
import app.core.PaymentResultEvent
import app.core.RateFormatter
import app.core.RuntimeMethodAnnotation
import app.core.StatusBottomSheet
import app.core.ViewIds
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.RefuseResultActivity
import by.st.bmobile.enumes.documents.TradesActionType
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.module_conversion.DealsDocStatuses
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType
import by.st.vtb.business.R
import com.pnikosis.materialishprogress.ProgressWheel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ConversionDetailsFragment : BaseFragment() {

    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the activity and other fragments of
     * the same activity share its selectedDeal and depositResult.
     */
    private val conversionRep: DealViewModel by sharedViewModel()

    /**
     * Set only by onPaymentResultEvent and read only in onViewCreated; it is never reset, so once
     * true every later view creation pops the back stack.
     */
    private var paymentResultReceived = false

    /**
     * Derived from the deal's operation type on each update; it decides which currency side the
     * detail rows list first.
     */
    private var isBuy = true

    /**
     * Used as the toolbar title and passed to the result activity; it stays empty until the first
     * non-null deal arrives, so a result delivered before that carries an empty name.
     */
    var operationName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BMobileApp.instance.sessionCache.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_conversion_details, container, false)

    /**
     * Only records that a payment result arrived; the back stack is popped later, in
     * onViewCreated, not here.
     */
    @RuntimeMethodAnnotation
    fun onPaymentResultEvent(paymentResultEvent: PaymentResultEvent) {
        paymentResultReceived = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers below are still registered even when the back stack is popped here.
        if (paymentResultReceived) {
            activity?.supportFragmentManager?.popBackStack()
        }

        // Tied to viewLifecycleOwner, so the list and button are rebuilt on every deal change and
        // the observer ends with the view; null deals are ignored.
        conversionRep.selectedDeal.observe(viewLifecycleOwner, Observer { bean ->
            if (bean != null) {
                // Any operation type other than CURRENCY_BUY is treated as a sale.
                if (bean.operationType == OperationType.CURRENCY_BUY) {
                    operationName = getString(R.string.conversion_operation_buy)
                    isBuy = true
                } else {
                    operationName = getString(R.string.conversion_operation_sale)
                    isBuy = false
                }
                setupToolbar(R.drawable.ic_arrow_back, operationName, true)
                getBaseActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

                val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                requireView().findViewById<RecyclerView>(ViewIds.conversionDetailsList)?.layoutManager =
                    layoutManager

                val itemList = ArrayList<BindableItem>()

                // dealDate must match "yyyy-MM-dd"; SimpleDateFormat.parse throws ParseException
                // on a string it cannot read, which would end this observer callback.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")

                val date = simpleDateFormat.parse(bean.dealDate)
                val formatedDealDate = DateUtils.convertDateToString(date, "dd.MM.yyyy")

                // The same-day check for CONFIRM_AND_REFUSE compares this string with formatedDealDate. Both
                // must keep the "dd.MM.yyyy" pattern or the check never matches.
                val currDate = DateUtils.convertDateToString(Date(), "dd.MM.yyyy")

                // Colour passed to the header row only; the other rows are TwoElementItem with
                // their own styling.
                val valueColor = ContextCompat.getColor(requireContext(), R.color.vtb_charcoal_grey)

                itemList.apply {
                    add(
                        DetailHeaderItem(
                            getString(R.string.conversion_detail_header), valueColor, 20f
                        )
                    )
                    add(
                        TwoElementItem(
                            getString(R.string.conversion_detail_date), formatedDealDate.toString()
                        )
                    )
                    add(
                        TwoElementItem(
                            getString(R.string.conversion_detail_number), bean.fxDealId.toString()
                        )
                    )
                    // For a buy, the rows list the bought currency and amountBuy first, then the
                    // sold currency and amountSell, then the rate under the buy-rate label.
                    if (isBuy) {
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_buy_quote_name),
                                bean.currISOBuy.toString()
                            )
                        )
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_sale_quote_value),
                                AccountFormatter.formatAmount(
                                    bean.amountBuy.toDouble()
                                ).toString()
                            )
                        )
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_sale_quote_name),
                                bean.currISOSell.toString()
                            )
                        )
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_buy_quote_value),
                                AccountFormatter.formatAmount(
                                    bean.amountSell.toDouble()
                                ).toString()
                            )
                        )
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_rate_buy),
                                RateFormatter.format(bean.rate)
                            )
                        )
                    } else {
                        // For a sale, the sold currency and amountSell come first, then the bought
                        // side, then the rate under the sell-rate label.
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_sale_quote_name),
                                bean.currISOSell.toString()
                            )
                        )
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_buy_quote_value),
                                AccountFormatter.formatAmount(
                                    bean.amountSell.toDouble()
                                ).toString()
                            )
                        )
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_buy_quote_name),
                                bean.currISOBuy.toString()
                            )
                        )
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_sale_quote_value),
                                AccountFormatter.formatAmount(
                                    bean.amountBuy.toDouble()
                                ).toString()
                            )
                        )
                        add(
                            TwoElementItem(
                                getString(R.string.conversion_detail_rate_sell),
                                RateFormatter.format(bean.rate)
                            )
                        )
                    }
                }
                // A new ItemAdapter replaces the old one on each deal update rather than updating
                // it.
                requireView().findViewById<RecyclerView>(ViewIds.conversionDetailsList)?.adapter =
                    ItemAdapter(activity, itemList)

                // Maps the deal to one of NONE, REFUSE or CONFIRM_AND_REFUSE, and that result
                // drives both the button visibility and the offered actions.
                val action = DealsDocStatuses.actionFor(bean)

                requireView().findViewById<Button>(ViewIds.conversionActionButton)?.visibility =
                    when (action) {
                        // INVISIBLE rather than GONE keeps the button's layout space, so the
                        // screen does not shift between deals.
                        DealsDocStatuses.Action.NONE -> View.INVISIBLE
                        DealsDocStatuses.Action.REFUSE -> View.VISIBLE
                        DealsDocStatuses.Action.CONFIRM_AND_REFUSE -> View.VISIBLE
                    }

                // REFUSE always offers only CANCEL. CONFIRM_AND_REFUSE offers every
                // TradesActionType when the formatted deal date equals today's, and only CANCEL
                // otherwise. NONE gives an empty array, but the button is invisible in that case.
                val availableStatuses = when (action) {
                    DealsDocStatuses.Action.NONE -> emptyList<TradesActionType>().toTypedArray()

                    DealsDocStatuses.Action.REFUSE -> listOf(TradesActionType.CANCEL).toTypedArray()

                    // All actions are offered only on the day of the deal
                    DealsDocStatuses.Action.CONFIRM_AND_REFUSE -> if (formatedDealDate == currDate) {
                        TradesActionType.values()
                    } else {
                        listOf(TradesActionType.CANCEL).toTypedArray()
                    }
                }

                // The listener captures the availableStatuses computed for this deal update, so
                // the sheet always reflects the latest deal shown.
                requireView().findViewById<Button>(ViewIds.conversionActionButton)?.setOnClickListener {
                    StatusBottomSheet(
                        context!!,
                        availableStatuses,
                        getString(R.string.chose_action)
                    ) {
                        // DO opens the requisites screen and CANCEL starts the refusal; any other
                        // selected action does nothing.
                        if (it == TradesActionType.DO) {
                            showRequisitesFragment()
                        } else if (it == TradesActionType.CANCEL) {
                            submitDealAction()
                        }
                    }.show()
                }
            }
        })

        // Progress is hidden for every value, including the null written back after handling a
        // result.
        conversionRep.depositResult.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ProgressWheel>(ViewIds.conversionProgress)?.visibility = View.GONE

            when (it) {
                is DataResult.DataSuccess -> {
                    // On success this fragment leaves the back stack before the success result
                    // activity is started.
                    activity?.supportFragmentManager?.popBackStack()
                    startActivity(
                        RefuseResultActivity.createIntent(
                            activity,
                            true,
                            operationName,
                            getString(R.string.conversion_refuse_title),
                            0,
                            ""
                        )
                    )
                    // Resetting to null stops a later observer on the shared LiveData from
                    // handling the same result again; the null branch below does nothing.
                    conversionRep.depositResult.setValue(null)
                }
                is DataResult.DataError -> {
                    // The button is shown again because submitDealAction hid it; the error message
                    // text is passed to the failure screen.
                    requireView().findViewById<Button>(ViewIds.conversionActionButton)?.visibility = View.VISIBLE
                    startActivity(
                        RefuseResultActivity.createIntent(
                            activity,
                            false,
                            operationName,
                            getString(R.string.conversion_register_error_title),
                            0,
                            it.error.message.toString()
                        )
                    )
                    conversionRep.depositResult.setValue(null)
                }
                null -> {}
            }
        })
    }

    /**
     * Hides the button while the request runs so it cannot be submitted twice; without a selected
     * deal the id falls back to 0.
     */
    private fun submitDealAction() {
        view?.findViewById<Button>(ViewIds.conversionActionButton)?.visibility = View.GONE
        view?.findViewById<ProgressWheel>(ViewIds.conversionProgress)?.visibility = View.VISIBLE
        conversionRep.refusedDeal(
            conversionRep.selectedDeal.value?.fxDealId ?: 0L
        )
    }

    /**
     * Opens DealRequisitesFragment in the amc_content_frame container under that fragment's TAG.
     */
    private fun showRequisitesFragment() {
        FragmentNavigator.showFragment(
            activity?.supportFragmentManager,
            R.id.amc_content_frame,
            DealRequisitesFragment(),
            DealRequisitesFragment.TAG
        )
    }

    /**
     * Only calls super; no view references are held that would need clearing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * JvmField exposes TAG as a plain static field to Java callers; its value is the class's
         * fully qualified name.
         */
        @JvmField
        val TAG = ConversionDetailsFragment::class.java.name
    }
}
