/*
 * Holds the wait in milliseconds before the next request. The value is either given directly or
 * parsed from a JSON object whose nextRequestWaitMillis field may be a number or a numeric string.
 */
package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

@AutoValue
public abstract class NextRequestDelay {

  public abstract long getNextRequestWaitMillis();

  public static NextRequestDelay create(long millisDelay) {
    return new NextRequestDelayImpl(millisDelay);
  }

  /**
   * Returns a NextRequestDelay from a Reader where the only expected field is
   * {@code nextRequestWaitMillis}.
   *
   * <p>The reader is closed after this method is called.
   */
  @NonNull
  public static NextRequestDelay fromJson(@NonNull Reader jsonReader) throws IOException {
    final JsonReader reader = new JsonReader(jsonReader);
    try {
      reader.beginObject();
      while (reader.hasNext()) {
        final String name = reader.nextName();
        if (name.equals("nextRequestWaitMillis")) {
          if (reader.peek() == JsonToken.STRING) {
            // A quoted value such as "3000" is parsed with Long.parseLong, so a non-numeric string
            // throws NumberFormatException.
            return NextRequestDelay.create(Long.parseLong(reader.nextString()));
          }
          return NextRequestDelay.create(reader.nextLong());
        }
        // Other fields are skipped. The first matching field returns at once and leaves the rest
        // of the object unread.
        reader.skipValue();
      }
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      reader.close();
    }
  }
}
