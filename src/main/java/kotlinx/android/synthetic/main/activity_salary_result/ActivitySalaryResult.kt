/*
 * Each property repeats the findViewById lookup on every read. The !! makes a read throw when the
 * activity's content view does not contain the id, for example before setContentView.
 */
package kotlinx.android.synthetic.main.activity_salary_result

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import by.st.vtb.business.R
import me.relex.circleindicator.CircleIndicator

// Views of R.layout.activity_salary_result, looked up in the activity's content view.
val Activity.asr_title: TextView get() = findViewById<TextView>(R.id.asr_title)!!
val Activity.done_button: Button get() = findViewById<Button>(R.id.done_button)!!
val Activity.asr_pager: ViewPager get() = findViewById<ViewPager>(R.id.asr_pager)!!
val Activity.asr_pager_indicator: CircleIndicator get() = findViewById<CircleIndicator>(R.id.asr_pager_indicator)!!
