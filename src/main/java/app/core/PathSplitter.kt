/*
 * Reads an analytic entry's contents as a slash-separated path and takes its first segment as the
 * entry's code.
 */
package app.core

object PathSplitter {
    fun splitSegments(entity: AnalyticItemEntity) =
        if (entity.contents.startsWith("/")) {
            entity.contents.substringAfter("/").split("/")
        } else {
            null
        }

    fun firstSegment(entity: AnalyticItemEntity) =
        splitSegments(entity)?.let {
            if (it.isEmpty()) {
                null
            } else {
                // Only paths with three or more segments yield a code, so "/a/b" gives null.
                if (it.size > 2) {
                    it[0]
                } else {
                    null
                }
            }
        }

    /** The code of an entry (its first segment); empty when it has none. */
    fun getCode(entity: AnalyticItemEntity): String = firstSegment(entity).orEmpty()
}
