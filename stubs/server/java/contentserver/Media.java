package contentserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Generated media: HLS playlists, MPEG-TS and WebVTT segments for /hls/&lt;videoId&gt;/... (VOD)
 * and /live/... (sliding live window), and placeholder PNGs for /images/&lt;name&gt;.png.
 */
final class Media {
    record Reply(String type, byte[] body) {
        static Reply text(String type, String s) {
            return new Reply(type, s.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final int[][] VARIANTS = {{640, 360, 800_000}, {1280, 720, 2_500_000}, {1920, 1080, 5_000_000}};
    static final String[][] SUBTITLES = {{"en", "English"}, {"fr", "French"}};
    static final int SEGMENT_SECONDS = 4;
    static final int SEGMENTS = 3;
    private static final String M3U8 = "application/vnd.apple.mpegurl";
    private static final Pattern MEDIA = Pattern.compile("(\\d+)p\\.m3u8");
    private static final Pattern TS = Pattern.compile("(\\d+)p_(\\d+)\\.ts");
    private static final Pattern SUBS = Pattern.compile("subs_([a-z]+)\\.m3u8");
    private static final Pattern VTT = Pattern.compile("subs_([a-z]+)_(\\d+)\\.vtt");
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /** The reply for an /hls/ or /live/ path, or null (404). */
    Reply stream(String path, Map<String, String> query, Set<String> videoIds) {
        boolean live = path.startsWith("/live/");
        String name;
        String file;
        if (live) {
            name = "live";
            file = path.substring("/live/".length());
        } else {
            String rest = path.substring("/hls/".length());
            int slash = rest.indexOf('/');
            if (slash < 0 || !videoIds.contains(rest.substring(0, slash))) {
                return null;
            }
            name = rest.substring(0, slash);
            file = rest.substring(slash + 1);
        }
        if (file.equals("master.m3u8")) {
            return Reply.text(M3U8, master(query.get("resolution")));
        }
        Matcher m;
        if ((m = MEDIA.matcher(file)).matches() && height(m.group(1))) {
            return Reply.text(M3U8, mediaPlaylist(live, m.group(1) + "p_", ".ts"));
        }
        if ((m = SUBS.matcher(file)).matches() && language(m.group(1))) {
            return Reply.text(M3U8, mediaPlaylist(live, "subs_" + m.group(1) + "_", ".vtt"));
        }
        if ((m = TS.matcher(file)).matches() && height(m.group(1)) && segment(live, m.group(2))) {
            int h = Integer.parseInt(m.group(1));
            return new Reply("video/mp2t", transportStream(name + " " + m.group(1) + "p #" + m.group(2), h * 16 / 9, h,
                    Long.parseLong(m.group(2))));
        }
        if ((m = VTT.matcher(file)).matches() && language(m.group(1)) && segment(live, m.group(2))) {
            return Reply.text("text/vtt; charset=utf-8", webVtt(name, m.group(1), Long.parseLong(m.group(2))));
        }
        return null;
    }

    private static boolean height(String h) {
        for (int[] v : VARIANTS) {
            if (String.valueOf(v[1]).equals(h)) {
                return true;
            }
        }
        return false;
    }

    private static boolean language(String lang) {
        for (String[] s : SUBTITLES) {
            if (s[0].equals(lang)) {
                return true;
            }
        }
        return false;
    }

    private static boolean segment(boolean live, String n) {
        return n.length() < 12 && (live || Long.parseLong(n) < SEGMENTS);
    }

    /** Master playlist; a "resolution" query (e.g. 1280x720) keeps only that variant if it exists. */
    static String master(String resolution) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        for (String[] s : SUBTITLES) {
            sb.append("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"").append(s[1])
                    .append("\",DEFAULT=NO,AUTOSELECT=YES,LANGUAGE=\"").append(s[0])
                    .append("\",URI=\"subs_").append(s[0]).append(".m3u8\"\n");
        }
        boolean filter = false;
        for (int[] v : VARIANTS) {
            filter |= (v[0] + "x" + v[1]).equals(resolution);
        }
        for (int[] v : VARIANTS) {
            if (!filter || (v[0] + "x" + v[1]).equals(resolution)) {
                sb.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[2]).append(",RESOLUTION=").append(v[0]).append('x')
                        .append(v[1]).append(",CODECS=\"avc1.42c01e,mp4a.40.2\",SUBTITLES=\"subs\"\n")
                        .append(v[1]).append("p.m3u8\n");
            }
        }
        return sb.toString();
    }

    /** VOD: segments 0..2 and ENDLIST. Live: the three segments ending at the current time. */
    static String mediaPlaylist(boolean live, String prefix, String ext) {
        long first = live ? System.currentTimeMillis() / 1000 / SEGMENT_SECONDS - (SEGMENTS - 1) : 0;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append(SEGMENT_SECONDS).append("\n#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (!live) {
            sb.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        }
        for (long n = first; n < first + SEGMENTS; n++) {
            sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\n").append(prefix).append(n).append(ext).append('\n');
        }
        return live ? sb.toString() : sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /**
     * A few 188-byte TS packets: PAT, PMT (H.264 + AAC), one PES each for video (SPS, PPS and a slice
     * header of the variant's size) and audio (two ADTS frames), stamped with segment n's time
     * (MPEGTS 900000 is time 0, as in the subtitles' X-TIMESTAMP-MAP), so players and downloaders
     * learn the formats; then null packets carrying a label.
     */
    static byte[] transportStream(String label, int width, int height, long n) {
        int[] pat = {0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00};
        int[] pmt = {0x02, 0xB0, 0x17, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x00, 0xF0, 0x00,
            0x1B, 0xE1, 0x00, 0xF0, 0x00, 0x0F, 0xE1, 0x01, 0xF0, 0x00};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(packet(0x0000, section(pat)));
        out.writeBytes(packet(0x1000, section(pmt)));
        long pts = (900_000L + n * SEGMENT_SECONDS * 90_000L) & 0x1FFFFFFFFL;
        out.writeBytes(pes(0x100, 0xE0, pts, h264(width, height)));
        byte[] adts = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, 0x3F, (byte) 0xFC, 0x21, 0x10};
        byte[] frames = new byte[adts.length * 2];
        System.arraycopy(adts, 0, frames, 0, adts.length);
        System.arraycopy(adts, 0, frames, adts.length, adts.length);
        out.writeBytes(pes(0x101, 0xC0, pts, frames));
        byte[] text = label.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < 6; i++) {
            out.writeBytes(packet(0x1FFF, text));
        }
        return out.toByteArray();
    }

    /** One TS packet holding a whole PES packet with a PTS; an adaptation field pads the rest. */
    private static byte[] pes(int pid, int streamId, long pts, byte[] es) {
        int length = 8 + es.length;
        byte[] pes = new byte[6 + length];
        pes[2] = 1;
        pes[3] = (byte) streamId;
        pes[4] = (byte) (length >> 8);
        pes[5] = (byte) length;
        pes[6] = (byte) 0x80;
        pes[7] = (byte) 0x80;
        pes[8] = 5;
        pes[9] = (byte) (0x21 | ((pts >> 29) & 0x0E));
        pes[10] = (byte) (pts >> 22);
        pes[11] = (byte) (((pts >> 14) & 0xFE) | 1);
        pes[12] = (byte) (pts >> 7);
        pes[13] = (byte) (((pts << 1) & 0xFE) | 1);
        System.arraycopy(es, 0, pes, 14, es.length);
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xFF);
        p[0] = 0x47;
        p[1] = (byte) (0x40 | (pid >> 8));
        p[2] = (byte) pid;
        p[3] = 0x30;
        int stuffing = 183 - pes.length;
        p[4] = (byte) stuffing;
        if (stuffing > 0) {
            p[5] = 0;
        }
        System.arraycopy(pes, 0, p, 188 - pes.length, pes.length);
        return p;
    }

    /** H.264 Annex B: access unit delimiter, baseline SPS for width x height, PPS, IDR slice header. */
    private static byte[] h264(int width, int height) {
        int mbWidth = (width + 15) / 16;
        int mbHeight = (height + 15) / 16;
        StringBuilder bits = new StringBuilder();
        bits.append("010000101100000000011111"); // profile 66, constraint flags 0xC0, level 31
        bits.append(ue(0)).append(ue(0)).append(ue(2)).append(ue(1)).append('0'); // ids, poc type 2, 1 ref
        bits.append(ue(mbWidth - 1)).append(ue(mbHeight - 1)).append("11");
        int cropRight = (mbWidth * 16 - width) / 2;
        int cropBottom = (mbHeight * 16 - height) / 2;
        bits.append(cropRight + cropBottom == 0 ? "0" : "1" + ue(0) + ue(cropRight) + ue(0) + ue(cropBottom));
        bits.append("01"); // no VUI, stop bit
        while (bits.length() % 8 != 0) {
            bits.append('0');
        }
        ByteArrayOutputStream sps = new ByteArrayOutputStream();
        int zeros = 0;
        for (int i = 0; i < bits.length(); i += 8) {
            int b = Integer.parseInt(bits.substring(i, i + 8), 2);
            if (zeros >= 2 && b <= 3) {
                sps.write(3);
                zeros = 0;
            }
            sps.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0, 0, 0, 1, 0x09, (byte) 0xF0, 0, 0, 0, 1, 0x67});
        out.writeBytes(sps.toByteArray());
        out.writeBytes(new byte[] {0, 0, 0, 1, 0x68, (byte) 0xCE, 0x3C, (byte) 0x80,
            0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0x21, (byte) 0xA0, 0x5F});
        return out.toByteArray();
    }

    /** Unsigned Exp-Golomb code. */
    private static String ue(int value) {
        String code = Integer.toBinaryString(value + 1);
        return "0".repeat(code.length() - 1) + code;
    }

    /** Pointer field, the section and its MPEG-2 CRC-32. */
    private static byte[] section(int[] bytes) {
        byte[] s = new byte[bytes.length + 5];
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < bytes.length; i++) {
            s[i + 1] = (byte) bytes[i];
            crc ^= bytes[i] << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        for (int i = 0; i < 4; i++) {
            s[bytes.length + 1 + i] = (byte) (crc >>> (24 - 8 * i));
        }
        return s;
    }

    private static byte[] packet(int pid, byte[] payload) {
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xFF);
        p[0] = 0x47;
        p[1] = (byte) ((pid == 0x1FFF ? 0x00 : 0x40) | (pid >> 8));
        p[2] = (byte) pid;
        p[3] = 0x10;
        System.arraycopy(payload, 0, p, 4, Math.min(payload.length, 184));
        return p;
    }

    static String webVtt(String name, String lang, long n) {
        return "WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:900000,LOCAL:00:00:00.000\n\n"
                + clock(n * SEGMENT_SECONDS) + " --> " + clock((n + 1) * SEGMENT_SECONDS) + "\n["
                + lang + "] " + name + " " + (n + 1) + "\n";
    }

    private static String clock(long s) {
        return String.format("%02d:%02d:%02d.000", s / 3600, s / 60 % 60, s % 60);
    }

    /** A 320x180 PNG in one colour derived from the name. */
    byte[] png(String name) {
        return images.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(n.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 320, 180);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
