/*
 * Plain field holder for a JSON bid request. Fastjson maps each public field to the key named in
 * its @JSONField annotation, so the Java names can differ from the wire names. The top level holds
 * the request id, impressions, app, device, currencies and an extension object, and the nested
 * static classes mirror the JSON's nested objects.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String bidId;
    @JSONField(name = "imp")
    public List<Imp> imps;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "cur")
    public List<String> currencies;
    @JSONField(name = "ext")
    public BidRequestExt ext;

    /**
     * One entry of the imp array; tagId is written under the JSON key tagid and bidFloorCur under
     * bidfloorcur.
     */
    public static class Imp {
        @JSONField(name = "id")
        public String impId;
        @JSONField(name = "video")
        public Video video;
        @JSONField(name = "tagid")
        public String tagId;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;

        /**
         * Width and height are primitive ints, so they default to 0 and always have a value. The
         * duration limits are Integer and stay null when unset.
         */
        public static class Video {
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    public static class Device {
        @JSONField(name = "os")
        public String os = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        @JSONField(name = "osv")
        public String osVersion;
        @JSONField(name = "ifa")
        public String ifa;
        /**
         * Screen size and connectionType are primitive ints, so an unset value reads as 0 rather
         * than null.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class Geo {
            @JSONField(name = "lat")
            public String lat;
            /**
             * The Java field is named lon because long is a reserved word, while the JSON key
             * stays long.
             */
            @JSONField(name = "long")
            public String lon;
            @JSONField(name = "country")
            public String country;
        }

        /**
         * Written as device.ext in JSON; the extra identifiers and the time zone are all plain
         * strings.
         */
        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "time_zone")
            public String timeZone;
        }
    }

    public static class App {
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "name")
        public String name;
        /**
         * appId goes out under the JSON key id, the same key that Imp and the top-level bidId use
         * inside their own objects.
         */
        @JSONField(name = "id")
        public String appId;
    }

    /**
     * These flags are Boolean rather than boolean, so each can be left null and kept distinct from
     * an explicit false.
     */
    public static class BidRequestExt {
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "opensdk_ver")
        public String openSdkVer;
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        @JSONField(name = "support_h265")
        public Boolean supportH265;
    }

}
