/*
 * Exercises EmployeeSelectionViewModel. updateEmployees takes the chosen employees and the newly
 * added ones and publishes them as one list, each call replacing the last. clearEmployees
 * publishes an empty list through the getEmployees live data.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;

public class SalaryEmployeesTest extends AppTest {

    /**
     * Both name arguments get the same name and every employee gets the same valid account, so
     * only the name and the amount tell test employees apart.
     */
    private static EmployeeBean employee(String fio, double amount) {
        return new EmployeeBean(fio, fio, "BY08ALFA30140000000000010001", 1L, "", amount, false);
    }

    @Test
    public void chosenEmployeesReplaceThePreviousChoiceAndNewOnesFollow() {
        EmployeeSelectionViewModel vm = new EmployeeSelectionViewModel();
        EmployeeBean a = employee("Иванов", 100.0);
        EmployeeBean b = employee("Петрова", 250.5);
        EmployeeBean added = employee("Сидоров", 10.0);

        // Chosen [a, b] plus added [added] must give [a, b, added], with the chosen ones first.
        vm.updateEmployees(Arrays.asList(a, b), Collections.singletonList(added));
        assertEquals(Arrays.asList(a, b, added), vm.getCurrentEmployees());

        // A second call with only b and no additions must drop both a and added, so nothing
        // carries over from the previous call.
        vm.updateEmployees(Collections.singletonList(b), Collections.<EmployeeBean>emptyList());
        assertEquals(Collections.singletonList(b), vm.getCurrentEmployees());
    }

    @Test
    public void clearingLeavesAnEmptyListNotNull() {
        EmployeeSelectionViewModel vm = new EmployeeSelectionViewModel();
        vm.updateEmployees(Collections.singletonList(employee("Иванов", 1.0)), Collections.<EmployeeBean>emptyList());

        // Clearing after a non-empty list was set must publish an empty list rather than null.
        vm.clearEmployees();

        List<EmployeeBean> published = vm.getEmployees().getValue();
        assertNotNull(published);
        assertTrue(published.isEmpty());
    }
}
