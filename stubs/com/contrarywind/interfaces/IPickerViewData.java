// Stand-in for Android-PickerView (not served by Maven Central): an item that gives the text a picker shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
