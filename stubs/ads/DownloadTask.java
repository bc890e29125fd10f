// Stand-in for the ad SDK's download task (not served): the fields its result reply reads; run() does nothing.
package ads;

import java.util.List;
import java.util.Map;

public class DownloadTask implements Runnable {
    public String url;
    public boolean success;
    public int status;
    public String body;
    public int size;
    public Message message;

    @Override
    public void run() {
    }

    public interface DownloadCallback {
        void sendDownloadResult(DownloadTask task, Message message, Map<String, List<String>> responseHeaders);
    }
}
