/*
 * Runs one step for a ConstraintTrackingWorker while holding the worker's lock b. If the worker's
 * flag c is set it calls the worker's c(); otherwise it passes the stored callback to the worker's
 * d.l.
 */
package worker.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import xa.b_2;

public class ConstraintTrackingTask
implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final b_2 callback;

    public ConstraintTrackingTask(ConstraintTrackingWorker constraintTrackingWorker, b_2 callback) {
        this.worker = constraintTrackingWorker;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object object = this.worker.b;
        // Holding this lock makes the flag check and the chosen call one step with respect to
        // other code that locks the same object.
        synchronized (object) {
            if (this.worker.c) {
                this.worker.c();
            } else {
                this.worker.d.l(this.callback);
            }
            return;
        }
    }
}
