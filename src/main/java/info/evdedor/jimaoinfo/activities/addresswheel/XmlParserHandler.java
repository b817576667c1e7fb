/*
 * Builds a province, city and district tree while a SAX parser walks the XML. Each province or
 * city start tag creates a model, adds it to its parent's list and becomes the current parent for
 * the tags after it. The finished list is read through getDataList once parsing is done.
 */
package info.evdedor.jimaoinfo.activities.addresswheel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 assets/province_data.xml：
 * &lt;province name&gt;&lt;city name&gt;&lt;district name zipcode/&gt;&lt;/city&gt;&lt;/province&gt;
 */
public class XmlParserHandler extends DefaultHandler {
    /**
     * Top-level result, in document order; duplicate names are kept as separate entries.
     */
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    /**
     * Current parents: they are set on each start tag and never cleared, so a city attaches to the
     * last province seen, and a district to the last city seen.
     */
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            province = new ProvinceModel(attributes.getValue("name"));
            provinceList.add(province);
        } else if ("city".equals(qName)) {
            city = new CityModel(attributes.getValue("name"));
            // Relies on document order: a city before any province, or a district before any city,
            // meets a null parent here or below.
            province.getCityList().add(city);
        } else if ("district".equals(qName)) {
            city.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }
}
