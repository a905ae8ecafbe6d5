/*
 * Builds a CalendarInfo for the given year, month, day and scheme text, always using the scheme
 * color -416256; the model is only null-checked through getClass.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseModel;

public final class RecordModel extends BaseModel {
    public static CalendarInfo createItem(RecordModel recordModel, int year, int month, int day, String scheme) {
        recordModel.getClass();
        CalendarInfo calendarInfo = new CalendarInfo();
        calendarInfo.year = year;
        calendarInfo.month = month;
        calendarInfo.day = day;
        calendarInfo.schemeColor = -416256;
        calendarInfo.scheme = scheme;
        return calendarInfo;
    }
}
