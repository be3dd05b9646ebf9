/*
 * Declares an empty class with no fields, no explicit constructor and no methods.
 */
package com.teltero.pinknblue.homenewui.fragment.model.displaymodel;

public class DisplayFavoritesModel {

}
