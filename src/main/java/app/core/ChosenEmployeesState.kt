/*
 * Bundles a list of chosen employees with a flag that allows new ones, which defaults to false.
 */
package app.core

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean

class ChosenEmployeesState @JvmOverloads constructor(
    val chosenEmployees:List<EmployeeBean>,
    val allowNew: Boolean = false,
)
