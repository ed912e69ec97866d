package kotlinx.android.synthetic.main.fragment_push_settings

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.st.vtb.business.R

// Views of R.layout.fragment_push_settings, looked up in the fragment's
// view; null while the fragment has none.
val Fragment.rvItems: RecyclerView? get() = view?.findViewById(R.id.rvItems)
val Fragment.llSwitch: LinearLayout? get() = view?.findViewById(R.id.llSwitch)
