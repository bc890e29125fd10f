package app.net;

import io.grpc.Context;

public abstract class GuardedTask implements Runnable {

    public final Context guard;

    public GuardedTask(Context guard) {
        this.guard = guard;
    }

    /**
     * Final, so subclasses supply only execute() and cannot skip the lease handling.
     */
    @Override
    public final void run() {
        // Attach the lease for the duration of the task, then restore the previous one.
        Context guard = this.guard.attach();
        try {
            execute();
        } finally {
            // Runs even when execute() throws, so the earlier lease is always restored.
            this.guard.detach(guard);
        }
    }

    public abstract void execute();
}
