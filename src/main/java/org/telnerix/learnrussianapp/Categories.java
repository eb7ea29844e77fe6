package org.telnerix.learnrussianapp;

/**
 * One label of the favourites screen's category strip.
 */
public class Categories {
    /**
     * Package-private with no constructor, so it stays null until setCategory_name runs.
     */
    String category_name;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
