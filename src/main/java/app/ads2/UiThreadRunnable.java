package app.ads2;

public class UiThreadRunnable implements Runnable {

	public final AdTimer controller;

	@Override
	public void run() {
		// Posted through runOnUiThread, so onResult runs on the UI thread and receives the timer
		// itself.
		controller.callback.onResult(controller.self);
	}
	
    public UiThreadRunnable(AdTimer c) {
        super();
        controller = c;
    }
	
}
