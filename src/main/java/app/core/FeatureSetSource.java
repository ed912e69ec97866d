/*
 * A BaseSource that also reports its set of Capability values.
 */
package app.core;

import java.util.Set;

public interface FeatureSetSource extends BaseSource {
    Set<Capability> getCapabilities();
}
