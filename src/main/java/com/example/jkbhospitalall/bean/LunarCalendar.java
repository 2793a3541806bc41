package com.example.jkbhospitalall.bean;

/**
 * The lunar calendar CalendarActivity declares two fields of; the screen shows solar dates only
 * and reads nothing from it, so it carries nothing.
 */
public class LunarCalendar {
}
