/*
 * Response handler that only logs: failures and the payload of successful responses both go
 * through Logger2.e.
 */
package network.response;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import logging.Logger2;

public class LoggingResponseHandler<T extends CommonResponse> extends ResponseHandler<T> {
    @Override
    public void onFailure(@NonNull Throwable throwable) {
        Logger2.e(throwable);
    }

    @Override
    public void onSuccess(@NonNull T data) {
        Logger2.e(data.getData());
    }
}
