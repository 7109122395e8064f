package http;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP access to its backend, on OkHttp. The base URL is the system property
 * recover.api.base (default http://127.0.0.1:8765/); callbacks run on the main looper.
 */
public final class HttpClient {
    public static final String DEFAULT_BASE = "http://127.0.0.1:8765/";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * OkHttp calls back on its own threads. Every result is posted here so callbacks can touch
     * views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    /** Sends the raw install referrer for classification; the reply is encrypted JSON. */
    public static void sendReferrer(String referrer, StringCallback callback) {
        // FormBody takes no null value, so a missing referrer goes out as an empty field.
        FormBody body = new FormBody.Builder().add("referrer", referrer == null ? "" : referrer).build();
        enqueue(new Request.Builder().url(url("referrer", null)).post(body).build(), callback);
    }

    /** GET of path under the base URL with the given query parameters, tagged with tag. */
    public static void get(String path, Map<String, String> query, Object tag, StringCallback callback) {
        enqueue(new Request.Builder().url(url(path, query)).tag(tag).get().build(), callback);
    }

    static HttpUrl url(String path, Map<String, String> query) {
        // The property is read on every call, so a test can point requests at another server
        // mid-run. addPathSegments splits on '/', so "ip/location" becomes two segments. A
        // malformed base throws IllegalArgumentException here, before any request.
        HttpUrl.Builder builder = HttpUrl.get(System.getProperty("recover.api.base", DEFAULT_BASE)).newBuilder()
                .addPathSegments(path);
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /** A reply with a success status goes to onResponse with its body; anything else to onError. */
    static void enqueue(Request request, StringCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response arrived (connect, timeout, cancel). The id passed is always 0.
                MAIN.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection. The body is read whole inside this
                // block, before any post, because it cannot be read after the close.
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    if (r.isSuccessful()) {
                        MAIN.post(() -> callback.onResponse(body, 0));
                    } else {
                        // Non-2xx replies carry code and body in the message, e.g. "HTTP 404 not
                        // found".
                        IOException error = new IOException("HTTP " + r.code() + " " + body);
                        MAIN.post(() -> callback.onError(call, error, 0));
                    }
                } catch (IOException e) {
                    // Reading the body failed after the headers arrived.
                    MAIN.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
