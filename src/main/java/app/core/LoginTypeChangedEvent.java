package app.core;

/**
 * Posted on the session bus once a fast login type has been set up; loginType is its place in the
 * login type list (1 smart code, 2 graphic key).
 */
public class LoginTypeChangedEvent {

    private final int loginType;

    public LoginTypeChangedEvent(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
