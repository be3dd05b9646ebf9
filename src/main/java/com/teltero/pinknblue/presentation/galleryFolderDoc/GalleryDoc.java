package com.teltero.pinknblue.presentation.galleryFolderDoc;

import com.teltero.pinknblue.presentation.galleryFolder.Gallery;

/**
 * The document locker's picture picker: the folder picker of {@link Gallery} (extras "title",
 * "mode", "maxSelection"), whose choice always goes on to PostDocumentActivity with "childId" and
 * "result" (the chosen paths) to be filed as documents; the starter has already closed.
 */
public class GalleryDoc extends Gallery {

    /**
     * Always true, so "is_from_doc" is ignored and done always opens the upload screen.
     */
    @Override
    protected boolean opensDocumentUpload() {
        return true;
    }
}
