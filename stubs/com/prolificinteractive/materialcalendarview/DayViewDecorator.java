package com.prolificinteractive.materialcalendarview;

/** Stand-in for material-calendarview 2.x (not served here): decorates the days it accepts. */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
