package app.core;

/**
 * The answer of authorization/validateByACode: the id of the document or contractor that the
 * A-code confirmed.
 */
public class ValidateResponse {

    private Long id;

    public Long getId() {
        return id;
    }
}
