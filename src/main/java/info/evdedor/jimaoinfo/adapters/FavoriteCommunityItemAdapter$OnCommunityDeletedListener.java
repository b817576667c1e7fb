/*
 * Receives the id of a community whose deletion the user confirmed.
 */
package info.evdedor.jimaoinfo.adapters;

public interface FavoriteCommunityItemAdapter$OnCommunityDeletedListener {
        void onCommunityDeleted(long communityId);
    }
