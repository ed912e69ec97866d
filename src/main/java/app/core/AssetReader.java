package app.core;

import android.content.res.AssetManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the bundled demo answers from assets, and turns serializable values into strings for
 * preferences and back.
 */
public final class AssetReader {
    private AssetReader() {
    }

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public static String readAsset(AssetManager assets, String fileName) {
        try (InputStream input = assets.open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Java serialization of value, as Base64 text. A value that is not serializable throws.
     */
    public static String serialize(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream output = new ObjectOutputStream(bytes);
            output.writeObject(value);
            output.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The value that serialize wrote, or null for null or empty text and for text it cannot read.
     */
    public static Object deserialize(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return input.readObject();
            } finally {
                input.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
