/*
 * Lists the commands of one CommandType and reflects playback state in the toolbar progress.
 * newInstance stores the type in the arguments, and onCreate binds it and injects dependencies.
 * onActivityCreated sets the title, the adapter and the new-command button, and onResume restarts
 * the loader for that type. Only the USER type makes the button visible and inflates menu_custom.
 * Between onStart and onStop the fragment watches adapter removals to refresh the empty text and
 * listens to the PlaybackController; the help dialog is built once and reused.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.InternalIntents;
import agency.rain.android.alexa.R;
import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.enums.CommandType;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.ui.adapter.CommandListAdapter;
import agency.rain.android.alexa.ui.loader.CommandTypeListLoader;
import agency.rain.android.alexa.ui.portal.ActivityPortal;
import agency.rain.android.alexa.voice.controller.PlaybackController;
import agency.rain.android.alexa.voice.controller.PlaybackState;
import agency.rain.android.alexa.voice.response.Directive;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import pocketknife.BindArgument;
import pocketknife.PocketKnife;

public class CommandListFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Command>>, PlaybackController.PlaybackControllerListener {

	/**
	 * Same key the bundle adapter checks when binding arguments.
	 */
	public static final String ARGUMENT_COMMAND_TYPE = "ARGUMENT_COMMAND_TYPE";

	private Unbinder unbinder;

	private ActivityPortal activityPortal = new ActivityPortal();

	/**
	 * Set by PocketKnife.bindArguments in onCreate and null before that.
	 */
	@BindArgument(ARGUMENT_COMMAND_TYPE)
	CommandType commandType;

	@BindView(R.id.listCommands)
	RecyclerView listCommands;

	@BindView(R.id.txtEmpty)
	View txtEmpty;

	@BindView(R.id.btnNewCommand)
	FloatingActionButton btnNewCommand;

	private CommandListAdapter adapter;
	/**
	 * Built on the first help request and then reused.
	 */
	private AlertDialog helpDialog;

	/**
	 * The type is stored as a Serializable in the arguments, which bindArguments later requires.
	 */
	public static CommandListFragment newInstance(CommandType commandType) {
		Bundle args = new Bundle();
		args.putSerializable(ARGUMENT_COMMAND_TYPE, commandType);

		CommandListFragment fragment = new CommandListFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Inject
	InternalIntents internalIntents;

	@Inject
	PlaybackController playbackController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before onActivityCreated, onStart and loadData, which all read commandType; a
		// missing argument throws here.
		PocketKnife.bindArguments(this);
		Injector.get().inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_command_list, container, false);
		unbinder = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activityPortal.bind(getActivity());
		// SUGGESTION gets the suggestions title, and every other type, USER included, gets the
		// custom-commands title.
		activityPortal.setToolbarTitle(commandType == CommandType.SUGGESTION ? R.string.things_to_try : R.string.custom_commands);
		activityPortal.setTitleAlpha(1f);
		activityPortal.setGravity(Gravity.START);

		adapter = new CommandListAdapter(getActivity());

		listCommands.setLayoutManager(new LinearLayoutManager(getActivity()));
		listCommands.setAdapter(adapter);

		// onStart and onStop only call show or hide for USER, so for other types the button stays
		// GONE.
		btnNewCommand.setVisibility(commandType == CommandType.USER ? View.VISIBLE : View.GONE);
		setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The adapter is created in onActivityCreated, which runs before onStart, so it is
		// non-null here.
		adapter.registerAdapterDataObserver(dataObserver);
		// Removed again in onStop.
		playbackController.addPlaybackListener(this);

		if (commandType == CommandType.USER) {
			btnNewCommand.show();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		adapter.unregisterAdapterDataObserver(dataObserver);
		playbackController.removePlaybackListener(this);

		if (commandType == CommandType.USER) {
			btnNewCommand.hide();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Other types add no menu items.
		if (commandType == CommandType.USER) {
			inflater.inflate(R.menu.menu_custom, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The return value still comes from super after the help dialog is shown.
		if (item.getItemId() == R.id.menu_item_help) {
			showHelpInformation();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (unbinder != null) {
			unbinder.unbind();
		}
		if (activityPortal != null) {
			activityPortal.unbind();
		}
	}

	@OnClick(R.id.btnNewCommand)
	public void onNewCommand() {
		// Opens the custom-command screen through InternalIntents.
		internalIntents.goToCustomCommand(getActivity());
	}

	@Override
	public Loader<List<Command>> onCreateLoader(int id, Bundle args) {
		// The args are ignored; the loader depends only on commandType.
		return new CommandTypeListLoader(getActivity(), commandType);
	}

	@Override
	public void onLoadFinished(Loader<List<Command>> loader, List<Command> data) {
		// The empty text shows only when the loaded list has no items.
		txtEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.set(data);
	}

	@Override
	public void onLoaderReset(Loader<List<Command>> loader) {

	}

	@Override
	public void onStateChange(PlaybackState currentState) {
		// Progress shows only while THINKING; any other state hides it. States may arrive off the
		// main thread, so the view is changed on it.
		getActivity().runOnUiThread(() -> activityPortal.toggleProgress(currentState == PlaybackState.THINKING));
	}

	/**
	 * Callbacks other than onStateChange have empty bodies.
	 */
	@Override
	public void onFailure(@NonNull Directive directive) {

	}

	@Override
	public void onBytesRead(byte[] encodedBytes) {

	}

	@Override
	public void onVolumeChange(int volumeLevel, int systemVolumeLevel) {

	}

	@Override
	public void onVolumeMuted(boolean muted) {

	}

	@Override
	public void onRecordingRelease() {

	}

	private void loadData() {
		// The loader id is the ordinal of commandType, so each type keeps its own loader in the
		// fragment's LoaderManager. Reordering CommandType changes these ids.
		getLoaderManager().restartLoader(commandType.ordinal(), null, this);
	}

	/**
	 * Only removals are observed. This keeps txtEmpty in step when items leave the adapter without
	 * a reload; removing the last of one item shows the text.
	 */
	private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onItemRangeRemoved(int startIndex, int count) {
			txtEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
		}
	};

	private void showHelpInformation() {

		if (helpDialog == null) {
			helpDialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.custom_commands)
				.setMessage(R.string.custom_commands_help)
				.setPositiveButton(R.string.ok, null)
				.create();
		}

		// The isShowing check stops a repeated menu tap from showing an already visible dialog
		// again.
		if (!helpDialog.isShowing()) {
			helpDialog.show();
		}
	}
}
