/*
 * Records 16 kHz mono 16-bit PCM from the microphone on a background thread, encoding it to AAC in
 * an MPEG-4 file while recording and optionally copying the raw PCM into a WAV file.
 * startRecording spawns a thread that runs runRecording, which sets up AudioRecord, encoder, muxer
 * and WAV file in that order and then runs captureLoop: read a buffer, post its peak volume to the
 * main thread, append it to the WAV file, feed the encoder and drain its output into the muxer,
 * until the shared recording flag goes false. stopRecording, cancelRecording and release clear
 * that flag from the caller's thread and wait for the thread. The loop then sends end-of-stream,
 * rewrites the WAV header with the real data size and releases everything.
 */
package com.garritor.px.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 后台线程音频录制工具类
 * 
 * 1. 流式编码（实时）：MediaCodec AAC 编码，录音期间同步写入 MediaMuxer，无需录完后编码
 * 2. 系统音频增强：启用自动增益(AGC)，关闭噪声抑制(NS)与回声消除(AEC)
 * 
 */
public class AudioRecorder {

    // ==================== 常量定义 ====================
    
    // 音频参数
    private static final int SAMPLE_RATE = 16000;                        // 采样率 16kHz
    private static final int CHANNELS = 1;                               // 单声道
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    // 编码参数
    private static final String MIME_TYPE = "audio/mp4a-latm";           // AAC MIME类型
    /**
     * Target AAC bit rate handed to the encoder format.
     */
    private static final int BIT_RATE = 32000;                           // 编码比特率 32kbps
    /**
     * Every dequeue of an encoder input or output buffer waits at most this many microseconds.
     */
    private static final int TIMEOUT_US = 10000;                         // 编码器超时：10ms

    // WAV 文件参数
    private static final int RIFF_HEADER_SIZE = 44;                      // WAV 文件头大小（字节）

    // ==================== 内部类型 ====================

    /** 实时音量回调（主线程调用），value 范围 0~1 */
    public interface VolumeListener {
        /**
         * Called on the main thread with the peak amplitude of one PCM read, from 0 up to 1.
         */
        void onVolumeChange(float value);
    }

    /** 错误回调 */
    public interface ErrorCallback {
    }

    // ==================== 成员变量 ====================

    public AudioRecord audioRecord;
    /**
     * Codec, muxer and WAV stream are created on the recording thread and set back to null by
     * releaseResources.
     */
    public MediaCodec encoder;
    public MediaMuxer muxer;
    public FileOutputStream wavStream;

    /**
     * Holds the thread started by startRecording; stop, cancel and release join it with a time
     * limit.
     */
    public Thread recordingThread;   // 后台录音线程
    public byte[] buffer;            // PCM 读取缓冲区
    private String m4aPath;          // 输出文件路径
    private String wavPath;          // 输出 WAV 文件路径（null 表示不需要）
    /**
     * Read on the recording thread for each buffer and again on the main thread before each
     * notification.
     */
    public VolumeListener volumeCallback;

    /**
     * Stays -1 until the encoder reports its output format and the track is added to the muxer.
     */
    public int trackIndex = -1;
    /**
     * Gates every sample write and muxer.stop, since the muxer can only take samples after start
     * and stop throws if it never started.
     */
    public boolean muxerStarted = false;

    /**
     * One BufferInfo is reused for every output dequeue and is filled in by the codec.
     */
    public MediaCodec.BufferInfo bufferInfo;

    private AutomaticGainControl agc;
    private NoiseSuppressor ns;
    private AcousticEchoCanceler aec;

    /** Set by stop/cancel so a request made during setup still ends the capture. */
    private volatile boolean stopRequested = false;
    /** True once the end-of-stream input has been queued to the encoder. */
    private boolean eosQueued = false;

    /**
     * Set true by the recording thread only after all setup succeeds, and set false by stop,
     * cancel, release or any codec or muxer failure; the capture, feed and drain loops all poll
     * it.
     */
    public final AtomicBoolean recording = new AtomicBoolean(false);
    /**
     * Once set, startRecording is ignored from then on.
     */
    public final AtomicBoolean released = new AtomicBoolean(false);

    /**
     * Volume updates are posted through this handler so listeners run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Counts mono 16-bit samples queued to the encoder; for example 16000 samples map to a
     * timestamp of 1,000,000 µs.
     */
    public long samplesWritten = 0;  // 编码器已写入的样本数，用于计算 PTS

    // ==================== 公开接口 ====================

    public AudioRecorder() {
    }

    public void setVolumeCallback(VolumeListener callback) {
        this.volumeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
    }

    /** 仅输出 m4a */
    public void startRecording(String outputPath) {
        // A null WAV path means only the M4A file is produced.
        startRecording(outputPath, null);
    }

    /** 同时输出 m4a & wav 两种格式 */
    public void startRecording(String outputPath, String wavOutputPath) {
        // Calls while a capture is running, or after release, do nothing.
        if (recording.get()) return;
        if (released.get()) return;

        this.m4aPath = outputPath;
        this.wavPath = wavOutputPath;
        // Cleared so a stop from an earlier session does not end this one.
        stopRequested = false;

        // The WAV path is passed in as well as stored; the thread decides from this argument
        // whether to open a WAV file.
        recordingThread = new Thread(() -> runRecording(wavOutputPath), "AudioRecordThread");
        recordingThread.start();
    }

    /** 停止录制，返回 [0]=m4a [1]=wav。阻塞至最多 3 秒。 */
    public File[] stopRecording() {
        // Set before checking recording, so a stop that arrives while the thread is still in setup
        // returns null here, yet the thread sees the flag and ends the capture right after setup.
        stopRequested = true;
        if (!recording.get()) return null;
        recording.set(false);

        try {
            // Waits at most 3 s; if the thread has not finished by then, the returned files may
            // still be being written.
            if (recordingThread != null) recordingThread.join(3000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // Always two entries, M4A first and WAV second, with null for a path that was not given.
        return new File[]{
            m4aPath != null ? new File(m4aPath) : null,
            wavPath != null ? new File(wavPath) : null
        };
    }

    /** 取消录制并删除文件 */
    public void cancelRecording() {
        // Same ordering as stopRecording, so a cancel during setup also ends the capture.
        stopRequested = true;
        if (!recording.get()) return;
        recording.set(false);
        try {
            if (recordingThread != null) recordingThread.join(3000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Files are deleted only after the join, once the thread has finished or 3 s have passed.
        deleteFile(m4aPath);
        deleteFile(wavPath);
    }

    /** 查询是否在录制中 */
    public boolean isRecording() {
        return recording.get();
    }

    /** 释放所有资源 */
    public void release() {
        // Set first so a thread still in setup sees it and does not start capturing.
        released.set(true);
        recording.set(false);

        try {
            if (recordingThread != null && recordingThread.isAlive()) {
                // Waits at most 2 s for the thread to finish its own cleanup.
                recordingThread.join(2000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // Also run here so resources are freed when no recording thread ever ran.
        releaseResources();
    }

    // ==================== 录制核心 ====================

    /**
     * 录音线程主流程
     * 1. 采集 PCM → 2. 提取音量 → 3. 编码为 AAC → 4. 写入 M4A → 5. 写入 WAV（可选）
     */
    public final void runRecording(String wavOutputPath) {
        try {
            // Each failed setup step frees whatever was created so far and ends the thread without
            // ever setting recording, so a later stopRecording returns null.
            if (!initAudioRecord()) {
                releaseResources(); return;
            }
            if (!startEncoder()) {
                releaseResources(); return;
            }
            if (!startMuxer()) {
                releaseResources(); return;
            }
            // The WAV file is opened only when a WAV path was given.
            if (wavOutputPath != null && !openWavFile()) {
                releaseResources(); return;
            }

            // Set only here, after every setup step has succeeded.
            recording.set(true);
            // A stop or release that arrived during setup ends the capture at once.
            if (stopRequested || released.get()) recording.set(false);
            // Timestamps restart at zero for each recording.
            samplesWritten = 0;
            captureLoop();

        } catch (Exception e) {
            logError("Unexpected error: " + e.getMessage());
            releaseResources();
        }
    }

    /** 主循环：PCM 采集 → 编码写入 → 循环直到 recording=false，最后 patch WAV 头 */
    public final void captureLoop() {
        long wavDataLength = 0;
        try {
            // The hardware capture starts only now, after the encoder and muxer are ready.
            audioRecord.startRecording();

            while (recording.get()) {
                // Blocks until PCM is available and returns the number of bytes read, or a
                // negative error code.
                int read = audioRecord.read(buffer, 0, buffer.length);
                // A zero result or any other negative code is skipped and the read is retried;
                // only ERROR_INVALID_OPERATION ends the loop.
                if (read > 0) {
                    reportVolume(buffer, read);

                    if (wavStream != null) {
                        // If a WAV write fails, only the WAV output stops; M4A encoding continues.
                        // The running count of written bytes becomes the WAV data-chunk size.
                        try { wavStream.write(buffer, 0, read); wavDataLength += read; }
                        catch (IOException e) { closeWavStream(); }
                    }

                    // The same bytes go to the WAV file first and then to the encoder.
                    feedEncoder(buffer, 0, read);
                } else if (read == AudioRecord.ERROR_INVALID_OPERATION) {
                    logError("AudioRecord error");
                    break;
                }
            }

            // Runs after the loop ends for any reason, so the M4A gets its final frames and the
            // WAV header gets its real size.
            signalEndOfStream();
            patchWavHeaderFile(wavDataLength);

        } catch (Exception e) {
            logError("Recording error: " + e.getMessage());
        } finally {
            // Frees all resources on the recording thread, whether the loop ended normally or by
            // an exception.
            releaseResources();
        }
    }

    // ==================== AudioRecord ====================

    public final boolean initAudioRecord() {
        try {
            // Falls back when the minimum size is an error code, to 16000 × 1 × 2 = 32000 bytes,
            // which is one second of audio.
            int bufSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AUDIO_FORMAT);
            if (bufSize <= 0) bufSize = SAMPLE_RATE * CHANNELS * 2;
            buffer = new byte[bufSize];
            // Allocated here so drainEncoder has a BufferInfo before its first use.
            bufferInfo = new MediaCodec.BufferInfo();

            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AUDIO_FORMAT, bufSize);

            // The effects are tied to this session id: gain control is enabled, while noise
            // suppression and echo cancelling are explicitly turned off where the device has them.
            int sid = audioRecord.getAudioSessionId();
            if (AutomaticGainControl.isAvailable()) {
                agc = AutomaticGainControl.create(sid);
                if (agc != null) agc.setEnabled(true);
            }
            if (NoiseSuppressor.isAvailable()) {
                ns = NoiseSuppressor.create(sid);
                if (ns != null) ns.setEnabled(false);
            }
            if (AcousticEchoCanceler.isAvailable()) {
                aec = AcousticEchoCanceler.create(sid);
                if (aec != null) aec.setEnabled(false);
            }

            // A recorder that failed to initialize returns false here; any effects already created
            // are freed by releaseResources.
            return audioRecord.getState() == AudioRecord.STATE_INITIALIZED;
        } catch (Exception e) {
            return false;
        }
    }

    // ==================== AAC 编码器 ====================

    public final boolean startEncoder() {
        try {
            // Mono 16 kHz AAC encoder format; the MIME type is the AAC type the platform defines.
            MediaFormat fmt = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, CHANNELS);
            fmt.setInteger(MediaFormat.KEY_AAC_PROFILE, 2); // AAC-LC
            fmt.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
            encoder.configure(fmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The encoder is started before any input is queued, and its output format arrives
            // later through dequeueOutputBuffer.
            encoder.start();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ==================== MediaMuxer ====================

    public final boolean startMuxer() {
        try {
            // Creates missing parent directories before the muxer creates the file.
            File dir = new File(m4aPath).getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            // The muxer only creates the file here; it starts later, when the encoder reports its
            // format.
            muxer = new MediaMuxer(m4aPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxerStarted = false;
            trackIndex = -1;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ==================== 编码写入循环 ====================

    /** 将 PCM 数据喂给编码器输入缓冲区，全部送入后取出一次编码输出 */
    public final void feedEncoder(byte[] data, int offset, int length) {
        // Splits one PCM read across as many input buffers as needed; for example, 3200 bytes with
        // a 2048-byte input buffer are queued as 2048 and then 1152 bytes.
        int remaining = length;
        int pos = offset;
        // If recording is cleared mid-buffer, the bytes not yet queued are dropped.
        while (remaining > 0 && recording.get()) {
            try {
                // When no input buffer frees up within 10 ms, the loop simply tries again.
                int inputIdx = encoder.dequeueInputBuffer(TIMEOUT_US);
                if (inputIdx >= 0) {
                    ByteBuffer input = encoder.getInputBuffer(inputIdx);
                    if (input != null) {
                        input.clear();
                        int toWrite = Math.min(input.capacity(), remaining);
                        input.put(data, pos, toWrite);
                        // The timestamp is taken before the count is advanced; for example, after
                        // 32000 bytes (16000 samples) the next buffer is stamped 1,000,000 µs.
                        long ptsUs = samplesWritten * 1_000_000L / SAMPLE_RATE;
                        encoder.queueInputBuffer(inputIdx, 0, toWrite, ptsUs, 0);
                        // Two bytes per mono 16-bit sample.
                        samplesWritten += toWrite / (CHANNELS * 2);
                        remaining -= toWrite;
                        pos += toWrite;
                    }
                }
            } catch (Exception e) {
                // Any codec error ends the whole capture, not just this buffer.
                recording.set(false);
                break;
            }
        }
        // Output is drained once after all of this read has been queued.
        drainEncoder();
    }

    /** 发送 EOS 并清空编码器输出 */
    public final void signalEndOfStream() {
        try {
            // If no input buffer frees up within 10 ms, EOS is not queued; recording is already
            // false, so the drain below then returns at once.
            int idx = encoder.dequeueInputBuffer(TIMEOUT_US);
            if (idx >= 0) {
                // EOS carries the timestamp just past the last queued sample.
                long ptsUs = samplesWritten * 1_000_000L / SAMPLE_RATE;
                encoder.queueInputBuffer(idx, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                eosQueued = true;
            }
            drainEncoder();
        } catch (Exception ignored) {
        }
    }

    /** 取出编码器输出缓冲区，写入 MediaMuxer */
    public final void drainEncoder() {
        boolean eos = false;
        // While recording, each call drains what is ready and returns; after EOS it keeps polling
        // until the buffer carrying the EOS flag comes out.
        while (!eos && (recording.get() || eosQueued)) {
            try {
                int outIdx = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
                if (outIdx == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // 暂无输出，结束本次取出；EOS 已送入时继续等待
                    if (!eosQueued) break;
                } else if (outIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The format change comes before the first encoded buffer; the single audio
                    // track is added and the muxer started exactly once.
                    if (!muxerStarted && muxer != null) {
                        try {
                            MediaFormat fmt = encoder.getOutputFormat();
                            trackIndex = muxer.addTrack(fmt);
                            muxer.start();
                            muxerStarted = true;
                        } catch (Exception e) {
                            // A muxer that cannot start ends the capture.
                            recording.set(false);
                            break;
                        }
                    }
                } else if (outIdx >= 0) {
                    ByteBuffer out = encoder.getOutputBuffer(outIdx);
                    // Empty buffers, or any that arrive before the muxer has started, are released
                    // without being written.
                    if (out != null && bufferInfo.size > 0 && muxerStarted) {
                        // The buffer window is narrowed to the valid bytes the codec reported.
                        out.position(bufferInfo.offset);
                        out.limit(bufferInfo.offset + bufferInfo.size);
                        muxer.writeSampleData(trackIndex, out, bufferInfo);
                    }
                    // Each output buffer is returned to the codec whether it was written or not.
                    encoder.releaseOutputBuffer(outIdx, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        eos = true;
                    }
                }
            } catch (Exception e) {
                recording.set(false);
                break;
            }
        }
    }

    // ==================== WAV 写入 ====================

    /** 生成 44 字节 WAV 文件头 */
    public final byte[] buildWavHeader(long dataLength, int sampleRate,
                                   int channels, int bitsPerSample) {
        // For 16 kHz mono 16-bit this gives 16000 × 1 × 16 / 8 = 32000 bytes per second.
        long byteRate = (long) sampleRate * channels * bitsPerSample / 8;
        byte[] header = new byte[RIFF_HEADER_SIZE];
        // RIFF chunk
        System.arraycopy("RIFF".getBytes(), 0, header, 0, 4);
        // The RIFF size counts everything after its first 8 bytes: the remaining 36 header bytes
        // plus the data.
        writeIntLE(header, 4, (int) (36 + dataLength));
        System.arraycopy("WAVE".getBytes(), 0, header, 8, 4);
        // fmt sub-chunk
        System.arraycopy("fmt ".getBytes(), 0, header, 12, 4);
        writeIntLE(header, 16, 16);              // subchunk1 size
        writeShortLE(header, 20, (short) 1);     // audio format: PCM
        writeShortLE(header, 22, (short) channels);
        writeIntLE(header, 24, sampleRate);
        writeIntLE(header, 28, (int) byteRate);
        // Block align: bytes per sample frame, 1 × 16 / 8 = 2 here.
        writeShortLE(header, 32, (short) (channels * bitsPerSample / 8));
        writeShortLE(header, 34, (short) bitsPerSample);
        // data sub-chunk
        System.arraycopy("data".getBytes(), 0, header, 36, 4);
        // The data size is written as a 32-bit little-endian value.
        writeIntLE(header, 40, (int) dataLength);
        return header;
    }

    public final boolean openWavFile() {
        try {
            File dir = new File(wavPath).getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            wavStream = new FileOutputStream(wavPath);
            // A placeholder header with zero sizes puts the PCM data at byte 44;
            // patchWavHeaderFile later rewrites it with the real size.
            writeWavHeader(wavStream, 0, SAMPLE_RATE, CHANNELS, 16);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void writeWavHeader(OutputStream stream, long dataLength,
                                 int sampleRate, int channels, int bitsPerSample) {
        // Write errors are ignored, so a failed header write still reports success to openWavFile.
        try { stream.write(buildWavHeader(dataLength, sampleRate, channels, bitsPerSample)); }
        catch (IOException ignored) {}
    }

    public final void writeWavHeaderToFile(RandomAccessFile raf, long dataLength,
                                       int sampleRate, int channels, int bitsPerSample) {
        try {
            byte[] header = buildWavHeader(dataLength, sampleRate, channels, bitsPerSample);
            // Only the first 44 bytes are overwritten; the PCM data after them stays as written.
            raf.seek(0);
            raf.write(header);
        } catch (IOException ignored) {}
    }

    public final void patchWavHeaderFile(long dataLength) {
        // With no WAV output or no bytes written, the zero-size placeholder header is left as it
        // is.
        if (wavPath == null || dataLength <= 0) return;
        // The streaming handle is closed before the file is reopened for random access.
        closeWavStream();
        try (RandomAccessFile raf = new RandomAccessFile(wavPath, "rw")) {
            writeWavHeaderToFile(raf, dataLength, SAMPLE_RATE, CHANNELS, 16);
        } catch (IOException ignored) {}
    }

    public final void closeWavStream() {
        // Setting the field to null makes later calls no-ops and stops captureLoop from writing
        // further WAV data.
        if (wavStream != null) {
            try { wavStream.close(); } catch (IOException ignored) {}
            wavStream = null;
        }
    }

    /**
     * Low byte first; for example, 32000 = 0x00007D00 is stored as 00 7D 00 00.
     */
    public final void writeIntLE(byte[] b, int off, int v) {
        b[off] = (byte) (v & 0xFF); b[off+1] = (byte) ((v>>8) & 0xFF);
        b[off+2] = (byte) ((v>>16) & 0xFF); b[off+3] = (byte) ((v>>24) & 0xFF);
    }

    public final void writeShortLE(byte[] b, int off, short v) {
        b[off] = (byte) (v & 0xFF); b[off+1] = (byte) ((v>>8) & 0xFF);
    }

    // ==================== PCM → 音量 ====================

    /** 从 PCM 缓冲区提取最大振幅比例 (0~1) */
    public final void reportVolume(byte[] buf, int len) {
        // No volume work is done when no listener is set.
        if (volumeCallback == null) return;
        int max = 0;
        // Steps over 16-bit samples; an odd trailing byte is ignored.
        for (int i = 0; i < len - 1; i += 2) {
            // Builds a little-endian signed sample, then takes its absolute value as an int, so
            // -32768 gives 32768 and a volume of exactly 1.0.
            int s = Math.abs((short) ((buf[i + 1] & 0xFF) << 8 | (buf[i] & 0xFF)));
            if (s > max) max = s;
        }
        float v = max / 32768f;
        // The peak is captured in a final local and delivered later on the main thread.
        mainHandler.post(() -> notifyVolume(v));
    }

    public final void notifyVolume(float val) {
        // Checked again because the listener may have been cleared between post and delivery.
        if (volumeCallback != null) volumeCallback.onVolumeChange(val);
    }

    // ==================== 业务回调 ====================

    public final void logError(String msg) {
    }

    // ==================== 工具 ====================

    public final void deleteFile(String path) {
        // The result of delete is not checked; a missing file is simply left missing.
        try { if (path != null) new File(path).delete(); } catch (SecurityException ignored) {}
    }

    // ==================== 资源释放 ====================

    public final void releaseResources() {
        // Each resource is freed only if present and then set to null, so repeated calls do
        // nothing further.
        if (audioRecord != null) {
            // stop is called only while recording is active, then the recorder is released either
            // way.
            try { if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) audioRecord.stop(); audioRecord.release(); }
            catch (Exception ignored) {}
            audioRecord = null;
        }
        if (encoder != null) {
            try { encoder.stop(); encoder.release(); } catch (Exception ignored) {}
            encoder = null;
        }
        if (muxer != null) {
            // stop only runs if the muxer started, since stopping one that never started throws.
            try { if (muxerStarted) muxer.stop(); muxer.release(); } catch (Exception ignored) {}
            muxer = null;
        }
        // Audio effects are released after the recorder they were attached to.
        if (agc != null) { agc.release(); agc = null; }
        if (ns != null) { ns.release(); ns = null; }
        if (aec != null) { aec.release(); aec = null; }
        closeWavStream();
        // Track, timestamp and EOS state are reset so the next recording starts fresh.
        muxerStarted = false; trackIndex = -1; samplesWritten = 0; eosQueued = false;
    }
}
