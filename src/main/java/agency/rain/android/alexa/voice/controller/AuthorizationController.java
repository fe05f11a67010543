/*
 * Runs Login with Amazon sign-in using a proof-key (S256) exchange. login builds the "alexa:all"
 * scope from the device's ANDROID_ID and the product id, plus a code challenge derived from a
 * persisted verifier. On success, LoginAuthorizeListener trades the authorization code and that
 * same verifier for tokens through TokenService. The tokens are saved in Prefs, and a directive
 * check and a locale update follow. getAccessTokenSync serves the cached token or refreshes it
 * with a blocking call. logout tears down the channel, alerts, playback, prefs and databases, and
 * all outcomes fan out to the OnAuthListener list.
 */
package agency.rain.android.alexa.voice.controller;

import agency.rain.android.alexa.voice.api.TokenService;
import agency.rain.android.alexa.voice.database.DatabaseManager;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.response.Token;
import agency.rain.android.alexa.voice.task.CheckLoggedInTask;
import agency.rain.android.alexa.voice.task.DirectiveCheckTask;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Base64;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class AuthorizationController {
    private static final String TAG = "AuthorizationController";

    private static final String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";
    private static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    private TokenService tokenService;

    /**
     * Length in characters of a newly generated code verifier.
     */
    private static final int CODE_LENGTH = 128;

    private Prefs prefs;
    private String productId;
    private PlaybackController playbackController;
    private ServiceController serviceController;
    private AlertController alertController;
    private DatabaseManager databaseManager;
    private LocaleController localeController;


    private Provider<DirectiveCheckTask> directiveCheckTaskProvider;
    private Provider<CheckLoggedInTask> checkLoggedInTaskProvider;

    /**
     * Copy-on-write, so callbacks can iterate while listeners are added or removed.
     * addAuthListener rejects duplicates.
     */
    private List<OnAuthListener> listeners = new CopyOnWriteArrayList<>();

    public void addAuthListener(OnAuthListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAuthListener(OnAuthListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Inject
    public AuthorizationController(@NonNull String productId, Prefs prefs,
                                   PlaybackController playbackController,
                                   ServiceController serviceController,
                                   AlertController alertController,
                                   TokenService tokenService,
                                   DatabaseManager databaseManager,
                                   LocaleController localeController,
                                   Provider<CheckLoggedInTask> checkLoggedInTaskProvider,
                                   Provider<DirectiveCheckTask> directiveCheckTaskProvider) {
        this.productId = productId;
        this.prefs = prefs;
        this.playbackController = playbackController;
        this.serviceController = serviceController;
        this.alertController = alertController;
        this.tokenService = tokenService;
        this.checkLoggedInTaskProvider = checkLoggedInTaskProvider;
        this.directiveCheckTaskProvider = directiveCheckTaskProvider;
        this.databaseManager = databaseManager;
        this.localeController = localeController;
    }

    public void login(@NonNull RequestContext context) throws JSONException, NoSuchAlgorithmException {
        // The listener must be registered on the RequestContext before authorize is called; its
        // callbacks receive the result.
        context.registerListener(new LoginAuthorizeListener());
        String deviceSerialNumber = Settings.Secure.getString(context.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        JSONObject scopeData = new JSONObject();
        JSONObject productInstanceAttributes = new JSONObject();
        productInstanceAttributes.put("deviceSerialNumber", deviceSerialNumber);

        scopeData.put("productInstanceAttributes", productInstanceAttributes);
        scopeData.put("productID", productId);

        // getCodeChallenge persists the verifier, which lets LoginAuthorizeListener.onSuccess read
        // back the same verifier for the token exchange.
        AuthorizationManager.authorize(new AuthorizeRequest.Builder(context)
                .addScope(ScopeFactory.scopeNamed("alexa:all", scopeData))
                .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                .withProofKeyParameters(getCodeChallenge(), "S256")
                .build());
    }


    /**
     * On successful sign-out, the down channel, alerts, alarms, job and playback are stopped
     * before prefs and databases are cleared. Listeners are notified only after all cleanup has
     * finished.
     */
    public void logout(@NonNull Context context) {
        AuthorizationManager
                .signOut(context, new Listener<Void, AuthError>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        serviceController.closeDownChannel(true);
                        alertController.stopAlertService();
                        alertController.removeAllAlarms();
                        alertController.removeDirectiveCheckReceiver();
                        playbackController.stopAll(true, true);
                        prefs.reset();
                        databaseManager.cleanAllDatabases();
                        playbackController.resetNetwork(false);

                        for (OnAuthListener listener : listeners) {
                            listener.onUserLoggedOut();
                        }
                    }

                    @Override
                    public void onError(AuthError authError) {
                        for (OnAuthListener listener : listeners) {
                            listener.onLogoutFailure(authError.getMessage());
                        }
                    }
                });


    }

    public void checkIfUserLoggedIn(@NonNull CheckLoggedInTask.OnUserLoggedInResultListener loggedInResultListener) {
        checkLoggedInTaskProvider.get().init(loggedInResultListener).execute();
    }

    /**
     * Returns the cached token while its expiry is in the future. If it has expired and a refresh
     * token exists, it performs a blocking network refresh, so it must run off the main thread.
     * Returns null when there is no access token, when it has expired with no refresh token, or
     * when the refresh fails.
     */
    @WorkerThread
    public String getAccessTokenSync() {
        if (prefs.containsAccessToken()) {
            if (prefs.getTokenExpiration() > System.currentTimeMillis()) {
                return prefs.getAccessToken();
            } else if (prefs.containsRefreshToken()) {
                return getRefreshTokenSync();
            }
        }
        return null;
    }

    /**
     * Asynchronous exchange of the authorization code. A successful response with a body saves the
     * tokens together with the client id, then runs a directive check, resets the service locale
     * with null, and reports login. A non-successful response or an empty body reports
     * onLoginFailure(null).
     */
    private void getAccessToken(@NonNull final AuthorizeResult authorizeResult,
                                @NonNull String codeVerifier) {
        Call<Token> tokenCall = tokenService
                .getAccessToken(GRANT_TYPE_AUTHORIZATION_CODE,
                        authorizeResult.getAuthorizationCode(),
                        authorizeResult.getRedirectURI(),
                        authorizeResult.getClientId(),
                        codeVerifier);
        tokenCall.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(@NonNull Call<Token> call, @NonNull Response<Token> response) {
                if (response.isSuccessful() && response.body() != null) {
                    saveTokens(response.body(), authorizeResult.getClientId());
                    directiveCheckTaskProvider.get().execute();
                    localeController.setServiceLocale(null);

                    for (OnAuthListener listener : listeners) {
                        listener.onUserLoggedIn();
                    }
                } else {
                    for (OnAuthListener listener : listeners) {
                        listener.onLoginFailure(null);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Token> call, @NonNull Throwable t) {
                Log.d(TAG, t.getMessage(), t);
                for (OnAuthListener listener : listeners) {
                    listener.onLoginFailure(t.getMessage());
                }
            }
        });
    }

    @WorkerThread
    private String getRefreshTokenSync() {
        // Uses the client id stored at login. A non-successful response returns null without
        // notifying listeners; only an IOException triggers onRefreshTokenFailure.
        Call<Token> tokenCall = tokenService
                .getRefreshToken(GRANT_TYPE_REFRESH_TOKEN, prefs.getRefreshToken(), prefs.getClientId());
        try {
            Response<Token> response = tokenCall.execute();
            if (response.isSuccessful()) {
                // A null clientId leaves the previously stored client id in place.
                saveTokens(response.body(), null);
                return response.body().getAccessToken();
            }
        } catch (IOException exp) {
            Log.d(TAG, exp.getMessage(), exp);
            for (OnAuthListener listener : listeners) {
                listener.onRefreshTokenFailure(exp.getMessage());
            }
        }
        return null;
    }

    private void saveTokens(@NonNull Token token, @Nullable String clientId) {
        prefs.saveAccessToken(token.getAccessToken());
        prefs.saveRefreshToken(token.getRefreshToken());
        // The expiration is given in seconds and stored as an absolute time in milliseconds. For
        // example, 3600 becomes now + 3,600,000. The long multiplier keeps the product from
        // overflowing int.
        prefs.saveTokenExpiration(System.currentTimeMillis() + (token.getExpiration() * 1000L));
        if (StringUtils.isNotEmpty(clientId)) {
            prefs.saveClientId(clientId);
        }
    }

    private String getCodeChallenge() throws NoSuchAlgorithmException {
        String verifier = getCodeVerifier();
        return base64UrlEncode(getHash(verifier));
    }

    /**
     * The verifier is created once and then reused from prefs for as long as it remains stored.
     */
    private String getCodeVerifier() {
        String verifier;
        if (prefs.containsCodeVerifier()) {
            verifier = prefs.getCodeVerifier();
        } else {
            verifier = createCodeVerifier();
            prefs.saveCodeVerifier(verifier);
        }
        return verifier;
    }

    private String createCodeVerifier() {
        // start and end of 0 select the full character range, filtered to letters and digits only,
        // so the result is a 128-character alphanumeric string drawn with SecureRandom.
        return RandomStringUtils.random(CODE_LENGTH, 0, 0, true, true, null, new SecureRandom());
    }

    /**
     * Converts standard Base64 to the URL-safe alphabet and cuts at the first '='. With DEFAULT
     * flags, this drops the padding and the trailing line break. Example: a 32-byte SHA-256 digest
     * encodes to 43 characters plus one '=', leaving 43 characters.
     */
    private String base64UrlEncode(byte[] data) {
        return StringUtils
                .replaceEach(Base64.encodeToString(data, Base64.DEFAULT), new String[]{"+", "/"}, new String[]{"-", "_"})
                .split("=")[0];
    }

    private static byte[] getHash(String verifier) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        // Uses the platform default charset; the verifier is alphanumeric, so its bytes are plain
        // ASCII.
        return digest.digest(verifier.getBytes());
    }

    public interface OnAuthListener {
        void onUserLoggedIn();

        void onUserLoggedOut();

        void onRefreshTokenFailure(String message);

        void onLogoutFailure(String message);

        void onLoginFailure(String message);

        void onUserLogInCancel(String description);
    }


    /**
     * Receives the authorize result for the request set up in login. Errors map to onLoginFailure
     * and cancellation maps to onUserLogInCancel. Success starts the token exchange with the
     * verifier read back from prefs.
     */
    private class LoginAuthorizeListener extends AuthorizeListener {
        @Override
        public void onError(AuthError authError) {
            for (OnAuthListener listener : listeners) {
                listener.onLoginFailure(authError.getMessage());
            }
        }

        @Override
        public void onCancel(AuthCancellation authCancellation) {
            for (OnAuthListener listener : listeners) {
                listener.onUserLogInCancel(authCancellation.getDescription());
            }
        }

        @Override
        public void onSuccess(final AuthorizeResult authorizeResult) {
            getAccessToken(authorizeResult, getCodeVerifier());
        }
    }

}
