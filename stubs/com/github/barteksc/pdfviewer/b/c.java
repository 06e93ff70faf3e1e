package com.github.barteksc.pdfviewer.b;

/** Stand-in for the PDF viewer library: told the page count once a document has loaded. */
public interface c {
    void a(int pages);
}
