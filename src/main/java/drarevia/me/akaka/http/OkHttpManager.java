package drarevia.me.akaka.http;

import com.socks.okhttp.plus.callback.OkCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's one HTTP client. It keeps the cookies of each host in memory, so the session the
 * backend starts at login goes with the later requests.
 * <p>
 * When the system property {@code akaka.server} is set (e.g. {@code http://127.0.0.1:8090}), every
 * URL goes to that scheme, host and port, keeping its own path and query.
 */
public class OkHttpManager {

    private static OkHttpManager instance;

    private final OkHttpClient client;

    private OkHttpManager() {
        client = new OkHttpClient.Builder()
                .cookieJar(new MemoryCookieJar())
                .build();
    }

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public void getAsync(String url, OkCallback callback) {
        enqueue(url, null, callback);
    }

    /**
     * Posts the params as a form; each value is sent as String.valueOf(value), a null one as "".
     */
    public void postAsync(String url, Map<String, Object> params, OkCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            builder.add(entry.getKey(), value == null ? "" : String.valueOf(value));
        }
        enqueue(url, builder.build(), callback);
    }

    /**
     * Uploads one file as multipart, under the field "file".
     */
    public void PostUploadImg(String url, String imgPath, OkCallback callback) {
        RequestBody body;
        try {
            File file = new File(imgPath);
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
        } catch (RuntimeException e) {
            callback.onFailure(null, new IOException(e));
            return;
        }
        enqueue(url, body, callback);
    }

    /**
     * A call of the shared client to the (rewritten) url: a GET without a body, else a POST.
     * Throws IllegalArgumentException for a URL that cannot be parsed.
     */
    public Call newCall(String url, RequestBody body) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        String server = System.getProperty("akaka.server");
        if (server != null && server.length() > 0) {
            HttpUrl base = HttpUrl.parse(server);
            if (base == null) {
                throw new IllegalArgumentException("bad akaka.server: " + server);
            }
            httpUrl = httpUrl.newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build();
        }
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (body != null) {
            builder.post(body);
        }
        return client.newCall(builder.build());
    }

    /**
     * Never throws: a request that cannot be built is reported through the callback's failure.
     */
    private void enqueue(String url, RequestBody body, OkCallback callback) {
        Call call;
        try {
            call = newCall(url, body);
        } catch (RuntimeException e) {
            callback.onFailure(null, new IOException(e));
            return;
        }
        call.enqueue(callback);
    }

    /**
     * Cookies in memory, per host; a new cookie replaces the one of the same name.
     */
    private static class MemoryCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> kept = store.get(url.host());
            if (kept == null) {
                kept = new ArrayList<>();
                store.put(url.host(), kept);
            }
            for (Cookie cookie : cookies) {
                Iterator<Cookie> it = kept.iterator();
                while (it.hasNext()) {
                    if (it.next().name().equals(cookie.name())) {
                        it.remove();
                    }
                }
                kept.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> kept = store.get(url.host());
            return kept != null ? new ArrayList<>(kept) : new ArrayList<Cookie>();
        }
    }
}
