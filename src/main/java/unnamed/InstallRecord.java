/*
 * Holds one pending install check: the advertised app's package name, the time its ad was clicked
 * and the ad's statistics bean as JSON. InstallTracker fills these through the setters, keeps them
 * in its map and round-trips them through Gson to persistent storage, and isExpired decides when a
 * record is dropped without a report.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class InstallRecord {
    /**
     * Gson reads and writes this field under the JSON name adAppPackageName, so stored data using
     * that key maps back here.
     */
    @SerializedName("adAppPackageName")
    private String packageName;
    /**
     * Click time in epoch milliseconds, copied from TrackedAd's creation time; serialized under
     * the name clickTime.
     */
    @SerializedName("clickTime") private long clickTime;
    /**
     * JSON of the ad's statistics bean; with no annotation Gson uses the field name beanJson.
     * InstallTracker parses it back to report an install, and skips the report when it is null.
     */
    private String beanJson;

    public String getPackageName() {
        long start = System.currentTimeMillis();
        String result = packageName;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setPackageName(String packageName) {
        long start = System.currentTimeMillis();
        this.packageName = packageName;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getClickTime() {
        long start = System.currentTimeMillis();
        long result = clickTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setClickTime(long clickTime) {
        long start = System.currentTimeMillis();
        this.clickTime = clickTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getBeanJson() {
        long start = System.currentTimeMillis();
        String result = beanJson;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setBeanJson(String beanJson) {
        long start = System.currentTimeMillis();
        this.beanJson = beanJson;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * True once at least 259,200,000 ms have passed since clickTime; that product fits in an int,
     * so it does not overflow. For example, a click at 1,000 counts as expired from 259,201,000 on
     * but not one millisecond earlier, and a clickTime ahead of the current clock gives a negative
     * age, which is not expired.
     */
    public boolean isExpired() {
        long start = System.currentTimeMillis();
        // 点击超过 3 天视为过期
        boolean expired = System.currentTimeMillis() - clickTime >= 1000 * 60 * 60 * 24 * 3;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return expired;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Built from the package name and click time only; beanJson is left out of the text.
        String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' +
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime +
                '}';
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
