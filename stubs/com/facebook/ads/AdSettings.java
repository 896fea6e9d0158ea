/* Stand-in for the Meta Audience Network SDK (a service SDK no registry serves): only the members the app calls. */
package com.facebook.ads;

public class AdSettings {

    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
