/*
 * Pages through suggested commands. It builds one SuggestionFragment per Command on demand from
 * the list most recently given to setSuggestions.
 */
package agency.rain.android.alexa.ui.adapter;

import agency.rain.android.alexa.database.reverb.command.Command;
import agency.rain.android.alexa.ui.fragment.SuggestionFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsPagerAdapter extends FragmentPagerAdapter {

    private List<Command> suggestions;

    public SuggestionsPagerAdapter(FragmentManager fm) {
        super(fm);
        suggestions = new ArrayList<>();
    }

    public void setSuggestions(List<Command> data) {
        // The reference is stored rather than copied. notifyDataSetChanged then makes the pager
        // read getCount again.
        suggestions = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when there are no suggestions; otherwise it builds a new fragment for the
        // command at that position.
        return suggestions.isEmpty() ? null : SuggestionFragment.newInstance(suggestions.get(position));
    }

    @Override public int getCount() {
        return suggestions.size();
    }
}
