// Replacement for Album's Choice (com.yanzhenjie.album 2.1.3 needs the old support library and
// cannot load beside AndroidX): picks multiple- or single-choice mode.
package com.yanzhenjie.album.api;

/** The two ways of choosing: several files, or one. */
public interface Choice<Multiple, Single> {

    Multiple multipleChoice();

    Single singleChoice();
}
