/*
 * Parses the top-level "entities" array of a JSON upload response into entities, each holding
 * `uuid`, `type` and `share-secret`. Each entity must carry all three keys with non-null values. A
 * missing key, a missing "entities" key, or malformed JSON ends the parse by throwing, so no
 * partial list is returned. Checked exceptions reach the caller unchanged but undeclared.
 */
package info.evdedor.jimaoinfo.emchat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EMChatUploadEntity {
    public String uuid;
    public String type;
    public String shareSecret;

    public static List parseEntities(String jsonData) {
        try {
            List entities = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(jsonData);

            // `isNull` is true both for an absent key and for a JSON null, so either counts as
            // missing.
            if (!jsonObject.isNull("entities")) {
                JSONArray jsonArray = jsonObject.getJSONArray("entities");

                // Entities are added in array order; an empty array yields an empty list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonEntity = jsonArray.getJSONObject(i);

                    if (!jsonEntity.isNull("uuid")) {
                        EMChatUploadEntity entity = new EMChatUploadEntity();
                        entity.uuid = jsonEntity.getString("uuid");

                        if (!jsonEntity.isNull("type")) {
                            entity.type = jsonEntity.getString("type");
                        } else {
                            throw new Exception("key \"type\" not found");
                        }

                        if (!jsonEntity.isNull("share-secret")) {
                            entity.shareSecret = jsonEntity.getString("share-secret");
                        } else {
                            throw new Exception("key \"share-secret\" not found");
                        }

                        entities.add(entity);
                    } else {
                        throw new Exception("key \"uuid\" not found");
                    }
                }
            } else {
                throw new Exception("key \"entities\" not found");
            }

            return entities;
        } catch (Throwable t) {
            // `rethrow` always throws, and the outer `throw` only lets the method end without a
            // return value.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to `T` is erased at runtime, so the original throwable is thrown as is,
        // whatever its type.
        throw (T) t;
    }
}
