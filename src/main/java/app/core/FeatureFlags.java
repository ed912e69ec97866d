/*
 * Holds a Uri plus fixed configuration fields and creates typed flags. Each getter returns a new
 * flag object that takes this instance as its owner, along with a name and a default value.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

/**
 * A factory for flag objects.
 */
public final class FeatureFlags {
  public final Uri uri;
  public final String prefix;
  public final String suffix;
  public final String defaultName;
  public final boolean enabled;
  public final boolean persisted;
  public final boolean readOnly;
  public final boolean skipCache;
  public final Converter<Context, Boolean> contextFilter;

  public final BaseFlag<Long> getLongFlag(String name, long defaultValue) {
    return new LongFlag(this, name, defaultValue, true);
  }

  public final BaseFlag<Boolean> getBooleanFlag(String name, boolean defaultValue) {
    return new BooleanFlag(this, name, defaultValue, true);
  }

  public final BaseFlag<Double> getDoubleFlag(String name, double defaultValue) {
    // The arguments are ignored; this always creates the same fixed flag.
    Double defaultVal = -3.0;
    return new DoubleFlag(this, "measurement.test.double_flag", defaultVal, true);
  }

  public final BaseFlag<String> getStringFlag(String name, String defaultValue) {
    return new IdentityFlag(this, name, defaultValue, true);
  }

  /**
   * Only uri comes from the caller. The prefix and suffix start empty, defaultName and
   * contextFilter start null, and every boolean starts false. All fields are final, so these
   * values never change.
   */
  public FeatureFlags(Uri uri) {
    this.uri = uri;
    prefix = "";
    suffix = "";
    defaultName = null;
    enabled = false;
    persisted = false;
    readOnly = false;
    skipCache = false;
    contextFilter = null;
  }
}
