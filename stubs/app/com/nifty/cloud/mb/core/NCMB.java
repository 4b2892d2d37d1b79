// Stand-in for the mobile backend's Android SDK (com.nifty.cloud.mb.core), which no registry serves: only the
// members the app calls. It talks over HTTP to stubs/servers/standin/BackendServer on 127.0.0.1, whose API base
// comes from the system property "ncmb.api.url". Requests run on one background thread; callbacks come on the
// main thread.
package com.nifty.cloud.mb.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NCMB {

    /** The setting that points the SDK at the backend server, and its default. */
    private static final String API_URL_PROPERTY = "ncmb.api.url";
    private static final String DEFAULT_API_URL = "http://127.0.0.1:18088/2013-09-01";

    static Context sContext;
    private static String sApplicationKey;
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ncmb");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * The client key is ignored and no request is signed, unlike the SDK, which signs every
     * request with it.
     */
    public static void initialize(Context context, String applicationKey, String clientKey) {
        sContext = context.getApplicationContext();
        sApplicationKey = applicationKey;
    }

    interface Work<T> {
        T run() throws NCMBException;
    }

    interface Result<T> {
        void done(T value, NCMBException e);
    }

    /** Runs the work on the background thread and hands its result to the main thread. */
    static <T> void inBackground(final Work<T> work, final Result<T> result) {
        BACKGROUND.execute(() -> {
            T value = null;
            NCMBException error = null;
            try {
                value = work.run();
            } catch (NCMBException e) {
                error = e;
            }
            final T v = value;
            final NCMBException e = error;
            new Handler(Looper.getMainLooper()).post(() -> result.done(v, e));
        });
    }

    /** One request to the backend; an error answer ({"code":..., "error":...}) becomes an NCMBException. */
    static JSONObject request(String method, String path, byte[] body) throws NCMBException {
        try {
            URL url = new URL(System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL) + "/" + path);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(method);
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            if (sApplicationKey != null) {
                con.setRequestProperty("X-NCMB-Application-Key", sApplicationKey);
            }
            if (body != null) {
                con.setDoOutput(true);
                try (OutputStream out = con.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = con.getResponseCode();
            InputStream in = code >= 400 ? con.getErrorStream() : con.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                in.close();
            }
            JSONObject json = text.size() == 0 ? new JSONObject() : new JSONObject(text.toString("UTF-8"));
            if (code >= 400) {
                throw new NCMBException(json.optString("code", "E" + code + "000"), json.optString("error"));
            }
            return json;
        } catch (IOException | JSONException e) {
            throw new NCMBException(NCMBException.CONNECTION_FAILED, e.toString());
        }
    }
}
