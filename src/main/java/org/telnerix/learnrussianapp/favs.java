package org.telnerix.learnrussianapp;

/**
 * One stored favourite: the row id and the phrase's English text.
 */
public class favs {
    int id;
    String name;

    public favs() {
    }

    /**
     * Leaves id at 0; the tests add favourites this way and read real ids back from getAllFavs.
     */
    public favs(String name) {
        this.name = name;
    }

    public favs(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
