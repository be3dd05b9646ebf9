/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.teltero.pinknblue.servermanager.responsemodel.momentlist;

class Childs {

}
