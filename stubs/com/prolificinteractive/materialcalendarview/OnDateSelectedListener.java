package com.prolificinteractive.materialcalendarview;

/** Stand-in for material-calendarview 2.x (not served here): told of a tapped day. */
public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
