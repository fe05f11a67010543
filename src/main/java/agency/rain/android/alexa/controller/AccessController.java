/*
 * Keeps a reference to the running AccessService and forwards stop and failure calls to it. While
 * the reference is null, those calls do nothing. A new service is started only when none is
 * registered and audio recording permission has been granted.
 */
package agency.rain.android.alexa.controller;

import agency.rain.android.alexa.service.AccessService;
import agency.rain.android.alexa.voice.response.Directive;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This controller is used to provide communication between the {@link AccessService} and
 * external classes.
 */
@Singleton
public class AccessController {

    @Inject
    Application application;

    /**
     * Stays null until setAccessService is called, and isServiceRunning reports only whether it is
     * non-null, not the service's actual state.
     */
    private AccessService accessService;

    @Inject
    public AccessController() {
    }

    public void setAccessService(AccessService accessService) {
        this.accessService = accessService;
    }

    public boolean isServiceRunning() {
        return accessService != null;
    }

    public void startAccessService(Context context) {
        // Starting is skipped when a service is already registered or RECORD_AUDIO is not granted.
        if (accessService == null && hasRecordPermission()) {
            Intent intent = new Intent(context, AccessService.class);
            context.startService(intent);
        }
    }

    public void stopAccessService(boolean completeStop) {
        if (accessService != null) {
            accessService.stopAccessService(completeStop);
        }
    }

    public void onFailure(Directive directive) {
        if (accessService != null) {
            accessService.onFailure(directive);
        }
    }

    private boolean hasRecordPermission() {
        // Reads the injected Application, so field injection must have run before the first start.
        return ContextCompat.checkSelfPermission(application, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
