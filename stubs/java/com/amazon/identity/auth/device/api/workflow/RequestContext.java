// Stand-in for the Login with Amazon SDK (not served): the screen a sign-in runs for and the listener
// that hears its result (the stand-in answers at once, so onResume has nothing left to deliver).
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

public class RequestContext {
    private final Context context;
    private AuthorizeListener listener;

    private RequestContext(Context context) {
        this.context = context;
    }

    public static RequestContext create(Context context) {
        return new RequestContext(context);
    }

    public void registerListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    public AuthorizeListener getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public void onResume() {
    }
}
