/*
 * Joins PrimaryCallbacks and SecondaryCallbacks into one type and adds no members.
 */
package unnamed;

public interface CalendarCallbacks extends PrimaryCallbacks, SecondaryCallbacks {
}
