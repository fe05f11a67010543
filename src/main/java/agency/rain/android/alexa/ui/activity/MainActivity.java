/*
 * Runs the app's main screen: a navigation drawer that swaps section fragments into one container,
 * and a bottom media bar that mirrors audio playback. On create it sends the user to login when no
 * access token is stored. Otherwise it sets up the toolbar and drawer and opens either the section
 * named by the launching intent's action or the control section. A drawer pick is deferred:
 * onNavigationItemSelected stores the id in changingMenuItem, and onDrawerClosed applies it
 * through setFragment and displayFragment. Listeners registered in onStart drive the bar's
 * buttons, spinner and slide animation, and callbacks that may arrive off the main thread are
 * re-posted with runOnUiThread.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.controller.AppAnalyticsController;
import agency.rain.android.alexa.controller.ShortcutController;
import agency.rain.android.alexa.database.reverb.command.CommandManager;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.enums.Tone;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.prefs.AppPrefs;
import agency.rain.android.alexa.task.PromotionsTask;
import agency.rain.android.alexa.ui.fragment.AlertsFragment;
import agency.rain.android.alexa.ui.fragment.CommandListFragment;
import agency.rain.android.alexa.ui.fragment.ControlFragment;
import agency.rain.android.alexa.ui.fragment.InformationFragment;
import agency.rain.android.alexa.ui.fragment.SettingsFragment;
import agency.rain.android.alexa.ui.fragment.WhatsNewDialogFragment;
import agency.rain.android.alexa.utils.ToneUtil;
import agency.rain.android.alexa.utils.UiUtils;
import agency.rain.android.alexa.voice.ExternalIntents;
import agency.rain.android.alexa.voice.audioplayer.AudioPlayer;
import agency.rain.android.alexa.voice.controller.AnalyticsController;
import agency.rain.android.alexa.voice.controller.AuthorizationController;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.controller.ServiceController;
import agency.rain.android.alexa.voice.prefs.Prefs;
import agency.rain.android.alexa.voice.response.Directive;
import agency.rain.android.alexa.voice.response.enums.Name;
import agency.rain.android.alexa.voice.response.enums.Namespace;
import agency.rain.android.alexa.voice.util.EventUtil;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;
import javax.inject.Provider;

public class MainActivity extends ToolbarActivity implements NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener, PlaybackController.PlaybackControllerListener, AudioPlayer.AudioPlayerListener {

    /**
     * Slide duration in milliseconds for changes caused by the user or by playback; onStart passes
     * 1 instead, so the bar is placed with almost no visible motion.
     */
    private static final long ANIMATION_DURATION = 300;

    @BindView(R.id.container) View container;
    @BindView(R.id.drawer) DrawerLayout drawerLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.navigation_view) NavigationView navigationView;

    @BindView(R.id.btnContainer) View btnContainer;
    @BindView(R.id.btnNext) ImageView btnNext;
    @BindView(R.id.btnPlay) ImageView btnPlay;
    @BindView(R.id.btnPrevious) ImageView btnPrevious;
    @BindView(R.id.progress) View progress;

    @Inject AppPrefs appPrefs;
    @Inject AudioPlayer audioPlayer;
    @Inject AnalyticsController analyticsController;
    @Inject AuthorizationController authorizationController;
    @Inject CommandManager commandManager;
    @Inject EventUtil eventUtil;
    @Inject ExternalIntents externalIntents;
    @Inject InternalIntents internalIntents;
    @Inject PlaybackController playbackController;
    @Inject Prefs prefs;
    @Inject Provider<PromotionsTask> promotionsTaskProvider;
    @Inject ServiceController serviceController;
    @Inject ShortcutController shortcutController;
    @Inject ToneUtil toneUtil;
    @Inject UiUtils uiUtils;

    /**
     * Id of the section now shown and checked in the drawer, where 0 means no section has been
     * chosen yet; checkIntentAction uses that 0 to decide whether to fall back to the control
     * section.
     */
    private int currentMenuItem = R.id.menu_item_main;
    /**
     * Zero means nothing is pending; checkIntentAction clears it so an incoming intent overrides a
     * pick made while the drawer was still closing.
     */
    private int changingMenuItem = 0; //Handle and animate the nav item once drawer is closed

    /**
     * Last playback state seen; onStateChange compares against it so buttons are redrawn only on a
     * real change, and onStart reads it to decide whether the bar starts visible.
     */
    private PlaybackState currentState;

    /**
     * Built on the first playback-controller failure and then reused, so repeated failures reshow
     * one dialog instead of stacking new ones.
     */
    private AlertDialog playbackAlert;
    /**
     * One animator serves both show and hide; runMediaAnimation cancels it before restarting so
     * opposite slides never run at once.
     */
    private ObjectAnimator mediaControlAnimation;
    private WhatsNewDialogFragment whatsNewDialog;

    @Override protected int getLayoutResourceId() { return R.layout.activity_main;}

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first because appPrefs is read on the next lines, before super.onCreate.
        Injector.get().inject(this);

        //Required to show app on lock screen
        if (appPrefs.getShowOnLockScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        super.onCreate(savedInstanceState);

        // Without a stored access token nothing else is set up here; the activity only routes to
        // login.
        if(!prefs.containsAccessToken()) {
            internalIntents.goToLogin();
        } else {
            shortcutController.createShortcuts();

            currentState = playbackController.getCurrentState();

            initToolbar();
            initDrawerLayout();

            //Open the section requested by the launching intent, if any
            if(getIntent() != null && getIntent().getAction() != null) {
                // Zeroing currentMenuItem makes checkIntentAction treat no section as shown, so
                // alerts or settings can open and an unrecognised action falls back to the control
                // section.
                currentMenuItem = 0;
                checkIntentAction(getIntent());
            } else {
                displayFragment(ControlFragment.class, false, null);
            }

            //Start prefetching promotions
            promotionsTaskProvider.get().execute();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Re-applies the drawer highlight so it matches currentMenuItem after sections changed
        // through intents.
        if(navigationView != null) { navigationView.setCheckedItem(currentMenuItem);}
    }

    @Override protected void onStart() {
        super.onStart();
        // The auth listener stays registered until onDestroy, so logout results arriving while
        // stopped still reach this activity; the playback and audio listeners live only from
        // onStart to onStop.
        authorizationController.addAuthListener(this);
        playbackController.addPlaybackListener(this);
        audioPlayer.addListener(this);

        // Re-read because state changes made while stopped were not delivered to this listener.
        currentState = playbackController.getCurrentState();
        updateMediaButtons(currentState);

        // Posted so btnContainer has been measured; hideMediaControls slides by getMeasuredHeight,
        // which would be 0 before layout and leave the bar in place.
        btnContainer.post(() -> {
            // The bar also stays up when an audio item is still held without AUDIO state, for
            // example while playback is paused.
            if(currentState == PlaybackState.AUDIO || audioPlayer.getCurrentAudioItem() != null) {
                showMediaControls(1);
            } else {
                hideMediaControls(1);
            }
        });
        showWhatsNewDialog();
    }

    @Override protected void onStop() {
        super.onStop();
        playbackController.removePlaybackListener(this);
        audioPlayer.removeListener(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        authorizationController.removeAuthListener(this);
    }

    /**
     * When the activity is reused, currentMenuItem is not zeroed, so an action for the section
     * already shown does nothing: with alerts open, an alerts action matches no branch.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null) {
            checkIntentAction(intent);
        }
    }

    @Override protected int getToolbarTitle() { return 0;}

    @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        //Selection is handled once the drawer has closed
        changingMenuItem = item.getItemId();
        // The fragment swap runs later, in onDrawerClosed, once the drawer has finished closing.
        drawerLayout.closeDrawers();
        // Returning false for the companion item keeps NavigationView from marking it selected,
        // since it opens another app rather than a section.
        return item.getItemId() != R.id.menu_item_companion;
    }

    //HANDLE AUTH RESULTS
    //=============================================================================================================

    @Override public void onLoginFailure(String message) {
        //Go back to Login Screen
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override public void onUserLoggedOut() {
        super.onUserLoggedOut();
        // Local data is wiped only when logout comes from the settings section; from any other
        // section the user is simply sent to login.
        if(currentMenuItem != R.id.menu_item_settings) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            //Logged out from settings: clear local data and restart from splash
            appPrefs.reset();
            commandManager.deleteAll();
            shortcutController.disableShortcuts();
            analyticsController.logEvent(AppAnalyticsController.EVENT_LOGGED_OUT);
            internalIntents.updateCommandWidget(this);

            Intent i = new Intent(this, SplashActivity.class);
            // These flags clear the whole task, so back cannot return to this screen after the
            // reset.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

    @Override public void onLogoutFailure(String message) {
        Snackbar.make(container, R.string.logout_error, Snackbar.LENGTH_LONG).show();
    }


    //NAVIGATION FUNCTIONALITY
    //=============================================================================================================

    @Override public void onDrawerClosed(View drawerView) {
        // Skips when nothing is pending or the same section is picked again; tapping Settings
        // while in Settings leaves the fragment untouched.
        if(changingMenuItem != 0 && currentMenuItem != changingMenuItem) {
            // The companion item leaves currentMenuItem unchanged, so the previous section stays
            // checked after the external app opens.
            if(changingMenuItem != R.id.menu_item_companion) { currentMenuItem = changingMenuItem;}
            setFragment(changingMenuItem);
            changingMenuItem = 0; //Clear flag
        }
    }

    @Override public void onDrawerSlide(View drawerView, float slideOffset) {}

    @Override public void onDrawerOpened(View drawerView) {}

    @Override public void onDrawerStateChanged(int newState) {}


    //MEDIA CONTROLS
    //=============================================================================================================

    @Override public void playerProgress(Directive currentDirective, long offsetInMilliseconds, float percent) {}

    @Override public void onRecordingRelease() {}

    @Override public void onBytesRead(byte[] bytes) {}

    /**
     * The state may come from another thread, and updateMediaButtons is main-thread only, so the
     * redraw is posted through runOnUiThread.
     */
    @Override public void onStateChange(PlaybackState state) {
        if(state != currentState) {
            currentState = state;
            runOnUiThread(() -> updateMediaButtons(currentState));
        }
    }

    @Override public void onVolumeChange(int volumeLevel, int systemVolumeLevel) {}

    @Override public void onVolumeMuted(boolean muted) {}

    @Override public void playerPrepared(Directive pendingDirective, long offsetInMilliseconds) {
        // Only a prepared PLAY directive reveals the bar and sets the pause look; directives with
        // other names leave it as is.
        if(pendingDirective.getName() == Name.PLAY) {
            setAudioPlaying();
            showMediaControls(ANIMATION_DURATION);
        }
    }

    /**
     * Completion and stop share checkForMoreAudio, so the bar hides the same way however the last
     * item ended.
     */
    @Override public void itemComplete(Directive completedDirective, long offsetInMilliseconds) { checkForMoreAudio(completedDirective); }

    @Override public void itemStopped(Directive stoppedDirective, long offsetInMilliseconds) { checkForMoreAudio(stoppedDirective); }

    @Override public boolean playerError(Directive directive) { return false; }

    @Override public void dataError(Directive item, Exception e) {}

    @OnClick(R.id.btnClose) public void onAudioClose() {
        // Clearing the current audio item as well keeps onStart from showing the bar again on the
        // next return.
        playbackController.stopOnlyAudio(true);
        audioPlayer.clearCurrentAudioItem();
        hideMediaControls(ANIMATION_DURATION);
    }

    @OnClick(R.id.btnPrevious) public void onAudioPrevious() {
        // The spinner stays until a playback callback redraws the buttons through setAudioPlaying
        // or updateMediaButtons.
        showAudioProgress();
        serviceController.sendEvent(eventUtil.getPreviousCommandEvent());
    }

    @OnClick(R.id.btnPlay) public void onAudioPlay() {
        // With speech and audio both playing, the button stops all playback locally; with audio
        // alone it sends pause; with nothing playing it shows the spinner and sends play.
        if(audioPlayer.isPlayingSpeech() && audioPlayer.isPlayingAudio()) {
            //Stop speech TTS
            playbackController.stopAll(false);
        } else {
            if (audioPlayer.isPlayingAudio()) {
                serviceController.sendEvent(eventUtil.getPauseCommandEvent());
            } else {
                showAudioProgress();
                serviceController.sendEvent(eventUtil.getPlayCommandEvent());
            }
        }
    }

    @OnClick(R.id.btnNext) public void onAudioNext() {
        showAudioProgress();
        serviceController.sendEvent(eventUtil.getNextCommandEvent());
    }

    @Override public void onFailure(@NonNull Directive error) {
        // Only failures of playback-controller events raise the dialog; other failed events are
        // ignored here.
        if(error.getFailedEvent() != null &&
                error.getFailedEvent().getNamespace() == Namespace.PLAYBACK_CONTROLLER) {
            // Failures may arrive off the main thread, so the dialog and buttons are updated on it.
            runOnUiThread(() -> {
                if(playbackAlert == null) {
                    // Confirming slides the bar away; the negative button only dismisses the
                    // dialog.
                    playbackAlert = new AlertDialog.Builder(this).setTitle(R.string.playback_error_title)
                                                                 .setMessage(R.string.playback_error_message)
                                                                 .setPositiveButton(R.string.ok, (dialog, which) -> hideMediaControls(ANIMATION_DURATION))
                                                                 .setNegativeButton(R.string.no_thanks, null)
                                                                 .create();
                }
                if(!playbackAlert.isShowing()) { playbackAlert.show();}
                // Buttons are reset to match the player: the pause look if audio still plays,
                // otherwise the idle look.
                if(audioPlayer.isPlayingAudio()) {
                    setAudioPlaying();
                } else {
                    updateMediaButtons(PlaybackState.IDLE);
                }
            });
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the play button's layout space; next and previous are only
     * faded, not disabled.
     */
    private void showAudioProgress() {
        progress.setVisibility(View.VISIBLE);
        btnPlay.setVisibility(View.INVISIBLE);
        uiUtils.tintImageView(btnNext, R.color.mediaTransparent);
        uiUtils.tintImageView(btnPrevious, R.color.mediaTransparent);
    }

    /**
     * Counterpart of showAudioProgress; it also re-enables next and previous, which
     * updateMediaButtons disables outside the AUDIO state.
     */
    private void setAudioPlaying() {
        progress.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
        btnNext.setEnabled(true);
        btnPrevious.setEnabled(true);
        btnPlay.setImageResource(R.drawable.ic_pause_black);
        uiUtils.tintImageView(btnNext, android.R.color.white);
        uiUtils.tintImageView(btnPrevious, android.R.color.white);
    }


    //INTENT HANDLERS
    //=============================================================================================================

    private void checkIntentAction(@NonNull Intent intent) {
        //Show alerts, settings or speak depending on the intent action
        changingMenuItem = 0;
        // Closed without animation so the requested section appears directly, and any pending
        // drawer pick was dropped just above.
        drawerLayout.closeDrawer(Gravity.START, false);

        // Alerts and settings are skipped when already shown, so their fragments are not
        // recreated.
        if(currentMenuItem != R.id.menu_item_alerts &&
                intent.getAction() != null && intent.getAction().equals(getString(R.string.notification_alert_launcher))) {
            showAlerts();
        } else if(currentMenuItem != R.id.menu_item_settings &&
                intent.getAction() != null && intent.getAction().equals(getString(R.string.settings_launcher_id))) {
            showSettings();
        } else if(intent.getAction() != null && intent.getAction().equals(getString(R.string.speak_launcher_id))) {
            // The speak action switches to the control section unless it is already shown, then
            // plays the listening tone and starts recording only with microphone permission and no
            // recording in progress.
            if(currentMenuItem == 0 || currentMenuItem != R.id.menu_item_main) {
                showMain();
            }

            if(hasRecordPermission() && !playbackController.isAudioRecording()) {
                toneUtil.playDing(this, Tone.TOUCH_LISTENING_ON);
                playbackController.startRecording();
            }
        } else if(currentMenuItem == 0) {
            displayFragment(ControlFragment.class, false, null);
        }
    }

    private void showAlerts() { showSection(R.id.menu_item_alerts, AlertsFragment.class); }

    private void showSettings() { showSection(R.id.menu_item_settings, SettingsFragment.class); }

    private void showMain() { showSection(R.id.menu_item_main, ControlFragment.class); }

    /**
     * Keeps currentMenuItem, the drawer highlight and the displayed fragment in step;
     * intent-driven switches are not animated.
     */
    private void showSection(@IdRes int menuId, Class fragmentClass) {
        currentMenuItem = menuId;
        navigationView.setCheckedItem(currentMenuItem);
        displayFragment(fragmentClass, false, null);
    }


    //UI HELPERS
    //=============================================================================================================

    private void initToolbar() {
        ActionBar actionBar = getSupportActionBar();
        // The title is hidden, matching getToolbarTitle returning 0.
        if (actionBar != null) { actionBar.setDisplayShowTitleEnabled(false); }

        //Set toolbar elevation according to dimen resource
        ViewCompat.setElevation(toolbar, toolbar.getResources().getDimension(R.dimen.toolbar_elevation));
    }

    private void initDrawerLayout() {
        //Setup hamburger and drawer navigation
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        drawerLayout.closeDrawers();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(currentMenuItem);
        // The activity listens too, because onDrawerClosed applies pending selections.
        drawerLayout.addDrawerListener(this);
        // Draws the hamburger icon to match the drawer's current closed state.
        toggle.syncState();
    }

    private void setFragment(int menuItemId) {
        // The companion item is not a fragment: it opens an external app and logs the tap.
        if(menuItemId == R.id.menu_item_companion) {
            externalIntents.goToAlexaCompanion(this);
            analyticsController.logEvent(AppAnalyticsController.EVENT_TAPPED_ALEXA_APP_BUTTON);
        } else {
            Bundle bundle = new Bundle();
            Class fragmentClass; //Switch through ids and get matching fragment class name
            // Unknown ids fall through to the control section via default; suggestions and
            // commands share CommandListFragment, told apart by a SUGGESTION or USER CommandType
            // argument.
            switch(menuItemId) {
                case R.id.menu_item_main:
                default:
                    fragmentClass = ControlFragment.class;
                    break;
                case R.id.menu_item_info:
                    fragmentClass = InformationFragment.class;
                    break;
                case R.id.menu_item_settings:
                    fragmentClass = SettingsFragment.class;
                    analyticsController.logEvent(AppAnalyticsController.EVENT_TAPPED_SETTINGS_BUTTON);
                    break;
                case R.id.menu_item_alerts:
                    fragmentClass = AlertsFragment.class;
                    break;
                case R.id.menu_item_suggestions:
                    bundle.putSerializable(CommandListFragment.ARGUMENT_COMMAND_TYPE, CommandType.SUGGESTION);
                    fragmentClass = CommandListFragment.class;
                    break;
                case R.id.menu_item_commands:
                    bundle.putSerializable(CommandListFragment.ARGUMENT_COMMAND_TYPE, CommandType.USER);
                    fragmentClass = CommandListFragment.class;
            }
            // Drawer-driven switches fade in and out, unlike intent-driven ones.
            displayFragment(fragmentClass, true, bundle);
        }
    }

    private void displayFragment(Class fragmentClass, boolean runAnimation, @Nullable Bundle arguments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (runAnimation) { transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);}

        //Display fragment with appropriate tag
        transaction.replace(R.id.fragmentContainer, Fragment.instantiate(this, fragmentClass.getName(), arguments), fragmentClass.getName());
        // Allowing state loss lets this commit run after state was saved, for example from
        // onNewIntent, without an IllegalStateException; the change may then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only AUDIO enables next and previous and shows pause. SPEAKING, for example, gives the play
     * icon with faded, disabled next and previous, plus a visible play button and no spinner.
     */
    @MainThread private void updateMediaButtons(PlaybackState playbackState) {
        btnNext.setEnabled(playbackState == PlaybackState.AUDIO);
        btnPrevious.setEnabled(playbackState == PlaybackState.AUDIO);

        if(playbackState != PlaybackState.AUDIO) {
            btnPlay.setImageResource(R.drawable.ic_play_arrow_black);

            //Deactivate forwards/backwards
            uiUtils.tintImageView(btnNext, R.color.mediaTransparent);
            uiUtils.tintImageView(btnPrevious, R.color.mediaTransparent);
        } else {
            setAudioPlaying();
        }
        //While speaking, show the play button and hide the progress bar
        if(playbackState == PlaybackState.SPEAKING) {
            btnPlay.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE); //Hide progress if showing
        }
    }

    private void showMediaControls(long duration) {
        this.btnContainer.setVisibility(View.VISIBLE);
        runMediaAnimation(duration, 0);
    }

    /**
     * Hiding translates the bar down by its full measured height; with a 120 px bar it moves from
     * 0 to 120, off the bottom edge.
     */
    private void hideMediaControls(long duration) { runMediaAnimation(duration, btnContainer.getMeasuredHeight()); }

    private void runMediaAnimation(long duration, float toY) {
        if(mediaControlAnimation == null) {
            // The 0 to 0 values are placeholders; setFloatValues replaces them before every start.
            mediaControlAnimation = ObjectAnimator.ofFloat(btnContainer, "translationY", 0, 0);
        } else {
            mediaControlAnimation.cancel();
        }

        mediaControlAnimation.setDuration(duration);
        // Starting from the current translation lets an interrupted slide reverse smoothly: a hide
        // cancelled at 60 px shows by animating from 60 to 0.
        mediaControlAnimation.setFloatValues(ViewCompat.getTranslationY(btnContainer), toY);
        mediaControlAnimation.start();
    }

    private void checkForMoreAudio(Directive directive) {
        // The bar hides only when the ended directive was PLAY and no further audio is queued; a
        // null directive is ignored.
        if(directive != null && directive.getName() == Name.PLAY && !playbackController.hasMoreAudio()) {
            hideMediaControls(ANIMATION_DURATION);
        }
    }

    private void showWhatsNewDialog() {
        // Saving the version right after showing means the dialog appears once per version change;
        // the fragment instance is reused across onStart calls.
        if(appPrefs.isDifferentVersion()) {
            if(whatsNewDialog == null) { whatsNewDialog = WhatsNewDialogFragment.newInstance(false); }

            whatsNewDialog.show(getSupportFragmentManager(), WhatsNewDialogFragment.class.getName());
            appPrefs.saveVersionNumber();
        }
    }

}
