/*
 * Maps creative type strings from the server to int codes through a static lookup table.
 */
package com.minovex.learnings.core.data;

import java.util.HashMap;
import java.util.Map;

public class CreativeType {
    public static final String TYPE_P1_S="SINGLE_PIC";
    public static final int TYPE_P1=1;
    private static Map<String,Integer> mCTypeMap=new HashMap<>();
    static{
        mCTypeMap.put(TYPE_P1_S,TYPE_P1);
    }
    public static int converCType(String type){
       // A null or unlisted string falls back to TYPE_P1, so "SINGLE_PIC" and "VIDEO" both give 1.
       return mCTypeMap.containsKey(type)?mCTypeMap.get(type):TYPE_P1;
    }
}
