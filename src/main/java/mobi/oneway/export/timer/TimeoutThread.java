package mobi.oneway.export.timer;

/**
 * The Class TimeoutThread.
 *
 */
public class TimeoutThread extends Thread {

    /** The start time. */
    private long startTime;

    /** The timeout millis. */
    private long timeoutMillis = 5000;

    /** The timed out. */
    private boolean timedOut = false;

    /** The listener. */
    private TimeoutListener listener;

    /**
     * Instantiates a new timeout thread.
     *
     * @param listener
     *            the listener
     * @param timeoutMillis
     *            the timeout millis, or 0 to keep the default
     */
    public TimeoutThread(TimeoutListener listener, long timeoutMillis) {

        this.listener = listener;

        // Zero keeps the 5000 ms default; any other value, negative included, replaces it.
        if (timeoutMillis != 0) {
            this.timeoutMillis = timeoutMillis;
        }
    }

   

	/* (non-Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		super.run();

        // Timing starts when the thread runs, not when it is constructed.
        this.startTime = System.currentTimeMillis();

        // Spins until the manager reports ready or the timeout has elapsed.
        while (!SdkManager.getInstance().isReady() && !timedOut) {
            // Strictly greater than, so with the default 5000 the callback fires only once more
            // than 5000 ms have passed since run() began; the flag set below then ends the loop.
            if ((System.currentTimeMillis() - this.startTime) > timeoutMillis) {
                this.timedOut = true;
                if(this.listener != null) {
                    // The listener is not called on this thread but handed to SdkManager.post, so
                    // timeout() runs wherever that manager runs posted tasks.
                    SdkManager.getInstance().post(new Runnable() {

                        @Override
                        public void run() {
                            listener.timeout();
                        }
                    });
                }
            }
        }
    }

    /**
     * The listener interface for receiving timeout events.
     */
    public interface TimeoutListener {

        /**
         * Timeout.
         */
        public void timeout();
    }

}
