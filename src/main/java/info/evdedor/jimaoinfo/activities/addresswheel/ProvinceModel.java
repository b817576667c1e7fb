/*
 * Holds a province name and its cities. The list starts empty and the same list is returned, so
 * callers fill it through getCityList.
 */
package info.evdedor.jimaoinfo.activities.addresswheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 省，含其下的市
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList = new ArrayList<CityModel>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
