package unnamed;

/**
 * 页面加载完成事件
 */
public class WebViewEvent {
}
