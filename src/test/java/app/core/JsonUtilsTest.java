/*
 * Reads the same JSON into Holder in two ways. fromJsonType applies the JsonOption list, which
 * registers DocumentParamTypeDeserializer for DocumentParamType, and the string "param" becomes
 * PARAM. The plain fromJson call has no such adapter and leaves the field null, so the enum value
 * depends on the registered option.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import by.st.bmobile.enumes.documents.DocumentParamType;
import by.st.bmobile.enumes.documents.DocumentParamTypeDeserializer;

import java.util.List;

import org.junit.Test;

/** Answers are parsed with the adapters a request registers (JsonOption). */
public class JsonUtilsTest {

    /**
     * Holder is the smallest target type that contains a DocumentParamType field.
     */
    static class Holder {
        DocumentParamType type;
    }

    @Test
    public void registeredOptionsDecideHowATypeIsRead() {
        String json = "{\"type\":\"param\"}";
        List<JsonOption> options = List.of(new JsonOption(DocumentParamType.class, new DocumentParamTypeDeserializer()));

        Holder withOptions = JsonUtils.fromJsonType(json, Holder.class, options);
        Holder plain = JsonUtils.fromJson(json, Holder.class);

        assertEquals(DocumentParamType.PARAM, withOptions.type);
        assertNull(plain.type);
    }
}
