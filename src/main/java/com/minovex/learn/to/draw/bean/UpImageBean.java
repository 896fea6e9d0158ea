package com.minovex.learn.to.draw.bean;

/**
 * Body of an upload-signing request: the storage key the file goes under and its content type.
 */
public class UpImageBean {

    private String contentType;

    private String key;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
