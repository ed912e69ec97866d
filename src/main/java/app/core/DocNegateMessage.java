package app.core;

/**
 * A push telling that the bank rejected a document; it is shown like {@link DocAcceptMessage}
 * (its own title and text, a tap opens the document).
 */
public class DocNegateMessage extends DocAcceptMessage {

    public DocNegateMessage(long id, String type, String title, String message, long queryId) {
        super(id, type, title, message, queryId);
    }
}
