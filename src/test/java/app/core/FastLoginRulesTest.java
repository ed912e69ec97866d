/*
 * Covers two fast-login rules. PatternConverter writes a drawn graphic key as a string of dot
 * numbers. PermissionResultEvent.isGranted is true only when there are results and every one of
 * them is granted.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import by.st.mbank_ui.views.PatternView;

import org.junit.Test;

import java.util.Arrays;

public class FastLoginRulesTest {

    @Test
    public void graphicKeyIsWrittenAsTheDotsNumbersInDrawingOrder() {
        // Each dot is numbered as first coordinate times 3 plus the second. So (0,0)=0, (1,0)=3,
        // (2,0)=6, (2,1)=7 and (2,2)=8, in drawing order.
        assertEquals("03678", PatternConverter.patternToString(Arrays.asList(
                PatternView.Cell.of(0, 0), PatternView.Cell.of(1, 0), PatternView.Cell.of(2, 0),
                PatternView.Cell.of(2, 1), PatternView.Cell.of(2, 2))));
    }

    @Test
    public void permissionCountsAsGrantedOnlyWhenEveryOneWas() {
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        assertTrue(new PermissionResultEvent(3, new String[]{"a", "b"}, new int[]{granted, granted}).isGranted());
        assertFalse(new PermissionResultEvent(3, new String[]{"a", "b"}, new int[]{granted, denied}).isGranted());
        // An empty result counts as not granted, so an empty list doesn't pass as "every one
        // granted".
        assertFalse(new PermissionResultEvent(3, new String[0], new int[0]).isGranted());
    }
}
