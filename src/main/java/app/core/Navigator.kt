package app.core

/**
 * Keeps a document a push notification asked to open while nobody was logged in: the main screen
 * opens it once the user has logged in.
 */
class Navigator {

    class PendingDocument(val action: String?, val documentId: Long)

    private var pending: PendingDocument? = null

    fun setPendingAction(action: String?, documentId: Long) {
        pending = PendingDocument(action, documentId)
    }

    fun hasDocument(): Boolean = pending != null

    /** The waiting document, handed out once: afterwards nothing waits. Call after hasDocument. */
    val bean: PendingDocument
        get() {
            val document = pending ?: throw IllegalStateException("no pending document")
            pending = null
            return document
        }
}
