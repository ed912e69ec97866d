/*
 * Builds a document from copies of the given param list and map, with the N_plt param incremented
 * by one. Each param is re-created, so setting values here doesn't change the caller's
 * DocumentParam objects or map.
 */
package app.core;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Класс для хранения и работы с параметрами документа
 */

public class ParamDocument extends DocumentBean {

    public static ParamDocument createIncremented(List<DocumentParam> params, Map<String, String> paramsInMap) {
        ParamDocument paramDocument = new ParamDocument();

        List<DocumentParam> paramsCopy = new ArrayList<DocumentParam>(params.size());
        paramsCopy.addAll(params);
        paramDocument.setParams(paramsCopy);

        Map<String, String> paramsInMapCopy = new HashMap<>(paramsInMap);
        paramDocument.convertParamsInMap();
        paramDocument.setParamsInMap(paramsInMapCopy);

        for (int i = 0; i < paramsCopy.size(); i++) {
            DocumentParam param = paramsCopy.get(i);
            DocumentParam newParam = new DocumentParam(param.getName(), param.getType(), param.getValue(), param.getRows());
            paramDocument.getParams().set(i, newParam);
        }

        // For example, N_plt "41" becomes "42" in the list and the map gets "42". With no N_plt
        // the map gets "0", and with several the map gets the last one's incremented value. A
        // non-numeric value makes parseLong throw a NumberFormatException.
        long index = 0;
        for (int i = 0; i < paramDocument.getParams().size(); i++) {
            if (paramDocument.getParams().get(i).getName().equals("N_plt")) {
                index = Long.parseLong(paramDocument.getParams().get(i).getValue());
                paramDocument.getParams().get(i).setValue(String.valueOf(++index));
            }
        }
        paramDocument.getParamsInMap().put("N_plt", String.valueOf(index));

        return paramDocument;
    }

    public static Map<String, String> copyMap(Map<String, String> original){
        return new HashMap<String, String>(original);
    }

    @Deprecated
    public ParamDocument createBlank() {
        return new ParamDocument();
    }
}
