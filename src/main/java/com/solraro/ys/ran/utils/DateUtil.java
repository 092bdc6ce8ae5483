package com.solraro.ys.ran.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Dates and countdowns.
 */
public class DateUtil {

    public interface DateResultListener {
        void onTime(long day, long hours, long min, long sec);

        void onComplete();
    }

    /**
     * Today's midnight, in milliseconds.
     */
    public static long getZeroTime() {
        Calendar calendar = Calendar.getInstance();
        // Midnight in the device's default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A time in milliseconds as text in the pattern given ("yyyy/MM/dd HH:mm" for null), or
     * fallback for no time.
     */
    public static String timeToDate(long millis, String pattern, String fallback) {
        // Zero or negative times count as no time.
        if (millis <= 0) {
            return fallback;
        }
        // A new formatter per call: SimpleDateFormat is not thread-safe to share.
        return new SimpleDateFormat(pattern == null ? "yyyy/MM/dd HH:mm" : pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Ticks every second on the main thread until endTime, then completes; the ticker lives in
     * the given container, so disposing it stops the countdown.
     */
    public static void downTime(final long endTime, CompositeDisposable container, final DateResultListener listener) {
        // The one-slot array lets the callback reach its own subscription, which is known only
        // once subscribe returns.
        final Disposable[] ticker = new Disposable[1];
        // An initial delay of 0 gives the first tick at once instead of after a second.
        ticker[0] = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // Whole seconds left, truncated: 90061 s shows as 1 day, 1 hour, 1 min, 1
                        // s.
                        long left = (endTime - System.currentTimeMillis()) / 1000;
                        if (left <= 0) {
                            ticker[0].dispose();
                            listener.onComplete();
                            return;
                        }
                        listener.onTime(left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60);
                    }
                });
        container.add(ticker[0]);
    }

    /**
     * Counts down to endTime like downTime, with a ticker of its own that runs until it ends.
     */
    public static void countDownTime(long endTime, DateResultListener listener) {
        // This container is never disposed, so the countdown stops only on reaching endTime.
        downTime(endTime, new CompositeDisposable(), listener);
    }
}
