/*
 * Hosts one dictionary-picker fragment, chosen by a tag carried in the launching Intent. Callers
 * build that Intent through the companion factories. These set the tag and the
 * single-top/clear-top flags, and for analytic dictionaries they add a JSON list under
 * "ANALYTIC_LIST" or a PaymentType under the payment flag key. onCreate inflates the container
 * layout, then showFragmentForTag reads those extras back and creates the matching fragment. The
 * toolbar is set up separately, when onSessionMessage delivers a title.
 */
package by.st.bmobile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.st.bmobile.domain.entity.PaymentType
import by.st.bmobile.ui.dictionary.BasisOfTaxPaymentDictionaryFragment
import by.st.bmobile.ui.dictionary.CodeTypeOperationlDictionaryFragment
import by.st.bmobile.ui.dictionary.CountryAnalyticDictionaryFragment
import by.st.bmobile.ui.dictionary.KvartalDictionaryFragment
import by.st.bmobile.ui.dictionary.MonthDictionaryFragment
import by.st.bmobile.ui.dictionary.TaxPeriodTypeNalogDictionaryFragment
import by.st.bmobile.ui.dictionary.TypeDocumentAnalyticDictionaryFragment
import by.st.bmobile.ui.dictionary.iso.CategoryPurposeCodePaymentDictionaryFragment
import by.st.bmobile.ui.dictionary.iso.CodifierNaznPaymentDictionaryFragment
import by.st.bmobile.ui.dictionary.iso.TaxPeriodTypeDictionaryFragment
import by.st.vtb.business.R
import app.core.AnalyticItemEntity
import app.core.BaseActivity
import app.core.FragmentNavigator
import app.core.toJson

class DictionaryActivity : BaseActivity() {
    /**
     * A missing extras bundle gives a null tag. A null tag matches no branch, so the container
     * stays empty.
     */
    private fun loadFragmentFromIntent() {
        val arguments = intent.extras

        showFragmentForTag(arguments?.getString(EXTRA_FRAGMENT_TAG))
    }

    private fun showFragmentForTag(fragmentTag: String?) {

        // Extras are read from intent again rather than passed in, so the tag and the payload come
        // from the same Intent.
        val arguments = intent.extras

        // The cast is to a nullable type, so an absent flag gives null. Only the category-purpose
        // branch uses it.
        val paymentFlag = arguments?.getSerializable(PAYMENT_TYPE_FLAG) as PaymentType?
        when {
            fragmentTag == CategoryPurposeCodePaymentDictionaryFragment.TAG -> {
                replaceFragment(CategoryPurposeCodePaymentDictionaryFragment.newInstance(paymentFlag))
            }
            // This branch and the next need no payload, since their factories put only the tag.
            fragmentTag == CodifierNaznPaymentDictionaryFragment.TAG -> {
                replaceFragment(CodifierNaznPaymentDictionaryFragment.newInstance())
            }
            fragmentTag == TaxPeriodTypeDictionaryFragment.TAG -> {
                replaceFragment(TaxPeriodTypeDictionaryFragment.newInstance())
            }
            fragmentTag == CountryAnalyticDictionaryFragment.TAG -> {
                // The list was stored with putExtra as a String, which is Serializable, so
                // getSerializable returns it. A missing extra passes null to newInstance.
                val json = intent.extras?.getSerializable("ANALYTIC_LIST") as String?
                replaceFragment(CountryAnalyticDictionaryFragment.newInstance(json))
            }
            fragmentTag == BasisOfTaxPaymentDictionaryFragment.TAG -> {
                val json = intent.extras?.getSerializable("ANALYTIC_LIST") as String?
                replaceFragment(BasisOfTaxPaymentDictionaryFragment.newInstance(json))
            }
            fragmentTag == TaxPeriodTypeNalogDictionaryFragment.TAG -> {
                val json = intent.extras?.getSerializable("ANALYTIC_LIST") as String?
                replaceFragment(TaxPeriodTypeNalogDictionaryFragment.newInstance(json))
            }
            fragmentTag == MonthDictionaryFragment.TAG -> {
                val json = intent.extras?.getSerializable("ANALYTIC_LIST") as String?
                replaceFragment(MonthDictionaryFragment.newInstance(json))
            }
            fragmentTag == KvartalDictionaryFragment.TAG -> {
                val json = intent.extras?.getSerializable("ANALYTIC_LIST") as String?
                replaceFragment(KvartalDictionaryFragment.newInstance(json))
            }
            fragmentTag == CodeTypeOperationlDictionaryFragment.TAG -> {
                val json = intent.extras?.getSerializable("ANALYTIC_LIST") as String?
                replaceFragment(CodeTypeOperationlDictionaryFragment.newInstance(json))
            }
            fragmentTag == TypeDocumentAnalyticDictionaryFragment.TAG -> {
                val json = intent.extras?.getSerializable("ANALYTIC_LIST") as String?
                replaceFragment(TypeDocumentAnalyticDictionaryFragment.newInstance(json))
            }
        }
    }

    private fun replaceFragment(fragmentInstance: Fragment) {
        // Every branch funnels through this single container id.
        FragmentNavigator.replace(supportFragmentManager, R.id.fragment_container, fragmentInstance)
    }

    /**
     * Sets up the toolbar on demand rather than in onCreate, using the given title and a back
     * arrow that calls onBackPressed.
     */
    override fun onSessionMessage(title: String) {
        findViewById<Toolbar>(R.id.toolbar).run {
            this.title = title
            setNavigationOnClickListener {
                onBackPressed()
            }
            navigationIcon = ContextCompat.getDrawable(this@DictionaryActivity, R.drawable.ic_arrow_back)
        }
        // The separate toolbarTitle view is hidden, so the title shown is the one set on the
        // Toolbar itself.
        val actionTitle = findViewById<TextView>(R.id.toolbarTitle)
        actionTitle.visibility = View.GONE

        setSupportActionBar(findViewById(R.id.toolbar))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_container)
        // Must follow setContentView so the container exists. It runs whatever savedInstanceState
        // holds, so a recreated activity builds a fresh fragment again.
        loadFragmentFromIntent()
    }

    /**
     * Only stores the new intent. loadFragmentFromIntent is called only from onCreate, so when
     * SINGLE_TOP reuses this activity the updated intent shows no new fragment.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    companion object {
        /**
         * Extra keys read back by showFragmentForTag. The list payload uses the literal
         * "ANALYTIC_LIST" key instead.
         */
        private const val EXTRA_FRAGMENT_TAG = "fragment_tag"
        private const val PAYMENT_TYPE_FLAG = "payment_type_flag"

        /**
         * Base factory that every other factory calls. Combining CLEAR_TOP with SINGLE_TOP reuses
         * an existing DictionaryActivity in the task and finishes anything above it, instead of
         * stacking a second copy.
         */
        fun createIntent(context: Context, fragmentTag: String?): Intent {
            val intent = Intent(context, DictionaryActivity::class.java)
            intent.putExtra(EXTRA_FRAGMENT_TAG, fragmentTag)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            return intent
        }

        /**
         * Serializes the list with toJson under "ANALYTIC_LIST", so the fragment receives a JSON
         * string, not the list itself.
         */
        fun createBasisOfTaxPaymentIntent(context: Context, list: List<AnalyticItemEntity>): Intent {
            val fragmentTag = BasisOfTaxPaymentDictionaryFragment.TAG
            val intent = createIntent(context, fragmentTag)
            intent.putExtra("ANALYTIC_LIST", toJson(list))
            return intent
        }

        fun createCodeTypeOperationIntent(context: Context, list: List<AnalyticItemEntity>): Intent {
            val fragmentTag = CodeTypeOperationlDictionaryFragment.TAG
            val intent = createIntent(context, fragmentTag)
            intent.putExtra("ANALYTIC_LIST", toJson(list))
            return intent
        }



        @JvmStatic
        fun createCountryAnalyticIntent(context: Context, list: List<AnalyticItemEntity>): Intent {
            val fragmentTag = CountryAnalyticDictionaryFragment.TAG
            val intent = createIntent(context, fragmentTag)
            intent.putExtra("ANALYTIC_LIST", toJson(list))
            return intent
        }

        fun createKvartalIntent(context: Context, list: List<AnalyticItemEntity>): Intent {
            val fragmentTag = KvartalDictionaryFragment.TAG
            val intent = createIntent(context, fragmentTag)
            intent.putExtra("ANALYTIC_LIST", toJson(list))
            return intent
        }

        fun createMonthIntent(context: Context, list: List<AnalyticItemEntity>): Intent {
            val fragmentTag = MonthDictionaryFragment.TAG
            val intent = createIntent(context, fragmentTag)
            intent.putExtra("ANALYTIC_LIST", toJson(list))
            return intent
        }


        fun createTaxPeriodTypeNalogIntent(context: Context, list: List<AnalyticItemEntity>): Intent {
            val fragmentTag = TaxPeriodTypeNalogDictionaryFragment.TAG
            val intent = createIntent(context, fragmentTag)
            intent.putExtra("ANALYTIC_LIST", toJson(list))
            return intent
        }




        /**
         * putExtra returns the same Intent, so the flag is chained onto it. A null type is stored
         * as null, and showFragmentForTag reads it back as null.
         */
        @JvmStatic
        fun createCategoryPurposeIntent(context: Context, type: PaymentType?): Intent {

            val fragmentTag = CategoryPurposeCodePaymentDictionaryFragment.TAG
            return createIntent(context, fragmentTag)
                .putExtra(PAYMENT_TYPE_FLAG, type)
        }

        /**
         * Adds no extras beyond the tag, matching a newInstance that takes no arguments.
         */
        @JvmStatic
        fun createCodifierNaznIntent(context: Context): Intent {

            val fragmentTag = CodifierNaznPaymentDictionaryFragment.TAG
            return createIntent(context, fragmentTag)
        }

        @JvmStatic
        fun createTaxPeriodTypeIntent(context: Context): Intent {

            val fragmentTag = TaxPeriodTypeDictionaryFragment.TAG
            return createIntent(context, fragmentTag)
        }

        /**
         * Example: createTypeDocumentIntent(ctx, items) sets fragment_tag to
         * TypeDocumentAnalyticDictionaryFragment.TAG and ANALYTIC_LIST to toJson(items). onCreate
         * then matches the last when branch and passes that JSON to newInstance.
         */
        @JvmStatic
        fun createTypeDocumentIntent(context: Context, list: List<AnalyticItemEntity>): Intent {
            val fragmentTag = TypeDocumentAnalyticDictionaryFragment.TAG
            val intent = createIntent(context, fragmentTag)
            intent.putExtra("ANALYTIC_LIST", toJson(list))
            return intent
        }
    }
}
