/*
 * Decodes one UTF-8 sequence of one to four bytes into UTF-16 chars written at a given position of
 * an array. The lead-byte tests rely on Java's signed bytes and check only an upper bound, so each
 * gives the right answer only for a byte that failed the earlier tests. Invalid or overlong
 * sequences throw the exception returned by zzic.f().
 */
package app.core;

import com.google.android.gms.internal.measurement.zzic;

public final class Utf8Decoder {

    public static boolean isAscii(byte b) {
        return b >= 0;
    }
    
    public static boolean isTwoByteLead(byte b) {
        return b < (byte) 0xE0;
    }

    public static void decodeTwoBytes(byte byte1, byte byte2, char[] resultArr, int resultPos) throws zzic {
        // Leads 0xC0 and 0xC1 would encode values below 0x80, so they are rejected. For example,
        // C3 A9 gives (3<<6)|0x29 = 0xE9.
        if (byte1 < (byte) 0xC2 || isNotContinuation(byte2)) {
            throw zzic.f();
        }
        resultArr[resultPos] = (char) (((byte1 & 0x1F) << 6) | (byte2 & 0x3F));
    }

    public static boolean isThreeByteLead(byte b) {
        return b < (byte) 0xf0;
    }

    public static void decodeThreeBytes(byte byte1, byte byte2, byte byte3, char[] resultArr,
                                  int resultPos) throws zzic {
        // E0 followed by a byte below A0 is overlong, and ED followed by A0 or above would give a
        // surrogate. For example, E2 82 AC gives 0x20AC.
        if (isNotContinuation(byte2)
                || byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0
                || byte1 == (byte) 0xED && byte2 >= (byte) 0xA0
                || isNotContinuation(byte3)) {
            throw zzic.f();
        }
        resultArr[resultPos] =
                (char) (((byte1 & 0x0F) << 12) | ((byte2 & 0x3F) << 6) | (byte3 & 0x3F));
    }

    public static void decodeFourBytes(byte byte1, byte byte2, byte byte3, byte byte4,
                                 char[] resultArr, int resultPos) throws zzic {
        // The shifted sum is zero only when the lead and second byte encode plane 1 to 16, that
        // is, code points 0x10000 to 0x10FFFF.
        if (isNotContinuation(byte2)
                || (byte1 << 28) + (byte2 + 0x70) >> 30 != 0
                || isNotContinuation(byte3)
                || isNotContinuation(byte4)) {
            throw zzic.f();
        }
        // For example, F0 9F 98 80 gives 0x1F600, which is stored as the high char 0xD83D followed
        // by the low char 0xDE00.
        int codepoint =
                ((byte1 & 0x07) << 18)
                        | ((byte2 & 0x3F) << 12)
                        | ((byte3 & 0x3F) << 6)
                        | (byte4 & 0x3F);
        // 0xD7C0 = MIN_HIGH_SURROGATE - (0x10000 >>> 10)
        resultArr[resultPos] = (char) ((codepoint >>> 10) + 0xD7C0);
        resultArr[resultPos + 1] = (char) ((codepoint & 0x3FF) + Character.MIN_LOW_SURROGATE);
    }

    public static boolean isNotContinuation(byte b) {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so any byte above -65
        // is not a continuation byte.
        return b > (byte) 0xBF;
    }
}
