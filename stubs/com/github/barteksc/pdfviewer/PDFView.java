/*
 * A missing file becomes a null stream, so the failure shows only when load() runs, as a log line.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.source.InputStreamSource;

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

    public Configurator fromFile(File file) {
        InputStream stream;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            stream = null;
        }
        return new Configurator(new InputStreamSource(stream));
    }

    /** Configures one document; onLoadCompleteListener is told when it has loaded. */
    public class Configurator {
        private final InputStreamSource source;
        public OnLoadCompleteListener onLoadCompleteListener;

        public Configurator(InputStreamSource source) {
            this.source = source;
        }

        /**
         * Runs on the caller's thread, unlike the library, which decodes in the background.
         */
        public void load() {
            int pages;
            try (InputStream in = source.stream; PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
                pages = document.getNumberOfPages();
            } catch (Exception e) {
                Log.e("PDFView", "load error", e);
                return;
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
        }
    }
}
