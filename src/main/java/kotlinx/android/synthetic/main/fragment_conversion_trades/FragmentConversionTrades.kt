package kotlinx.android.synthetic.main.fragment_conversion_trades

import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.st.vtb.business.R

// Views of R.layout.fragment_conversion_trades, looked up in the fragment's
// view. The nullable ones are null while the fragment has no view; the others need it.
val Fragment.fcmt_list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.fcmt_list)!!
val Fragment.fcmt_progress: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.fcmt_progress)!!
val Fragment.fcmt_refresh: SwipeRefreshLayout? get() = view?.findViewById(R.id.fcmt_refresh)
val Fragment.fcmt_status: TextView get() = requireView().findViewById<TextView>(R.id.fcmt_status)!!
