/*
 * Declares the one dependency graph for the library, built from LibraryModule and, through its
 * includes, ApiModule. Singleton scope means each @Singleton provider yields a single instance per
 * component. The inject methods exist for objects the graph does not construct itself: each fills
 * the @Inject members of an instance that already exists from the same graph. Because the
 * providers are singletons, the controllers and services injected into different targets are
 * shared.
 */
package agency.rain.android.alexa.voice.inject;

import agency.rain.android.alexa.voice.VoiceApp;
import agency.rain.android.alexa.voice.api.ApiInterceptor;
import agency.rain.android.alexa.voice.api.DirectiveResponseBodyConverter;
import agency.rain.android.alexa.voice.api.MessageConverterFactory;
import agency.rain.android.alexa.voice.controller.AlertController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.inject.module.LibraryModule;
import agency.rain.android.alexa.voice.receiver.AlarmReceiver;
import agency.rain.android.alexa.voice.receiver.CancelTimerReceiver;
import agency.rain.android.alexa.voice.receiver.StartupReceiver;
import agency.rain.android.alexa.voice.receiver.StopAlertReceiver;
import agency.rain.android.alexa.voice.service.AlertService;
import agency.rain.android.alexa.voice.service.DownChannelService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The injector component for the library's classes.
 */
@Singleton
@Component(modules = { LibraryModule.class })
public interface LibraryComponent {

    // This is members injection only, so the instance must already exist. Calling it again
    // re-assigns the fields with the same singleton instances.
    void inject(VoiceApp voiceApp);

    void inject(ApiInterceptor apiInterceptor);

    void inject(DirectiveResponseBodyConverter directiveResponseBodyConverter);

    // MessageConverterFactory is created with new inside ApiModule, outside the graph, so it only
    // receives its dependencies through this call.
    void inject(MessageConverterFactory messageConverterFactory);

    void inject(AlertController alertController);

    void inject(AuthorizationController authorizationController);

    void inject(PlaybackController playbackController);

    void inject(ServiceController serviceController);

    void inject(AlarmReceiver alarmReceiver);

    void inject(CancelTimerReceiver cancelTimerReceiver);

    void inject(StartupReceiver startupReceiver);

    void inject(StopAlertReceiver stopAlertReceiver);

    void inject(AlertService alertService);

    void inject(DownChannelService downChannelService);
}
