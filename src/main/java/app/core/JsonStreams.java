package app.core;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

/**
 * Contains static utility methods pertaining to JSON streams.
 */
public final class JsonStreams {

    /**
     * Reads out a single {@link JsonElement} from the {@code reader}. An empty document gives {@link JsonNull}.
     */
    public static JsonElement parse(JsonReader2 reader) throws JsonParseException {
        // Separates end of input before any token, which yields JsonNull, from end of input
        // partway through, which is a syntax error.
        boolean isEmpty = true;
        try {
            // peek reads the first token, so empty input throws EOFException here while isEmpty is
            // still true.
            reader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch(EOFException e) {
            // End of input after content had started is a syntax error
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            return JsonNull.INSTANCE;
        } catch(MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch(IOException e) {
            throw new JsonIOException(e);
        } catch(NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Writes the JSON representation of {@code element} to {@code writer}.
     */
    public static void write(JsonElement element, JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, element);
    }

    /** Returns {@code appendable} itself if it is a {@code Writer}, otherwise a {@code Writer} that appends to it. */
    public static Writer asWriter(Appendable appendable) {
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    public static final class AppendableWriter extends Writer {
        public final CharBufferSequence charSequence = new CharBufferSequence();
        public final Appendable appendable;

        public AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        @Override
        public void write(char[] chars, int offset, int length) throws IOException {
            // Shares the caller's array instead of copying it; the range end is offset plus
            // length, e.g. offset 2 and length 3 append chars 2 to 4.
            charSequence.chars = chars;
            appendable.append(charSequence, offset, offset + length);
        }

        @Override
        public void close() {}

        @Override
        public void flush() {}

        @Override
        public void write(int i)throws IOException{
            appendable.append((char)i);
        }

        public static class CharBufferSequence implements CharSequence {
            public char[] chars;

            @Override
            public int length() { return chars.length; }

            @Override
            public char charAt(int index) { return chars[index]; }

            @Override
            public CharSequence subSequence(int start, int end) { return new String(chars, start, end - start); }
        }
    }
}
