package app.core;

/**
 * The answer of authorization/1.0.0/isAcodeChecked: state 0 means the A-code must be entered now.
 */
public class ProfileBean {

    private int state;

    public int getState() {
        return state;
    }
}
