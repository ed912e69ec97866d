/*
 * Renders a message object as indented text by reflection. printToString writes a "# " header,
 * then printMessage walks the class's own no-argument get methods in sorted order. It turns each
 * into a field name, skips unset or default values and passes the rest to printField. printField
 * expands lists and maps, nests messages and Map entries two spaces deeper and quotes strings, and
 * unknown fields are appended last.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzgs;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class TextFormat {
    public static String printToString(ProtoMessage message, String debugString) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("# ");
        stringBuilder.append(debugString);
        printMessage(message, stringBuilder, 0);
        return stringBuilder.toString();
    }

    /**
     * Each value starts a new line. A List prints one line per element under the same key, so an
     * empty List prints nothing, and a Map prints each entry as its own block. With key "count",
     * value 3 and indent 2, the output is "\n  count: 3".
     */
    public static final void printField(StringBuilder stringBuilder, int indent, String key, Object value) {
        if (value instanceof List) {
            for (Object obj : (List) value) {
                printField(stringBuilder, indent, key, obj);
            }
            return;
        }
        if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                printField(stringBuilder, indent, key, entry);
            }
            return;
        }
        stringBuilder.append('\n');
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < indent; i3++) {
            stringBuilder.append(' ');
        }
        stringBuilder.append(key);
        if (value instanceof String) {
            stringBuilder.append(": \"");
            stringBuilder.append(StringEscaper.escape(zzgs.o((String) value)));
            stringBuilder.append('\"');
        } else if (value instanceof zzgs) {
            stringBuilder.append(": \"");
            stringBuilder.append(StringEscaper.escape((zzgs) value));
            stringBuilder.append('\"');
        } else if (value instanceof GeneratedProtoMessage) {
            stringBuilder.append(" {");
            printMessage((GeneratedProtoMessage) value, stringBuilder, indent + 2);
            stringBuilder.append("\n");
            while (i2 < indent) {
                stringBuilder.append(' ');
                i2++;
            }
            stringBuilder.append("}");
        } else if (value instanceof Map.Entry) {
            stringBuilder.append(" {");
            Map.Entry entry2 = (Map.Entry) value;
            int i4 = indent + 2;
            printField(stringBuilder, i4, "key", entry2.getKey());
            printField(stringBuilder, i4, "value", entry2.getValue());
            stringBuilder.append("\n");
            while (i < indent) {
                stringBuilder.append(' ');
                i++;
            }
            stringBuilder.append("}");
        } else {
            // Every other type, including numbers, booleans and enums, prints through toString. A
            // null value also reaches this branch and throws NullPointerException.
            stringBuilder.append(": ");
            stringBuilder.append(value.toString());
        }
    }

    public static void printMessage(ProtoMessage message, StringBuilder stringBuilder, int indent) {
        Map hashMap = new HashMap();
        Map hashMap2 = new HashMap();
        Set<String> treeSet = new TreeSet<>();
        // getDeclaredMethods sees only methods declared on the message's own class. hashMap keeps
        // no-argument methods by name and hashMap2 keeps all methods, so for overloaded names the
        // last one iterated wins. The TreeSet sorts getters alphabetically, which fixes the output
        // order.
        for (Method method : message.getClass().getDeclaredMethods()) {
            hashMap2.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                hashMap.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    treeSet.add(method.getName());
                }
            }
        }
        for (String str : treeSet) {
            String str2 = "set";
            String str3 = "get";
            String toLowerCase;
            String concat;
            String valueOf;
            if (str.startsWith(str3)) {
                str = str.substring(3);
            }
            // For repeated fields, "getTagsList" gives str "TagsList" and field name "tags". The
            // field is printed here only when the getter's declared return type is exactly List;
            // otherwise it falls through to the checks below.
            if (str.endsWith("List") && !str.endsWith("OrBuilderList") && !str.equals("List")) {
                valueOf = String.valueOf(str.substring(0, 1).toLowerCase());
                toLowerCase = String.valueOf(str.substring(1, str.length() - 4));
                concat = toLowerCase.length() != 0 ? valueOf.concat(toLowerCase) : new String(valueOf);
                Method method2 = (Method) hashMap.get(str3 + str);
                if (method2 != null && method2.getReturnType().equals(List.class)) {
                    printField(stringBuilder, indent, toSnakeCase(concat), GeneratedProtoMessage.invokeMethod(method2, message));
                    continue;
                }
            }
            // Map fields strip "Map" the same way and also require a public, non-deprecated getter
            // whose return type is exactly Map.
            if (str.endsWith("Map") && !str.equals("Map")) {
                valueOf = String.valueOf(str.substring(0, 1).toLowerCase());
                toLowerCase = String.valueOf(str.substring(1, str.length() - 3));
                concat = toLowerCase.length() != 0 ? valueOf.concat(toLowerCase) : new String(valueOf);
                Method method3 = (Method) hashMap.get(str3 + str);
                if (method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers())) {
                    printField(stringBuilder, indent, toSnakeCase(concat), GeneratedProtoMessage.invokeMethod(method3, message));
                    continue;
                }
            }
            String str4 = str2 + str;
            toLowerCase = "get";
            // Plain fields print only if the class declares a method named "set" plus the field
            // part, with any parameters; the List and Map branches above need no setter.
            if (((Method) hashMap2.get(str4)) == null) {
                continue;
            } else {
                // a "...Bytes" getter is skipped when the plain getter exists
                if (str.endsWith("Bytes")) {
                    // toLowerCase now serves as the "get" prefix, so for "NameBytes" it becomes
                    // "getName".
                    str4 = String.valueOf(str.substring(0, str.length() - 5));
                    toLowerCase = str4.length() != 0 ? toLowerCase.concat(str4) : new String(toLowerCase);
                    if (hashMap.containsKey(toLowerCase)) {
                        continue;
                    }
                }
                str2 = String.valueOf(str.substring(0, 1).toLowerCase());
                toLowerCase = String.valueOf(str.substring(1));
                concat = toLowerCase.length() != 0 ? str2.concat(toLowerCase) : new String(str2);
                Method method4 = (Method) hashMap.get(str3 + str);
                // When a has method exists, it alone decides presence and overrides the
                // default-value checks below.
                Method method5 = (Method) hashMap.get("has" + str);
                if (method4 != null) {
                    Object invokeMethod = GeneratedProtoMessage.invokeMethod(method4, message);
                    // without a "has" method, default values are not printed
                    if (method5 != null) {
                        if (!((Boolean) GeneratedProtoMessage.invokeMethod(method5, message)).booleanValue()) {
                            continue;
                        }
                    } else if (invokeMethod instanceof Boolean) {
                        if (!((Boolean) invokeMethod).booleanValue()) {
                            continue;
                        }
                    } else if (invokeMethod instanceof Integer) {
                        if (((Integer) invokeMethod).intValue() == 0) {
                            continue;
                        }
                    } else if (invokeMethod instanceof Float) {
                        if (((Float) invokeMethod).floatValue() == 0.0f) {
                            continue;
                        }
                    } else if (invokeMethod instanceof Double) {
                        if (((Double) invokeMethod).doubleValue() == 0.0d) {
                            continue;
                        }
                    } else if (invokeMethod instanceof String) {
                        if (invokeMethod.equals("")) {
                            continue;
                        }
                    } else if (invokeMethod instanceof zzgs) {
                        if (invokeMethod.equals(zzgs.d)) {
                            continue;
                        }
                    } else {
                        if (invokeMethod instanceof ProtoMessage) {
                            if (invokeMethod == ((ProtoMessage) invokeMethod).getDefaultInstance()) {
                                continue;
                            }
                        } else if ((invokeMethod instanceof Enum) && ((Enum) invokeMethod).ordinal() == 0) {
                            continue;
                        }
                    }
                    printField(stringBuilder, indent, toSnakeCase(concat), invokeMethod);
                }
            }
        }
        if (message instanceof BaseMessage) {
            BaseMessage baseMessage = (BaseMessage) message;
            throw null;
        }
        // Unknown fields go after all named fields at the same indent, and a null store adds
        // nothing.
        UnknownFieldStore unknownFieldSet = ((GeneratedProtoMessage) message).unknownFields;
        if (unknownFieldSet != null) {
            unknownFieldSet.printTo(stringBuilder, indent);
        }
    }

    /**
     * Puts an underscore before each uppercase character and lowercases it, so "fooBar" becomes
     * "foo_bar" and "hTTPCode" becomes "h_t_t_p_code". Callers lowercase the first letter
     * beforehand, so no leading underscore appears.
     */
    public static final String toSnakeCase(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                stringBuilder.append("_");
            }
            stringBuilder.append(Character.toLowerCase(charAt));
        }
        return stringBuilder.toString();
    }
}
