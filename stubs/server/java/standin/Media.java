// Part of the stand-in backend: the media its answers link to. Images are drawn as one solid
// shape in a colour made from the name; videos are an empty MP4 placeholder; "pdf/NAME-N.pdf" is a
// PDF of N blank pages (made with PDFBox); "web/NAME.html" is a page that names itself.
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

class Media {
    /** Files stored at run time (uploaded avatars), by path. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every video is this placeholder: an MP4 file type box and nothing else (no track to decode). */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    /** The file at path under /media/, or null when there is none. */
    byte[] get(String path) throws IOException {
        if (files.containsKey(path)) return files.get(path);
        if (path.startsWith("img/") && path.endsWith(".png")) {
            return image(path);
        }
        if (path.startsWith("video/") && path.endsWith(".mp4")) {
            return VIDEO.clone();
        }
        if (path.startsWith("web/") && path.endsWith(".html")) {
            return ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        Matcher pdf = Pattern.compile("pdf/[^/]+-(\\d+)\\.pdf").matcher(path);
        if (pdf.matches()) {
            return pdf(Integer.parseInt(pdf.group(1)));
        }
        return null;
    }

    String type(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        if (path.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static byte[] pdf(int pages) throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) document.addPage(new PDPage());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 90);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f));
        g.fillOval(15, 0, 90, 90);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
