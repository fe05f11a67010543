package agency.rain.android.alexa.voice.util;

import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.Event;
import agency.rain.android.alexa.voice.response.enums.ErrorCode;
import agency.rain.android.alexa.voice.response.enums.ErrorType;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs the calls of the send tasks. Whatever keeps an event from its directives comes back as one
 * System.Exception directive that carries the event's header, so listeners get it in onFailure.
 */
@Singleton
public class ServiceUtil {
    private static final String TAG = "ServiceUtil";
    private static final String NO_NETWORK = "No network connection";
    private static final String NOT_LOGGED_IN = "Not logged in";

    @Inject
    ObjectMapper mapper;

    @Inject
    NetworkUtil networkUtil;

    @Inject
    public ServiceUtil() {
    }

    /**
     * A null call stands for a missing access token.
     */
    @WorkerThread
    @NonNull
    public List<Directive> execute(@Nullable Call<List<Directive>> call, @NonNull Event event) {
        if (!networkUtil.isNetworkAvailable()) {
            return getFailure(event, NO_NETWORK);
        } else if (call == null) {
            return getFailure(event, NOT_LOGGED_IN);
        }
        try {
            Response<List<Directive>> response = call.execute();
            if (response.isSuccessful()) {
                return response.body() != null ? response.body() : Collections.emptyList();
            }
            return Collections.singletonList(getHttpError(response, event));
        } catch (IOException exp) {
            Log.d(TAG, exp.getMessage(), exp);
            return getFailure(event, exp.getMessage());
        }
    }

    @NonNull
    public List<Directive> getFailure(@NonNull Event event, String message) {
        return Collections.singletonList(new Directive(ErrorType.INTERNAL_ERROR, message, null, event.getHeader()));
    }

    /**
     * The directive execute or getFailure made in place of the answer, or null when there is none.
     */
    @Nullable
    public Directive findFailure(@NonNull List<Directive> directives) {
        return directives.size() == 1 && directives.get(0).getFailedEvent() != null ? directives.get(0) : null;
    }

    /**
     * The service sends its error as a System.Exception message; its code and description are
     * kept. Without a readable one, the code follows the HTTP status.
     */
    private Directive getHttpError(Response<?> response, Event event) {
        ErrorCode code = null;
        String message = response.message();
        try {
            Directive exception = mapper.readValue(response.errorBody().string(), Directive.class);
            code = exception.getCode();
            message = StringUtils.defaultIfEmpty(exception.getDescription(), message);
        } catch (IOException | RuntimeException exp) {
            Log.d(TAG, exp.getMessage(), exp);
        }
        Directive directive = getFailure(event, message).get(0);
        directive.getPayload().setCode(code != null ? code : getErrorCode(response.code()));
        return directive;
    }

    private ErrorCode getErrorCode(int status) {
        for (ErrorCode code : ErrorCode.values()) {
            if (code.getErrorCode() == status) {
                return code;
            }
        }
        return ErrorCode.INTERNAL;
    }
}
