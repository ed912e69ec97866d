/*
 * Fills two lookup arrays, indexed by CoroutineStart ordinal, with the same values: DEFAULT is 1,
 * ATOMIC 2, UNDISPATCHED 3 and LAZY 4. A switch can then branch on these small fixed numbers
 * instead of on the enum constants.
 */
package app.core;

import kotlinx.coroutines.CoroutineStart;

/**
 * Switch tables mapping CoroutineStart constants to case indices.
 */
public final class CoroutineStartMapping {
    /**
     * The array is sized by the enum's constant count, and any constant not set in the static
     * block keeps 0.
     */
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart = new int[CoroutineStart.values().length];
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart$;

    static {
        CoroutineStart defaultStart = CoroutineStart.DEFAULT;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[defaultStart.ordinal()] = 1;
        CoroutineStart atomicStart = CoroutineStart.ATOMIC;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[atomicStart.ordinal()] = 2;
        CoroutineStart undispatchedStart = CoroutineStart.UNDISPATCHED;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[undispatchedStart.ordinal()] = 3;
        CoroutineStart lazyStart = CoroutineStart.LAZY;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[lazyStart.ordinal()] = 4;
        // The second table is allocated only after the first is filled, then receives the same
        // four values.
        $SwitchMap$kotlinx$coroutines$CoroutineStart$ = new int[CoroutineStart.values().length];
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[defaultStart.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[atomicStart.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[undispatchedStart.ordinal()] = 3;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[lazyStart.ordinal()] = 4;
    }
}
