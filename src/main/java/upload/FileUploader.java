package upload;

import java.io.File;
import java.io.IOException;

import app.network.ServerHost;
import logging.Logger2;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a file to a signed upload URL and returns the digest the storage reports for it (its ETag,
 * the file's MD5 in hex), or null when the upload fails.
 */
public class FileUploader {

    private static final String TAG = "FileUploader";

    public static String upload(Call.Factory client, String url, File file, String contentType) {
        if (client == null || url == null || file == null || !file.exists()) {
            return null;
        }
        Request request = new Request.Builder()
                .url(ServerHost.rewrite(url))
                .put(RequestBody.create(MediaType.parse(contentType), file))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Logger2.log(TAG, "upload failed: " + response.code());
                return null;
            }
            String etag = response.header("ETag");
            return etag == null ? null : etag.replace("\"", "");
        } catch (IOException e) {
            Logger2.log(TAG, "upload failed: " + e);
            return null;
        }
    }
}
