package app.core

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.database.DownloadInfo
import app.core.qb1

/**
 * Writes the Download's fields into the given DownloadInfo and returns that same instance.
 */
fun Download.copyFromDownload(downloadInfo: DownloadInfo): DownloadInfo {
    downloadInfo.x(id)
    downloadInfo.A(h0())
    downloadInfo.I(url)
    downloadInfo.u(X0())
    downloadInfo.v(K0())
    downloadInfo.D(F())
    downloadInfo.w(j0().toMap())
    downloadInfo.n(U())
    downloadInfo.H(B())
    downloadInfo.E(l())
    downloadInfo.C(Q0())
    downloadInfo.q(k1())
    downloadInfo.i(V())
    downloadInfo.G(J())
    downloadInfo.p(z())
    downloadInfo.y(O())
    downloadInfo.j(w0())
    downloadInfo.t(extras)
    downloadInfo.f(V0())
    downloadInfo.e(C0())
    return downloadInfo
}

/**
 * Unlike copyFromDownload, fields with no Request counterpart get fixed starting values: 0L, 0,
 * and values from qb1.
 */
fun Request.copyFromRequest(downloadInfo: DownloadInfo): DownloadInfo {
    downloadInfo.x(id)
    downloadInfo.I(url)
    downloadInfo.u(X0())
    downloadInfo.D(F())
    downloadInfo.w(j0().toMap())
    downloadInfo.v(b())
    downloadInfo.C(Q0())
    downloadInfo.E(qb1.j())
    downloadInfo.q(qb1.g())
    downloadInfo.n(0L)
    downloadInfo.G(J())
    downloadInfo.p(z())
    downloadInfo.y(O())
    downloadInfo.j(w0())
    downloadInfo.t(extras)
    downloadInfo.f(V0())
    downloadInfo.e(0)
    return downloadInfo
}
