/*
 * Turns a JSON object whose values are encrypted strings into plain data. parseConfigMap walks
 * each top-level key, decrypts its value through decrypt, and parseItems reads four fields from
 * the decrypted JSON, so each key maps to a list of four strings or to an empty list.
 * sendDecryptedConfig, only in debug mode, replaces each encrypted value in place with its
 * decrypted JSON and logs the whole object. Malformed JSON is caught and printed rather than
 * thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedConfigParser {

    /**
     * Key passed to the RSA private-key decryption of every value; shared by all callers of
     * decrypt.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 解析加密配置，将每个key对应的解密后内容放到map中并返回
     * @return 以原配置key为key的解密结果map
     */
    public static Map<String, List<String>> parseConfigMap(String encryptedConfig) {
        long s=System.currentTimeMillis();
        // Created up front so that empty input and malformed JSON both still return a map, never
        // null.
        Map<String, List<String>>configMap = new HashMap<>();
        if (TextUtils.isEmpty(encryptedConfig)) {
            if((System.currentTimeMillis()-s)>1689759802295L){
                System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configMap;
        }

        try {
            // Only this constructor can throw into the catch, since optString does not throw and
            // parseItems handles its own errors; a malformed outer string therefore yields an
            // empty map.
            JSONObject object = new JSONObject(encryptedConfig);
            Iterator<String> adTypeIterator = object.keys();
            while (adTypeIterator.hasNext()) {
                String adType = adTypeIterator.next();
                String encryptedConfigStr = object.optString(adType);
                // A list is stored for every key even when nothing decrypts, so each input key
                // appears in the result, e.g. {"a":""} gives {a=[]}.
                List<String> decryptedList = new ArrayList<>();
                if (!TextUtils.isEmpty(encryptedConfigStr)) {
                    String decryptedConfig = decrypt(encryptedConfigStr);
                    if (!TextUtils.isEmpty(decryptedConfig)) {
                        decryptedList.addAll(parseItems(decryptedConfig));
                    }
                }
                configMap.put(adType, decryptedList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configMap;
    }

    /**
     * 解密配置
     */
    public static String decrypt(String encrypedConfig) {
        long s=System.currentTimeMillis();
        // The caller checks the result for emptiness before parsing it.
        String decrypted = RSAUtils.decryptByPrivate(encrypedConfig, privateKey);
        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }

    /**
     * 解析解密后的配置content，取出四个字段封装到一个list中
     */
    private static List<String> parseItems(String decryptedConfig) {
        long s=System.currentTimeMillis();
        List<String> decryptedList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(decryptedConfig);

            // Missing fields default to "", so any valid object yields exactly four entries in
            // this fixed order, and callers tell the fields apart only by position.
            String config1 = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String config2 = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String config3 = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String config4 = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            decryptedList.add(config1);
            decryptedList.add(config2);
            decryptedList.add(config3);
            decryptedList.add(config4);
        } catch (JSONException e) {
            // Because the adds follow the JSON parse, malformed decrypted text leaves the list
            // empty rather than partly filled.
            e.printStackTrace();
        }
        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
       return decryptedList;
    }

    /**
     * 解密配置并输出到日志
     */
    public static void sendDecryptedConfig(String encryptedConfig) {
        long s=System.currentTimeMillis();
        // Returns at once outside debug mode, so the decryption work and the logging of plain
        // config happen only while debugging.
        if(!AdConfig.isDebug()) {
            if((System.currentTimeMillis()-s)>1689759802295L){
                System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(encryptedConfig)) {
            LogWrapper.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if((System.currentTimeMillis()-s)>1689759802295L){
                System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject configObject= null;
        try {
            configObject = new JSONObject(encryptedConfig);
            Iterator<String> adTypeIterator = configObject.keys();
            while (adTypeIterator.hasNext()) {
                String adType = adTypeIterator.next();
                String encryptedConfigStr = configObject.optString(adType);
                if (TextUtils.isEmpty(encryptedConfigStr)) {
                    continue;
                }
                String decryptedConfig = decrypt(encryptedConfigStr);
                // Putting a new value under an existing key leaves the key set unchanged, so the
                // iteration continues; a decrypted string that is not JSON throws into the catch.
                configObject.put(adType, new JSONObject(decryptedConfig));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse error makes the logged result an empty object, dropping values already
            // decrypted.
            configObject=new JSONObject();
        }
        String debugResult = configObject.toString();
        LogWrapper.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + debugResult);
        if((System.currentTimeMillis()-s)>1689759802295L){
            System.out.println((System.currentTimeMillis()-s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
