/*
 * Extends UserEntity with an int PdfId naming the PDF to fetch.
 */
package org.talvono.tolearn.request;

/**
 * 获取pdf
 */
public class PdfRequest extends UserEntity {

    private int PdfId;

    public int getPdfId() {
        return PdfId;
    }

    public void setPdfId(int pdfId) {
        PdfId = pdfId;
    }
}
