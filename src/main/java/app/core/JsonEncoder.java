package app.core;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Encodes Objects into their JSON text representation.
 */
public final class JsonEncoder implements Configurable<JsonEncoder> {

    /**
     * The default fallback throws EncodingException naming the class, so any type without a
     * registered encoder fails unless the fallback is replaced.
     */
    public static final ObjectTypeEncoder<Object> defaultObjectEncoder = JsonEncoder::throwNoEncoder;

    public static final ValueTypeEncoder<String> stringEncoder = JsonEncoder::encodeString;
    public static final ValueTypeEncoder<Boolean> booleanEncoder = JsonEncoder::encodeBoolean;
    public static final DateEncoder dateEncoder = new DateEncoder();

    public final Map<Class<?>, ObjectTypeEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueTypeEncoder<?>> valueEncoders = new HashMap<>();
    public ObjectTypeEncoder<Object> fallbackEncoder = defaultObjectEncoder;
    public boolean ignoreNullValues = false;

    /**
     * String, Boolean and Date start as value encoders. registerEncoder for one of these classes
     * moves it to the object map.
     */
    public JsonEncoder() {
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
    }


    public static void throwNoEncoder(Object o, ObjectEncodingContext fieldContext) throws IOException {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }

    public static void encodeString(String str, ValueEncodingContext encoder) throws IOException {
        encoder.writeString(str);
    }

    public static void encodeBoolean(Boolean bool, ValueEncodingContext encoder) throws IOException {
        encoder.writeBoolean(bool);
    }

    /**
     * Gets a {@link ObjectFormatter} that writes objects as JSON text.
     *
     * @return created formatter
     */
    @NonNull
    public ObjectFormatter createFormatter() {
        return new ObjectFormatter() {
            @Override
            public String encodeToString(@NonNull Object obj) {
                final Writer w = new StringWriter();
                try {
                    encode(obj, w);
                } catch (IOException ignored) {
                    // StringWriter does not throw IOException
                }
                return w.toString();
            }

            @Override
            public void encode(@NonNull Object obj, @NonNull Writer writer) throws IOException {
                // fallbackEncoder and ignoreNullValues are read when encode runs, not when the
                // formatter is created, so setters called later still apply.
                JsonValueWriter valueWriter = new JsonValueWriter(
                        writer,
                        objectEncoders,
                        valueEncoders,
                        fallbackEncoder, ignoreNullValues);
                valueWriter.write(obj, false);
                valueWriter.finish();
            }
        };
    }

    /**
     * Configures the encoder with the given configurator.
     *
     * @param configurator the configurator that contains all mappings for this encoder
     * @return this {@link JsonEncoder}
     */
    @NonNull
    public JsonEncoder configure(@NonNull EncoderConfigurator configurator) {
        configurator.configure(this);
        return this;
    }

    /**
     * Sets whether or not null values are ignored. Defaults to {@code false}.
     *
     * @return this {@link JsonEncoder}
     */
    @NonNull
    public JsonEncoder setIgnoreNullValues(boolean ignoreNullValues) {
        this.ignoreNullValues = ignoreNullValues;
        return this;
    }

    /**
     * Register an object encoder for the given class.
     *
     * @param clazz   type of source class
     * @param encoder encoder for that class
     * @param <T>     the class type
     * @return this {@link JsonEncoder}
     */
    @Override
    @NonNull
    public <T> JsonEncoder registerEncoder(@NonNull Class<T> clazz,
                                           @NonNull ObjectTypeEncoder<? super T> encoder) {
        // A class lives in only one of the two maps, and the latest registration wins.
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }

    /**
     * Register a value encoder for the given class.
     *
     * @param clazz   type of source class
     * @param encoder encoder for that class
     * @param <T>     the class type
     * @return this {@link JsonEncoder}
     */
    @NonNull
    public <T> JsonEncoder registerValueEncoder(@NonNull Class<T> clazz,
                                                @NonNull ValueTypeEncoder<? super T> encoder) {
        valueEncoders.put(clazz, encoder);
        objectEncoders.remove(clazz);
        return this;
    }

    public static final class DateEncoder implements ValueTypeEncoder<Date> {

        public static final DateFormat dateFormat;

        static {
            // Locale.US keeps the digits ASCII, and UTC makes the literal Z true. Example: epoch 0
            // becomes "1970-01-01T00:00:00.000Z".
            dateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'", Locale.US);
            // The format is static and shared by every DateEncoder and every JsonEncoder.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public DateEncoder() {
            // Do Nothing
        }

        @Override
        public void encode(@NonNull Date date, @NonNull ValueEncodingContext encoder)
                throws IOException {
            encoder.writeString(dateFormat.format(date));
        }
    }
}
