package by.st.mbank_ui.activities

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Base of every screen: makes the toolbar that the screen hands over its action bar.
 */
abstract class BaseMBActivity : AppCompatActivity() {

    /**
     * Makes toolbar the action bar. The up button shows with enableBackButton, the action bar's
     * own title with logoutButton (screens that pass false show their title in their own view),
     * and titleResId, unless -1, is the up button's icon.
     */
    open fun initToolbar(toolbar: Toolbar, enableBackButton: Boolean, logoutButton: Boolean, @DrawableRes titleResId: Int) {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(enableBackButton)
            it.setDisplayShowTitleEnabled(logoutButton)
            if (titleResId != -1) {
                it.setHomeAsUpIndicator(titleResId)
            }
        }
    }
}
