/*
 * Sorts each observed response into the onSuccess and onFailure hooks. A response with an OK code
 * is a success. A non-OK code fails with the status message, or a default text if there is no
 * status. A null response fails with its own message.
 */
package network.response;

import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;
import com.minovex.learn.to.draw.okrxbase.network.bean.Status;

public abstract class ResponseHandler<T extends CommonResponse> extends BaseResponseObserver<T> {
    @Override
    public void onNext(T data) {
        if (data != null) {
            if (data.isResponseCodeOk()) {
                onSuccess(data);
            } else {
                Status status = data.getStatus();
                String message = "Get data error !";
                if (status != null) {
                    // The status message is used as is, even if it is null or empty.
                    message = status.getMessage();
                }
                Throwable throwable = new Throwable(message);
                onFailure(throwable);
            }
        } else {
            Throwable throwable = new Throwable("Response from server is empty !");
            onFailure(throwable);
        }
    }

}
