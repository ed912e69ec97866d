/*
 * Returns the third slash-separated part of an entity's contents, or null when that part is
 * missing.
 */
package app.core

object PathSegmentParser {
    fun parseSegment(it: AnalyticItemEntity): String? {
        return try {
            // For "a/b/c" this yields "c"; "a/b" has only two parts, so indexing throws and the
            // catch returns null.
            it.contents.split("/")[2]
        } catch (e: Throwable) {
            null
        }

    }
}
