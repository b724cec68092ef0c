package app.ads2;

public class UiThreadRunnable implements Runnable {

	public final AdTimer controller;

	@Override
	public void run() {
		// Posted through runOnUiThread, so onDismiss runs on the UI thread and receives the timer
		// itself.
		controller.callback.onDismiss(controller.self);
	}
	
    public UiThreadRunnable(AdTimer c) {
        super();
        controller = c;
    }
	
}
