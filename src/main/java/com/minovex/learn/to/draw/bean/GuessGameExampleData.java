/*
 * Holds a list of ApiImageData examples, null until setExampleList is called.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class GuessGameExampleData {
    private ArrayList<ApiImageData> exampleList;

    public ArrayList<ApiImageData> getExampleList() {
        return exampleList;
    }

    public void setExampleList(ArrayList<ApiImageData> exampleList) {
        this.exampleList = exampleList;
    }
}
