/*
 * Checks three input validators built with no view and an error text by calling isValid directly
 * on sample strings. The second argument is true only for the empty inputs.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorsTest {

    @Test
    public void amountMustBeAboveZero() {
        AmountValidator validator = new AmountValidator(null, "error");
        // A space as thousands separator and a comma as decimal mark are both accepted.
        assertTrue(validator.isValid("1 234.50", false));
        assertTrue(validator.isValid("0,01", false));
        assertFalse(validator.isValid("", true));
        // Zero, a negative number and trailing letters all fail, so an amount must parse and be
        // strictly above zero.
        assertFalse(validator.isValid("0", false));
        assertFalse(validator.isValid("-5", false));
        assertFalse(validator.isValid("12a", false));
    }

    @Test
    public void requiredTextMustNotBeBlank() {
        EmptyTextValidator validator = new EmptyTextValidator(null, "error");
        assertTrue(validator.isValid("ООО Ромашка", false));
        assertFalse(validator.isValid("", true));
        // A string of spaces only counts as blank.
        assertFalse(validator.isValid("   ", false));
    }

    @Test
    public void unpIsNineDigits() {
        UnpValidator validator = new UnpValidator(null, "error");
        assertTrue(validator.isValid("190123456", false));
        // Surrounding spaces are ignored, and exactly nine digits must remain: eight, ten or a
        // letter in the ninth place fail.
        assertTrue(validator.isValid(" 190123456 ", false));
        assertFalse(validator.isValid("19012345", false));
        assertFalse(validator.isValid("1901234567", false));
        assertFalse(validator.isValid("19012345A", false));
    }
}
