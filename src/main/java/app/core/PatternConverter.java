package app.core;

import java.util.List;

import by.st.mbank_ui.views.PatternView;

/**
 * Writes a graphic key as text: one digit per dot in the order drawn, the dots numbered row by
 * row from 0 (top left) to 8 (bottom right). So an L drawn down the left side and along the
 * bottom gives "03678".
 */
public final class PatternConverter {

    private PatternConverter() {
    }

    public static String patternToString(List<PatternView.Cell> pattern) {
        StringBuilder text = new StringBuilder(pattern.size());
        for (PatternView.Cell cell : pattern) {
            text.append(cell.getRow() * PatternView.SIZE + cell.getColumn());
        }
        return text.toString();
    }
}
