// Stand-in for Vitamio's MediaPlayer (io.vov.vitamio; not served, and its native decoders cannot load
// on a JVM). A plain device that decodes nothing: it keeps the play state and a playback clock on
// SystemClock, so the position moves on with time while it plays, at the playback speed.
package io.vov.vitamio;

import android.os.SystemClock;

public class MediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    private boolean playing;
    private float speed = 1f;
    /** The position in ms at the last start, pause, seek or speed change, and the clock then. */
    private long position;
    private long since;

    public void setPlaybackSpeed(float speed) {
        mark();
        this.speed = speed;
    }

    /** Nothing is streamed here, so there is never buffering to report. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void start() {
        mark();
        playing = true;
    }

    public void pause() {
        mark();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long ms) {
        mark();
        position = ms;
    }

    public long getCurrentPosition() {
        return playing ? position + (long) ((SystemClock.uptimeMillis() - since) * speed) : position;
    }

    private void mark() {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
    }
}
