/*
 * Follows the notes from the dashboard card to a chapter's HTML page, checks that every chapter
 * path yields its own page, and tests how subject/chapter paths map to topic files. Nothing is
 * rendered, so a page is read back from the WebView shadow's last loadDataWithBaseURL call. title
 * reads the toolbar that each screen writes its title to.
 */
package com.garnero.data_structures_concise_notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.ui.chapters.ChaptersFragment;
import com.garnero.data_structures_concise_notes.ui.topics.TopicsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import chapters.Chapter;
import util.ViewBindingHelper;

/**
 * Notes, topics and the send and share screens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    static String title(AppDriver app) {
        return ((Toolbar) app.activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void notesCardListsTheChaptersAndOpensADecryptedNote() {
        AppDriver app = new AppDriver();
        app.activity.findViewById(R.id.cardViewNotes).performClick();
        AppDriver.idle();
        assertEquals("Chapters", title(app));
        RecyclerView chapters = app.current().getView().findViewById(R.id.recycler_view_chapters);
        // The ds list has 12 chapters. Row 2 is Stack, so its page starts with that heading and
        // loads relative to the ds asset folder.
        assertEquals(12, chapters.getAdapter().getItemCount());

        chapters.getChildAt(2).performClick();
        AppDriver.idle();
        assertEquals(R.id.detailFragment, app.destination());
        assertEquals("Stack", title(app));
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) app.current().getView().findViewById(R.id.webview_detail)).getLastLoadDataWithBaseURL();
        assertTrue(page.data, page.data.startsWith("<h2>Stack</h2><p>A stack is a LIFO list."));
        assertEquals("file:///android_asset/ds/", page.baseUrl);
    }

    @Test
    public void everyChapterPathOpensItsOwnNoteWhateverKeyWasSetBefore() {
        AppDriver app = new AppDriver();
        Bundle args = new Bundle();
        args.putString("path", "ds");
        // The chapters come from the list screen's own array, so every path the list can offer is
        // opened below.
        Chapter[] chapters = ((ChaptersFragment) app.navigate(R.id.chaptersFragment, args)).chapters;
        // The screen sets the notes key itself before it decrypts.
        ViewBindingHelper.setKey("another key");
        // Each navigation replaces the current detail page. Every page must start with its
        // chapter's heading, and the toolbar must show that title, though a different key was set
        // first.
        for (Chapter chapter : chapters) {
            args = new Bundle();
            args.putString("path", chapter.getPath());
            args.putString("chapter_title", chapter.getTitle());
            WebView webView = app.navigate(R.id.detailFragment, args).getView().findViewById(R.id.webview_detail);
            String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
            assertTrue(chapter.getPath() + ": " + html, html.startsWith("<h2>" + chapter.getTitle() + "</h2>"));
            assertEquals(chapter.getTitle(), title(app));
        }
    }

    @Test
    public void topicsOfAChapterPathAndNoneOfAnUnknownOne() {
        AppDriver app = new AppDriver();
        Bundle args = new Bundle();
        args.putString("path", "os/ch4");
        RecyclerView topics = app.navigate(R.id.topicsFragment, args).getView().findViewById(R.id.recycler_view_topics);
        // The os/ch4 path gives 10 topics, with the CPU scheduling question first.
        assertEquals(10, topics.getAdapter().getItemCount());
        assertEquals("What is CPU scheduling?",
                ((TextView) topics.getChildAt(0).findViewById(R.id.text_view_topic_title)).getText().toString());

        args.putString("path", "xx/ch4");
        topics = app.navigate(R.id.topicsFragment, args).getView().findViewById(R.id.recycler_view_topics);
        // A subject prefix with no topics leaves the adapter unset rather than empty.
        assertNull(topics.getAdapter());
    }

    @Test
    public void topicPathsAreSplitIntoSubjectAndChapter() {
        // loadTopics is called on a fragment with no view, so only its path parsing and the topics
        // array are tested.
        TopicsFragment fragment = new TopicsFragment();
        fragment.loadTopics("os2/ch1");
        // Trace: os2/ch1 has 6 topics, whose files sit under that folder with names built from the
        // subject and chapter.
        assertEquals(6, fragment.topics.length);
        assertEquals("os2/ch1/os1.html", fragment.topics[0].getPath());
        // ch10 is its own chapter, not ch1 followed by more text.
        fragment.loadTopics("os/ch10");
        assertEquals(4, fragment.topics.length);
        assertEquals("os/ch10/os101.html", fragment.topics[0].getPath());

        // Each case leaves topics null: a chapter number past the last, a subject without topics,
        // and a trailing slash. The field is reset before each call, so the null proves that the
        // call itself set nothing.
        for (String unknown : new String[]{"os/ch13", "ds/ch1", "os/ch1/"}) {
            fragment.topics = null;
            fragment.loadTopics(unknown);
            assertNull(unknown, fragment.topics);
        }
    }

    @Test
    public void sendAndShareShowTheirViewModelsText() {
        AppDriver app = new AppDriver();
        // The send and share destinations each show the fixed text their view model holds.
        assertEquals("This is send fragment", ((TextView) app.navigate(R.id.send, null).getView()
                .findViewById(R.id.text_send)).getText().toString());
        assertEquals("This is share fragment", ((TextView) app.navigate(R.id.share, null).getView()
                .findViewById(R.id.text_share)).getText().toString());
    }
}
