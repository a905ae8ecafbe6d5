package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * The recording calendar screen as its presenter sees it (RecordCalendarActivity); the date marks
 * are handed to the screen itself.
 */
public interface RecordCalendarView extends BaseView {
}
