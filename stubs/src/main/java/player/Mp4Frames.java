package player;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the vendor player SDK (see PlayWindow): its recordings are MP4 files of
 * Photo-JPEG frames ("jpeg" sample entry, one chunk), which common players open, and it reads
 * them back for local playback.
 */
public final class Mp4Frames {
    private static final int TIMESCALE = 1000;

    private Mp4Frames() {
    }

    /** Appends frames to a new file; close() writes the index. */
    public static final class Writer implements Closeable {
        private final RandomAccessFile out;
        private final int width, height;
        private final List<Integer> sizes = new ArrayList<>();
        private final List<Integer> durations = new ArrayList<>();
        private final long mdatStart;

        public Writer(File file, int width, int height) throws IOException {
            this.width = width;
            this.height = height;
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            ByteArrayOutputStream ftyp = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ftyp);
            d.write(ascii("isom"));
            d.writeInt(512);
            d.write(ascii("isomiso2mp41"));
            out.write(box("ftyp", ftyp.toByteArray()));
            mdatStart = out.getFilePointer();
            out.writeInt(8);
            out.write(ascii("mdat"));
        }

        /** One JPEG frame shown for durationMs. */
        public void addFrame(byte[] jpeg, int durationMs) throws IOException {
            out.write(jpeg);
            sizes.add(jpeg.length);
            durations.add(Math.max(1, durationMs));
        }

        public int frameCount() {
            return sizes.size();
        }

        @Override
        public void close() throws IOException {
            try {
                long end = out.getFilePointer();
                out.seek(mdatStart);
                out.writeInt((int) (end - mdatStart));
                out.seek(end);
                out.write(moov(mdatStart + 8));
            } finally {
                out.close();
            }
        }

        private byte[] moov(long chunkOffset) throws IOException {
            long duration = 0;
            for (int d : durations) duration += d;
            int n = sizes.size();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(b);
            // mvhd
            d.writeInt(0); d.writeInt(0); d.writeInt(0); d.writeInt(TIMESCALE); d.writeInt((int) duration);
            d.writeInt(0x00010000); d.writeShort(0x0100); d.write(new byte[10]); writeMatrix(d); d.write(new byte[24]); d.writeInt(2);
            byte[] mvhd = box("mvhd", b.toByteArray());
            b.reset();
            d.writeInt(3); d.writeInt(0); d.writeInt(0); d.writeInt(1); d.writeInt(0); d.writeInt((int) duration);
            d.write(new byte[8]); d.writeShort(0); d.writeShort(0); d.writeShort(0); d.writeShort(0); writeMatrix(d);
            d.writeInt(width << 16); d.writeInt(height << 16);
            byte[] tkhd = box("tkhd", b.toByteArray());
            b.reset();
            d.writeInt(0); d.writeInt(0); d.writeInt(0); d.writeInt(TIMESCALE); d.writeInt((int) duration); d.writeShort(0x55C4); d.writeShort(0);
            byte[] mdhd = box("mdhd", b.toByteArray());
            b.reset();
            d.writeInt(0); d.writeInt(0); d.write(ascii("vide")); d.write(new byte[12]); d.write(ascii("VideoHandler\0"));
            byte[] hdlr = box("hdlr", b.toByteArray());
            b.reset();
            d.writeInt(1); d.writeShort(0); d.writeShort(0); d.writeShort(0); d.writeShort(0);
            byte[] vmhd = box("vmhd", b.toByteArray());
            b.reset();
            d.writeInt(0); d.writeInt(1); d.write(box("url ", new byte[]{0, 0, 0, 1}));
            byte[] dinf = box("dinf", box("dref", b.toByteArray()));
            b.reset();
            d.write(new byte[6]); d.writeShort(1); d.write(new byte[16]); d.writeShort(width); d.writeShort(height);
            d.writeInt(0x00480000); d.writeInt(0x00480000); d.writeInt(0); d.writeShort(1); d.write(new byte[32]);
            d.writeShort(0x18); d.writeShort(-1);
            byte[] entry = box("jpeg", b.toByteArray());
            b.reset();
            d.writeInt(0); d.writeInt(1); d.write(entry);
            byte[] stsd = box("stsd", b.toByteArray());
            b.reset();
            d.writeInt(0); d.writeInt(n);
            for (int dur : durations) { d.writeInt(1); d.writeInt(dur); }
            byte[] stts = box("stts", b.toByteArray());
            b.reset();
            d.writeInt(0); d.writeInt(1); d.writeInt(1); d.writeInt(n); d.writeInt(1);
            byte[] stsc = box("stsc", b.toByteArray());
            b.reset();
            d.writeInt(0); d.writeInt(0); d.writeInt(n);
            for (int s : sizes) d.writeInt(s);
            byte[] stsz = box("stsz", b.toByteArray());
            b.reset();
            d.writeInt(0); d.writeInt(1); d.writeInt((int) chunkOffset);
            byte[] stco = box("stco", b.toByteArray());
            byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, stco));
            byte[] minf = box("minf", concat(vmhd, dinf, stbl));
            byte[] mdia = box("mdia", concat(mdhd, hdlr, minf));
            byte[] trak = box("trak", concat(tkhd, mdia));
            return box("moov", concat(mvhd, trak));
        }
    }

    /** The frames of a file the Writer made. */
    public static final class Reader {
        public final List<byte[]> frames = new ArrayList<>();
        public final List<Integer> durations = new ArrayList<>();

        /** Throws IOException when the file is not an MP4 of JPEG frames. */
        public Reader(File file) throws IOException {
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                byte[] stbl = find(in, 0, in.length(), "moov", "trak", "mdia", "minf", "stbl");
                if (stbl == null) throw new IOException("not an MP4 file");
                Boxes b = new Boxes(stbl);
                byte[] stsd = b.get("stsd"), stsz = b.get("stsz"), stco = b.get("stco"), stts = b.get("stts");
                if (stsd == null || stsz == null || stco == null || stts == null
                        || !"jpeg".equals(new String(stsd, 12, 4, StandardCharsets.US_ASCII))) {
                    throw new IOException("no JPEG frames");
                }
                int n = readInt(stsz, 8);
                long offset = readInt(stco, 8) & 0xFFFFFFFFL;
                int entries = readInt(stts, 4);
                for (int e = 0; e < entries; e++) {
                    for (int k = 0; k < readInt(stts, 8 + e * 8); k++) durations.add(readInt(stts, 12 + e * 8));
                }
                for (int i = 0; i < n; i++) {
                    byte[] frame = new byte[readInt(stsz, 12 + i * 4)];
                    in.seek(offset);
                    in.readFully(frame);
                    offset += frame.length;
                    frames.add(frame);
                }
                if (frames.isEmpty() || durations.size() < frames.size()) throw new IOException("no frames");
            } catch (IndexOutOfBoundsException e) {
                throw new IOException("broken MP4 file", e);
            }
        }

        /** The content of the box at this path, searched between from and to. */
        private static byte[] find(RandomAccessFile in, long from, long to, String... path) throws IOException {
            long pos = from;
            while (pos + 8 <= to) {
                in.seek(pos);
                long size = in.readInt() & 0xFFFFFFFFL;
                byte[] type = new byte[4];
                in.readFully(type);
                if (size < 8) return null;
                if (new String(type, StandardCharsets.US_ASCII).equals(path[0])) {
                    if (path.length == 1) {
                        byte[] content = new byte[(int) size - 8];
                        in.readFully(content);
                        return content;
                    }
                    String[] rest = new String[path.length - 1];
                    System.arraycopy(path, 1, rest, 0, rest.length);
                    return find(in, pos + 8, pos + size, rest);
                }
                pos += size;
            }
            return null;
        }
    }

    /** The child boxes of one box's content. */
    private static final class Boxes {
        private final byte[] data;

        Boxes(byte[] data) {
            this.data = data;
        }

        byte[] get(String type) {
            for (int pos = 0; pos + 8 <= data.length; ) {
                int size = readInt(data, pos);
                if (size < 8) return null;
                if (new String(data, pos + 4, 4, StandardCharsets.US_ASCII).equals(type)) {
                    byte[] content = new byte[size - 8];
                    System.arraycopy(data, pos + 8, content, 0, content.length);
                    return content;
                }
                pos += size;
            }
            return null;
        }
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xFF) << 24) | ((b[at + 1] & 0xFF) << 16) | ((b[at + 2] & 0xFF) << 8) | (b[at + 3] & 0xFF);
    }

    private static void writeMatrix(DataOutputStream d) throws IOException {
        int[] m = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : m) d.writeInt(v);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] box(String type, byte[] content) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeInt(8 + content.length);
        d.write(ascii(type));
        d.write(content);
        return b.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.write(p, 0, p.length);
        return b.toByteArray();
    }
}
