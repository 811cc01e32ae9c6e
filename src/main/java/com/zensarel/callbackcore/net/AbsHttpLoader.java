/*
 * Drives one HTTP report by asking the subclass for each part in a fixed order. start() gathers
 * the URL, the type, the body (for a POST only) and the headers on the caller's thread. A new
 * thread then opens the connection, sends, checks the status and reads the whole answer as UTF-8.
 * It hands the parsed result to the listener, so onLoadStart and then onLoadFinish or onLoadError
 * always arrive on that worker thread.
 */
package com.zensarel.callbackcore.net;

import android.content.Context;

import com.zensarel.callbackcore.CommonLogUtil;
import com.zensarel.callbackcore.JCError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One report request. The subclass gives the URL, the type (1 POSTs onPrepareContent() as JSON,
 * 2 is a GET), the headers and how the answer is read; start() prepares it on the calling thread
 * and sends it on a thread of its own.
 */
public abstract class AbsHttpLoader {
    private static final String TAG = AbsHttpLoader.class.getSimpleName();

    protected abstract String onPrepareURL();

    protected abstract byte[] onPrepareContent();

    protected abstract Map<String, String> onPrepareHeaders();

    protected abstract int onPrepareType();

    protected abstract Object onParseResponse(Map<String, List<String>> headers, String data) throws IOException;

    /**
     * Whether a status other than 200 is still read as an answer.
     */
    protected abstract boolean onParseStatusCode(int statusCode);

    protected abstract Context getContext();

    protected abstract String getChannel();

    protected abstract String getApiVersion();

    /**
     * The JSON that a loader extends with its request's fields.
     */
    protected JSONObject getBaseInfoObject() {
        // Starts empty, so getReqParam returns "{}" unless a subclass adds fields here.
        return new JSONObject();
    }

    protected String getReqParam() {
        return getBaseInfoObject().toString();
    }

    /**
     * Each call opens a new thread and connection, and the loader keeps nothing between calls, so
     * calling it twice sends the report twice.
     */
    public void start(final int reqId, final OnHttpLoaderListener listener) {
        final String url = onPrepareURL();
        // Any type other than 1 goes out as a GET, the connection's default method, and
        // onPrepareContent is then never called.
        final boolean post = onPrepareType() == 1;
        final byte[] content = post ? onPrepareContent() : null;
        final Map<String, String> headers = onPrepareHeaders();
        // With channel "ks", version "1" and reqId 999 this logs "ks v1 request 999: " followed by
        // the URL.
        CommonLogUtil.d(TAG, getChannel() + " v" + getApiVersion() + " request " + reqId + ": " + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onLoadStart(reqId);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Subclass headers are set first, so for a POST the Content-Type set below
                    // replaces any Content-Type the subclass gave.
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    if (post) {
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        // setDoOutput must come before getOutputStream; writing the body is what
                        // sends a POST.
                        connection.setDoOutput(true);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(content);
                        }
                    }
                    // For a GET this is the call that actually sends the request.
                    int statusCode = connection.getResponseCode();
                    // A 200 is always read. Any other status is read only if onParseStatusCode
                    // accepts it; otherwise the listener gets, for example, "status 500" and an
                    // error naming the URL.
                    if (statusCode != HttpURLConnection.HTTP_OK && !onParseStatusCode(statusCode)) {
                        connection.disconnect();
                        listener.onLoadError(reqId, "status " + statusCode, new JCError("HTTP " + statusCode + " from " + url));
                        return;
                    }
                    String body;
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        // The answer is collected whole before decoding, so a multibyte UTF-8
                        // character split across two 4096-byte reads still decodes correctly.
                        byte[] buffer = new byte[4096];
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            data.write(buffer, 0, read);
                        }
                        body = new String(data.toByteArray(), StandardCharsets.UTF_8);
                    }
                    // The subclass gets every response header as a name-to-values map along with
                    // the decoded body.
                    listener.onLoadFinish(reqId, onParseResponse(connection.getHeaderFields(), body));
                } catch (IOException e) {
                    // A connection failure, a failed write or an IOException from onParseResponse
                    // all end here with the exception's message.
                    listener.onLoadError(reqId, e.getMessage(), new JCError(e.toString()));
                }
            }
        }).start();
    }
}
