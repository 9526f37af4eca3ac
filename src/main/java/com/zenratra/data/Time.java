package com.zenratra.data;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * A time of day the app keeps: hour and minute, whether it is on, its task text and the week days
 * (Calendar.SUNDAY to Calendar.SATURDAY) it repeats on.
 */
public class Time {

    /**
     * Time has no equals or hashCode, so lists and sets compare by identity. Two times at 07:05
     * stay separate.
     */
    private int hour;
    private int minute;
    private boolean onOff = true;
    private String task = "";
    /**
     * This holds Calendar day values, SUNDAY (1) to SATURDAY (7).
     */
    private final Set<Integer> weekDays = new HashSet<>();

    /** A new time is on and repeats every day. */
    public Time(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        // All seven days start set.
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            weekDays.add(day);
        }
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public boolean isRepeatOn(int weekDay) {
        return weekDays.contains(weekDay);
    }

    public void toggleWeekDay(int weekDay) {
        // A day that is absent is added and a present one removed. There is no range check, so any
        // int is stored.
        if (!weekDays.remove(weekDay)) {
            weekDays.add(weekDay);
        }
    }
}
