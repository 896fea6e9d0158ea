/*
 * Serializes an object to JSON with JsonUtils and wraps it in an OkHttp request body with media
 * type application/json.
 */
package app.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.util2.JsonUtils;

public class JsonBodyFactory {

    public static RequestBody toJsonBody(Object object) {
        return RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(object));
    }
}
