package ads;

public class CustomMessageHandler implements MessageListener {

    /**
     * Registers this handler for custom messages sent by the controller.
     */
    public CustomMessageHandler() {
        AdManager.register("CustomMessage.controller_send", this);
    }

    /**
     * Passes a custom message to the listener registered for its type.
     *
     * @param msg the incoming message
     */
    @Override
    public void handle(Message msg) {
        final JsonObject2 data = msg.data;
        final String type = data.getString("type");
        final String msgText = data.getString("message");
        // The listener is looked up when the posted task runs, so the listener registered at that
        // moment is the one called.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    CustomMessageListener listener = AdManager.getInstance().customMessageListeners.get(type);
                    // Messages whose type has no listener are dropped.
                    if (listener != null) {
                        listener.onMessage(new CustomMessage(type, msgText, 0));
                    }
                }
                catch (RuntimeException e) {
                    // listener errors are ignored
                }
            }
        });
    }
}
