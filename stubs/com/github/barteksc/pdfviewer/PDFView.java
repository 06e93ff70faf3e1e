package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer library, whose native renderer can't run here: PDFBox opens the
 * document and counts its pages; nothing is drawn.
 */
public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2 a(File file) {
        InputStream stream;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            stream = null;
        }
        return new a_2(new com.github.barteksc.pdfviewer.e.c(stream));
    }

    /** Configures one document; c is told when it has loaded. */
    public class a_2 {
        private final com.github.barteksc.pdfviewer.e.c source;
        public com.github.barteksc.pdfviewer.b.c c;

        public a_2(com.github.barteksc.pdfviewer.e.c source) {
            this.source = source;
        }

        public void a() {
            int pages;
            try (InputStream in = source.stream; PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
                pages = document.getNumberOfPages();
            } catch (Exception e) {
                Log.e("PDFView", "load error", e);
                return;
            }
            if (c != null) {
                c.a(pages);
            }
        }
    }
}
