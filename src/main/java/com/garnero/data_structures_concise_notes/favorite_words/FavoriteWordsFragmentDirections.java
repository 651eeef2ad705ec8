/*
 * Builds the navigation actions that leave the favourite-words screen. Each factory packs its
 * arguments into a Bundle under the keys the destination fragments read. It then wraps the action
 * id and that Bundle in a small NavDirections value, which a NavController can navigate with.
 */
package com.garnero.data_structures_concise_notes.favorite_words;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garnero.data_structures_concise_notes.R;

/**
 * The navigation actions of FavoriteWordsFragment, with their arguments, written by hand.
 */
public class FavoriteWordsFragmentDirections {
    private FavoriteWordsFragmentDirections() {
    }

    /**
     * A word id of 0 (ids start at 1) asks for the word of the day.
     */
    public static NavDirections actionFavoriteWordsFragmentToGlossaryWordDetailsFragment(int categoryId, int wordId,
                                                                                         int sortKey) {
        // These keys must match what GlossaryWordDetailsFragment reads: category_id, and word_id,
        // which is 1-based or 0.
        Bundle arguments = new Bundle();
        arguments.putInt("category_id", categoryId);
        arguments.putInt("word_id", wordId);
        arguments.putInt("sort_key", sortKey);
        return new Action(R.id.action_favoriteWordsFragment_to_glossaryWordDetailsFragment, arguments);
    }

    /**
     * Quiz type 0 quizzes on all words, 1 on the favourites.
     */
    public static NavDirections actionFavoriteWordsFragmentToQuizLevelFragment(int categoryId, int quizType) {
        // QuizLevelFragment reads quiz_type in its onCreate, so renaming this key breaks that
        // screen.
        Bundle arguments = new Bundle();
        arguments.putInt("category_id", categoryId);
        arguments.putInt("quiz_type", quizType);
        return new Action(R.id.action_favoriteWordsFragment_to_quizLevelFragment, arguments);
    }

    /**
     * A plain value: the NavController navigates by getActionId and hands getArguments to the
     * destination as its arguments.
     */
    private static class Action implements NavDirections {
        private final int actionId;
        private final Bundle arguments;

        Action(int actionId, Bundle arguments) {
            this.actionId = actionId;
            this.arguments = arguments;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override
        public Bundle getArguments() {
            return arguments;
        }
    }
}
