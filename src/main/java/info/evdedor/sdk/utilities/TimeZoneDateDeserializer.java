/*
 * Gson date adapter for strings shaped like /Date(millis+hhmm)/, turning the milliseconds and the
 * optional offset into a Date.
 */
package info.evdedor.sdk.utilities;

import android.annotation.SuppressLint;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @see
 *      <p>
 *      json.net概述
 *      </p>
 *      <p>
 *      .net中序列化和反序列化模式是 "/Date(毫秒数+hhmm)/"
 *      </p>
 * 
 */
public class TimeZoneDateDeserializer implements JsonDeserializer<Date> {

	/**
	 * dateDeserializer
	 */
	@SuppressLint("UseValueOf")
	@Override
	public Date deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		Matcher matcher = Pattern.compile("\\/(Date\\((-?.*?)([+-].*)?\\))\\/")
				.matcher(json.getAsJsonPrimitive().getAsString());
		// Each replaceAll swaps the match for one group: first the millisecond part, then the
		// signed offset.
		String dateString = matcher.replaceAll("$2");
		String timeZoneString = matcher.replaceAll("$3");
		Long timeZoneTime = 0L;
		// The offset is applied only when the third-group replacement differs from the text
		// "null".
		if (!"null".equals(timeZoneString)) {
			String offsetString = timeZoneString.substring(1); // 去掉正负号
			// "+0800" gives (8 × 60 + 0) × 60 × 1000 = 28,800,000 ms, which is eight hours.
			int split = offsetString.length() - 2;
			timeZoneTime = (new Long(offsetString.substring(0, split)) * 60L
					+ new Long(offsetString.substring(split))) * 60L * 1000L;
			// A leading minus negates the offset, e.g. "-0530" gives -(5 × 60 + 30) × 60,000 =
			// -19,800,000 ms.
			if ("-".equals(timeZoneString.substring(0, 1))) {
				timeZoneTime = -timeZoneTime;
			}
		}
		// A non-numeric millisecond part throws NumberFormatException out of deserialize.
		long dateTime = new Long(dateString);
		long convertTime = timeZoneTime + dateTime;
		return new Date(convertTime);
	}
}
