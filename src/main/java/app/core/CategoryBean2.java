package app.core;

/**
 * A setting as the server sends it: its int value and status.
 */
public class CategoryBean2 {

    private int value;
    private int status;

    public int getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }
}
