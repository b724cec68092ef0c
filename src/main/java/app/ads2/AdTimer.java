package app.ads2;

import android.app.Activity;

import java.util.Timer;

/** Таймер с обратным вызовом в UI-потоке */
public class AdTimer {

    /** Запущен ли таймер */
    public boolean running;
    /** Ссылка на этот таймер */
    public AdTimer self;
    /** Место запуска таймера */
    public Activity activity;
    /** Интервал опроса */
    public long periodMillis;
    /** Время задержки запуска таймера */
    public long delayMillis;
    /** Функция, вызываемая после срабатывания таймера */
    public DismissCallback callback;
    /** Одноразовое действие */
    public boolean oneShot;
    /** Таймер */
    public Timer timer;

    /**
     * Создание и запуск одноразового таймера
     */
    public static AdTimer start(Activity a, long delay, DismissCallback cb) {
        // Builds and schedules a one-shot timer that fires once after delay milliseconds.
        AdTimer t = new AdTimer(a);
        t.delayMillis = delay;
        t.oneShot = true;
        t.callback = cb;
        // A fresh timer is never running and oneShot was just set, so this always schedules a
        // OneShotTask.
        if (!t.running) {
            t.running = true;
            t.timer = new Timer();
            if (t.oneShot) {
                t.timer.schedule(new OneShotTask(t), t.delayMillis);
            } else {
                t.timer.schedule(new RepeatingTask(t), t.delayMillis, t.periodMillis);
            }
        }
        return t;
    }

    /** Срабатывание таймера */
    public static void fire(AdTimer t) {
        // The callback is posted only when both an activity and a callback are set. Otherwise
        // firing still stops a one-shot timer.
        if (t.activity != null && t.callback != null) {
            t.activity.runOnUiThread(new UiThreadRunnable(t));
        }
        // Cancelling from inside the running task is allowed by Timer. It ends the timer thread so
        // nothing stays alive after one firing.
        if (t.oneShot && t.running) {
            t.running = false;
            if (t.timer != null) {
                t.timer.cancel();
                t.timer.purge();
                t.timer = null;
            }
        }
    }

    /** Конструктор таймера */
    public AdTimer(Activity a) {
        // Defaults are a 0 ms delay, a 1000 ms period, repeating, and not running.
        super();
        this.activity = a;
        delayMillis = 0;
        periodMillis = 1000;
        this.callback = null;
        oneShot = false;
        self = this;
    }
}
