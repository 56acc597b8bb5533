/*
 * Stores the app's records in local SQLite tables and returns rows as the app's Gson model
 * objects. Every read goes through the generic query helper. It copies each cursor row into a JSON
 * object keyed by column name, and Gson then fills the target class, so the column names and
 * aliases in each SELECT decide which field a value reaches. Writes use ContentValues inserts and
 * updates on the same connection. open() has to run before any read or write, because all of them
 * use the connection it stores.
 */
package com.bratetix.lorealbaautomation.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bratetix.lorealbaautomation.gsonGetterSetter.JourneyPlan;
import com.bratetix.lorealbaautomation.gsonGetterSetter.MasterSurvey;
import com.bratetix.lorealbaautomation.gsonGetterSetter.leaves.TLeaveLedgerSummary;
import com.bratetix.lorealbaautomation.gsonGetterSetter.leaves.TLeaveRequestDetail;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's local database. The sign-in and data download fill the journey plan, master surveys,
 * leaves, holidays and ledger; the screens save counter profiles and surveys. Columns carry the
 * names of the gsonGetterSetter fields, so a row reads straight into its object. Dates are
 * "MM/dd/yyyy", as the DATE preference.
 */
public class Lorealba_Database extends SQLiteOpenHelper {

    /**
     * Parses stored leave dates into LocalDate for the calendar; getLeaveDetails by day rebuilds
     * the same pattern with String.format.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private final Gson gson = new Gson();
    /**
     * Null until open() runs, and every query and write method reads it.
     */
    private SQLiteDatabase db;

    public Lorealba_Database(Context context) {
        // onCreate runs only when no database file exists yet, so editing the CREATE statements
        // below does not change the tables on a device that already has them.
        super(context, "Lorealba_Database", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key, so a counter and user can hold several rows; getBIDfromJCP returns
        // only the first one SQLite yields.
        db.execSQL("CREATE TABLE JOURNEY_PLAN (counterId TEXT, userId TEXT, visitDate TEXT, storeTypeName TEXT, counterlength REAL, counterwidth REAL, profileImage1 TEXT, profileImage2 TEXT, setupDate TEXT)");
        // storeName holds the counter's age in days, as the profile screen keeps it.
        db.execSQL("CREATE TABLE COUNTER_PROFILE (_id INTEGER PRIMARY KEY AUTOINCREMENT, counterId TEXT, userId TEXT, userType TEXT, visitDate TEXT, counterlength REAL, counterwidth REAL, profileImage1 TEXT, profileImage2 TEXT, setupDate TEXT, storeName TEXT, status TEXT, uniqueId TEXT)");
        // A survey is identified by surveyId and surveyType together, and the join in
        // getBASurveySavedData matches on both.
        db.execSQL("CREATE TABLE MASTER_SURVEY (surveyId INTEGER, surveyName TEXT, surveyType TEXT)");
        // An uploadStatus of 1 is what getSurveyUploadStatus counts as done.
        db.execSQL("CREATE TABLE SURVEY_DATA (surveyId INTEGER, surveyType TEXT, userId TEXT, counterId TEXT, visitDate TEXT, uploadStatus INTEGER)");
        // leaveDate is text in "MM/dd/yyyy" form, and the day lookup and the date ordering below
        // depend on exactly that form.
        db.execSQL("CREATE TABLE LEAVE_REQUEST (userId TEXT, leaveDate TEXT, leaveType TEXT, leaveSubType TEXT, reason TEXT, status TEXT)");
        db.execSQL("CREATE TABLE GOVT_HOLIDAY (holidayDate TEXT, holidayName TEXT)");
        // personal is 1 for the personal-leave row and 0 for the emergency-leave row.
        db.execSQL("CREATE TABLE LEAVE_LEDGER (userId TEXT, personal INTEGER, leaveType TEXT, earned REAL, takenThisMonth REAL, totalLeavesTaken REAL, balance REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    /** Each row as a type, its columns read into the fields of the same names. */
    private <T> ArrayList<T> query(Class<T> type, String sql, Object... args) {
        // Every argument is bound as text: an int 1 becomes "1", and a null argument becomes the
        // text "null", not SQL NULL.
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        ArrayList<T> list = new ArrayList<>();
        // The cursor is closed when the block ends, even when Gson throws on a row.
        try (Cursor cursor = db.rawQuery(sql, values)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every column is read as text. A NULL column gives a JSON null, which leaves
                    // the field at its default, and Gson turns numeric text such as "12.5" into a
                    // numeric field; columns with no field of that name are ignored.
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(gson.fromJson(row, type));
            }
        }
        return list;
    }

    private static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The journey-plan entries of a counter on a date; the screens pass null for userId. */
    public ArrayList<JourneyPlan> getStoreData(String visitDate, String userId, String counterId) {
        // IFNULL returns "" in place of NULL for the text columns, so those fields never come back
        // null; the two sizes are not wrapped and stay at their default when NULL. Only visitDate
        // and counterId are bound as filters.
        return query(JourneyPlan.class, "SELECT IFNULL(storeTypeName, '') storeTypeName, counterlength, counterwidth, "
                + "IFNULL(profileImage1, '') profileImage1, IFNULL(profileImage2, '') profileImage2, IFNULL(setupDate, '') setupDate "
                + "FROM JOURNEY_PLAN WHERE visitDate = ? AND counterId = ?", visitDate, counterId);
    }

    /**
     * The profile saved for a counter and date, the latest one when latest is set, or an empty
     * profile with no user id; the screens pass null for userId.
     */
    public JourneyPlan getCounterProfileData(String userId, String visitDate, String counterId, boolean latest) {
        // _id grows with every insert, so DESC puts the newest save first: with saves at _id 3 and
        // 7, latest gives 7 and otherwise 3.
        JourneyPlan profile = first(query(JourneyPlan.class, "SELECT * FROM COUNTER_PROFILE WHERE visitDate = ? AND counterId = ? ORDER BY _id "
                + (latest ? "DESC" : "ASC"), visitDate, counterId));
        return profile == null ? new JourneyPlan() : profile;
    }

    /**
     * Each call adds a new row and never replaces one, so repeated saves pile up and are told
     * apart by _id. It returns the new row id, or -1 when the insert fails, as
     * SQLiteDatabase.insert does.
     */
    public long insertCounterProfiledata(String counterId, String username, String userType, String visitDate, JourneyPlan profile, String status, String uniqueId) {
        ContentValues values = new ContentValues();
        values.put("counterId", counterId);
        values.put("userId", username);
        values.put("userType", userType);
        values.put("visitDate", visitDate);
        values.put("counterlength", profile.getCounterlength());
        values.put("counterwidth", profile.getCounterwidth());
        values.put("profileImage1", profile.getProfileImage1());
        values.put("profileImage2", profile.getProfileImage2());
        values.put("setupDate", profile.getSetupDate());
        values.put("storeName", profile.getStoreName());
        values.put("status", status);
        values.put("uniqueId", uniqueId);
        return db.insert("COUNTER_PROFILE", null, values);
    }

    /** Marks the profiles of a counter, user and date that are still at fromStatus. */
    public int updateCounterProfileStatus(String counterId, String username, String visitDate, String fromStatus, String toStatus) {
        ContentValues values = new ContentValues();
        values.put("status", toStatus);
        // Returns the number of rows changed. Rows already past fromStatus are left alone, so a
        // second call with the same arguments changes nothing.
        return db.update("COUNTER_PROFILE", values, "counterId = ? AND userId = ? AND visitDate = ? AND status = ?",
                new String[]{counterId, username, visitDate, fromStatus});
    }

    /** The user's journey-plan entry for the counter, or an empty one. */
    public JourneyPlan getBIDfromJCP(String username, String counterId) {
        JourneyPlan entry = first(query(JourneyPlan.class, "SELECT * FROM JOURNEY_PLAN WHERE userId = ? AND counterId = ?", username, counterId));
        return entry == null ? new JourneyPlan() : entry;
    }

    /** The surveys of a type saved for the journey-plan entry's user and counter on a date. */
    public ArrayList<MasterSurvey> getBASurveySavedData(String surveyType, JourneyPlan journeyPlan, String visitDate) {
        // This is an inner join, so a saved survey with no MASTER_SURVEY row for its surveyId and
        // surveyType is left out of the result.
        return query(MasterSurvey.class, "SELECT M.surveyId, M.surveyName, S.uploadStatus FROM SURVEY_DATA S "
                        + "JOIN MASTER_SURVEY M ON M.surveyId = S.surveyId AND M.surveyType = S.surveyType "
                        + "WHERE S.surveyType = ? AND S.userId = ? AND S.counterId = ? AND S.visitDate = ?",
                surveyType, journeyPlan.getUserId(), journeyPlan.getCounterId(), visitDate);
    }

    public ArrayList<MasterSurvey> getSurveyData(String surveyType) {
        return query(MasterSurvey.class, "SELECT surveyId, surveyName FROM MASTER_SURVEY WHERE surveyType = ?", surveyType);
    }

    /** True when the survey is saved as done (upload status 1) for the user and counter. */
    public boolean getSurveyUploadStatus(String surveyType, String surveyId, String username, String counterId) {
        // Only whether a row exists matters, and the visit date is not filtered, so a survey done
        // on any date counts. surveyId arrives as text, and the INTEGER column's affinity makes it
        // compare as a number.
        return !query(MasterSurvey.class, "SELECT surveyId FROM SURVEY_DATA WHERE surveyType = ? AND surveyId = ? AND userId = ? AND counterId = ? AND uploadStatus = 1",
                surveyType, surveyId, username, counterId).isEmpty();
    }

    /** The days of the user's leaves with a status. */
    public List<CalendarDay> getLeaveDetails(String username, String status) {
        List<CalendarDay> days = new ArrayList<>();
        for (TLeaveRequestDetail leave : query(TLeaveRequestDetail.class, "SELECT leaveDate FROM LEAVE_REQUEST WHERE userId = ? AND status = ?", username, status)) {
            // LocalDate.parse throws DateTimeParseException for any leaveDate not in "MM/dd/yyyy"
            // form.
            days.add(CalendarDay.from(LocalDate.parse(leave.getLeaveDate(), DATE_FORMAT)));
        }
        return days;
    }

    /** The user's leave with a status on a day (month 1 to 12), or null. */
    public TLeaveRequestDetail getLeaveDetails(String username, String status, int year, int month, int day) {
        // The day is rebuilt as stored text with zero padding: month 3, day 5, year 2026 gives
        // "03/05/2026", while an unpadded "3/5/2026" would match no row.
        return first(query(TLeaveRequestDetail.class, "SELECT * FROM LEAVE_REQUEST WHERE userId = ? AND status = ? AND leaveDate = ?",
                username, status, String.format(Locale.ENGLISH, "%02d/%02d/%d", month, day, year)));
    }

    /** "TabularView" gives the user's leaves; anything else the government holidays. By date. */
    public ArrayList<TLeaveRequestDetail> getHolidaysOrLeaves(String username, String from) {
        if (from.equals("TabularView")) {
            // substr from position 7 takes the year and puts it in front, so "03/05/2026" sorts as
            // "202603/05/2026": year first, then month, then day.
            return query(TLeaveRequestDetail.class, "SELECT * FROM LEAVE_REQUEST WHERE userId = ? ORDER BY substr(leaveDate, 7) || leaveDate", username);
        }
        // The aliases give holidays the leaveDate and leaveType columns, so the holiday name lands
        // in leaveType.
        return query(TLeaveRequestDetail.class, "SELECT holidayDate leaveDate, holidayName leaveType FROM GOVT_HOLIDAY ORDER BY substr(holidayDate, 7) || holidayDate");
    }

    /** The user's personal (true) or emergency (false) ledger row, or null. */
    public TLeaveLedgerSummary getLeaveLedger(String username, boolean personal) {
        // The flag is bound as the text "1" or "0", which the INTEGER column's affinity compares
        // as a number.
        return first(query(TLeaveLedgerSummary.class, "SELECT * FROM LEAVE_LEDGER WHERE userId = ? AND personal = ?", username, personal ? 1 : 0));
    }

    /** The sums over the user's ledger rows, or null when there are none. */
    public TLeaveLedgerSummary getLeaveLedgerTotal(String username) {
        // An aggregate with no GROUP BY yields one row even when the user has no ledger rows, with
        // every sum NULL. HAVING COUNT(*) > 0 drops that row, so first returns null.
        return first(query(TLeaveLedgerSummary.class, "SELECT SUM(earned) earned, SUM(takenThisMonth) takenThisMonth, SUM(totalLeavesTaken) totalLeavesTaken, "
                + "SUM(balance) balance FROM LEAVE_LEDGER WHERE userId = ? HAVING COUNT(*) > 0", username));
    }
}
