package app.calendar.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.calendar.astro.CalendarDate;
import app.calendar.list.AgendaItem;
import app.calendar.list.PublicHolidayAdapter;
import app.calendar.util.CalendarTypeResolver;
import calendar.core.CalendarViewUtils;

/**
 * Shared base for calendar activities that render a {@code RecyclerView}-backed
 * agenda/list view driven by a {@link PublicHolidayAdapter}.
 */
public abstract class BaseEventListActivity extends BaseCalendarActivity {

	// ── State fields ────────────────────────────────────────────────────────

	public PublicHolidayAdapter adapter;
	public RecyclerView lstEvents;
	public boolean isWholeYear = false;
	/**
	 * At -1 the today-first reordering never runs until both are set.
	 */
	public int todayYear = -1, todayMonth = -1;
	public int sortType = 1;

	/** Shared event-item store consumed by {@link PublicHolidayAdapter}. */
	public ArrayList<AgendaItem> items = new ArrayList<>();

	// ── Event-list population ───────────────────────────────────────────────

	/**
	 * Adds the events of every day of the given month to {@link #items}.
	 * When {@code refresh} is set, the items are sorted and flagged by
	 * {@link #sortType}, today's entries are moved to the front for the
	 * current month, the adapter is updated and the list scrolled to the top.
	 *
	 * @param year    the year
	 * @param month   the zero-based month
	 * @param refresh {@code true} to sort and show the collected items
	 */
	public void loadMonth(int year, int month, boolean refresh) {

		// Only the date fields change, so each day's millis keep the current time of day.
		Calendar aCal = Calendar.getInstance();
		aCal.set(year, month, 1);
		// Number of days in the zero-based month, e.g. year 2024, month 1 gives 29.
		int iC = aCal.getActualMaximum(Calendar.DAY_OF_MONTH);

		// Runs once per day, 1 through iC. Setting day iC+1 after the last pass is harmless
		// because the loop then exits.
		int dayC;
		do {
			int yearC = aCal.get(Calendar.YEAR);
			int monC = aCal.get(Calendar.MONTH);
			dayC = aCal.get(Calendar.DAY_OF_MONTH);

			CalendarDate iDate = settings.toCalendarDate(yearC, monC, dayC);
			String startDate = iDate.formatDate();

			// All three stored-event sources use code 9, which sets only isLunar.
			if (settings.hasEvent(iDate)) {
				addEvent(startDate, settings.getFixedDateName(iDate), yearC, monC,
						dayC, aCal.getTimeInMillis(), 9, false);
				addEvent(startDate, settings.getEventName(iDate), yearC, monC, dayC,
						aCal.getTimeInMillis(), 9, false);
				addEvent(startDate, settings.getEventForKey(iDate.formatDate()), yearC,
						monC, dayC, aCal.getTimeInMillis(), 9, false);
			}

			// Whole-year mode lists stored events only.
			if (!isWholeYear) {
				String holidayType = settings.getHolidayMarker(iDate);
				if (!holidayType.isEmpty()) {
					// Code 3 sets hasRepeat and code 2 sets hasReminder.
					int eventCode = settings.isHoliday(iDate) ? 3 : 2;
					addEvent(startDate, holidayType, yearC, monC, dayC,
							aCal.getTimeInMillis(), eventCode, false);
				}
				addEvent(startDate, settings.getOccasionName(iDate), yearC, monC, dayC,
						aCal.getTimeInMillis(), 4, false);
				String extraLabel = settings.getEventLabel(iDate);
				if (!extraLabel.isEmpty()) {
					// the label at index 2 of the configured labels gets its own flag
					boolean isThirdLabel = settings.strings != null
							&& new ArrayList<>(Arrays.asList(settings.strings.getSeasonNames()))
									.indexOf(extraLabel) == 2;
					// Code 6 sets isMarked and code 5 sets isImportant.
					int code = isThirdLabel ? 6 : 5;
					addEvent(startDate, extraLabel, yearC, monC, dayC,
							aCal.getTimeInMillis(), code, false);
				}
				// hideIcon adds the text with no flag. An empty label adds nothing.
				addEvent(startDate, settings.getExtraLabel(iDate), yearC, monC, dayC,
						aCal.getTimeInMillis(), 1, true);
				addEvent(startDate,
						(settings.strings!=null && iDate.isMonthStartB == 1)
								? settings.strings.getRestDayLabel() : "",
						yearC, monC, dayC, aCal.getTimeInMillis(), 1, true);
				addEvent(startDate,
						(settings.strings!=null && iDate.isMonthStartA == 1)
								? settings.strings.getCalendarTitle() : "",
						yearC, monC, dayC, aCal.getTimeInMillis(), 1, true);
				addEvent(startDate,
						(settings.strings!=null && iDate.hasHolidayA == 1)
								? settings.strings.getCycleLabel() : "",
						yearC, monC, dayC, aCal.getTimeInMillis(), 1, true);
				addEvent(startDate,
						(settings.strings!=null && iDate.isWeekdayMatch == 1)
								? settings.strings.getLunarTermLabel() : "",
						yearC, monC, dayC, aCal.getTimeInMillis(), 1, true);
				addEvent(startDate,
						(settings.strings!=null && iDate.isOffsetMatch == 1)
								? settings.strings.getRemarkLabel() : "",
						yearC, monC, dayC, aCal.getTimeInMillis(), 1, true);
				addEvent(startDate,
						(settings.strings!=null && iDate.isFastDay == 1)
								? settings.strings.getSolarYearLabel() : "",
						yearC, monC, dayC, aCal.getTimeInMillis(), 1, true);
				addEvent(startDate,
						(settings.strings!=null && iDate.isRestDay == 1)
								? settings.strings.getYearLabel() : "",
						yearC, monC, dayC, aCal.getTimeInMillis(), 1, true);

				// Days of phase 1 or 3 get a month and moon phase event
				int phase = (int) iDate.moonPhase;
				if (phase == 1 || phase == 3) {
					String phaseName = settings.getMoonPhaseName(iDate);
					String ev = settings.getMyanmarMonthName(iDate).concat(" ").concat(phaseName);
					// Code 7 sets isHolidayTagged and code 8 sets isBirthday.
					int eventCode = phase == 1 ? 7 : 8;
					addEvent(startDate, ev, yearC, monC, dayC,
							aCal.getTimeInMillis(), eventCode, false);
				}
			}

			dayC++;
			aCal.set(yearC, monC, dayC);
		} while (dayC <= iC);

		// items is never cleared here. Loading a month again appends the same names to each date's
		// holidayNames.
		if (refresh) {
			int type = this.sortType;
			ArrayList<AgendaItem> list = this.items;
			int[] today = CalendarViewUtils.getTodayFields();
			int curYear = today[0];
			int curMonth = today[1];
			// Only ordinals 0 to 8 choose a comparator. Any other value keeps insertion order.
			switch (CalendarTypeResolver.ordinal(type)) {
				case 0:
					Collections.sort(list, AgendaItem.byTime);
					break;
				case 1:
					Collections.sort(list, AgendaItem.byReminder);
					break;
				case 2:
					Collections.sort(list, AgendaItem.byRepeat);
					break;
				case 3:
					Collections.sort(list, AgendaItem.byColored);
					break;
				case 4:
					Collections.sort(list, AgendaItem.byImportant);
					break;
				case 5:
					Collections.sort(list, AgendaItem.byMarked);
					break;
				case 6:
					Collections.sort(list, AgendaItem.byHolidayTagged);
					break;
				case 7:
					Collections.sort(list, AgendaItem.byBirthday);
					break;
				case 8:
					Collections.sort(list, AgendaItem.byLunar);
					break;
				default:
					break;
			}

			// Showing the current month: bring today's entry to the front
			if (todayYear == curYear && todayMonth == curMonth) {
				Calendar now = Calendar.getInstance();
				// The probe key is day, 1-based month and year with no separators, e.g. 5 March
				// 2024 gives "532024".
				int indexOf = list.indexOf(new AgendaItem(
						String.valueOf(now.get(Calendar.DAY_OF_MONTH))
								.concat(String.valueOf(now.get(Calendar.MONTH) + 1))
								.concat(String.valueOf(now.get(Calendar.YEAR))),
						todayYear, todayMonth, 1, 1L, false));
				// With sortType 1 the list rotates to start at today: [a,b,T,c] becomes [T,c,a,b].
				// Otherwise only today moves: [T,a,b,c].
				if (indexOf < 0) {
					// Today has no entry (indexOf -1 would throw in subList): the order stays.
				} else
				if (this.sortType == 1) {
					List<AgendaItem> fromToday = list.subList(indexOf, list.size());
					List<AgendaItem> beforeToday = list.subList(0, indexOf);
					// The subLists are views of the old list, so they are copied into a new one.
					list = new ArrayList<>(fromToday);
					list.addAll(beforeToday);
				} else {
					int next = indexOf + 1;
					List<AgendaItem> todayItem = list.subList(indexOf, next);
					List<AgendaItem> beforeToday = list.subList(0, indexOf);
					List<AgendaItem> afterToday = list.subList(next, list.size());
					list = new ArrayList<>(todayItem);
					list.addAll(beforeToday);
					list.addAll(afterToday);
				}
			}

			// Only ordinal 0 clears hasNote. The other cases set it and leave earlier true
			// values.
			for (AgendaItem item : list) {
				switch (CalendarTypeResolver.ordinal(this.sortType)) {
					case 0:
						item.hasNote = false;
						break;
					case 1:
						if (item.hasReminder) {
							item.hasNote = true;
						}
						break;
					case 2:
						if (item.hasRepeat) {
							item.hasNote = true;
						}
						break;
					case 3:
						if (item.isColored) {
							item.hasNote = true;
						}
						break;
					case 4:
						if (item.isImportant) {
							item.hasNote = true;
						}
						break;
					case 5:
						if (item.isMarked) {
							item.hasNote = true;
						}
						break;
					case 6:
						if (item.isHolidayTagged) {
							item.hasNote = true;
						}
						break;
					case 7:
						if (item.isBirthday) {
							item.hasNote = true;
						}
						break;
					case 8:
						if (item.isLunar) {
							item.hasNote = true;
						}
						break;
					default:
						break;
				}
			}

			// The adapter gets the same list object as items.
			this.items = list;
			// pBarEvent is set by setupToolbar, which must run first.
			this.pBarEvent.setVisibility(View.INVISIBLE);
			PublicHolidayAdapter listAdapter = this.adapter;
			listAdapter.items = this.items;
			listAdapter.notifyDataSetChanged();
			lstEvents.scrollToPosition(0);
		}
	}

	/**
	 * Adds a single event entry to {@link #items}.  If an item with the same
	 * date already exists, the event is added to the existing item (avoids
	 * duplicates).  Otherwise a new item is appended.
	 */
	public final void addEvent(String sDate, String event, int _yr, int _month,
			int mDate, long currentMillisecond, int iType, boolean hideIcon) {
		// Empty text adds nothing, so callers may pass "" to skip an entry.
		if (event.isEmpty())
			return;
		AgendaItem nItem = new AgendaItem(sDate, _yr, _month, mDate,
				currentMillisecond, false);
		nItem.isToday = CalendarViewUtils.isToday(_yr, _month, mDate);

		// Avoid duplicating if the item already exists
		int index = items.indexOf(nItem);
		// Keeps one item per date. A later event appends its name to that item and may add a flag.
		if (index >= 0) {
			nItem = items.get(index);
			// With hideIcon the name is shown but no flag changes.
			if (!hideIcon) {
				nItem = setEventFlag(nItem, iType);
			}
			nItem.holidayNames.add(event);
			return;
		}

		// If item is not yet added
		if (!hideIcon) {
			nItem = setEventFlag(nItem, iType);
		}
		nItem.holidayNames.add(event);
		items.add(nItem);
	}

	/**
	 * Maps an event-type integer to the corresponding boolean flag on
	 * {@link AgendaItem}.  Returns the same item for optional chaining.
	 */
	public final AgendaItem setEventFlag(AgendaItem nItem, int iType) {
		// Code 9 sets isLunar; codes 2 to 8 set one flag each; other codes set nothing. Flags are
		// set here, never cleared.
		if (iType == 9)
			nItem.isLunar = true;
		if (iType == 2) {
			nItem.hasReminder = true;
		} else if (iType == 3) {
			nItem.hasRepeat = true;
		} else if (iType == 4) {
			nItem.isColored = true;
		} else if (iType == 5) {
			nItem.isImportant = true;
		} else if (iType == 6) {
			nItem.isMarked = true;
		} else if (iType == 7) {
			nItem.isHolidayTagged = true;
		} else if (iType == 8) {
			nItem.isBirthday = true;
		}
		return nItem;
	}
}
