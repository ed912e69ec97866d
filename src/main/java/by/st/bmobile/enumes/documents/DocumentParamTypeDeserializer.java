package by.st.bmobile.enumes.documents;

import com.google.gson.JsonParseException;

import app.core.e71;
import app.core.f71;
import app.core.g71;

import java.lang.reflect.Type;

/**
 * Class for deserialize String representation of param type to {@link DocumentParamType}
 */

public class DocumentParamTypeDeserializer implements f71<DocumentParamType> {

    /**
     * Delegates to getTypeByDesc, so unrecognised strings become TABLE rather than raising a parse
     * error.
     */
    @Override
    public DocumentParamType deserialize(g71 json, Type type, e71 context) throws JsonParseException {
        //Преобразуем из строки
        return DocumentParamType.getTypeByDesc(json.g());
    }
}
