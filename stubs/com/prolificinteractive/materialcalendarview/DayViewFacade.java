package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for material-calendarview 2.x (not served here): the spans a decorator gives a day. */
public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();

    /**
     * Only addSpan is here, with no setBackgroundDrawable, setSelectionDrawable or setDaysDisabled
     * as the library has.
     */
    public void addSpan(Object span) {
        spans.add(span);
    }
}
