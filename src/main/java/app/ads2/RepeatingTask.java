/*
 * Periodic counterpart of OneShotTask; each tick calls AdTimer.fire, which leaves non-one-shot
 * timers running.
 */
package app.ads2;

import java.util.TimerTask;

public class RepeatingTask extends TimerTask {

    public final AdTimer controller;

	@Override
	public void run() {
		AdTimer.fire(controller);
    }
	
    /** Конструктор задачи таймера */
    public RepeatingTask(AdTimer c) {
        super();
        controller = c;
    }
	
}
