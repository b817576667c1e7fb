/*
 * Holds a district name and its zip code; both are set in the constructor and only read
 * afterwards.
 */
package info.evdedor.jimaoinfo.activities.addresswheel;

/**
 * 区/县及其邮编
 */
public class DistrictModel {
    private String name;
    private String zipcode;

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
