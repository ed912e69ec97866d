/*
 * Pairs a failure listener with a flag for whether added downloads are included, so the pair can
 * be stored and looked up by its listener.
 */
package app.core

class ActiveDownloadInfo(
        val fetchObserver: FailureListener<Boolean>,
        val includeAddedDownloads: Boolean
) {

    // Equality and hash code depend on the observer only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of a subclass never equals this one.
        if (ActiveDownloadInfo::class.java != other?.javaClass) return false
        other as ActiveDownloadInfo
        return fetchObserver == other.fetchObserver
    }

    override fun hashCode(): Int {
        return fetchObserver.hashCode()
    }

    override fun toString(): String {
        return "ActiveDownloadInfo(fetchObserver=$fetchObserver, includeAddedDownloads=$includeAddedDownloads)"
    }
}
