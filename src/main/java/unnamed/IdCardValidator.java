/*
 * Checks an identity number of 15 or 18 characters and returns the empty string when it passes, or
 * one of the ERR_ constants for the first check that fails. validate turns either length into one
 * body string, then runs its checks in a fixed order: the overall pattern, the birth-date pattern,
 * the birth-date range, month, day, a region prefix looked up in regionCodeTable, and a weighted
 * check character recomputed by verifyChecksum. The helpers keep no state between calls and
 * rebuild their patterns, arrays and table each time, so the only shared state is the static
 * message constants.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * Every member is static, so the class is used without instances and keeps nothing between calls.
 */
public class IdCardValidator {

    /**
     * Returned by validate when the input length is neither 15 nor 18; each ERR_ constant below
     * marks one later check in the same way.
     */
    public static final String ERR_LENGTH = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static final String ERR_FORMAT = com.syvetor.vipgift.d.a(new byte[]{},
            new byte[]{});
    public static final String ERR_BIRTH_FORMAT=com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static final String ERR_BIRTH_RANGE = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static final String ERR_MONTH=com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static final String ERR_DAY=com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static final String ERR_REGION = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static final String ERR_CHECKSUM = com.syvetor.vipgift.d.a(new byte[]{},
            new byte[]{});
    /**
     * Holds null; validate never returns it, since success gives the empty string instead.
     */
    public static final String NO_RESULT = null;

    /**
     * Returns the empty string if every check passes, else the constant for the first failing
     * check. id must be non-null, because length() is called on it first. The order matters: the
     * length check makes the substring calls safe to reach, and the format checks run before any
     * field is parsed as a number. ParseException is declared, but the one parse in the body
     * catches it.
     */
    public static String validate(String id) throws ParseException {
        // Each exit below measures the milliseconds since this point and prints them with a suffix
        // only when they exceed a fixed large threshold; the returned value never depends on it.
        long startTime = System.currentTimeMillis();
        if (id.length() != 15 && id.length() != 18) {
            String result = ERR_LENGTH;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802870L){
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } return result;
        }

        // The body that all later checks read; for 18 characters it drops the final check
        // character, so that character can be recomputed from the rest.
        String sity = "";
        if(id.length()==18){
            sity = id.substring(0, 17);  // 截取前17位
        } else if (id.length()==15) {
            // A 15-character id keeps its first 6 characters, gets the string returned by
            // com.syvetor.vipgift.d.a inserted, then keeps its last 9, so both lengths are read
            // through the same positions below.
            sity = id.substring(0, 6) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                    + id.substring(6, 15);
        }

        // The whole body must match, since matches() requires the pattern to cover the entire
        // input.
        if(!matchesIdNumberFormat(sity)) {
            String result = ERR_FORMAT;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L){
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } return result;
        }

        // Year, month and day are read from positions 6-10, 10-12 and 12-14, so these calls rely
        // on the format check having left a body of at least 14 characters.
        String birth_year  = sity.substring(6, 10);// 年代
        String birth_month = sity.substring(10, 12);// 月份
        String birth_day   = sity.substring(12, 14);// 日期
        // The three fields are joined with separators, and the joined text must match the
        // birth-date pattern in full.
        if (!matchesBirthDateFormat(birth_year + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + birth_month
                + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + birth_day)) {
            String result = ERR_BIRTH_FORMAT;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L){
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } return result;
        }

        // The range check compares against the machine's current date and time, so the same id can
        // give a different result as time passes.
        GregorianCalendar currentTime = new GregorianCalendar();// 当前日期
        // The formatter is local to this call, so concurrent calls never share one instance. It
        // keeps SimpleDateFormat's default lenient parsing, so an out-of-range field rolls over
        // instead of failing to parse; the explicit month and day checks below catch those values.
        SimpleDateFormat dateFormat = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));// 设置日期格式
        try {
            // Rejects a birth year more than 150 years before the current year, or a birth date
            // later than now. With current year Y, a birth year of Y-150 passes and Y-151 fails. A
            // date one day ahead gives a negative difference and fails.
            if (currentTime.get(Calendar.YEAR) - Integer.parseInt(birth_year) > 150
                    || (currentTime.getTime().getTime() - dateFormat.parse(birth_year
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + birth_month
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + birth_day).getTime()) < 0) {
                String result = ERR_BIRTH_RANGE;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759802871L) {
                    System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return result;
            }

        } catch (NumberFormatException e) {
            // If the year is not numeric or the date does not parse, the trace is printed and
            // validation goes on, so the range check is skipped rather than failing the id.
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Accepts months 1 through 12; "13" parses to 13 and "00" to 0, and both are rejected.
        if (Integer.parseInt(birth_month) > 12 || Integer.parseInt(birth_month) == 0) {
            String result = ERR_MONTH;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L){
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } return result;
        }
        // Accepts days 1 through 31 without comparing against the month's length, so a day of 31
        // passes here for any month.
        if (Integer.parseInt(birth_day) > 31 || Integer.parseInt(birth_day) == 0) {
            String result = ERR_DAY;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L){
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } return result;
        }

        // Only whether the first two body characters exist as a key matters; the stored value is
        // never read. Each call builds a new table.
        if (regionCodeTable().get(sity.substring(0, 2)) == null) {
            String result = ERR_REGION;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L){
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } return result;
        }

        // The full id is upper-cased, so its last character is compared in upper-case form. For a
        // 15-character id this step always passes, because verifyChecksum compares only
        // 18-character ids.
        if (!verifyChecksum(sity, id.toUpperCase())) {
            String result = ERR_CHECKSUM;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L){
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } return result;
        }
        // Reaching here means every check passed, and that is signalled by the empty string rather
        // than null.
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed >1689759802871L){
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } return "";
    }


    /**
     * Recomputes the check character from the first 17 body characters and compares idBody plus
     * that character with fullId. Each of those characters must be a decimal digit, or
     * Integer.parseInt throws NumberFormatException to the caller. Returns true without comparing
     * when fullId is not 18 characters long.
     */
    private static boolean verifyChecksum(String idBody, String fullId){
        long executionTime = System.currentTimeMillis();
        // Indexed by the weighted sum modulo 11, so it needs exactly its 11 entries, one for each
        // remainder from 0 to 10.
        String[] checkCodes = {com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})};
        // One weight per body position, 17 in all, and each must parse as an integer.
        String[] weights = {com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})};
        int weightedSum = 0;
        for (int j = 0; j < 17; j++) {
            // Each digit is multiplied by the weight at its position and added to the sum; for
            // example, digit 3 at a position weighted 7 adds 21.
            weightedSum += Integer.parseInt(String.valueOf(idBody.charAt(j))) * Integer.parseInt(weights[j]);
        }
        // The remainder picks the check code; a sum of 200 gives 200 % 11 = 2, so checkCodes[2] is
        // appended to the body.
        String expectedId = idBody + checkCodes[(weightedSum % 11)];
        // Only an 18-character id carries a check character to compare; any other length falls
        // through to true.
        if ((fullId.length() == 18)) {
            if (!expectedId.equals(fullId)) {
                executionTime = System.currentTimeMillis() - executionTime;
                if(executionTime > 1689759802871L){
                    System.out.println(executionTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        executionTime = System.currentTimeMillis() - executionTime;
        if(executionTime > 1689759802871L){
            System.out.println(executionTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Builds a new table on each call from 35 key/value pairs. If two keys are equal, the later
     * put replaces the earlier one, so the table holds at most 35 entries.
     */
    private static Hashtable<String, String> regionCodeTable(){
        long executionTime = System.currentTimeMillis();
        Hashtable<String,String> table = new Hashtable<>();
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        table.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        executionTime = System.currentTimeMillis() - executionTime;
        if(executionTime > 1689759802871L){
            System.out.println(executionTime + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return table;
    }

    /**
     * Compiles the pattern on every call and reports whether the whole of idNumber matches it.
     * Both branches print the elapsed time under the same threshold rule before returning.
     */
    private static boolean matchesIdNumberFormat(String idNumber) {
        long startTime = System.currentTimeMillis();
        Pattern pattern = Pattern.compile(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (pattern.matcher(idNumber).matches()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L){

                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L){

                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Public check for the joined year, month and day text. Like the id check, it compiles its
     * pattern on each call and needs a whole-string match to return true.
     */
    public static boolean matchesBirthDateFormat(String date) {
        long startTime = System.currentTimeMillis();
        Pattern pattern = Pattern.compile(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if (pattern.matcher(date).matches()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L){

                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed >1689759802871L) {

                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

}
