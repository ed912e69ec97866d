/*
 * Declares an ih0 implementation typed on zzcv that adds no members.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzcv;

import app.core.ih0;

public final class ConfigListener implements ih0<zzcv> {
}
