/*
 * Function object that loads an EmployeeSelectionViewModel for the given lifecycle owner through
 * ViewModelLoader whenever it is invoked. It forwards the optional qualifier and parameter
 * supplier unchanged.
 */
package by.st.bmobile.activities.payment.salary

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.core.EmployeeSelectionViewModel
import org.koin.core.qualifier.Qualifier
import app.core.ViewModelLoader

class SalaryViewModelLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return ViewModelLoader.getViewModel(owner, EmployeeSelectionViewModel::class, qualifier, parameters)
    }


}
