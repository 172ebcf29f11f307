/*
 * Downloads images over HTTP, saves them as files in an app-private directory and hands decoded
 * bitmaps to callbacks. The LRU cache maps each URL to the absolute path of its saved file. The
 * callbacks map groups the callbacks waiting on the same URL, so one request serves them all. load
 * checks the file cache first, then joins a pending request, or else enqueues a new request. The
 * response is measured, possibly downsampled or recompressed, written through saveFile, and
 * delivered by notifyBitmap or notifyError. Those two post to the main handler, notify every
 * waiting callback and then drop the URL's entry, so a later load starts over.
 */
package app.sdk.core.loader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import http.HttpClient;
import http.Request;
import http.Call;
import http.Response;
import http.Callback;

import app.sdk.core.loader.util.Logger3;
import jalroLia.core.support.common.crypto.HexDigest;
import app.sdk.core.loader.util.MainHandler;
import app.sdk.core.loader.base.Singleton;
import app.sdk.core.loader.task.TaskExecutor;
import app.guard.text.strings.codec.StringDecoder2;
import app.guard.text.strings.codec.StringDecoder;

/**
 * The shared instance is reached through getInstance, which casts what Singleton keeps for this
 * class; the fields are public and are also exposed by the static accessors below.
 */
public class ImageLoader extends Singleton {
    public HttpClient client = new HttpClient();
    /**
     * Maps an image URL to the absolute path of its saved file. It holds at most 500 entries,
     * counted per entry and not by size. Entries are added only by saveFile, after a write that
     * throws no IOException.
     */
    public LruCache<String, String> cache = new LruCache<>(500);
    /**
     * Holds the URLs with a request in flight and the callbacks to notify for each. A key being
     * present is what makes load join instead of sending another request. notifyBitmap and
     * notifyError remove the key once they have delivered.
     */
    public ConcurrentHashMap<String, Set<LoadCallback>> callbacks = new ConcurrentHashMap<>();

    @Deprecated
    public ImageLoader() {
        new LruCache<>(500);
    }

    /**
     * True only if the URL has a path and the file there still decodes, so a deleted or unreadable
     * file counts as not cached; the check decodes the whole image.
     */
    public final boolean isCached(String imageUrl) {
        return this.cache.get(imageUrl) != null && BitmapFactory.decodeFile(this.cache.get(imageUrl)) != null;
    }

    /**
     * Reports straight to the given callback and not through the callbacks map, so callers waiting
     * on a shared request are untouched. A missing entry fails at once on the calling thread. The
     * decode and its result run inside the task handed to TaskExecutor.
     */
    public final void getCached(final String url, final LoadCallback callback) {
        if (this.cache == null || this.cache.get(url) == null) {
            callback.onError(url, StringDecoder.decode(new byte[]{}, 26));
            return;
        }
        // Decode the cached file asynchronously
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(ImageLoader.this.cache.get(url));
                if (bitmap != null) {
                    callback.onSuccess(url, bitmap);
                } else {
                    callback.onError(url, StringDecoder.decode(new byte[]{}, 26));
                }
            }
        });
    }

    /**
     * Creates the directory when it is absent. If it exists while the cache is empty, every file
     * in it is deleted. Files the in-memory cache does not map to a URL can never be found by load
     * again.
     */
    public final void ensureDirectory(File dir) {

        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            int cacheSize = this.cache.size();
            if (cacheSize == 0) {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }

        }
    }

    /**
     * The callback gets its result in one of three ways: from the cached file, by joining an
     * in-flight request for the same URL, or after a new download. Each way reports from a
     * different place, so the callback thread depends on the path taken.
     */
    public void load(final Context context, final String url, final LoadCallback callback) {
        String encode;

        if (isCached(url)) {
            Logger3.logError(StringDecoder2.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 24) + url);
            getCached(url, callback);
            return;
        }
        // A key here means a request is already in flight, so this callback only joins its set and
        // is notified when that request completes.
        if (this.callbacks.containsKey(url)) {
            Logger3.logError(StringDecoder.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 92) + url);
            Set<LoadCallback> cbList = this.callbacks.get(url);
            if (cbList == null) {
                cbList = new HashSet<LoadCallback>();
            }
            cbList.add(callback);
            return;
        }
        // The first callback is registered before the request is sent, because notifyBitmap and
        // notifyError do nothing for a URL without a key.
        Set<LoadCallback> cbList2 = new HashSet<LoadCallback>();
        cbList2.add(callback);
        this.callbacks.put(url, cbList2);
        try {
            String miurl = url;
            // Index just past the last occurrence of the separator. lastIndexOf gives -1 when the
            // separator is absent, so urichar is 0 and the URL is sent unchanged.
            int urichar = url.lastIndexOf(StringDecoder.decode(new byte[]{}, 215)) + 1;
            if (urichar > 0) {
                encode = url.substring(urichar);

                // Only the trailing segment is percent-encoded, and only when isUri finds its
                // pattern in it; the prefix up to and including the separator is kept.
                if (isUri(encode)) {
                    encode = URLEncoder.encode(encode, StringDecoder2.decode(new byte[]{}, 231));
                }
                miurl = url.substring(0, urichar) + encode;
            }

            Request request =
                    new Request.Builder().get().url(miurl).build();


            Logger3.logError(StringDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 27) + url);
            Logger3.logError(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 158) + miurl);

            // Sent asynchronously; anything thrown while building or enqueuing the request is
            // caught below and reported to every waiting callback through notifyError.
            this.client.newCall(request).enqueue(
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException ex) {
                            // A transport failure fails every callback waiting on this URL, with
                            // the exception message appended.
                            ImageLoader.notifyFailure(ImageLoader.this, url, StringDecoder2.decode(new byte[]{}, 27) + ex.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, Response it) {
                            try {
                                // The whole body is read into memory once; the same bytes serve
                                // the bounds decode, the file write and the full decode.
                                byte[] content = it.body().bytes();

                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A bounds-only decode fills outWidth and outHeight without
                                // allocating pixels, and calculateSampleSize needs both.
                                options.inJustDecodeBounds = true;
                                InputStream iss = new ByteArrayInputStream(content);
                                BitmapFactory.decodeStream(iss, null, options);
                                iss.close();
                                int h = content.length;
                                // Counts 80 KB blocks of the body minus one, using integer
                                // division. For example, 50,000 bytes gives 0 - 1 = -1, and
                                // 200,000 bytes gives 2 - 1 = 1.
                                int q = (h / 81920) - 1;
                                // Pixel budget of 262,144 with no side limit. For a 1024x1024
                                // image, sqrt(1,048,576 / 262,144) = 2, which rounds to a sample
                                // size of 2.
                                int initialSign = ImageLoader.calculateSampleSize(options, -1, 128 * 1024 * 2);
                                options.inSampleSize = initialSign;
                                if (options.inSampleSize > 1) {
                                    // Sampling by n keeps about 1/n² of the pixels, so the byte
                                    // count is divided by n twice. For example, 400,000 bytes at
                                    // sample 2 gives 100,000 / 81920 = 1, and minus 1 gives 0.
                                    q = ((h / options.inSampleSize) / options.inSampleSize) / 81920;
                                    q--;
                                }
                                String str3 = StringDecoder.decode(new byte[]{}, 33);
                                StringBuilder b11 = new StringBuilder();
                                String str4 = StringDecoder2.decode(new byte[]{}, 101);
                                b11.append(str4).append(ImageLoader.sizeText(h));
                                Logger3.logError(str3, b11.toString());
                                if (q > 1) {
                                    String str5 = StringDecoder2.decode(new byte[]{}, 148);
                                    StringBuilder b12 = new StringBuilder();
                                    String str = StringDecoder.decode(new byte[]{}, 188);
                                    b12.append(str).append(options.inSampleSize);
                                    Logger3.logError(str5, b12.toString());
                                }
                                options.inJustDecodeBounds = false;
                                // The raw bytes are stored only when no sampling is needed and the
                                // body is under 81,920 bytes, the only case where q is -1. Every
                                // other response takes the sampled decode and is recompressed.
                                if (initialSign < 2 && q < 0) {
                                    // Small image: store the raw bytes as they are
                                    String str6 = StringDecoder2.decode(new byte[]{}, 252);
                                    Logger3.logError(str6, StringDecoder.decode(new byte[]{}, 8));
                                    // Writes the untouched bytes and fills the cache entry; the
                                    // log lines below read that entry back.
                                    ImageLoader.writeFile(ImageLoader.this, context, url, content);
                                    Logger3.logError(StringDecoder.decode(new byte[]{}, 180), StringDecoder2.decode(new byte[]{}, 181) + ImageLoader.this.cache.get(url));
                                    File file = new File(ImageLoader.this.cache.get(url));
                                    Logger3.logError(StringDecoder.decode(new byte[]{}, 61), file.exists() + StringDecoder2.decode(new byte[]{}, 178) + ImageLoader.this.cache.get(url) + StringDecoder.decode(new byte[]{}, 174) + file.getTotalSpace());
                                    String filePath = ImageLoader.this.cache.get(url);
                                    Bitmap bb3 = BitmapFactory.decodeFile(filePath);
                                    if (bb3 == null) {
                                        Logger3.logError(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 122));
                                        ImageLoader.decodeBitmap(content);
                                    }
                                    InputStream is = new ByteArrayInputStream(content);
                                    // The bitmap delivered comes from the bytes in memory, not
                                    // from the saved file; the file is what isCached and getCached
                                    // read later.
                                    Bitmap bb2 = BitmapFactory.decodeStream(is);
                                    is.close();
                                    if (bb2 != null) {
                                        // notifyBitmap hands each callback its own copy and
                                        // recycles this bitmap afterwards, so it must not be used
                                        // after this call.
                                        ImageLoader.putBitmap(ImageLoader.this, url, bb2);
                                        return;
                                    }
                                    // Fall back to loading the image through Glide
                                    Future<Bitmap> future = Glide.with(context).asBitmap().load(url).submit();
                                    Bitmap bitmap2 = null;
                                    try {
                                        bitmap2 = future.get();
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                    if (bitmap2 != null) {
                                        ImageLoader.putBitmap(ImageLoader.this, url, bitmap2);
                                        return;
                                    }
                                } else {
                                    InputStream is = new ByteArrayInputStream(content);
                                    // Decodes with inSampleSize set, so each side is scaled down
                                    // by that factor.
                                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                                    is.close();
                                    if (bitmap != null) {
                                        Logger3.logError(StringDecoder2.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 211));
                                        // Writes a recompressed copy to disk and fills the cache
                                        // entry. The bitmap delivered below is still the sampled
                                        // decode from this step.
                                        ImageLoader.compressBitmap(ImageLoader.this, context, 90, url, bitmap);
                                        if (bitmap != null) {
                                            ImageLoader.putBitmap(ImageLoader.this, url, bitmap);
                                            return;
                                        }
                                    }
                                }
                                // Reached when no decode produced a bitmap to deliver.
                                ImageLoader.notifyFailure(ImageLoader.this, url, StringDecoder.decode(new byte[]{}, 195));
                            } catch (Throwable th) {
                                th.printStackTrace();
                                // Any exception, including one from reading the body, fails every
                                // waiting callback with the message appended.
                                ImageLoader.notifyFailure(ImageLoader.this, url, StringDecoder2.decode(new byte[]{}, 36) + th.getMessage());
                            }
                        }

                    });
        } catch (Throwable th) {
            notifyError(url, StringDecoder2.decode(new byte[]{}, 231) + th.getMessage());
        }
    }

    /**
     * Encodes the bitmap for disk and saves it under url through saveFile. It returns the bitmap
     * it was given, except on the PNG path when the encoded size forced a re-decode; then it
     * returns the smaller re-decoded bitmap.
     */
    public final Bitmap compress(Context context, int quality, String url, Bitmap bitmap) {
        Bitmap result = bitmap;
        ByteArrayOutputStream baos;
        int q;
        try {
            baos = new ByteArrayOutputStream();
            q = quality;
            if (bitmap.hasAlpha()) {
                Logger3.logError(StringDecoder2.decode(new byte[]{}, 176), StringDecoder2.decode(new byte[]{}, 77));
                bitmap.compress(Bitmap.CompressFormat.PNG, q, baos);
                // Bitmap.compress ignores quality for PNG, so the only way to shrink a PNG over 80
                // KB is to re-decode it. The re-decode aims for about 65,536 pixels in RGB_565,
                // which drops alpha, and is then encoded again. For example, 512x512 gives
                // sqrt(262,144 / 65,536) = 2, so the result is 256x256.
                if (baos.toByteArray().length > 80 * 1024) {
                    Logger3.logError(StringDecoder2.decode(new byte[]{}, 173), StringDecoder2.decode(new byte[]{}, 122) + formatSize(baos.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
                    BitmapFactory.decodeStream(isBm, null, options);
                    options.inSampleSize = ImageLoader.calculateSampleSize(options, -1, 64 * 1024);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    isBm = new ByteArrayInputStream(baos.toByteArray());
                    result = BitmapFactory.decodeStream(isBm, null, options);
                    // Reset so that only the second encoding is saved.
                    baos.reset();
                    result.compress(Bitmap.CompressFormat.PNG, q, baos);
                }
            } else {
                Logger3.logError(StringDecoder.decode(new byte[]{}, 253), StringDecoder2.decode(new byte[]{}, 254));
                // Encodes at quality 90 first, then lowers it by 5 while the output exceeds 80 KB
                for (; baos.toByteArray().length > 80 * 1024 && q > 5 || q == 90; q -= 5) {
                    baos.reset();
                    // The pass at quality 10 is the last one, since q then drops to 5 and the loop
                    // stops. If that output is still over 80 KB it is saved anyway. If quality 90
                    // gives 100 KB and quality 85 gives 75 KB, the file is saved at 85.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, q, baos);
                }
            }
            saveFile(context, url, baos.toByteArray());
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns true when the pattern is found anywhere in the segment, since it uses find rather
     * than matches; the pattern is compiled again on every call.
     */
    public boolean isUri(String uri) {
        if (Pattern.compile(StringDecoder2.decode(new byte[]{}, 81)).matcher(uri).find()) {
            return true;
        }
        return false;
    }

    /**
     * Files go into a private directory from Context.getDir (mode 0) and are named by
     * HexDigest.hash of the URL. A repeated URL therefore overwrites its earlier file.
     * ensureDirectory runs first and, while the cache is empty, wipes existing files before this
     * write. On an IOException the error is logged and the cache is left unchanged.
     */
    public final void saveFile(Context context, String url, byte[] bb) {
        IOException e;
        File dir = context.getDir(StringDecoder.decode(new byte[]{}, 54), 0);
        ensureDirectory(dir);
        try {
            String encodeUrl = HexDigest.hash(url);
            File file = new File(dir.getAbsolutePath(), encodeUrl);
            Logger3.logError(StringDecoder2.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 181) + file.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(bb);
                Logger3.logError(StringDecoder2.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 107) + formatSize(file.length()));
                fos.flush();
            } finally {
                fos.close();
            }
            this.cache.put(url, file.getAbsolutePath());
        } catch (IOException e2) {
            e = e2;
            Logger3.logError(StringDecoder2.decode(new byte[]{}, 221), StringDecoder2.decode(new byte[]{}, 170) + e.getMessage());
        }
    }

    /**
     * Drops the URL's pending callbacks without notifying them; a later notify for that URL then
     * does nothing.
     */
    public final void remove(String url) {
        this.callbacks.remove(url);
    }

    /**
     * Does nothing unless the URL still has a pending entry. The set is read again on the main
     * thread when the posted task runs, so callbacks that join before then are included.
     */
    public final void notifyBitmap(final String url, final Bitmap bitmap) {
        if (this.callbacks.containsKey(url)) {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    Set<LoadCallback> set = ImageLoader.this.callbacks.get(url);
                    if (set != null && set.size() > 0) {
                        // Every callback gets its own copy; the original is recycled afterwards
                        for (LoadCallback cb : set) {
                            try {
                                // Each callback gets its own mutable RGB_565 copy to keep or
                                // recycle. A null copy or an exception fails only that callback,
                                // and the loop goes on with the rest.
                                Bitmap bb = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (bb != null) {
                                    cb.onSuccess(url, bb);
                                } else {
                                    cb.onError(url, StringDecoder.decode(new byte[]{}, 221));
                                }
                            } catch (Exception e) {
                                cb.onError(url, StringDecoder.decode(new byte[]{}, 44));
                            }
                        }
                        set.clear();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    // Runs even when the set was empty, so after delivery the next load of this
                    // URL either finds the file or sends a new request.
                    ImageLoader.this.remove(url);
                }
            });
        }
    }

    /**
     * Same pattern as notifyBitmap: checked now, delivered on the main thread, then the key is
     * removed.
     */
    public final void notifyError(final String url, final String error) {
        if (this.callbacks.containsKey(url)) {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    Set<LoadCallback> set = ImageLoader.this.callbacks.get(url);
                    if (set != null && set.size() > 0) {
                        for (LoadCallback cb : set) {
                            cb.onError(url, error);
                        }
                        set.clear();
                    }
                    ImageLoader.this.remove(url);
                }
            });
        }
    }

    /**
     * Callbacks are kept in a HashSet per URL, so registering the same instance twice for one URL
     * notifies it only once.
     */
    public interface LoadCallback {
        void onError(String url, String message);

        void onSuccess(String url, Bitmap bitmap);
    }

    public static ImageLoader getInstance() {
        return (ImageLoader) Singleton.getInstance(ImageLoader.class);
    }

    public static void putBitmap(ImageLoader loader, String url, Bitmap bitmap) {
        loader.notifyBitmap(url, bitmap);
    }

    public static Bitmap compressBitmap(ImageLoader loader, Context context, int quality, String url, Bitmap bitmap) {
        return loader.compress(context, quality, url, bitmap);
    }

    /**
     * Decodes the bytes at full size (sample size 1) and returns the bitmap, or null when they do
     * not decode.
     */
    public static Bitmap decodeBitmap(byte[] bb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayInputStream isBm = new ByteArrayInputStream(bb);
        SoftReference<Bitmap> sBitmap = new SoftReference<>(BitmapFactory.decodeStream(isBm, null, options));
        Bitmap bitmap = sBitmap.get();
        try {
            isBm.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Rounds the estimate up to a power of two up to 8, above that to a multiple of 8
    public static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            int roundedSize2 = 1;
            while (roundedSize2 < initialSize) {
                roundedSize2 <<= 1;
            }
            return roundedSize2;
        }
        // For example, an estimate of 3 becomes 4 and 5 becomes 8; above 8, 9 becomes 16 and 20
        // becomes 24.
        return ((initialSize + 7) / 8) * 8;
    }

    // Estimates the sample size from the pixel budget and the minimum side length (-1 means no limit)
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumberOfPixels) {
        int lowerBound;
        int upperBound;
        double w = options.outWidth;
        double h = options.outHeight;
        if (maxNumberOfPixels == -1) {
            lowerBound = 1;
        } else {
            // lowerBound is the smallest factor that keeps w*h/n² within the budget. For 2000x1500
            // with 262,144 pixels, sqrt(3,000,000 / 262,144) ≈ 3.38, so ceil gives 4.
            lowerBound = (int) Math.ceil(Math.sqrt((w * h) / maxNumberOfPixels));
        }
        if (minSideLength == -1) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        }
        // When the side-length cap is below the pixel-based floor, the floor wins, so the budget
        // is always met.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumberOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        if (minSideLength == -1) {
            return lowerBound;
        }
        return upperBound;
    }

    /**
     * Returns the live cache field itself; changes through it affect the loader.
     */
    public static LruCache cacheOf(ImageLoader loadFile) {
        return loadFile.cache;
    }

    public static ConcurrentHashMap callbacksOf(ImageLoader loadFile) {
        return loadFile.callbacks;
    }

    /**
     * Uses binary thresholds of 1024, 1,048,576 and 1,073,741,824, dividing by the matching power
     * of 1024. For example, 204,800 falls in the second branch and is formatted as 200 with that
     * branch's suffix. Zero returns a fixed string, and negative values take the first branch.
     */
    public static String formatSize(long length) {
        String format;
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 43));
        if (length == 0) {
            return StringDecoder.decode(new byte[]{}, 252);
        }
        if (length < 1024) {
            StringBuilder sb = new StringBuilder();
            sb.append(df.format((double) length));
            format = sb.append(StringDecoder2.decode(new byte[]{}, 83)).toString();
        } else if (length < 1048576) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(df.format(length / 1024.0d));
            format = sb2.append(StringDecoder.decode(new byte[]{}, 43)).toString();
        } else if (length < 1073741824) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(df.format(length / 1048576.0d));
            format = sb3.append(StringDecoder2.decode(new byte[]{}, 217)).toString();
        } else {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(df.format(length / 1.073741824E9d));
            format = sb4.append(StringDecoder2.decode(new byte[]{}, 117)).toString();
        }
        return format;
    }

    /**
     * Static forwarder to saveFile, called from the response handler.
     */
    public static void writeFile(ImageLoader loader, Context context, String url, byte[] bb) {
        loader.saveFile(context, url, bb);
    }

    public static void removeKey(ImageLoader loader, String url) {
        loader.remove(url);
    }

    public static void notifyFailure(ImageLoader loader, String url, String error) {
        loader.notifyError(url, error);
    }

    public static String sizeText(long length) {
        return formatSize(length);
    }
}
