package app.core;

/**
 * The answer to documents/insertQuery: the id of the document the server created.
 */
public class InsertQueryResult {

    private long id;

    public long getId() {
        return id;
    }
}
