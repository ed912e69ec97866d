/*
 * gb0 task, built with true, whose a() calls endAdUnitExposure on pb0.m(owner), passing the stored
 * adUnitId and the inherited field e.
 */
package app.core;

import android.os.RemoteException;

/**
 * Task for ending ad unit exposure
 */
public final class EndExposureTask extends gb0 {
    public final pb0 owner;
    public final String adUnitId;

    public EndExposureTask(pb0 owner, String adUnitId) {
        super(owner, true);
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void a() throws RemoteException {
        pb0.m(owner).endAdUnitExposure(adUnitId, e);
    }
}
