/*
 * Keeps the given list of payment table cells; the reference is stored, not copied.
 */
package app.core;

import by.st.bmobile.beans.payment.table.Cell;

import java.util.List;

public class CellListHolder {

    private List<Cell> cells;

    public CellListHolder(List<Cell> cells) {
        this.cells = cells;
    }
}
