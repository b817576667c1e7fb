/*
 * Loads the province, city and district tree from an XML asset into lookup fields for address
 * wheels. loadAddressData parses province_data.xml with a SAX handler. It takes the first
 * province, that province's first city and that city's first district as the defaults. It then
 * fills provinceNames and maps each province to its city names, each city to its district names
 * and each district to its zip code. Subclasses call loadAddressData before reading any of these
 * fields.
 */
package info.evdedor.jimaoinfo.activities;

import android.content.res.AssetManager;

import info.evdedor.jimaoinfo.activities.addresswheel.CityModel;
import info.evdedor.jimaoinfo.activities.addresswheel.DistrictModel;
import info.evdedor.jimaoinfo.activities.addresswheel.ProvinceModel;
import info.evdedor.jimaoinfo.activities.addresswheel.XmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BaseWheelActivity extends BaseActivity {

	/**
	 * All three maps are keyed by name alone, so two cities or districts sharing a name share one
	 * entry and the later one wins.
	 */
	protected Map<String, String[]> cityNamesByProvince = new HashMap<String, String[]>();
	protected Map<String, String[]> districtNamesByCity = new HashMap<String, String[]>();
	protected Map<String, String> zipCodeByDistrict = new HashMap<String, String>();
	/**
	 * 所有省
	 */
	protected String[] provinceNames;

	protected String defaultProvince;
	protected String defaultCity;
	protected String defaultDistrict = "";
	protected String defaultZipCode = "";

	/**
	 * 解析省市区的XML数据
	 */

	protected void loadAddressData() {
		AssetManager assetManager = getAssets();

		// Any failure is printed and leaves the fields filled only as far as parsing got.
		try {

			InputStream inputStream = assetManager.open("province_data.xml");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XmlParserHandler handler = new XmlParserHandler();
			parser.parse(inputStream, handler);
			inputStream.close();
			// 获取解析出来的数据
			List<ProvinceModel> provinceList = handler.getDataList();

			if (provinceList != null && !provinceList.isEmpty()) {

				// Defaults come only from the first entry at each level, e.g. the first district
				// of the first city of the first province.
				defaultProvince = provinceList.get(0).getName();

				List<CityModel> cityList = provinceList.get(0).getCityList();

				if (cityList != null && !cityList.isEmpty()) {

					defaultCity = cityList.get(0).getName();

					List<DistrictModel> districtList = cityList.get(0).getDistrictList();

					defaultDistrict = districtList.get(0).getName();

					defaultZipCode = districtList.get(0).getZipcode();
				}
			}

			provinceNames = new String[provinceList.size()];

			for (int i = 0; i < provinceList.size(); i++) {

				provinceNames[i] = provinceList.get(i).getName();

				List<CityModel> cityList = provinceList.get(i).getCityList();

				String[] cityNames = new String[cityList.size()];

				for (int j = 0; j < cityList.size(); j++) {

					cityNames[j] = cityList.get(j).getName();

					List<DistrictModel> districtList = cityList.get(j).getDistrictList();

					String[] districtNames = new String[districtList.size()];

					DistrictModel[] districtArray = new DistrictModel[districtList.size()];

					for (int k = 0; k < districtList.size(); k++) {

						DistrictModel districtModel = new DistrictModel(districtList.get(k)
								.getName(), districtList.get(k).getZipcode());

						zipCodeByDistrict.put(districtList.get(k).getName(), districtList.get(k).getZipcode());

						districtArray[k] = districtModel;

						districtNames[k] = districtModel.getName();
					}
					// 市-区/县的数据，保存到districtNamesByCity
					districtNamesByCity.put(cityNames[j], districtNames);
				}
				// 省-市的数据，保存到cityNamesByProvince
				cityNamesByProvince.put(provinceList.get(i).getName(), cityNames);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
