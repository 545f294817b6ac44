/*
 * Single-method callback that receives one int each time the timer ticks.
 */
package unnamed;

/**
 * 计时器每跳一次的回调
 */
public interface TickCallback {

    void accept(int value);
}
