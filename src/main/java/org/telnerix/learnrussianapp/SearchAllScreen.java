package org.telnerix.learnrussianapp;

import java.util.ArrayList;

/**
 * Holds the search results that AdapterWithSeparator.filter rebuilds.
 */
public class SearchAllScreen {
    /**
     * Static, so one list serves the whole process and outlives any adapter that filled it.
     */
    public static ArrayList<DataModel> dataModels = new ArrayList<>();
}
