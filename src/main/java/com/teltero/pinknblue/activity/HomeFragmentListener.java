/*
 * Callback interface with one no-argument method, onRefresh, for implementers to react to.
 */
package com.teltero.pinknblue.activity;

public interface HomeFragmentListener {
  void onRefresh();
}
