/*
 * Records the microphone into one file and plays that file back. startRecord opens the microphone
 * and hands the AudioRecord to a background thread, which appends each buffer of samples to
 * recordFile until stopRecord clears the volatile recording flag and waits for that thread. The
 * writer thread owns the AudioRecord and releases it itself. play reads the whole file, swaps it
 * from big-endian to native byte order, and loads it into a static AudioTrack that is kept until
 * the next play.
 */
package audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import logging.AppLog;

/**
 * Records the microphone into one file and plays it back. The file is raw signed 16-bit
 * big-endian mono PCM at 8000 Hz, the input form the custom alarm sound converter is told
 * (-f s16be -ac 1 -ar 8000). Recording needs the RECORD_AUDIO permission.
 */
public class AudioRecorder {
    public static final int SAMPLE_RATE = 8000;
    private static final String TAG = "AudioRecorder";

    private final File recordFile;
    /**
     * Set by the caller's thread and polled by the writer thread, hence volatile.
     */
    private volatile boolean recording;
    private Thread recordThread;
    private AudioTrack track;

    public AudioRecorder(Context context) {
        recordFile = new File(context.getFilesDir(), "custom_audio.pcm");
    }

    public File getRecordFile() {
        return recordFile;
    }

    /** Starts a new recording in place of the last one; nothing happens if the microphone can't be opened. */
    public synchronized void startRecord() {
        // Ends any earlier recording first, so only one writer thread ever writes recordFile.
        stopRecord();
        // Uses at least 1600 bytes (8000 / 10 * 2), which is 100 ms of 16-bit mono, even when the
        // platform minimum is smaller.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 10 * 2);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (IllegalArgumentException | SecurityException e) {
            AppLog.log(TAG, "microphone refused: " + e);
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            AppLog.log(TAG, "microphone not available");
            record.release();
            return;
        }
        // Only reached once the microphone is open, so a failed start leaves the last recording in
        // place.
        recordFile.delete();
        record.startRecording();
        recording = true;
        // size is in bytes and each 16-bit sample takes two, so a 1600-byte buffer gives 800
        // samples per read.
        recordThread = new Thread(() -> write(record, size / 2), TAG);
        recordThread.start();
    }

    private void write(AudioRecord record, int samples) {
        short[] buf = new short[samples];
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(recordFile)))) {
            while (recording) {
                int n = record.read(buf, 0, buf.length);
                // A negative count is an AudioRecord error code, which ends the recording.
                if (n < 0) {
                    break;
                }
                for (int i = 0; i < n; i++) {
                    // writeShort writes the high byte first, which gives the file its big-endian
                    // order.
                    out.writeShort(buf[i]);
                }
            }
        } catch (IOException e) {
            AppLog.log(TAG, "recording not saved: " + e);
            // A write error drops the partial file rather than leaving a truncated one.
            recordFile.delete();
        } finally {
            // Runs on every way out of the loop, so the microphone is always freed by this thread.
            record.stop();
            record.release();
        }
    }

    /** Ends the recording; the file is complete when this returns. */
    public synchronized void stopRecord() {
        recording = false;
        if (recordThread != null) {
            try {
                // Waits at most 2 s for the writer thread to close the file.
                recordThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
    }

    /** Plays the recorded file once. */
    public synchronized void play() {
        if (track != null) {
            track.release();
            track = null;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(recordFile.toPath());
        } catch (IOException e) {
            return;
        }
        // Two bytes per sample, so an odd trailing byte is dropped; one second of recording is
        // 16000 bytes, or 8000 samples.
        short[] samples = new short[data.length / 2];
        if (samples.length == 0) {
            return;
        }
        // Converts the file's big-endian samples, then writes them back in native order for
        // AudioTrack.
        ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN).asShortBuffer().get(samples);
        ByteBuffer pcm = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.nativeOrder());
        pcm.asShortBuffer().put(samples);
        // MODE_STATIC takes the whole clip at once, so the buffer size is the clip's byte length.
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.capacity(), AudioTrack.MODE_STATIC);
        track.write(pcm.array(), 0, pcm.capacity());
        track.play();
    }
}
