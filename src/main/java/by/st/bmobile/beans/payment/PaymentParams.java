/*
 * Holds a payment's parameters as a string map, plus an optional list of table rows and a table
 * name, and flattens them into ParamEntry items through getParamList. Lookups and writes go
 * straight to the map, which is kept as passed in rather than copied.
 */
package by.st.bmobile.beans.payment;

import by.st.bmobile.beans.payment.table.Cell;
import by.st.bmobile.beans.payment.table.TableObject;

import app.core.CellListHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentParams {

    private Map<String, String> paramsInMap;

    private String tableName;

    /**
     * Public, and also reached through getTableObject and setTableObject; null and empty both mean
     * no table.
     */
    public ArrayList<TableObject> tableObjectList;

    public PaymentParams(Map<String, String> paramsInMap, ArrayList<TableObject> tableObjectList){
        this.paramsInMap = paramsInMap;
        this.tableObjectList = tableObjectList;
    }

    /**
     * Each map entry becomes a "param" entry, in the map's iteration order. Then, when rows exist,
     * one "table" entry is appended whose rows come from the TableObjects. With two parameters and
     * three rows, the result has three entries, the last holding three row holders.
     */
    public List<ParamEntry> getParamList(){
        List<ParamEntry> paramList = new ArrayList<>();
        for(Map.Entry<String, String> paramEntry : paramsInMap.entrySet()){
            paramList.add(new ParamEntry(paramEntry.getKey(), paramEntry.getValue()));
        }

        if(tableObjectList != null && tableObjectList.size()>0){
            List<CellListHolder> cellListHolderList = new ArrayList<>();
            for (int i=0; i<tableObjectList.size(); i++ ){
                List<Cell> cellList = new ArrayList<>();

                // A row with its own non-empty cell list keeps those cells. Otherwise four cells
                // are built from its number, user name, account number and amount.
                if(tableObjectList.get(i).getCellList() != null && !tableObjectList.get(i).getCellList().isEmpty()){
                    cellList.addAll(tableObjectList.get(i).getCellList());
                } else {
                    cellList.add(new Cell("Npp1", tableObjectList.get(i).getNumber()));
                    cellList.add(new Cell("Name1", tableObjectList.get(i).getUserName()));
                    cellList.add(new Cell("Nch2", tableObjectList.get(i).getAccountNumber()));
                    cellList.add(new Cell("Sum1", tableObjectList.get(i).getAmount()));
                }

                cellListHolderList.add(new CellListHolder(cellList));
            }

            // Without a table name, the entry is named "_Table".
            if (tableName == null){
                paramList.add(new ParamEntry(cellListHolderList));
            } else {
                paramList.add(new ParamEntry(cellListHolderList, tableName));
            }
        }

        return paramList;
    }

    public Map<String, String> getParamsInMap() {
        return paramsInMap;
    }

    public String getTableName() {
        return tableName;
    }

    public ArrayList<TableObject> getTableObject() {
        return tableObjectList;
    }

    public String getValueFromMap(String key){
        return  paramsInMap.get(key);
    }

    public void setParamsInMap(Map<String, String> paramsList) {
        this.paramsInMap = paramsList;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setTableObject(ArrayList<TableObject> tableObjectList) {
        this.tableObjectList = tableObjectList;
    }

    /**
     * One displayable item: type "param" carries a name and value, and type "table" carries rows
     * and a name.
     */
    public static class ParamEntry{
        private String type;
        private String name;
        private String value;
        private List<CellListHolder> rows;

        public ParamEntry(String name, String value){
            this.name = name;
            this.type = "param";
            this.value = value;
        }

        public ParamEntry(List<CellListHolder> rows) {
            name = "_Table";
            this.type = "table";
            this.rows = rows;
        }

        public ParamEntry(List<CellListHolder> rows, String name){
            this.name = name;
            this.type = "table";
            this.rows = rows;
        }
    }
}
