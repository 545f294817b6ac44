/*
 * Receives the outcome of a request: parameters on success, an error message, or cancellation.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Callback2 {
    String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onResult(RequestParams params);

    void onError(String error);

    void onCancel();
}
