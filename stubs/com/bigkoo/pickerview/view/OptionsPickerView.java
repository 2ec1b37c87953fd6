// Stand-in for Android-PickerView (not served by Maven Central): up to three linked columns of items.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            columns[i] = addWheel((picker, oldVal, newVal) -> fill(column + 1));
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0);
    }

    /** Refills column i (and the ones after it) from the rows picked to its left. */
    private void fill(int i) {
        if (i > 2) return;
        int first = columns[0].getValue(), second = columns[1].getValue();
        List<T> list = i == 0 ? items1
                : i == 1 ? (items2 == null || first >= items2.size() ? null : items2.get(first))
                : (items3 == null || first >= items3.size() || second >= items3.get(first).size() ? null : items3.get(first).get(second));
        String[] texts = new String[list == null ? 0 : list.size()];
        for (int j = 0; j < texts.length; j++) {
            T item = list.get(j);
            texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setItems(columns[i], texts);
        // Each refill puts the column back at row 0, whereas the library by default keeps the
        // column's previous row while it is still in range.
        columns[i].setValue(0);
        fill(i + 1);
    }

    @Override
    public void returnData() {
        options.optionsSelectListener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), wheels);
    }
}
