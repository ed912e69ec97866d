package app.core;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

/**
 * Holds exactly one Boolean, Number or String. Each constructor passes its argument through
 * checkNotNull, so value is set once and is never null afterwards.
 */
public final class JsonPrimitive extends JsonElement {
  public final Object value;

  public JsonPrimitive(Boolean bool) {
    this.value = Preconditions.checkNotNull(bool);
  }

  public JsonPrimitive(Number number) {
    this.value = Preconditions.checkNotNull(number);
  }

  public JsonPrimitive(String string) {
    this.value = Preconditions.checkNotNull(string);
  }

  /**
   * Check whether this primitive contains a boolean value.
   *
   * @return true if this primitive contains a boolean value, otherwise false.
   */
  public boolean isBoolean() {
    return value instanceof Boolean;
  }

  /**
   * convenience method to get this element as a boolean value.
   *
   * @return get this element as a primitive boolean value.
   */
  public boolean getAsBoolean() {
    if (isBoolean()) {
      return ((Boolean) value).booleanValue();
    } else {
      // Check to see if the value as a String is "true" in any case.
      return Boolean.parseBoolean(getAsString());
    }
  }

  /**
   * Check whether this primitive contains a Number.
   *
   * @return true if this primitive contains a Number, otherwise false.
   */
  public boolean isNumber() {
    return value instanceof Number;
  }

  /**
   * convenience method to get this element as a {@link Number}.
   *
   * @return get this element as a {@link Number}.
   */
  public Number getAsNumber() {
    // A String value is wrapped in a LazilyParsedNumber, so numeric text can be read as a number.
    // The text is parsed only when a value method is called on the result.
    return (value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value);
  }

  /**
   * Check whether this primitive contains a String value.
   *
   * @return true if this primitive contains a String value, otherwise false.
   */
  public boolean isString() {
    return value instanceof String;
  }

  /**
   * convenience method to get this element as a String.
   *
   * @return get this element as a String.
   */
  @Override
  public String getAsString() {
    // A Number is rendered through its own toString. A String is returned unchanged.
    if (isNumber()) {
      return getAsNumber().toString();
    } else if (isBoolean()) {
      return ((Boolean) value).toString();
    } else {
      return (String) value;
    }
  }

  /**
   * convenience method to get this element as a primitive double.
   *
   * @return get this element as a primitive double.
   */
  public double getAsDouble() {
    return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
  }

  /**
   * convenience method to get this element as a primitive int.
   *
   * @return get this element as a primitive int.
   */
  public int getAsInt() {
    // A String that is not a whole number makes parseInt throw NumberFormatException. For example,
    // "12.5" fails here, while getAsDouble returns 12.5.
    return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
  }

  /**
   * convenience method to get this element as a primitive long.
   *
   * @return get this element as a primitive long.
   */
  public long getAsLong() {
    return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
  }

  /**
   * Only BigInteger, Long, Integer, Short and Byte count as integral. Float, Double, BigDecimal
   * and other Number types do not, and neither does a String.
   */
  public static boolean isIntegral(JsonPrimitive primitive) {
    if (primitive.value instanceof Number) {
      Number number = (Number) primitive.value;
      return number instanceof BigInteger //
          || number instanceof Long//
          || number instanceof Integer //
          || number instanceof Short //
          || number instanceof Byte;
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    // Integral values hash from their long value, so Integer 1 and Long 1 get the same hash, as
    // equals requires. longValue keeps only the low 64 bits of a BigInteger.
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonPrimitive other = (JsonPrimitive) obj;
    if (value == null) {
      return other.value == null;
    }
    // Two integral values are compared as longs, so Byte 7 equals Long 7.
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    if (value instanceof Number && other.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      double b = other.getAsNumber().doubleValue();
      // NaN is never == to itself, so two NaN values are matched explicitly. 0.0 and -0.0 compare
      // equal here.
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // Booleans and Strings use their own equals, so the String "1" never equals the Number 1.
    return value.equals(other.value);
  }
}
