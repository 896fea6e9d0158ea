/*
 * Converts objects to and from JSON through one shared Gson instance, and reads text assets as
 * UTF-8.
 */
package app.util2;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Json Utils
 */

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GsonHolder.INSTANCE.gson.fromJson(json, classOfT);
    }

    /**
     * Takes a full Type, so generic targets such as a list of steps built with a TypeToken keep
     * their element types.
     */
    public static <T> T fromJsonType(String json, Type typeOfT) {
        return GsonHolder.INSTANCE.gson.fromJson(json, typeOfT);
    }

    /**
     * Returns null if the asset cannot be opened or read.
     */
    public static String readAsset(Context context, String path) {
        String result = null;
        try {
            InputStream is = context.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toJson(Object src) {
        return GsonHolder.INSTANCE.gson.toJson(src);
    }

    /**
     * Enum singleton: the Gson is created once, when the enum is first initialized.
     */
    enum GsonHolder {
        INSTANCE;
        Gson gson = new Gson();
    }
}
