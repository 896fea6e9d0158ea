/*
 * Records distinct strings in one shared, lazily created instance and reports whether a string was
 * recorded; the static add, contains and clear calls all go through getInstance, so the list lives
 * until clear.
 */
package app.jalverix;

import java.util.ArrayList;

import app.util2.StringUtils;

public class SeenStrings {



    public static void add(String value) {
        if(StringUtils.isEmpty((value)))return;
        // Duplicates are skipped, so each string is stored at most once, in insertion order.
        if(!getInstance().values.contains(value))getInstance().values.add(value);
    }

    private static SeenStrings instance;
    private static SeenStrings getInstance(){
        if(instance == null){instance = new SeenStrings();}
        return instance;
    }
    private ArrayList<String> values;
    public SeenStrings(){
        values = new ArrayList<>();
    }

    public static void clear() {
        getInstance().values.clear();;
    }

    public static boolean contains(String value) {
        if(StringUtils.isEmpty((value)))return false;
        if(getInstance().values.size()==0)return false;
        for (String string: getInstance().values) {
            if(string.equals(value))return true;
        }
        return false;
    }
}
