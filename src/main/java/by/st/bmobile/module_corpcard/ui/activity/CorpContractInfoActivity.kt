/*
 * Hosts the screens for one corporate contract under a nav host and wires shared view models to
 * the toolbar and a loading indicator. The contract arrives as JSON in the "CONTRACT" extra and is
 * passed to the info view model. When the filter view model emits a date range, the info view
 * model reloads the extract and navigation returns to the extract screen.
 */
package by.st.bmobile.module_corpcard.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import by.st.bmobile.module_corpcard.ui.viewmodels.CorpContractInfoViewModel
import by.st.vtb.business.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.core.ActivityCorpContractInfoBinding
import app.core.BaseActivity
import app.core.CorpContract
import app.core.CorpFilterViewModel as CorpContractFilterViewModel
import app.core.SingleTopNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

class CorpContractInfoActivity : BaseActivity() {
    private val binding by viewBinding(ActivityCorpContractInfoBinding::bind)
    private val navContr by lazy {
        // The nav host fragment must already be in the layout when this is first read, so it is
        // only read after setContentView; the !! throws if that fragment is missing.
        supportFragmentManager.findFragmentById(R.id.navHostCorpInfo)!!.findNavController()
    }

    private val vmCorpInfo: CorpContractInfoViewModel by viewModel {
        // The key and type must match those in createIntent. A missing extra passes null as the
        // view model parameter.
        parametersOf(intent.extras?.getString("CONTRACT")?.let {
            Gson().fromJson<CorpContract>(it, object : TypeToken<CorpContract>() {}.type)
        })
    }

    private val vmCorpFilter: CorpContractFilterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_corp_contract_info)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The toolbar title follows the label of each destination the graph reaches.
        navContr.addOnDestinationChangedListener { controller, destination, arguments ->
            supportActionBar?.setTitle(destination.label)
        }

        // Order matters here: the load starts with the new range before the current screen is
        // popped, and only then does navigation go to the extract fragment.
        vmCorpFilter.dateRangeLive.observe(this, Observer<Pair<Date, Date>> {
            vmCorpInfo.setFilterDateAndLoadExtractAsync(it)
            navContr.popBackStack()
            with(SingleTopNavigator) {
                navContr.singleNavigate(R.id.corpContractExtractFragment)
            }
        })

        vmCorpInfo.loading.observe(this, Observer<Boolean> {
            presenter.showLoading(it)
        })
    }

    companion object {
        fun createIntent(context: Context, contract: CorpContract): Intent {
            return Intent(context, CorpContractInfoActivity::class.java)
                    .putExtra("CONTRACT", Gson().toJson(contract, object : TypeToken<CorpContract>() {}.type))
        }
    }
}
