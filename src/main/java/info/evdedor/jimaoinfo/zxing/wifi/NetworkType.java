/*
 * Maps type text to a NetworkType by exact, case-sensitive match; null and "nopass" give
 * NO_PASSWORD, and any other unmatched text throws.
 */
package info.evdedor.jimaoinfo.zxing.wifi;

enum NetworkType {
	WEP, WPA, NO_PASSWORD;
	static NetworkType parse(String type) {
		if (type == null)
			return NO_PASSWORD;
		if ("WPA".equals(type))
			return WPA;
		if ("WEP".equals(type))
			return WEP;
		if ("nopass".equals(type))
			return NO_PASSWORD;
		throw new IllegalArgumentException(type);
	}
};
