package unnamed;

/**
 * 广告日志：即 {@link LogWrapper}（logError、logInfo、logDebug 等静态方法）
 */
public class AdLogger extends LogWrapper {
}
