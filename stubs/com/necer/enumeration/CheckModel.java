// Stand-in for the NCalendar library (not served by Maven Central): the check mode (one day, always checked).
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}
