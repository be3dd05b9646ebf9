/*
 * Media-type codes that adapters switch on to choose an image or an icon.
 */
package com.teltero.pinknblue.activity.documentLocker.documentInterface;

public interface DocumentsConstant {

  int IMAGE = 0;
  int PDF = 1;
  int DOC = 2;
  int TXT = 3;
}
