package app.core;

/**
 * How the password recovery application names the company (ClientProfile.clientIdentifierType):
 * by its UNP or by one of its account numbers.
 */
public final class ClientIdentifierType {

    public static final int UNP = 1;
    public static final int ACCOUNT = 2;

    private ClientIdentifierType() {
    }
}
