/*
 * Empty class; Gson ignores every JSON property when filling it.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentsearch;

public class OtherMoments {

}
