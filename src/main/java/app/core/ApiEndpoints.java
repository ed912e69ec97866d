package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Services paths of the contractor and employee calls, by method name: each method lives under
 * its service's prefix (contractors or salary). A name of neither service is returned unprefixed.
 */
public final class ApiEndpoints {

    public static final String CONTRACTORS = "contractors/1.0.0/";
    public static final String SALARY = "salary/1.0.0/";

    private static final Map<String, String> PREFIXES = new HashMap<>();

    static {
        for (String name : new String[]{"addContractor", "updateContractor", "deleteContractor",
                "getContractorList", "getForeignContractorList"}) {
            PREFIXES.put(name, CONTRACTORS);
        }
        for (String name : new String[]{"getEmployeesList", "getEmployeeSetList", "getEmployeeSet"}) {
            PREFIXES.put(name, SALARY);
        }
    }

    private ApiEndpoints() {
    }

    public static String resolve(String method) {
        String prefix = PREFIXES.get(method);
        return prefix == null ? method : prefix + method;
    }

    public static String get(String method) {
        return resolve(method);
    }

    public static String forName(String method) {
        return resolve(method);
    }

    public static String buildUrl(String method) {
        return resolve(method);
    }
}
