/*
 * Checks that ThemeAttrs.resolveAttr, given a context wrapped in AppTheme, turns the
 * positive-colour attribute into the same colour int as the colour resource the theme points it
 * at.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import by.st.vtb.business.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ThemeAttrsTest extends AppTest {

    @Test
    public void resolvesThemeColourThroughItsReference() {
        // Wrapping the application in AppTheme gives the attribute a themed value to resolve.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

        assertEquals(ContextCompat.getColor(themed, R.color.bmobile_color_positive),
                ThemeAttrs.resolveAttr(themed, R.attr.colorBMobilePositive));
    }
}
