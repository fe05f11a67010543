// Stand-in for the Login with Amazon SDK (not served): a sign-in service that grants at once. authorize
// answers the RequestContext's AuthorizeListener.onSuccess on the main thread with the code
// "lwa-" + code challenge, client id = package name, redirect URI = "amzn://" + package name (the
// token-endpoint stand-in redeems it); signOut answers its Listener with success.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public class AuthorizationManager {

    public static void authorize(AuthorizeRequest request) {
        String packageName = request.requestContext.getContext().getPackageName();
        AuthorizeResult result = new AuthorizeResult("lwa-" + request.codeChallenge, packageName, "amzn://" + packageName);
        new Handler(Looper.getMainLooper()).post(() -> request.requestContext.getListener().onSuccess(result));
    }

    public static void signOut(Context context, Listener<Void, AuthError> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(null));
    }
}
