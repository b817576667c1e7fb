/*
 * Parses a JSON upload response into a result object. Eight required top-level fields are read in
 * order, then the entities are parsed from the same JSON text by `EMChatUploadEntity`. A missing
 * or null field, malformed JSON, or a failure while parsing entities makes `parse` print the stack
 * trace and return null. Callers must therefore check for null, and they never get a partly filled
 * result.
 */
package info.evdedor.jimaoinfo.emchat;

import java.util.List;

import org.json.JSONObject;

public class EMChatUploadResult {
    public String action;
    public String application;
    public String path;
    public String uri;
    public List entities;
    public long timestamp;
    public long duration;
    public String organization;
    public String applicationName;

    public static EMChatUploadResult parse(String jsonData) {
        EMChatUploadResult result = new EMChatUploadResult();

        try {
            // Malformed JSON throws a `JSONException` here, which the catch below turns into a
            // null result.
            JSONObject jsonObject = new JSONObject(jsonData);

            if (!jsonObject.isNull("action")) {
                result.action = jsonObject.getString("action");
            } else {
                throw new Exception("key \"action\" not found");
            }

            if (!jsonObject.isNull("application")) {
                result.application = jsonObject.getString("application");
            } else {
                throw new Exception("key \"application\" not found");
            }

            if (!jsonObject.isNull("path")) {
                result.path = jsonObject.getString("path");
            } else {
                throw new Exception("key \"path\" not found");
            }

            if (!jsonObject.isNull("uri")) {
                result.uri = jsonObject.getString("uri");
            } else {
                throw new Exception("key \"uri\" not found");
            }

            if (!jsonObject.isNull("timestamp")) {
                // `getLong` takes a JSON number, or a string holding one: "timestamp": "1500"
                // gives 1500.
                result.timestamp = jsonObject.getLong("timestamp");
            } else {
                throw new Exception("key \"timestamp\" not found");
            }

            if (!jsonObject.isNull("duration")) {
                result.duration = jsonObject.getLong("duration");
            } else {
                throw new Exception("key \"duration\" not found");
            }

            if (!jsonObject.isNull("organization")) {
                result.organization = jsonObject.getString("organization");
            } else {
                throw new Exception("key \"organization\" not found");
            }

            if (!jsonObject.isNull("applicationName")) {
                result.applicationName = jsonObject.getString("applicationName");
            } else {
                throw new Exception("key \"applicationName\" not found");
            }

            // Entities are read from the whole text again, so "entities" must also sit at the top
            // level of the same object.
            result.entities = EMChatUploadEntity.parseEntities(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
            // Dropping the object discards any fields already filled.
            result = null;
        }

        return result;
    }
}
