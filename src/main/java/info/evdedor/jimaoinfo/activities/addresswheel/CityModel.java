/*
 * Holds a city name and its districts. The list starts empty and the same list is returned, so
 * callers fill it through getDistrictList.
 */
package info.evdedor.jimaoinfo.activities.addresswheel;

import java.util.ArrayList;
import java.util.List;

/**
 * 市，含其下的区/县
 */
public class CityModel {
    private String name;
    private List<DistrictModel> districtList = new ArrayList<DistrictModel>();

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
