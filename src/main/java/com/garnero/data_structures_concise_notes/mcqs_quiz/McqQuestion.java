/*
 * A multiple-choice question value with an id, question text, options, answer and a changeable
 * favourite flag. Several accessors are aliases for the same field, so a change made through one
 * name shows through the other. It is Serializable, with a fixed serialVersionUID, so its
 * serialized form stays readable across builds.
 */
package com.garnero.data_structures_concise_notes.mcqs_quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One multiple-choice question of a chapter, as sealed in the mcqs_2 assets.
 * The screens read some members under two names; each pair shares one field.
 */
public class McqQuestion implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;
    private final String questionText;
    private final ArrayList<String> options;
    private final String answer;

    /**
     * 1 when the question is a favourite; the chapter's preferences hold the lasting state.
     */
    private int favorite;

    public McqQuestion(int id, String questionText, List<String> options, String answer) {
        this.id = id;
        this.questionText = questionText;
        // The options are copied, so later changes to the caller's list do not reach the question.
        this.options = new ArrayList<>(options);
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    /**
     * The stored list itself: sharing shuffles it in place.
     */
    public List<String> getOptions() {
        return options;
    }

    /**
     * Returns the same list as getOptions, so a shuffle through either changes both.
     */
    public List<String> getChoices() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * Reads and writes the same favorite field as getFavorite and setFavorite.
     */
    public int getFavoriteCode() {
        return favorite;
    }

    public void setFavoriteCode(int favoriteCode) {
        this.favorite = favoriteCode;
    }
}
