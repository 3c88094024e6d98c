// Stand-in for android-pdf-viewer's page listener (com.github.barteksc.pdfviewer; not served).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page: the page now shown, counted from 1; pageCount: the document's pages. */
    void onPageChanged(int page, int pageCount);
}
