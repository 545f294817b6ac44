package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * 按图片地址生成缓存文件名：Universal Image Loader 的 {@link Md5FileNameGenerator}
 */
public class UrlFileNameGenerator extends Md5FileNameGenerator {
}
