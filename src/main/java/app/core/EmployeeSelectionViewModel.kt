/*
 * Keeps one shared list of selected employees in LiveData and exposes it read-only, so every
 * screen using this ViewModel observes the same selection. Updates never mutate the held list.
 * Each one builds a new list and publishes it through setLiveValue.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean

/**
 * Общая ViewModel для выбора сотрудников
 */
class EmployeeSelectionViewModel : ViewModel() {

    /**
     * Starts with an empty list, so observers get a non-null value before any update.
     */
    private val mutableEmployees = MutableLiveData<List<EmployeeBean>>(emptyList())
    val employees = mutableEmployees.asReadOnly()


    fun getCurrentEmployees():List<EmployeeBean> {
        // Falls back to an empty list if the LiveData value is null.
        return mutableEmployees.value ?: emptyList()
    }

    // The names the salary screen reads these by.
    @get:JvmName("currentEmployeesList")
    val currentEmployees: List<EmployeeBean> get() = getCurrentEmployees()

    /**
     * The JVM name avoids a clash with the getter generated for the employees property, which is
     * also named getEmployees.
     */
    @JvmName("employeesLive")
    fun getEmployees() = employees

    /**
     * Обновление списка выбранных сотрудников
     */
    fun updateEmployees(chosenEmployees:List<EmployeeBean>, mChosenNewEmployeesList:List<EmployeeBean>) {
        // Copying and then clearing yields a fresh empty list. The result is the chosen employees
        // followed by the new ones, with duplicates kept.
        val currentEmployees = getCurrentEmployees().toMutableList()
        currentEmployees.clear()
        currentEmployees.addAll(chosenEmployees)
        currentEmployees.addAll(mChosenNewEmployeesList)
        mutableEmployees.setLiveValue(currentEmployees)
    }

    /**
     * Publishes a new empty list rather than null, so observers see an empty selection.
     */
    fun clearEmployees() {
        val currentEmployees = getCurrentEmployees().toMutableList()
        currentEmployees.clear()
        mutableEmployees.setLiveValue(currentEmployees)
    }
}
