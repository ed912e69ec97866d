/*
 * Hosts the bank news screen: on a fresh start it puts a BankNewsFragment into arn_container
 * through FragmentNavigator. Session messages and both setTitle overloads write into the custom
 * toolbar TextView rather than the activity's own title. Back presses close the activity when the
 * news list fragment is on top or when at most one back-stack entry remains; otherwise they pop
 * normally.
 */
package by.st.bmobile.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.core.BaseActivity
import app.core.FragmentNavigator
import app.core.ToolbarTitleHolder
import app.core.ViewIds
import by.st.bmobile.fragments.news.BankNewsFragment
import by.st.vtb.business.R

class NewsActivity : BaseActivity(), ToolbarTitleHolder {
    override fun onSessionMessage(title: String?) {
        findViewById<TextView>(ViewIds.arnToolbarText).text = title
    }

    override fun onBackPressed() {
        // A normal pop is allowed only with more than one back-stack entry; with one or none the
        // activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.arn_container)
            // Even with deeper entries, back from the news list itself closes the screen instead
            // of popping to what lies below it.
            if (currentFragment is BankNewsFragment) {
                finish()
            } else {
                super.onBackPressed()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        setupToolbar(
            findViewById<Toolbar>(ViewIds.arnToolbar),
            true,
            false,
            R.drawable.ic_arrow_back
        )

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val bankNewsFragment = BankNewsFragment.newInstance()
            FragmentNavigator.showFragment(
                supportFragmentManager,
                R.id.arn_container,
                bankNewsFragment,
                BankNewsFragment.TAG
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setTitle(titleResId: Int) {
        findViewById<TextView>(ViewIds.arnToolbarText).setText(titleResId)
    }

    override fun setTitle(title: CharSequence?) {
        findViewById<TextView>(ViewIds.arnToolbarText).text = title
    }

}
