/*
 * Runs download tasks on a thread pool whose core size follows the queue backlog, and answers each
 * task's message with a JSON result. execute resizes the pool before submitting, and
 * sendDownloadResult sends the url, success, status, body, size and any response headers.
 */
package ads;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager implements DownloadTask.DownloadCallback {

    public ThreadPoolExecutor executor;
    public LinkedBlockingQueue<Runnable> queue;

    public int minThreads = 4;
    public int maxThreads = 16;
    public double growthFactor = 1;

    public DownloadManager() {
        queue = new LinkedBlockingQueue<Runnable>();
        // With an unbounded queue the pool never grows past its core size, so only setCorePoolSize
        // changes how many threads run.
        executor = new ThreadPoolExecutor(minThreads, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, queue);
    }

    @Override
    public void sendDownloadResult(DownloadTask task, Message message, Map<String, List<String>> responseHeaders) {
        JsonObject2 response = new JsonObject2();
        JsonUtils.putString(response, "url", task.url);
        JsonUtils.putBoolean(response, "success", task.success);
        JsonUtils.putInt(response, "status", task.status);
        JsonUtils.putString(response, "body", task.body);
        JsonUtils.putInt(response, "size", task.size);

        if (null != responseHeaders) {
            JsonObject2 headersJson = new JsonObject2();
            Iterator<Map.Entry<String, List<String>>> headersIter = responseHeaders.entrySet().iterator();
            while (headersIter.hasNext()) {
                Map.Entry<String, List<String>> entry = headersIter.next();
                // List.toString yields text like [gzip, br], and the substring below keeps gzip,
                // br.
                String value = entry.getValue().toString();
                // strip the list brackets
                value = value.substring(1, value.length() - 1);
                if (entry.getKey() != null) {
                    JsonUtils.putString(headersJson, entry.getKey(), value);
                }
            }
            JsonUtils.putJsonObject(response, "headers", headersJson);
        }

        message.reply(response).send();
    }

    public void execute(DownloadTask task) {
        int size = queue.size();
        int threads = executor.getCorePoolSize();
        // With minimum 4 and factor 1, a core of 4 grows once the queue holds 2 (2 > 1), while a
        // core of 6 needs 4. Each call adds one thread, growth stops at 16, and an empty queue
        // resets the core to 4.
        if (size * growthFactor > threads - minThreads + 1 && threads < maxThreads) {
            executor.setCorePoolSize(threads + 1);
        }
        else if (size == 0 && threads > minThreads) {
            executor.setCorePoolSize(minThreads);
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            // A rejected task is logged and still gets a reply, built from its current fields with
            // no headers.
            String msg = "RejectedExecutionException: ThreadPoolExecutor unable to " +
                    "execute download for url " + task.url;
            Logger2.log(0, 0, msg, true);

            // create fail response
            sendDownloadResult(task, task.message, null);

        }
    }
}
