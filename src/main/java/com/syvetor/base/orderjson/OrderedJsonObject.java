package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * 按写入顺序输出键的 JSON 对象（Android 的 JSONObject 本身按插入顺序保存键）
 */
public class OrderedJsonObject extends JSONObject {
}
