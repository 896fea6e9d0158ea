/*
 * Gson fills both private fields from the response's "code" and "message" keys. Only getters are
 * exposed, and toString prints both values.
 */
package com.minovex.learn.to.draw.okrxbase.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The status block of every response; code 0 is success.
 */
public class Status {

  @SerializedName("code")
  private int code;

  @SerializedName("message")
  private String message;

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "Status{" +
        "code=" + code +
        ", message='" + message + '\'' +
        '}';
  }
}
