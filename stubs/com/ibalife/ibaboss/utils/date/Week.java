/*
 * Stand-in for the Week enum that DateUtil imports from the foreign package com.ibalife.ibaboss.utils.date,
 * which no registry serves: the seven days, nothing more.
 */
package com.ibalife.ibaboss.utils.date;

public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
