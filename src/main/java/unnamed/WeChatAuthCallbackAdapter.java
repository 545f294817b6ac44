/*
 * Subclasses override only onResult, onError or onCancel; any outcome they do not override is
 * dropped without effect.
 */
package unnamed;

/**
 * {@link Callback2} 的空实现，按需覆写
 */
public class WeChatAuthCallbackAdapter implements Callback2 {

    @Override
    public void onResult(RequestParams params) {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onCancel() {
    }
}
