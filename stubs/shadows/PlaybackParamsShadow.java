// Stand-in for a device's MediaPlayer playback params (Robolectric has none): keeps them, plays at
// a non-zero speed, pauses at zero.
package shadows;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class PlaybackParamsShadow extends ShadowMediaPlayer {
    private PlaybackParams params = new PlaybackParams().allowDefaults();

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
        if (params.getSpeed() != 0) {
            start();
        } else {
            _pause();
        }
    }
}
