/*
 * Pairs a list of SingleGuessGameBean games with an integer config version; both have getters and
 * setters, and the list is null until set.
 */
package com.minovex.learn.to.draw.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GuessGameConfig implements Serializable {
    private ArrayList<SingleGuessGameBean> guessGames;
    private int configVersion;

    public int getConfigVersion() {
        return configVersion;
    }

    public ArrayList<SingleGuessGameBean> getGuessGames() {
        return guessGames;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setGuessGames(ArrayList<SingleGuessGameBean> guessGames) {
        this.guessGames = guessGames;
    }
}
