// Stand-in for Glide's RequestBuilder (com.github.bumptech.glide, an aar no registry here serves), with the members the app calls: a file path, URL or drawable id loaded into an ImageView or a Bitmap.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike Glide, nothing is cached: every submit() and into() downloads or decodes the source
 * again.
 */
public final class RequestBuilder {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-load");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient http;
    /** The latest request of each view (main thread only), so a recycled view ignores older loads. */
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    private final Context context;
    private Object model;
    private ImageView.ScaleType scaleType;
    private DrawableCrossFadeFactory fade;
    private int errorRes;
    private Drawable placeholder;

    RequestBuilder(Context context) {
        this.context = context;
    }

    RequestBuilder model(Object model) {
        this.model = model;
        return this;
    }

    /** load(String): a file path or an http(s) URL. */
    public RequestBuilder load(String pathOrUrl) {
        return model(pathOrUrl);
    }

    /** centerCrop(). */
    public RequestBuilder centerCrop() {
        // Only the view's scale type is set. The bitmap itself is not cropped, as Glide's
        // transformation would do.
        scaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    /** fitCenter(). */
    public RequestBuilder fitCenter() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    /** transition(): fades the image in as it arrives. */
    public RequestBuilder transition(BitmapTransitionOptions options) {
        fade = options.factory;
        return this;
    }

    /** error(@DrawableRes int): shown when the load fails (used by the XPopup stand-in's loader). */
    public RequestBuilder error(int resId) {
        errorRes = resId;
        return this;
    }

    /** placeholder(Drawable): shown while loading (used by the XPopup stand-in's loader). */
    public RequestBuilder placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /** submit(): loads on a worker thread; get() gives the bitmap or throws the failure. */
    public Future<Bitmap> submit() {
        return POOL.submit(() -> load(0, 0));
    }

    /** into(ImageView): loads off the main thread and shows the result in the view. */
    public void into(ImageView view) {
        LATEST.put(view, this);
        if (scaleType != null) view.setScaleType(scaleType);
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            fadeIn(view);
            return;
        }
        view.setImageDrawable(placeholder);
        // Glide waits for layout to learn the view's size. Here an unmeasured view is sized as the
        // screen.
        int w = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        POOL.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = load(w, h);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            MAIN.post(() -> deliver(view, result));
        });
    }

    private void deliver(ImageView view, Bitmap bitmap) {
        // Superseded loads still run to the end and only their result is dropped. Glide cancels
        // them.
        if (LATEST.get(view) != this) return;
        LATEST.remove(view);
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        if (bitmap != null) view.setImageBitmap(bitmap);
        else if (errorRes != 0) view.setImageResource(errorRes);
        else return;
        fadeIn(view);
    }

    private void fadeIn(ImageView view) {
        if (fade == null || !fade.crossFadeEnabled) return;
        // The whole view fades in from transparent rather than cross-fading from the placeholder
        // as in Glide.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DrawableCrossFadeFactory.DURATION_MS);
    }

    /** Decodes the model, sampled down towards w x h when both are given. */
    private Bitmap load(int w, int h) throws IOException {
        if (model instanceof Integer) {
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
            if (b == null) throw new IOException("not a bitmap resource: " + model);
            return b;
        }
        String source = String.valueOf(model);
        byte[] bytes = source.startsWith("http://") || source.startsWith("https://") ? fetch(source) : null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (w > 0 && h > 0) {
            options.inJustDecodeBounds = true;
            decode(source, bytes, options);
            options.inJustDecodeBounds = false;
            int sample = 1;
            while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) sample *= 2;
            options.inSampleSize = sample;
        }
        Bitmap bitmap = decode(source, bytes, options);
        if (bitmap == null && bytes == null) bitmap = videoFrame(source);
        if (bitmap == null) throw new IOException("cannot decode " + source);
        return bitmap;
    }

    private static Bitmap decode(String path, byte[] bytes, BitmapFactory.Options options) throws IOException {
        if (bytes != null) return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** A frame of a video file, as Glide shows for video paths; null if it is not a video. */
    private static Bitmap videoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private static byte[] fetch(String url) throws IOException {
        synchronized (RequestBuilder.class) {
            if (http == null) http = new OkHttpClient();
        }
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code() + " for " + url);
            return response.body().bytes();
        }
    }
}
