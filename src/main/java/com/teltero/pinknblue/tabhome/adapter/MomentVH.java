/*
 * Declares an empty public class that has no fields or methods.
 */
package com.teltero.pinknblue.tabhome.adapter;

public class MomentVH{
}
