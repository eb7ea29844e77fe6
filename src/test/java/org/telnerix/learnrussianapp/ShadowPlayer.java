package org.telnerix.learnrussianapp;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Test device part: Robolectric's MediaPlayer with media info for every source, playback params
 * that are kept, and the last player given a source, with its offset in the apk.
 */
@Implements(MediaPlayer.class)
public class ShadowPlayer extends ShadowMediaPlayer {
    /**
     * Static, so install must reset it in each test's setup, or it keeps a player from an earlier
     * test.
     */
    static ShadowPlayer last;
    long offset;
    private PlaybackParams params = new PlaybackParams();

    static void install() {
        last = null;
        // Every source gets media info: 300 ms long and ready at once, so any asset can be
        // prepared and played.
        setMediaInfoProvider(source -> new MediaInfo(300, 0));
    }

    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        last = this;
        this.offset = offset;
        // Recorded before super, so last is set even if the shadow's own handling throws.
        super.setDataSource(fd, offset, length);
    }

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
    }

    float speed() {
        return params.getSpeed();
    }
}
