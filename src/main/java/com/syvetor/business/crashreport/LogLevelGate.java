/*
 * Holds the minimum priority that Logger lets through, chosen once at construction by matching a
 * decoded level name against six decoded names and mapping the match to an android.util.Log
 * constant.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

class LogLevelGate {
    private final int levelCeiling = 100;
    /**
     * Starts at 100, above every Log priority constant, so until a name matches, isLoggable
     * rejects every level.
     */
    private int level = 100;
    private final boolean releaseOnly = false;
    private final boolean debugEnabled = true;

    final boolean isLoggable(int desiredLevel) {
        // Passes any level at or above the threshold; with level set to Log.WARN, WARN, ERROR and
        // ASSERT pass while DEBUG is dropped.
        return desiredLevel >= this.level;
    }

    LogLevelGate(){
        loadLevelFromConfig();
    }

    private synchronized void loadLevelFromConfig() {
        String levelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A name that matches none of the six leaves the level at 100.
        if(levelName != null){
            if(levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.level = Log.ASSERT;
            }else if(levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.level = Log.ERROR;
            }else if(levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.level = Log.WARN;
            }else if(levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.level = Log.INFO;
            }else if(levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.level = Log.DEBUG;
            }else if(levelName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                this.level = Log.VERBOSE;
            }

        }
    }

    final boolean isMock() {
        return false;
    }

    final boolean isEnabled() {
        return true;
    }
}
