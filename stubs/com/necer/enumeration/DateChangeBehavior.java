// Stand-in for the NCalendar library (not served by Maven Central): what made the checked date change.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE, API
}
