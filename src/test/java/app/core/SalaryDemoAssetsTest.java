/*
 * Reads the demo JSON assets through the Robolectric application's asset manager, parses them with
 * Gson into the list and holder types the salary screens use, and checks what they contain. One
 * test instead checks IbanValidator directly on fixed account numbers.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean;

/** The demo answers of the salary requests parse into what the salary screens read. */
public class SalaryDemoAssetsTest extends AppTest {

    /**
     * Takes the assets from the Robolectric application, so it only works inside a Robolectric
     * run, which AppTest's runner provides.
     */
    private static String asset(String name) {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        return AssetReader.readAsset(assets, name);
    }

    @Test
    public void staffListsCarryTheirEmployeesWithValidIbans() {
        EmployeeSetList lists = new Gson().fromJson(asset("employee_set_list.json"), EmployeeSetList.class);

        // Expects at least two staff lists, each with at least one employee.
        assertTrue(lists.getLists().size() >= 2);
        for (EmployeeSetBean set : lists.getLists()) {
            assertFalse(set.getEmployees().isEmpty());
            for (EmployeeBean employee : set.getEmployees()) {
                // Length and checksum are separate assertions, so a failure points at the rule the
                // account breaks.
                assertTrue(IbanValidator.hasIbanLength(employee.getAcc()));
                assertTrue(IbanValidator.isValidIban(employee.getAcc()));
            }
        }
    }

    @Test
    public void ibanWithAWrongCheckDigitIsRejected() {
        // The first two numbers differ only in their check digits, so the second one failing shows
        // the checksum is really computed. The third is a short number that fails the length check
        // on its own.
        assertTrue(IbanValidator.isValidIban("BY08ALFA30140000000000010001"));
        assertFalse(IbanValidator.isValidIban("BY09ALFA30140000000000010001"));
        assertFalse(IbanValidator.hasIbanLength("BY08ALFA3014"));
    }

    @Test
    public void enrollmentTypesComeAsNamedItems() {
        EnrollmentTypeHolder2 types = new Gson().fromJson(asset("enrollment_list.json"), EnrollmentTypeHolder2.class);

        assertTrue(types.getItems().size() >= 2);
        // The first enrollment item's name and relation code come from the asset's fields as Gson
        // maps them onto getName and getRelationCode1.
        assertEquals("Заработная плата", types.getItems().get(0).getName());
        assertEquals(10101, types.getItems().get(0).getRelationCode1());
    }
}
