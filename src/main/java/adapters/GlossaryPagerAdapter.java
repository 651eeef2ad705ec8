/*
 * Supplies ViewPager2 with one GlossaryWordsFragment per page and passes the page index so the
 * fragment can choose its words. The page count is fixed at construction.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garnero.data_structures_concise_notes.glossary.GlossaryWordsFragment;

/**
 * The glossary pages: page 0 holds the words that start with a number, pages 1..26 the words
 * of 'A'..'Z'.
 */
public class GlossaryPagerAdapter extends FragmentStateAdapter {
    /**
     * Supplied by the caller; for '#' plus 'A'..'Z' it would be 27.
     */
    public final int pageCount;

    public GlossaryPagerAdapter(Fragment host, int pageCount) {
        super(host);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment createFragment(int position) {
        // Called on demand for each position; FragmentStateAdapter keeps the fragments and their
        // state.
        return GlossaryWordsFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }
}
