package by.st.mbank_utils.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads a date string with the first of the given patterns that parses it, in GMT. For example
 * "2020-03-05T14:07:00.000Z" with "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" is 14:07 UTC.
 */
public class GMTDateGsonDeserializer implements JsonDeserializer<Date> {
    private final List<String> dateFormats;

    public GMTDateGsonDeserializer(List<String> dateFormats) {
        this.dateFormats = dateFormats;
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString();
        for (String pattern : dateFormats) {
            // SimpleDateFormat keeps mutable state, so each call makes its own.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // the next pattern is tried
            }
        }
        throw new JsonParseException("Unparseable date: " + value);
    }
}
