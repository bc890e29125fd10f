/*
 * Sets both channels of its video view's player to the message's volume, once the view is ready
 * and the message targets it, and then replies with success true.
 */
package ads;

public class VolumeHandler implements MessageListener {

    public final VideoAdView view;

    public VolumeHandler(VideoAdView view) {
        this.view = view;
    }

    @Override
    public void handle(Message message) {
        if (!VideoAdView.checkMessage(view, message) || !view.ready) {
            return;
        }
        float volume = (float)JsonUtils.getDouble(message.data, "volume");
        Ad ad = AdManager.getInstance().currentAd;
        view.mediaPlayer.setVolume(volume, volume);
        JsonObject2 response = new JsonObject2();
        JsonUtils.putBoolean(response, "success", true);
        message.reply(response).send();
    }
}
