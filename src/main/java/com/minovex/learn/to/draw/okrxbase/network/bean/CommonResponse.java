/*
 * Gson-mapped reply envelope holding a status object under "status" and a typed payload under
 * "data".
 */
package com.minovex.learn.to.draw.okrxbase.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 网络返回结果
 */
public class CommonResponse<T> {

  public static final int CODE_OK = 0;

  @SerializedName("status")
  private Status status;

  @SerializedName("data")
  private T data;

  public T getData() {
    return data;
  }

  public Status getStatus() {
    return status;
  }

  public boolean isResponseCodeOk() {
    // This is true only when a status is present and its code equals CODE_OK (0). A missing status
    // counts as failure.
    return null != status && status.getCode() == CODE_OK;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setStatus(Status status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return "CommonResponse{" +
        "status=" + status +
        ", data=" + data +
        '}';
  }
}
