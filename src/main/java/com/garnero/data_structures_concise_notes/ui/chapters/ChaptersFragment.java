/*
 * Shows the chapter list for the notes set named by the "path" argument. onCreate gets the
 * activity-scoped ActionBarViewModel. onCreateView sets the title, builds the Chapter array for a
 * known set and attaches a ChapterAdapter. For an unknown set the layout is returned with no
 * adapter.
 */
package com.garnero.data_structures_concise_notes.ui.chapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.data_structures_concise_notes.R;

import java.util.Objects;

import chapters.Chapter;

import adapter.ChapterAdapter;

import viewmodel.ActionBarViewModel;

public class ChaptersFragment extends Fragment {
  public ActionBarViewModel sharedViewModel;
  /**
   * Stays null until a known path fills it.
   */
  public Chapter[] chapters;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(
      R.layout.fragment_chapters, container, false);
    sharedViewModel.title.setValue("Chapters");

    // Throws NullPointerException if the fragment has no arguments. requireNonNull then rejects a
    // missing "path" before the switch sees it.
    String notesPath = getArguments().getString("path");
    Objects.requireNonNull(notesPath);
    // Only "ds" is recognised.
    switch (notesPath) {
      case "ds":
          // For "ds" the prefix is "ds/", so the first chapter's file is "ds/dsch1.html".
          String path = notesPath + "/";
          chapters =
            new Chapter[]{
              new Chapter("Introduction", R.drawable.ic_one, path + "dsch1.html"),
              new Chapter("Array", R.drawable.ic_two, path + "dsch2.html"),
              new Chapter("Stack", R.drawable.ic_three, path + "dsch3.html"),
              new Chapter("Queue", R.drawable.ic_four, path + "dsch4.html"),
              new Chapter("Linked List", R.drawable.five, path + "dsch5.html"),
              new Chapter("Trees", R.drawable.ic_six, path + "dsch6.html"),
              new Chapter("Graph", R.drawable.ic_seven, path + "dsch7.html"),
              new Chapter("Recursion", R.drawable.ic_eight, path + "dsch8.html"),
              new Chapter("Algorithms", R.drawable.ic_nine, path + "dsch9.html"),
              new Chapter("Searching", R.drawable.ic_ten, path + "dsch10.html"),
              new Chapter("Sorting I", R.drawable.ic_eleven, path + "dsch11.html"),
              new Chapter("Sorting II", R.drawable.ic_twelve, path + "dsch12.html"),
            };
          break;
      default:
        // Only logs; chapters stays null, so the check below skips the list setup.
        Log.d("ChaptersFragment", "No matching chapters!");
        break;
    }
    if (chapters != null) {
      RecyclerView chaptersRecyclerView = rootView.findViewById(R.id.recycler_view_chapters);
      ChapterAdapter adapter = new ChapterAdapter(chapters);
      chaptersRecyclerView.setAdapter(adapter);
      // The layout manager is created with the host activity as its context.
      chaptersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to the activity so that the title set in onCreateView reaches the shared action bar
    // model.
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ActionBarViewModel.class);
  }
}
