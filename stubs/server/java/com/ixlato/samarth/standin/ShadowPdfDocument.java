/*
 * Stands in for android.graphics.pdf.PdfDocument, whose native PDF writer Robolectric lacks (there every
 * document starts out closed). Each page's canvas records the text and lines drawn on it, and writeTo
 * writes them as a plain PDF 1.4 file (Helvetica, Latin-1: other characters become '?'). Registered for
 * every test in src/test/resources/robolectric.properties.
 */
package com.ixlato.samarth.standin;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument real;
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private final List<String> contents = new ArrayList<>();
    private PdfDocument.Page current;
    private boolean closed;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        if (closed) throw new IllegalStateException("document is closed!");
        if (current != null) throw new IllegalStateException("Previous page not finished!");
        current = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new PageCanvas(info.getPageWidth(), info.getPageHeight())),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
        return current;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // A null or foreign page gives IllegalStateException here, and a closed document is not
        // checked first; the platform throws IllegalArgumentException for a null page and
        // IllegalStateException once the document is closed.
        if (page == null || page != current) throw new IllegalStateException("invalid page");
        pages.add(page.getInfo());
        contents.add(((PageCanvas) page.getCanvas()).ops.toString());
        current = null;
    }

    @Implementation
    protected void close() {
        if (!closed) ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(real, "mCloseGuard"), "close");
        closed = true;
        current = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // This stub checks only the closed state. The platform also throws IllegalStateException
        // while a page is still unfinished, and IllegalArgumentException for a null stream. Here
        // an unfinished page is simply left out of the written file.
        if (closed) throw new IllegalStateException("document is closed!");
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(5 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages.size(); i++) {
            PdfDocument.PageInfo info = pages.get(i);
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " " + info.getPageHeight()
                    + "] /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents " + (6 + 2 * i) + " 0 R >>");
            String ops = contents.get(i);
            objects.add("<< /Length " + ops.length() + " >>\nstream\n" + ops + "endstream");
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        write(pdf, "%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.size());
            write(pdf, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = pdf.size();
        write(pdf, "xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) write(pdf, String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        write(pdf, "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1), 0, text.length());
    }

    /** A page's canvas: keeps what is drawn as PDF operators, y measured down from the top as on Android. */
    static class PageCanvas extends Canvas {
        final StringBuilder ops = new StringBuilder();
        final int width, height;

        PageCanvas(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean getClipBounds(Rect bounds) {
            if (bounds != null) bounds.set(0, 0, width, height);
            return true;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            StringBuilder s = new StringBuilder();
            for (char c : text.toCharArray()) {
                if (c == '\\' || c == '(' || c == ')') s.append('\\');
                s.append(c < 256 ? c : '?');
            }
            ops.append(String.format(Locale.ROOT, "%s rg BT /F%d %.1f Tf %.2f %.2f Td (%s) Tj ET\n", rgb(paint),
                    paint.isFakeBoldText() ? 2 : 1, paint.getTextSize(), x, height - y, s));
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            ops.append(String.format(Locale.ROOT, "%s RG %.2f %.2f m %.2f %.2f l S\n", rgb(paint), startX, height - startY,
                    stopX, height - stopY));
        }

        private static String rgb(Paint paint) {
            int c = paint.getColor();
            return String.format(Locale.ROOT, "%.3f %.3f %.3f", Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f);
        }
    }
}
