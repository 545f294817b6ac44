/*
 * Adds setters for UpdateInfo's url and file name, plus a flag for downloading on the current
 * network.
 */
package unnamed;

/**
 * 一次下载任务
 */
public class DownloadTask extends UpdateInfo {
    /** 用当前网络直接下载（网页传入；不显示通知时为 true） */
    private boolean currentNetworkDownload;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * DownloadManager calls this to store the file name it chose.
     */
    public void setName(String name) {
        this.fileName = name;
    }

    public void setCurrentNetworkDownload(boolean currentNetworkDownload) {
        this.currentNetworkDownload = currentNetworkDownload;
    }
}
