package kotlinx.android.synthetic.main.fragment_list

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.st.vtb.business.R

// Views of R.layout.fragment_list, looked up in the fragment's
// view, which must exist.
val Fragment.recyclerListView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerListView)!!
val Fragment.emptyMessageView: TextView get() = requireView().findViewById<TextView>(R.id.emptyMessageView)!!
