package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for material-calendarview 2.x, which no registry serves here: a month of day cells,
 * Sunday first, with buttons for the previous and next month. Each day carries the spans of every
 * decorator whose shouldDecorate holds for it, and a tap on it goes to the listener.
 */
public class MaterialCalendarView extends LinearLayout {

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private OnDateSelectedListener listener;
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private int dateTextAppearance, weekDayTextAppearance;

    /**
     * Only the attribute set reaches LinearLayout; unlike the library, the stub reads no mcv_
     * attributes such as the selection colour or tile size.
     */
    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        cell(header, "<", 0).setOnClickListener(v -> showMonth(month.minusMonths(1)));
        title = cell(header, "", 0);
        cell(header, ">", 0).setOnClickListener(v -> showMonth(month.plusMonths(1)));
        addView(header);
        showMonth(month);
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        showMonth(month);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        showMonth(month);
    }

    public void setWeekDayTextAppearance(int resId) {
        weekDayTextAppearance = resId;
        showMonth(month);
    }

    private void showMonth(LocalDate firstDay) {
        month = firstDay;
        title.setText(month.format(DateTimeFormatter.ofPattern("MMMM yyyy")));
        removeViews(1, getChildCount() - 1);
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        for (int i = 0; i < 7; i++) {
            // Weeks always start on Sunday here, while the library can start them on another day.
            cell(row, DayOfWeek.SUNDAY.plus(i).name().substring(0, 3), weekDayTextAppearance);
        }
        int blanks = month.getDayOfWeek().getValue() % 7, days = month.lengthOfMonth();
        for (int cells = 0; cells < blanks + days || cells % 7 != 0; cells++) {
            if (cells % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            if (cells < blanks || cells >= blanks + days) {
                cell(row, "", 0);
                continue;
            }
            CalendarDay day = CalendarDay.from(month.plusDays(cells - blanks));
            SpannableString text = new SpannableString(String.valueOf(day.getDay()));
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    DayViewFacade facade = new DayViewFacade();
                    decorator.decorate(facade);
                    for (Object span : facade.spans) {
                        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // A tap only reports the day, always as selected; unlike the library, the stub keeps
            // and draws no selection.
            cell(row, text, dateTextAppearance).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDateSelected(this, day, true);
                }
            });
        }
    }

    /** A cell of equal width in row; room under the text for a decorator's dot. */
    private TextView cell(LinearLayout row, CharSequence text, int textAppearance) {
        TextView cell = new TextView(getContext());
        if (textAppearance != 0) {
            cell.setTextAppearance(getContext(), textAppearance);
        }
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int dp = (int) getResources().getDisplayMetrics().density;
        cell.setPadding(0, 8 * dp, 0, 24 * dp);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
