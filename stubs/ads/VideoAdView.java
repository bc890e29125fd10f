// Stand-in for the ad SDK's video view (not served): the player state its handlers use.
package ads;

import android.media.MediaPlayer;

public class VideoAdView implements MediaPlayer.OnSeekCompleteListener {
    public boolean ready;
    public boolean seekComplete;
    public Message lastSeekMessage;
    public MediaPlayer mediaPlayer;

    public static boolean checkMessage(VideoAdView view, Message message) {
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        seekComplete = true;
    }
}
