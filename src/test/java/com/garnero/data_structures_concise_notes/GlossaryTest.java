/*
 * Robolectric tests that drive the glossary screens end to end through AppDriver: the dictionary's
 * tabs and pager, adding and removing favourites with the heart icons, the favourites list and its
 * toolbar search, the word of the day, and the word quizzes with their scoring and button colours.
 * The helpers at the top read the toolbar title, list the terms of the rows that are laid out, and
 * wait for loads that finish on other threads before a list is read. Each test starts its own
 * AppDriver, so the database and view model singletons are fresh; the expected terms come from the
 * bundled glossary data.
 */
package com.garnero.data_structures_concise_notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garnero.data_structures_concise_notes.favorite_words.FavoriteWordsFragment;
import com.garnero.data_structures_concise_notes.favorite_words.QuizLevelFragment;
import com.garnero.data_structures_concise_notes.glossary.Glossary;
import com.garnero.data_structures_concise_notes.glossary.GlossaryWordDetailsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adapters.WordAdapter;
import entities.FavoriteEntry;

/**
 * The glossary, the favourite words with their search, the word of the day and the word quizzes.
 */
@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {

    /**
     * Reads the title the activity's toolbar shows for the current screen.
     */
    static String title(AppDriver app) {
        return ((Toolbar) app.activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * Only rows that are laid out are children of the RecyclerView, so this returns the visible
     * terms in order, not the whole adapter.
     */
    static List<String> terms(RecyclerView list) {
        List<String> terms = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            terms.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_word_term)).getText().toString());
        }
        return terms;
    }

    static RecyclerView loadedPage(AppDriver app, int position) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, and the
        // default item id is the position.
        Fragment page = app.current().getChildFragmentManager().findFragmentByTag("f" + position);
        // The page gets its adapter only once its words have loaded, so waiting for it avoids
        // reading an empty list; the page's root view is itself the RecyclerView.
        AppDriver.idleUntil(() -> ((RecyclerView) page.getView()).getAdapter() != null);
        return (RecyclerView) page.getView();
    }

    static RecyclerView openFavorites(AppDriver app) {
        app.navigate(R.id.favoriteWordsFragment, null);
        RecyclerView list = app.current().getView().findViewById(R.id.recyclerViewFavoriteWords);
        // The favourites list also gets its adapter only after its load finishes.
        AppDriver.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Selects a bottom navigation item on the current screen, then waits until the new screen's
     * text view with textId has any text, which shows its content has loaded.
     */
    static View bottomNavigate(AppDriver app, int item, int textId) {
        ((BottomNavigationView) app.current().getView().findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        AppDriver.idle();
        // Read after the idle, because selecting the item replaces the current fragment.
        View screen = app.current().getView();
        AppDriver.idleUntil(() -> ((TextView) screen.findViewById(textId)).length() > 0);
        return screen;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void glossaryTabsAndPagesMoveTogetherAndHeartsKeepFavourites() {
        AppDriver app = new AppDriver();
        // The glossary card on the home screen opens the dictionary, which sets this title.
        app.activity.findViewById(R.id.cardViewGlossary).performClick();
        AppDriver.idle();
        assertEquals("Dictionary", title(app));
        View glossary = app.current().getView();
        TabLayout tabs = glossary.findViewById(R.id.tabs);
        ViewPager2 pager = glossary.findViewById(R.id.view_pager);
        // 27 tabs: "#" first, then one for each letter from A to Z.
        assertEquals(27, tabs.getTabCount());
        assertEquals("#", tabs.getTabAt(0).getText().toString());
        assertEquals("Z", tabs.getTabAt(26).getText().toString());

        // Moving the pager must move the selected tab, and selecting a tab must move the pager;
        // both directions are checked.
        pager.setCurrentItem(3);
        AppDriver.idle();
        assertEquals(3, tabs.getSelectedTabPosition());
        tabs.getTabAt(5).select();
        AppDriver.idle();
        assertEquals(5, pager.getCurrentItem());
        RecyclerView words = loadedPage(app, 5);
        // Page 5 is the letter E, since "#" is page 0 and A is page 1; its two words are Edge and
        // Enqueue.
        assertEquals(List.of("Edge", "Enqueue"), terms(words));

        // Row 1 is Enqueue; its heart makes it a favourite, then the fab opens the favourites
        // list.
        words.getChildAt(1).findViewById(R.id.image_view_word_favorite).performClick();
        glossary.findViewById(R.id.fabFavoriteWords).performClick();
        AppDriver.idle();
        RecyclerView favorites = app.current().getView().findViewById(R.id.recyclerViewFavoriteWords);
        // Waits until the list holds exactly the one word just added, because the list loads off
        // the main thread.
        AppDriver.idleUntil(() -> favorites.getAdapter() != null && favorites.getAdapter().getItemCount() == 1);
        AppDriver.idle();
        assertEquals(List.of("Enqueue"), terms(favorites));

        // The heart of a favourite takes it out again.
        app.activity.onBackPressed();
        AppDriver.idle();
        // Looked up again, because the earlier reference belongs to the screen that was left.
        words = loadedPage(app, 5);
        words.getChildAt(1).findViewById(R.id.image_view_word_favorite).performClick();
        // The empty view sits outside the list, so it is found from the root view; waiting for it
        // to show proves the second heart click removed the only favourite.
        View empty = openFavorites(app).getRootView().findViewById(R.id.empty_view);
        AppDriver.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void favoriteWordsAreListedSearchedAndQuizzed() {
        AppDriver app = new AppDriver();
        openFavorites(app);
        // A fresh database has no favourites, so the empty view shows at once.
        assertEquals(View.VISIBLE, app.current().getView().findViewById(R.id.empty_view).getVisibility());
        // With no favourites, the favourite quiz shows a message and hides its choices.
        View quiz = bottomNavigate(app, R.id.action_favorite_quiz, R.id.text_view_quiz_description);
        assertEquals("No favorite words yet", text(quiz, R.id.text_view_quiz_description));
        assertEquals(View.GONE, quiz.findViewById(R.id.layout_quiz_choices).getVisibility());
        app.activity.onBackPressed();
        AppDriver.idle();

        FavoriteWordsFragment owner = (FavoriteWordsFragment) app.current();
        // Adds three favourites straight through the view model, then leaves and reopens the list
        // so it loads them again.
        owner.viewModel.addFavorite(3, 2);
        owner.viewModel.addFavorite(3, 1);
        owner.viewModel.addFavorite(0, 1);
        app.activity.onBackPressed();
        AppDriver.idle();
        RecyclerView favorites = openFavorites(app);
        AppDriver.idle();
        assertEquals("Favorite Words", title(app));
        // The expected order differs from the order the favourites were added in, so the list is
        // sorted rather than kept in insertion order.
        assertEquals(List.of("2-3 tree", "Circular queue", "Collision"), terms(favorites));
        SearchView search = (SearchView) ((Toolbar) app.activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_search).getActionView();
        // The search ignores case: "CIR" matches only Circular queue, not Collision.
        search.setQuery("CIR", false);
        AppDriver.idle();
        assertEquals(List.of("Circular queue"), terms(favorites));
        // Clearing the query brings the full list back before the screen is left.
        search.setQuery("", false);
        AppDriver.idle();

        View word = bottomNavigate(app, R.id.action_word_of_day, R.id.text_view_word_details_term);
        assertEquals("Word of the Day", title(app));
        // The expected word comes from the same helper the screen uses, keyed by today's day of
        // the year, so the test passes on any date.
        Glossary today = GlossaryWordDetailsFragment.wordOfTheDay(FavoriteWordsFragment.loadAllWords(app.activity),
                Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        assertEquals(today.getTerm(), text(word, R.id.text_view_word_details_term));
        assertEquals(today.getDescription(), text(word, R.id.text_view_word_details_description));
        app.activity.onBackPressed();
        AppDriver.idle();

        quiz = bottomNavigate(app, R.id.action_all_quiz, R.id.text_view_quiz_description);
        assertEquals("Words Quiz", title(app));
        // The all-words quiz has four choice buttons, and the fourth one shows.
        assertEquals(4, ((QuizLevelFragment) app.current()).choiceButtons.length);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.button_quiz_choice_4).getVisibility());
        app.activity.onBackPressed();
        AppDriver.idle();

        quiz = bottomNavigate(app, R.id.action_favorite_quiz, R.id.text_view_quiz_description);
        assertEquals("Favorite Words Quiz", title(app));
        String description = text(quiz, R.id.text_view_quiz_description);
        // Which of the three favourites is asked is not fixed, so any of their three descriptions
        // is accepted.
        assertTrue(description, List.of("A balanced search tree whose nodes hold one or two keys and have two or three children.",
                "A queue in an array whose indices wrap around.", "Two keys that hash to the same slot.").contains(description));
    }

    @Test
    public void quizCountsTheFirstTapOfEachQuestion() {
        AppDriver app = new AppDriver();
        openFavorites(app);
        bottomNavigate(app, R.id.action_all_quiz, R.id.text_view_quiz_description);
        QuizLevelFragment quiz = (QuizLevelFragment) app.current();
        TextView score = quiz.getView().findViewById(R.id.text_view_quiz_score);

        // choice returns the matching button and a non-matching one for the current question.
        Button right = choice(quiz, true);
        Button wrong = choice(quiz, false);
        // Right answer first: it scores, and the later wrong tap is ignored, so the score reads
        // 1/1 and the wrong button does not turn red.
        right.performClick();
        wrong.performClick();
        assertEquals("Score: 1/1", score.getText().toString());
        assertEquals(Color.GREEN, right.getBackgroundTintList().getDefaultColor());
        assertNotEquals(Color.RED, wrong.getBackgroundTintList().getDefaultColor());

        // Next brings a new question with the colours reset, which the right button no longer
        // being green shows.
        quiz.getView().findViewById(R.id.button_quiz_next).performClick();
        right = choice(quiz, true);
        wrong = choice(quiz, false);
        assertNotEquals(Color.GREEN, right.getBackgroundTintList().getDefaultColor());
        // Wrong answer first: the question counts as missed and turns red, the right button still
        // turns green, and the score becomes 1/2.
        wrong.performClick();
        right.performClick();
        assertEquals("Score: 1/2", score.getText().toString());
        assertEquals(Color.RED, wrong.getBackgroundTintList().getDefaultColor());
        assertEquals(Color.GREEN, right.getBackgroundTintList().getDefaultColor());
    }

    /**
     * Compares each button's text with the current word's term; right=true returns the matching
     * button, false the first button that does not match.
     */
    static Button choice(QuizLevelFragment quiz, boolean right) {
        for (Button button : quiz.choiceButtons) {
            if (button.getText().toString().equals(quiz.currentWord.getTerm()) == right) {
                return button;
            }
        }
        throw new AssertionError("no such choice");
    }

    @Test
    public void wordOfTheDayTakesTheNextWordEachDayAndWrapsAround() {
        // The full word list, loaded with the activity of a fresh AppDriver.
        List<Glossary> words = FavoriteWordsFragment.loadAllWords(new AppDriver().activity);
        assertEquals("2-3 tree", words.get(0).getTerm());
        // The last word's category is 26, the same index as the Z tab.
        assertEquals(26, words.get(words.size() - 1).getCategoryId());
        // While the day is in range, wordOfTheDay returns the word at that index: day 5 gives word
        // 5 and day 6 the next word.
        assertEquals(words.get(5), GlossaryWordDetailsFragment.wordOfTheDay(words, 5));
        assertEquals(words.get(6), GlossaryWordDetailsFragment.wordOfTheDay(words, 6));
        // Past the end it wraps around: day size + 1 gives word 1, as an index of day modulo size
        // would.
        assertEquals(words.get(1), GlossaryWordDetailsFragment.wordOfTheDay(words, words.size() + 1));
    }

    @Test
    public void favouriteKeysNameOneWordOfOneCategory() {
        FavoriteEntry entry = new FavoriteEntry();
        entry.categoryId = 3;
        entry.wordNumber = 12;
        // The key is the category id, an underscore, then the word number: category 3, word 12
        // gives "3_12".
        assertEquals("3_12", entry.getCategoryIdKey());
        // WordAdapter builds the same key from a Glossary, whose constructor here takes the word
        // number first and the category id last.
        assertEquals(entry.getCategoryIdKey(), WordAdapter.favoriteKey(new Glossary(12, "t", "d", 0, 3)));
        // Without the underscore, category 31 with word 2 would give "312", the same as category 3
        // with word 12; the separator keeps them apart.
        assertNotEquals(entry.getCategoryIdKey(), WordAdapter.favoriteKey(new Glossary(2, "t", "d", 0, 31)));
        // The same category with another word number gives a different key.
        assertNotEquals(entry.getCategoryIdKey(), WordAdapter.favoriteKey(new Glossary(1, "t", "d", 0, 3)));
    }
}
