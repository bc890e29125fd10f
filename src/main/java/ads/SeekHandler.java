/*
 * Seeks its video view's media player to the second given in a message, once the view is ready and
 * the message targets it, and tracks whether the seek has completed.
 */
package ads;

public class SeekHandler implements MessageListener {

    public final VideoAdView videoView;

    public SeekHandler(VideoAdView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handle(Message message) {
        if (!VideoAdView.checkMessage(videoView, message) || !videoView.ready) {
            return;
        }
        if (videoView.seekComplete) {
            videoView.seekComplete = false;
        }
        videoView.lastSeekMessage = message;
        int targetSec = JsonUtils.getInt(message.data, "time");
        int durrationSec = videoView.mediaPlayer.getDuration() / 1000;
        videoView.mediaPlayer.setOnSeekCompleteListener(videoView);
        videoView.mediaPlayer.seekTo(targetSec * 1000);
        // If getDuration returns 30500 ms, this gives 30, so a target of 30 seconds is marked
        // complete at once.
        if (durrationSec == targetSec) {
            videoView.seekComplete = true;
        }
    }
}
