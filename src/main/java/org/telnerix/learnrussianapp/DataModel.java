/*
 * Plain holder for one phrase in the favorites lists. FavActivity fills name, russian, cat_name
 * and audioname from the phrase JSON, and the adapters read them back to fill each row.
 */
package org.telnerix.learnrussianapp;

public class DataModel {

    /**
     * The adapters store this text as the favorite's name, and FavActivity compares it
     * case-insensitively with those stored names.
     */
    String name;
    String russian;
    /**
     * Only setPron sets this; no constructor takes it.
     */
    String pron;
    /**
     * Base file name within the category, e.g. "hotel4". The adapters prefix the lower-cased
     * cat_name folder and add ".mp3" to get the asset path.
     */
    String audioname;
    String cat_name;



    public String getPron() {
        return pron;
    }

    public void setPron(String pron) {
        this.pron = pron;
    }
    public String getAudioname() {
        return audioname;
    }

    public void setAudioname(String audioname) {
        this.audioname = audioname;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }


    boolean fav_status;

    public boolean isFav_status() {
        return fav_status;
    }

    public void setFav_status(boolean fav_status) {
        this.fav_status = fav_status;
    }

    public DataModel() {
    }

    public DataModel(String name) {
        this.name = name;
    }

    public DataModel(String name, String russian) {
        this.name = name;
        this.russian = russian;
    }
    public DataModel(String name, String russian, String cat_name,String audioname) {
        this.name = name;
        this.russian = russian;
        this.cat_name = cat_name;
        this.audioname = audioname;
    }

    /**
     * FavActivity uses the four-argument form, so fav_status keeps its default false there.
     */
    public DataModel(String name, String russian, String cat_name,String audioname,boolean fav_status) {
        this.name = name;
        this.russian = russian;
        this.cat_name = cat_name;
        this.audioname = audioname;
        this.fav_status = fav_status;



    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getRussian() {
        return russian;
    }

    public void setRussian(String russian) {
        this.russian = russian;
    }
}
