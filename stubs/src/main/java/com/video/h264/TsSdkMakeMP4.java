/*
 * Converts inside execute before it returns. convert reads 16-bit PCM, either from a WAV file or
 * as raw s16le/s16be input, and averages the channels to mono. For each output frame at the -ar
 * rate it picks the nearest earlier input frame and writes one A-law byte per frame to the last
 * argument. The listener set beforehand then gets onProgress(1) and onDone, or onFailure.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the vendor's native ffmpeg-style media converter. It runs the one conversion the
 * app asks for: 16-bit PCM (a WAV file, or raw with "-f s16le|s16be" before "-i") to mono G.711
 * A-law ("-f alaw") at the "-ar" rate, written to the last argument.
 */
public class TsSdkMakeMP4 {

    public interface OnCmdExecListener {
        void onProgress(float progress);

        void onFailure();

        void onDone();
    }

    private static OnCmdExecListener listener;

    public static void setOnCmdExecListener(OnCmdExecListener l) {
        listener = l;
    }

    /** Runs the command line and reports to the listener before returning. */
    public static void execute(String[] cmdline) {
        OnCmdExecListener l = listener;
        try {
            convert(cmdline);
            if (l != null) {
                l.onProgress(1f);
                l.onDone();
            }
        } catch (IOException | RuntimeException e) {
            if (l != null) l.onFailure();
        }
    }

    private static void convert(String[] args) throws IOException {
        String inFormat = null, outFormat = null, input = null;
        int inRate = 8000, inChannels = 1, outRate = 8000;
        for (int i = 1; i < args.length - 1; i++) {
            String a = args[i], v = args[i + 1];
            boolean beforeInput = input == null;
            switch (a) {
                case "-i": input = v; i++; break;
                case "-f": if (beforeInput) inFormat = v; else outFormat = v; i++; break;
                case "-ar": if (beforeInput) inRate = Integer.parseInt(v); else outRate = Integer.parseInt(v); i++; break;
                case "-ac": if (beforeInput) inChannels = Integer.parseInt(v); i++; break;
                case "-acodec": case "-ab": i++; break;
                default: throw new IOException("unsupported option " + a);
            }
        }
        if (input == null || !"alaw".equals(outFormat)) throw new IOException("only PCM to A-law is supported");
        byte[] data = Files.readAllBytes(new File(input).toPath());
        boolean bigEndian = "s16be".equals(inFormat);
        int offset = 0, length = data.length;
        if (inFormat == null) {
            // A WAV file: find the "fmt " and "data" chunks.
            if (data.length < 12 || data[0] != 'R' || data[8] != 'W') throw new IOException("not a WAV file");
            int pos = 12;
            length = -1;
            while (pos + 8 <= data.length) {
                String id = new String(data, pos, 4, StandardCharsets.US_ASCII);
                int size = le32(data, pos + 4);
                if (id.equals("fmt ")) {
                    inChannels = le16(data, pos + 10);
                    inRate = le32(data, pos + 12);
                    if (le16(data, pos + 22) != 16) throw new IOException("only 16-bit WAV is supported");
                } else if (id.equals("data")) {
                    offset = pos + 8;
                    length = Math.min(size, data.length - offset);
                    break;
                }
                pos += 8 + size + (size & 1);
            }
            if (length < 0) throw new IOException("WAV without data");
        } else if (!bigEndian && !"s16le".equals(inFormat)) {
            throw new IOException("unsupported input format " + inFormat);
        }
        int frames = length / (2 * inChannels);
        // For 16000 Hz in and 8000 out, 1600 input frames give 800 output bytes, with byte n taken
        // from frame 2n.
        int outFrames = (int) ((long) frames * outRate / inRate);
        ByteArrayOutputStream out = new ByteArrayOutputStream(outFrames);
        for (int n = 0; n < outFrames; n++) {
            int frame = (int) ((long) n * inRate / outRate);
            int sum = 0;
            for (int c = 0; c < inChannels; c++) {
                int p = offset + (frame * inChannels + c) * 2;
                sum += bigEndian ? (short) ((data[p] << 8) | (data[p + 1] & 0xff)) : (short) ((data[p + 1] << 8) | (data[p] & 0xff));
            }
            out.write(alaw(sum / inChannels));
        }
        try (FileOutputStream fos = new FileOutputStream(args[args.length - 1])) {
            out.writeTo(fos);
        }
    }

    /** G.711 A-law of one 16-bit sample. */
    static int alaw(int sample) {
        int sign = sample >= 0 ? 0x80 : 0;
        int magnitude = Math.min(sample >= 0 ? sample : -sample - 1, 32767) >> 3;
        int code;
        if (magnitude < 32) {
            code = magnitude >> 1;
        } else {
            int segment = 31 - Integer.numberOfLeadingZeros(magnitude) - 4;
            code = (segment << 4) | ((magnitude >> segment) & 0x0f);
        }
        return (code | sign) ^ 0x55;
    }

    private static int le16(byte[] b, int p) {
        return (b[p] & 0xff) | (b[p + 1] & 0xff) << 8;
    }

    private static int le32(byte[] b, int p) {
        return le16(b, p) | le16(b, p + 2) << 16;
    }
}
