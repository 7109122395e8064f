// Stand-in for okhttputils' StringCallback (com.zhy:okhttputils, not served here): the callback the
// app's network layer answers with a reply body or an error.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Unlike okhttputils, no Callback parent and no onBefore, onAfter or inProgress hooks.
 */
public abstract class StringCallback {
    /** The request failed: no connection, or a reply that was not a success. */
    public abstract void onError(Call call, Exception e, int id);

    /** The reply body of a successful request. */
    public abstract void onResponse(String response, int id);
}
