/*
 * BaseFlag over plain objects whose transform returns its input unchanged. The constructor passes
 * true and null to the base class.
 */
package app.core;

public final class IdentityFlag extends BaseFlag<Object> {

    @Override
    public final Object transform(Object obj) {
        return obj;
    }

    public IdentityFlag(FeatureFlags featureFlags, String name, String defaultValue, boolean flag) {
        super(featureFlags, name, defaultValue, true, null);
    }
}
