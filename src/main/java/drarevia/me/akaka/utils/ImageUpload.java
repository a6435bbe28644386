package drarevia.me.akaka.utils;

import drarevia.me.akaka.http.OkHttpManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageUpload {

    /**
     * Posts the params and files as one multipart form (each file under the field "file") through
     * the app's HTTP client, and waits for the reply: call it off the main thread.
     *
     * @return the body of a 2xx reply, else null
     */
    public static String postWithFiles(String url, Map<String, String> params, List<String> filePaths) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (String path : filePaths) {
            File file = new File(path);
            builder.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        try (Response response = OkHttpManager.getInstance().newCall(url, builder.build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        }
    }
}
