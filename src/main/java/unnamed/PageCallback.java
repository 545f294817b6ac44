package unnamed;

/**
 * 打开页面的调用方留下的回调，由 {@link PageCallbackHolder} 交给打开的页面（取一次即清空）
 */
public interface PageCallback {
}
