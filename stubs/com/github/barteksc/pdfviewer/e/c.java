package com.github.barteksc.pdfviewer.e;

import java.io.InputStream;

/** Stand-in for the PDF viewer library: a document read from a stream. */
public class c {
    public final InputStream stream;

    public c(InputStream stream) {
        this.stream = stream;
    }
}
