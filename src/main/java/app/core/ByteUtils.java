/*
 * Holds shared byte and charset helpers: UTF-8 and ISO-8859-1 charsets, empty byte array, buffer
 * and reader constants, null checks, and hash helpers for byte arrays, longs and booleans.
 * hashBytes seeds a multiply-by-31 hash with the array length and maps a zero result to 1.
 * mergeMessages merges two messages through a builder.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzic;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

public final class ByteUtils {

  /** UTF-8 charset. */
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /** ISO-8859-1 charset. */
  public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

  /** Empty byte array. */
  public static final byte[] EMPTY_BYTES = new byte[0];
  /** Empty byte buffer. */
  public static final ByteBuffer EMPTY_BYTE_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);
  /** Reader over the empty byte array. */
  public static final ByteReader EMPTY_READER;

  static {
    byte[] empty = EMPTY_BYTES;
    ByteArrayInput input =
        new ByteArrayInput(
            empty, 0, empty.length, false, null);
    try {
      // A limit of zero leaves the empty reader with no readable bytes. The checked exception it
      // may throw is rethrown unchecked, because a static initializer cannot throw a checked
      // exception.
      input.pushLimit(0);
    } catch (zzic e) {
      throw new IllegalArgumentException(e);
    }
    EMPTY_READER = input;
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }

    return reference;
  }

  public static <T> T checkNotNullWithMessage(T ref, String message) {
    return Objects.requireNonNull(ref, message);
  }

  public static boolean isUtf8(byte[] bytes) {
    return Utf8Checker.isValidUtf8(bytes);
  }

  public static String toStringUtf8(byte[] bytes) {
    return new String(bytes, UTF_8);
  }

  public static int hashBytes(byte[] bytes) {
    int h = hashBytesWithSeed(bytes.length, bytes, 0, bytes.length);
    // An empty array gives seed 0 and no loop steps, so h is 0 and 1 is returned; zero is never
    // returned.
    return h == 0 ? 1 : h;
  }

  public static int hashBytesWithSeed(int h, byte[] bytes, int offset, int length) {
    for (int i = 0; i < length; i++) {
      h = (h * 31) + bytes[offset + i];
    }
    return h;
  }

  public static Object mergeMessages(Object left, Object right) {
    return ((ProtoMessage) left).toBuilder().mergeFrom((ProtoMessage) right).buildPartial();
  }

  public static int hashLong(long l) {
    return (int) (l ^ (l >>> 32));
  }

  public static int hashBoolean(boolean b) {
    return b ? 1231 : 1237;
  }
}
