package com.minovex.learn.to.draw.bean;

import java.io.Serializable;

/**
 * One word of the guess game, as the client config lists it. localName is the app's string
 * resource for the word, 0 when the app has none.
 */
public class SingleGuessGameBean implements Serializable {
    private String name;
    private transient int localName;

    public String getName() {
        return name;
    }

    public int getLocalName() {
        return localName;
    }

    public void setLocalName(int localName) {
        this.localName = localName;
    }

    @Override
    public String toString() {
        return "SingleGuessGameBean{" +
                "name='" + name + '\'' +
                ", localName=" + localName +
                '}';
    }
}
