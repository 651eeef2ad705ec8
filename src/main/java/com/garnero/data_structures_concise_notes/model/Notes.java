/*
 * A serializable holder of notes as an HTML string, read and written through getContent and
 * setContent.
 */
package com.garnero.data_structures_concise_notes.model;

import java.io.Serializable;

public class Notes implements Serializable {
	private static final long serialVersionUID = 3484124584278756715L;
	private String notesHTML;

    public String getContent() {
        return notesHTML;
    }

    public void setContent(String notesHTML) {
        this.notesHTML = notesHTML;
    }
}
