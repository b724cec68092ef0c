/*
 * Timer task whose run, on the Timer's background thread, passes its AdTimer to AdTimer.fire.
 */
package app.ads2;

import java.util.TimerTask;

public class OneShotTask extends TimerTask {
	
    public final AdTimer controller;

	@Override
	public void run() {
		AdTimer.fire(controller);
    }

    /** Конструктор задачи таймера */
    public OneShotTask(AdTimer c) {
        super();
        controller = c;
    }
	
}
