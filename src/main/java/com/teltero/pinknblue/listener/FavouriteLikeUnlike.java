/*
 * Holds the two status strings for a favourite being added or removed.
 */
package com.teltero.pinknblue.listener;

public interface FavouriteLikeUnlike {

    String ADDED_FAVOURITE = "Added favourite";
    String REMOVED_FAVOURITE = "Removed favourite";

}
