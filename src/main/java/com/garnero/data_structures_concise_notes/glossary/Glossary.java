/*
 * A serializable glossary entry, read back from the decrypted asset lists. Only the favorite flag
 * can change after construction.
 */
package com.garnero.data_structures_concise_notes.glossary;

import java.io.Serializable;

public class Glossary implements Serializable {
    /**
     * Must match the value used when the asset files were serialized; a different value makes
     * deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = -3111461182457271434L;

    private int id;
    private int categoryId;
    private String term;
    private String description;
    private int favorite;

    /**
     * The arguments come in a different order from the fields, with categoryId last.
     */
    public Glossary(int id, String term, String description, int favorite, int categoryId) {
        this.id = id;
        this.term = term;
        this.description = description;
        this.favorite = favorite;
        this.categoryId = categoryId;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTerm() {
        return term;
    }

    public String getDescription() {
        return description;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
