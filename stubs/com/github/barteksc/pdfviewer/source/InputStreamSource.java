package com.github.barteksc.pdfviewer.source;

import java.io.InputStream;

/** Stand-in for the PDF viewer library: a document read from a stream. */
public class InputStreamSource {
    public final InputStream stream;

    public InputStreamSource(InputStream stream) {
        this.stream = stream;
    }
}
