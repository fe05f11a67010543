/*
 * Shows every Acknowledgement enum value as a list of tappable items, and opens LicenseActivity
 * with the tapped item's license. The list is built once in onCreate. The adapter gets this
 * activity as its click listener, items are spaced by a dimension resource, and the grid uses two
 * columns on large or extra-large screens and one column otherwise.
 */
package agency.rain.android.alexa.ui.activity;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.enums.Acknowledgement;
import agency.rain.android.alexa.inject.Injector;
import agency.rain.android.alexa.ui.adapter.AcknowledgementListAdapter;
import agency.rain.android.alexa.ui.widget.SpaceItemDecorator;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.devbrackets.android.recyclerext.adapter.viewholder.ClickableViewHolder;

import java.util.Arrays;

public class AcknowledgementsActivity extends ToolbarActivity implements ClickableViewHolder.OnClickListener {

    private static final int ONE_COLUMN = 1;
    private static final int TWO_COLUMNS = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listAcknowledgements)
    RecyclerView recyclerView;
    private AcknowledgementListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.get().inject(this);

        initRecyclerView();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_acknowlegments;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.acknowledgements;
    }

    @Override
    public void onClick(@NonNull ClickableViewHolder holder) {
        // getAdapterPosition can be RecyclerView.NO_POSITION while the layout is changing. The
        // null check means that a position yielding no item opens nothing.
        Acknowledgement acknowledgement = adapter.getItem(holder.getAdapterPosition());
        if (acknowledgement != null) {
            Intent licenseIntent = new Intent(this, LicenseActivity.class);
            // The license is passed under the key EXTRA_LICENSE.
            licenseIntent.putExtra("EXTRA_LICENSE", acknowledgement.getLicense());
            startActivity(licenseIntent);
        }
    }

    private void initRecyclerView() {
        // Items come in enum declaration order. Arrays.asList wraps the values array in a
        // fixed-size list.
        adapter = new AcknowledgementListAdapter(Arrays.asList(Acknowledgement.values()), this);
        recyclerView.setAdapter(adapter);

        // getDimension returns pixels as a float, and the cast truncates it; for example, 12.75
        // becomes 12.
        SpaceItemDecorator spaceItemDecorator = new SpaceItemDecorator((int)getResources().getDimension(R.dimen.grid_list_space));
        recyclerView.addItemDecoration(spaceItemDecorator);

        if (isTablet()) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, TWO_COLUMNS));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, ONE_COLUMN));
        }
    }

    private boolean isTablet() {
        // Masks out the screen-size bits and compares them with LARGE. LARGE (3) and XLARGE (4)
        // pass, which gives two columns. SMALL (1), NORMAL (2) and UNDEFINED (0) fail, which gives
        // one column.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
