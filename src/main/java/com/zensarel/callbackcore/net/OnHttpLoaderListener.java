/*
 * Four callbacks, each given the reqId passed to start, so one listener can tell several requests
 * apart.
 */
package com.zensarel.callbackcore.net;

import com.zensarel.callbackcore.JCError;

/**
 * How a request that AbsHttpLoader.start sent went; called on the loader's worker thread.
 */
public interface OnHttpLoaderListener {

    void onLoadStart(int reqId);

    void onLoadFinish(int reqId, Object result);

    void onLoadError(int reqId, String message, JCError error);

    void onLoadCanceled(int reqId);
}
