/*
 * A province entry for a cascading picker. The province name is its picker text, and it holds its
 * cities, each with a name and a list of area names.
 */
package com.talvelix.smallcoup.business.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区（assets/province.json，Gson 解析）
 */
public class AddrBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * Exposes the "city" field; null when the entry has none.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
