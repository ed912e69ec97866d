/*
 * Immutable value holder pairing a non-null Android Context with an optional producer of hermetic
 * file overrides. It has value-based equals, hashCode and toString. Equality accepts any
 * FlagsContextBase and compares through its getters, so an instance of another subclass with equal
 * values counts as equal.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzfm;

public final class FlagsContext extends FlagsContextBase {
  public final Context context;
  public final ResultProducer<zzfm<HermeticFileOverride>> hermeticFileOverrides;

  public FlagsContext(Context context, ResultProducer<zzfm<HermeticFileOverride>> override) {
    if (context == null) {
      throw new NullPointerException("Null context");
    }
    this.context = context;
    this.hermeticFileOverrides = override;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof FlagsContextBase) {
      FlagsContextBase base = (FlagsContextBase) obj;
      return this.context.equals(base.getContext())
          && (this.hermeticFileOverrides == null ?
          base.getHermeticFileOverrides() == null
          : this.hermeticFileOverrides.equals(base.getHermeticFileOverrides()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The context hash is mixed as (h ^ 1000003) * 1000003, then XORed with the overrides hash, or
    // with 0 when overrides are null, which matches the null handling in equals.
    return ((this.context.hashCode() ^ 1000003) * 1000003) ^
        (this.hermeticFileOverrides == null ? 0 : this.hermeticFileOverrides.hashCode());
  }

  @Override
  public final String toString() {
    String contextString = String.valueOf(this.context);
    String overridesString = String.valueOf(this.hermeticFileOverrides);
    // The capacity is both string lengths plus 46, the combined length of the three literal pieces
    // (21 + 24 + 1).
    return new StringBuilder(String.valueOf(contextString)
        .length() + 46 + String.valueOf(overridesString).length())
        .append("FlagsContext{context=")
        .append(contextString)
        .append(", hermeticFileOverrides=")
        .append(overridesString)
        .append("}")
        .toString();
  }

  @Override
  public final Context getContext() {
    return this.context;
  }

  @Override
  public final ResultProducer<zzfm<HermeticFileOverride>> getHermeticFileOverrides() {
    return this.hermeticFileOverrides;
  }
}
