/*
 * Shows the alert list in a RecyclerView and keeps it in step with the alert table. Dependencies
 * are injected in onCreate, views are bound in onCreateView, and the toolbar and adapter are set
 * up in onActivityCreated. onResume then restarts loader 0, and its result toggles the empty text
 * and fills the adapter. Between onStart and onStop the fragment listens for AlertManager table
 * changes and restarts the loader with the changed row id, which reaches AlertListLoader through
 * the ROW_ID argument.
 */
package agency.rain.android.alexa.ui.fragment;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.ui.adapter.AlertsAdapter;
import agency.rain.android.alexa.ui.loader.AlertListLoader;
import agency.rain.android.alexa.ui.portal.ActivityPortal;
import agency.rain.android.alexa.voice.database.user.alert.Alert;
import agency.rain.android.alexa.voice.database.user.alert.AlertManager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import org.dbtools.android.domain.DBToolsTableChangeListener;
import org.dbtools.android.domain.DatabaseTableChange;

public class AlertsFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Alert>>, DBToolsTableChangeListener {

	/**
	 * Bundle key that carries a changed row id from loadData(long) to onCreateLoader.
	 */
	private static final String ROW_ID = "ROW_ID";

	private Unbinder unbinder;

	/**
	 * Bound to the activity in onActivityCreated and unbound in onDestroy.
	 */
	private ActivityPortal activityPortal = new ActivityPortal();

	@BindView(R.id.listAlerts)
	RecyclerView listAlerts;

	@BindView(R.id.txtEmpty)
	View txtEmpty;

	private AlertsAdapter adapter;

	@Inject
	AlertManager alertManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onStart, which calls into alertManager.
		Injector.get().inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_alerts, container, false);
		// Fills listAlerts and txtEmpty; the returned Unbinder is released in onDestroy.
		unbinder = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activityPortal.bind(getActivity());
		activityPortal.setToolbarTitle(R.string.timers_and_alarms);
		activityPortal.setTitleAlpha(1f);
		activityPortal.setGravity(Gravity.START);

		listAlerts.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new AlertsAdapter();
		listAlerts.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the removal in onStop, so table changes arrive only while the fragment is
		// started.
		alertManager.addTableChangeListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		alertManager.removeTableChangeListener(this);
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

	@Override
	public Loader<List<Alert>> onCreateLoader(int id, Bundle args) {
		// With no bundle, as from plain loadData, the row id is 0; after a table change on row 42
		// the loader receives 42.
		return new AlertListLoader(getActivity(), args != null ? args.getLong(ROW_ID, 0) : 0);
	}

	@Override
	public void onLoadFinished(Loader<List<Alert>> loader, List<Alert> data) {
		txtEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.set(data);
	}

	@Override
	public void onLoaderReset(Loader<List<Alert>> loader) {

	}

	private void loadData() {
		loadData(0);
	}

	private void loadData(long changedRowId) {
		Bundle args = null;
		// Row ids of 0 or below send no bundle, so onCreateLoader falls back to 0.
		if (changedRowId > 0) {
			args = new Bundle();
			args.putLong(ROW_ID, changedRowId);
		}
		// restartLoader drops any existing loader with id 0 and builds a new one with these args,
		// so every call reloads.
		getLoaderManager().restartLoader(0, args, this);
	}

	@Override
	public void onTableChange(DatabaseTableChange tableChange) {
		loadData(tableChange.getRowId());
	}
}
