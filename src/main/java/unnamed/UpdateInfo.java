/*
 * Read-only view of a download target; the fields are protected, so only subclasses or
 * same-package code set them.
 */
package unnamed;

/**
 * 要下载的文件：地址和文件名
 */
public class UpdateInfo {
    protected String url;
    protected String fileName;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
