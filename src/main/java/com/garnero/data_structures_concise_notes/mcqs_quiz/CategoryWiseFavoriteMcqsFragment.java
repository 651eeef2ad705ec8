/*
 * Narrows the solved-MCQs list to one chapter's favourites. It overrides the keep hook, which
 * SolvedMcqsFragment calls on its copy of the loaded questions. The chapter file name comes from
 * the mcq_chapter_name argument and also names the preferences file that is checked.
 */
package com.garnero.data_structures_concise_notes.mcqs_quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;

/**
 * One chapter's favourite MCQs: the solved MCQs screen keeping those whose id is set to 1 in the
 * chapter file's preferences.
 */
public class CategoryWiseFavoriteMcqsFragment extends SolvedMcqsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so this value replaces the file name the parent read,
        // before onCreateView uses it.
        chapterFileName = getArguments().getString("mcq_chapter_name");
    }

    @Override
    public List<McqQuestion> keep(List<McqQuestion> questions) {
        SharedPreferences prefs = requireContext().getSharedPreferences(chapterFileName, Context.MODE_PRIVATE);
        // Each question id is a preference key. A missing key reads 0, so only ids stored as
        // exactly 1 stay. The list is changed in place and returned.
        questions.removeIf(question -> prefs.getInt(String.valueOf(question.getId()), 0) != 1);
        return questions;
    }
}
