/*
 * Holds one table row as a list of CellTableParam cells; the list is stored by reference and may
 * be null.
 */
package by.st.bmobile.beans.documents;

import java.util.List;

public class RowTableParam {

    private List<CellTableParam> cells;

    public RowTableParam(List<CellTableParam> cells) {
        this.cells = cells;
    }

    public List<CellTableParam> getCells() {
        return cells;
    }

    public void setCells(List<CellTableParam> cells) {
        this.cells = cells;
    }
}
