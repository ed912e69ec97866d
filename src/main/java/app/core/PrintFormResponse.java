package app.core;

/**
 * A print form from the printforms requests: the file name and its content as Base64 text.
 */
public class PrintFormResponse {

    private String fileName;
    private String content;

    public String getFileName() {
        return fileName;
    }

    public String getContent() {
        return content;
    }
}
