package by.st.bmobile.enumes.documents;

import com.google.gson.JsonParseException;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Class for deserialize String representation of param type to {@link DocumentParamType}
 */

public class DocumentParamTypeDeserializer implements JsonDeserializer<DocumentParamType> {

    /**
     * Delegates to getTypeByDesc, so unrecognised strings become TABLE rather than raising a parse
     * error.
     */
    @Override
    public DocumentParamType deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        //Преобразуем из строки
        return DocumentParamType.getTypeByDesc(json.getAsString());
    }
}
