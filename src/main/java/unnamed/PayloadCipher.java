/*
 * Single-method transform for bodies; transform is only an alias that calls convert.
 */
package unnamed;

/**
 * 请求/响应内容的加解密变换
 */
public interface PayloadCipher {

    String convert(String payload);

    /** 即 {@link #convert(String)} */
    default String transform(String payload) {
        return convert(payload);
    }
}
