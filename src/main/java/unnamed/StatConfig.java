/*
 * Single-method upload target for a packaged batch; the JSON layout is up to implementations.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 批量统计的上传出口：把打包好的一批事件发往服务器
 */
public interface StatConfig {

    void upload(JSONObject batch);
}
