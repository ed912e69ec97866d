/*
 * Holds a text buffer that supports inserting at a position, capped at a maximum length, and
 * deleting a span.
 */
package app.core;

/**
 * Editable text operations
 */
public class EditableText {
    public String text = "";
    
    /**
     * Insert text at position
     */
    public int insertText(String s, int pos, int max) {
        // Null or empty input inserts nothing and returns 0; otherwise the method returns how many
        // characters were actually inserted.
        if (s == null || s.equals(""))
            return 0;

        if (pos < 0)
            throw new IllegalArgumentException("Start position must be non-negative");
        if (pos > text.length())
            throw new IllegalArgumentException("Start position must be less than the actual text length");

        int actualLength = s.length();

        String start = "";
        String end = "";

        if (pos > 0)
            start = text.substring(0, pos);

        if (pos >= 0 && pos < text.length())
            end = text.substring(pos, text.length());

        int maxLength = max;

        // Truncates the input so that the total never exceeds max. For example, with text "abc", s
        // "xyz", max 5 and pos 1, actualLength becomes 2, s becomes "xy" and text becomes "axybc".
        // If text already exceeds max, the negative length makes substring throw.
        if (text.length() + s.length() > maxLength) {
            actualLength = maxLength - text.length();
            s = s.substring(0, actualLength);
        }

        text = start.concat(s).concat(end);
        return actualLength;
    }
    
    /**
     * Get character at index
     */
    public char charAt(int index) {
        return text.charAt(index);
    }
    
    /**
     * Get the full text
     */
    public String getText() {
        return text;
    }
    
    /**
     * Get the length of the text
     */
    public int length() {
        return text.length();
    }
    
    /**
     * Delete range in the text
     */
    public void deleteRange(r r) {
        String start = "";
        String end = "";

        // Keeps the text before r.b() and the text from r.a() onwards. For "abcdef" with b() 2 and
        // a() 4 the result is "abef". An out-of-range bound makes that side empty.
        if (r.b() > 0 && r.b() <= text.length())
            start = text.substring(0, r.b());

        if (r.a() >= 0 && r.a() < text.length())
            end = text.substring(r.a(), text.length());

        text = start.concat(end);
    }
}
