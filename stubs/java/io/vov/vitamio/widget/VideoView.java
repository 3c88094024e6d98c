// Stand-in for Vitamio's VideoView (io.vov.vitamio.widget; not served). A surface that decodes
// nothing: a path given to it is prepared on the next turn of the main looper, then plays on the
// MediaPlayer stand-in's clock. start() before preparation plays once prepared; a video prepared
// without it shows its controller, so that the user can press play.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The prepared player of the current path; null before that. */
    private MediaPlayer player;
    private boolean startWhenPrepared;
    private MediaController controller;
    private MediaPlayer.OnPreparedListener preparedListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        player = null;
        final MediaPlayer prepared = new MediaPlayer();
        handler.post(new Runnable() {
            @Override
            public void run() {
                player = prepared;
                if (preparedListener != null) preparedListener.onPrepared(prepared);
                if (startWhenPrepared) {
                    prepared.start();
                } else if (controller != null) {
                    controller.show();
                }
            }
        });
    }

    public void setMediaController(MediaController controller) {
        this.controller = controller;
        controller.attach(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** Nothing buffers here, so no info is ever reported. */
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    }

    /** The stand-in knows no length of the media, so playback never completes. */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    }

    public void start() {
        startWhenPrepared = true;
        if (player != null) player.start();
    }

    public void pause() {
        startWhenPrepared = false;
        if (player != null) player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(long ms) {
        if (player != null) player.seekTo(ms);
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }
}
