/*
 * Shows a Vitamio video view and gives it a fixed stream path and a media controller right after
 * the layout is set and bound.
 */
package org.talvono.tolearn.activity;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import org.talvono.tolearn.R;
import org.selreza.com.cn.BaseActivity;

public class DemandActivity extends BaseActivity {

    @Bind(R.id.surface_view)
    public VideoView videoView;

    @Override
    public void setRootView() {
        super.setRootView();
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.demand_test);
        // Binding must follow setContentView, so the video view exists before the path and the
        // controller are set on it.
        ButterKnife.bind(this);
        videoView.setVideoPath("http://media.example/sample.f20.mp4");
        videoView.setMediaController(new MediaController(this, true, null));
    }
}
