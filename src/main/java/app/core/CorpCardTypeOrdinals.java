/*
 * Maps CorpCardExtractType ordinals to case numbers for a switch: ENROLLMENT to 1 and RECKONING to
 * 2.
 */
package app.core;

import by.st.bmobile.module_corpcard.domain.CorpCardExtractType;

/** Maps {@link CorpCardExtractType} ordinals to switch case indices. */
public final class CorpCardTypeOrdinals {
    public static final int[] $SwitchMap$by$st$bmobile$module_corpcard$domain$CorpCardExtractType = new int[CorpCardExtractType.values().length];

    static {
        // Any constant not set here keeps 0 in the array, which a switch treats as no matching
        // case.
        $SwitchMap$by$st$bmobile$module_corpcard$domain$CorpCardExtractType[CorpCardExtractType.ENROLLMENT.ordinal()] = 1;
        $SwitchMap$by$st$bmobile$module_corpcard$domain$CorpCardExtractType[CorpCardExtractType.RECKONING.ordinal()] = 2;
    }
}
