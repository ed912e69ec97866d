/*
 * Mutable holder for a client's identifier and its type, client name, face name parts and
 * position, language and temporary password, all filled through setters; getDisplayName is the
 * only method in the class that reads fields back.
 */
package app.core;

public class ClientProfile {

    private String clientIdentifier;
    private int clientIdentifierType;
    private String clientName;
    private String faceName;
    private String facePosition;
    private String faceSecondName;
    private String faceSurname;
    private String lang;
    private String tempPassword;

    public String getDisplayName() {
        // Joins only faceName and faceSecondName with one space and leaves faceSurname out; a null
        // part prints as the text "null", so names "A" and "B" give "A B", and an unset second
        // name gives "A null".
        return String.format("%s %s", this.faceName, this.faceSecondName);
    }

    public void setClientIdentifier(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }

    public void setClientIdentifierType(int clientIdentifierType) {
        this.clientIdentifierType = clientIdentifierType;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setFacePosition(String facePosition) {
        this.facePosition = facePosition;
    }

    public void setFaceSecondName(String faceSecondName) {
        this.faceSecondName = faceSecondName;
    }

    public void setFaceSurname(String faceSurname) {
        this.faceSurname = faceSurname;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }
}
