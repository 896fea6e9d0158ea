/*
 * Holds one list of AiGuessGameBean predictions; the list stays null until setPrediction is
 * called, and the getter returns that same reference.
 */
package com.minovex.learn.to.draw.bean;

import java.util.ArrayList;

public class AIGuessDrawingData {
    private ArrayList<AiGuessGameBean> prediction;

    public ArrayList<AiGuessGameBean> getPrediction() {
        return prediction;
    }

    public void setPrediction(ArrayList<AiGuessGameBean> prediction) {
        this.prediction = prediction;
    }
}
