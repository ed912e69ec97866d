/*
 * Fragment base class that inflates one fixed layout and calls initViews once the view exists. It
 * calls releaseViews after the view is torn down. Subclasses override those two hooks.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Base fragment with release views on [onDestroyView] and
 * init views on [onViewCreated]
 */
abstract class BaseLayoutFragment(@LayoutRes private val layoutRes: Int): BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    open fun initViews() {}

    open fun releaseViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    override fun canPopBackStack(): Boolean {
        return true
    }
}
