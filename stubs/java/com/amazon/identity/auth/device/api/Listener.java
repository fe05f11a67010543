// Stand-in for the Login with Amazon SDK (not served): answer of an asynchronous sign-in call.
package com.amazon.identity.auth.device.api;

public interface Listener<T, U> {
    void onSuccess(T result);

    void onError(U error);
}
