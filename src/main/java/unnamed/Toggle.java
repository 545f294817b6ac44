/*
 * Persisted switch contract; callers check the result of setEnabled before assuming the change was
 * saved.
 */
package unnamed;

/**
 * 一个保存起来的开关
 */
public interface Toggle {

    boolean isEnabled();

    /** 设置开关并保存，返回是否保存成功 */
    boolean setEnabled(boolean enabled);
}
