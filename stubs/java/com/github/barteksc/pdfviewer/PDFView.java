// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer; not served: the real one
// renders through native pdfium). A plain view that draws no page: load() opens the document with
// PDFBox to count its pages, then reports it loaded and on its default page. Page numbers given to
// and reported by it count from 1 (below 1 is the first page); getCurrentPage() is the 0-based index.
// Swipe and drag-pinch gestures are not modelled.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pageCount;
    private int currentPage;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How the document's bytes are had. */
    private interface Source {
        PDDocument open() throws IOException;
    }

    public Configurator fromFile(final File file) {
        return new Configurator(new Source() {
            @Override
            public PDDocument open() throws IOException {
                return Loader.loadPDF(file);
            }
        });
    }

    public Configurator fromUri(final Uri uri) {
        return new Configurator(new Source() {
            @Override
            public PDDocument open() throws IOException {
                return Loader.loadPDF(read(getContext().getContentResolver().openInputStream(uri)));
            }
        });
    }

    public Configurator fromAsset(final String assetName) {
        return new Configurator(new Source() {
            @Override
            public PDDocument open() throws IOException {
                return Loader.loadPDF(read(getContext().getAssets().open(assetName)));
            }
        });
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public void enableSwipe(boolean enable) {
    }

    public void setDragPinchManager() {
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows page (counted from 1, kept within the document) and reports it. */
    public void jumpTo(int page) {
        if (pageCount == 0) return;
        currentPage = Math.max(0, Math.min(pageCount - 1, page - 1));
        if (pageChangeListener != null) pageChangeListener.onPageChanged(currentPage + 1, pageCount);
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        /** Counts the pages; on the main looper's next turn, reports the load and the page shown. */
        public void load() {
            final int pages;
            try (PDDocument document = source.open()) {
                pages = document.getNumberOfPages();
            } catch (IOException e) {
                Log.e("PDFView", "cannot open the document", e);
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pageCount = pages;
                    pageChangeListener = onPageChange;
                    if (onLoad != null) onLoad.loadComplete(pages);
                    jumpTo(defaultPage);
                }
            });
        }
    }
}
