/*
 * Two-call contract: record takes one named event with its params, and flush pushes what is held
 * out now.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的去处：记录一条事件，或把已缓存的事件立即上传
 */
public interface StatSink {

    void record(String eventName, JSONObject params);

    void flush();
}
