/*
 * Draws a Gregorian year as a 3-by-4 grid of small month calendars under a header band that shows
 * the year between two era year ranges, and turns taps and swipes into navigation. onDraw paints
 * only while needsRedraw is set: setCurrentYear sets it through setInvalidate(true), and the end
 * of each pass clears it. Each pass also refills dayBounds with the twelve month rectangles in row
 * order, which onTouch then resolves taps against. A short, near-still tap opens the tapped month
 * through mainListener, cast to ActivityMain; any other release is passed to swipeListener by its
 * horizontal direction.
 */
package app.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import app.calendar.astro.CalendarDate;
import app.util.PaintUtils;
import com.evtetia.kzl.shwecalendar.ActivityMain;
import com.evtetia.kzl.shwecalendar.ActivityMonth;

/**
 * YearView is custom {@link android.view.View} that displays the whole months of a year in grid like fashion.
 */
public class YearView extends CalendarGridView {

	/**
	 * onTouch casts this to ActivityMain, so it must hold an ActivityMain before a tap lands on a
	 * month or on a hitTest target.
	 */
	public ItemClickTarget mainListener;

	public YearView(Context context) {
        super(context);
    }
	
	/**
	 * The view is flagged so the next onDraw repaints the grid for that year.
	 */
	public void setCurrentYear(int currentYear) {
		this.shownYear = currentYear;
		this.setInvalidate(true);
	}

	/**
	 * Strokes a 1px frame around the month area only, starting at cellHeight, so the header band
	 * stays unframed. The bottom edge is pulled up by half a stroke width.
	 */
	public void drawOutline(Canvas canvas, int color) {
		paint.setColor(color);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawRect(strokeWidth, cellHeight, viewWidth - strokeWidth, viewHeight - 0.5f * strokeWidth, paint);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isInEditMode()) {
			return;
		}

		// All of this method's own painting is inside this block; while needsRedraw is false only
		// super.onDraw draws.
		if (needsRedraw) {
			// The header band is cellHeight tall and spans the width inset by strokeWidth on each
			// side. It is split into three equal columns, and the two side columns are inset
			// vertically by 10% of the band height.
			this.bounds = new RectF(strokeWidth, 0, viewWidth - strokeWidth, cellHeight);
			float dividerWidth = bounds.right / 3;
			float centerHeight = bounds.height() * 0.1f;
			
			paint.setColor(colors.primaryColor());
			paint.setStyle(Style.FILL);
			canvas.drawRect(bounds, paint);

			// (1) draw left side
			RectF leftEra = new RectF(bounds.left, bounds.top + centerHeight, dividerWidth, bounds.bottom - centerHeight);
			
			RectF textPos1 = new RectF(leftEra.left, leftEra.top, leftEra.right, leftEra.top + (leftEra.height() / 2));
			textPaint.setTypeface(layout.getTitleTypeface());
			textPaint.setColor(colors.dividerColor());
			PaintUtils.fitTextSize(textPos1, 0.6f, textPaint);
			drawCenteredText(canvas, calendarState.strings.getSpecialDayLabel(), textPos1, textPaint);
			
			// The era years at 1 January and at 1 December of the shown year are each printed as a
			// "(start - end)" range. The left column uses myanmarYear and the right column uses
			// sasanaYear.
			CalendarDate fromDate = calendarState.toCalendarDate(shownYear, Calendar.JANUARY, 1);
			CalendarDate toDate = calendarState.toCalendarDate(shownYear, Calendar.DECEMBER, 1);
			String fullYearNoStart = calendarState.toLocalDigits((int) fromDate.myanmarYear);
			String fullYearNoEnd = calendarState.toLocalDigits((int) toDate.myanmarYear);

			RectF textPos2 = new RectF(leftEra.left, textPos1.bottom, textPos1.right, leftEra.bottom);
			textPaint.setTypeface(layout.getTitleTypeface());
			textPaint.setColor(colors.secondaryTextColor());
			// Unlike the other labels, this line sets the text size directly to 60% of the row
			// height instead of fitting the text to the box.
			textPaint.setTextSize(textPos2.height() * 0.6f);
			drawCenteredText(canvas, "(" + fullYearNoStart + " - " + fullYearNoEnd + ")", textPos2,
					textPaint);

			// (2) draw middle era
			RectF middleEra = new RectF(leftEra.right, 0, leftEra.right + dividerWidth, bounds.bottom);
			textPaint.setColor(Color.WHITE);
			// The year number is fitted against the whole header band rather than middleEra, so
			// its size follows the full band width; it is then centred in the middle column.
			PaintUtils.fitTextSize(bounds, 0.45f, textPaint);
			drawCenteredText(canvas, calendarState.toLocalDigits(shownYear), middleEra, textPaint);

			// (3) draw right era
			RectF rightEra = new RectF(middleEra.right, bounds.top + centerHeight, middleEra.right + dividerWidth,
					bounds.bottom - centerHeight);
			
			RectF textPos3 = new RectF(rightEra.left, rightEra.top, rightEra.right, rightEra.top + (rightEra.height() / 2));
			textPaint.setTypeface(layout.getSymbolTypeface());
			textPaint.setColor(colors.dividerColor());
			PaintUtils.fitTextSize(textPos3, 0.6f, textPaint);
			drawCenteredText(canvas, calendarState.strings.getBuddhistLabel(), textPos3, textPaint);
			
			RectF textPos4 = new RectF(rightEra.left, textPos3.bottom, textPos3.right, rightEra.bottom);
			textPaint.setTypeface(layout.getSymbolTypeface());
			textPaint.setColor(colors.secondaryTextColor());
			PaintUtils.fitTextSize(textPos4, 0.6f, textPaint);

			String realYearNoStart = calendarState.toLocalDigits((int) fromDate.sasanaYear);
			String realYearNoEnd = calendarState.toLocalDigits((int) toDate.sasanaYear);
			drawCenteredText(canvas, "(" + realYearNoStart + " - " + realYearNoEnd + ")", textPos4, textPaint);

			paint.setColor(colors.backgroundColor());
			paint.setStyle(Style.FILL);
			// Paints the month area below the header with the background colour before the grid is
			// stroked on top.
			canvas.drawRect(strokeWidth, cellHeight, viewWidth - strokeWidth, viewHeight, paint);

			// The width less 4px is split into 3 columns, and the height below the header less 1px
			// into 4 rows. For example, a 904x1001 view with cellHeight 100 gives 300x225 cells.
			float subWidth = (viewWidth - 4f) / 3;
			float subHeight = (viewHeight - cellHeight - 1f) / 4;
			int index = 0;

			// Rebuilt on every pass so that it holds only the twelve cells of the last layout.
			// Index i*3+j is used for row i and column j, so index 0 is January and 11 is
			// December.
			dayBounds.clear();
			paint.setColor(Color.DKGRAY);
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(1);

			// the first row and column get a wider gap than the following ones
			float topGap = 0;
			for (int i = 0; i < 4; i++) {
				int leftGap = 4;
				for (int j = 0; j < 3; j++) {
					// leftGap is 4 for the first column and 2 for later ones, and topGap is 0 for
					// the first row and 2 for later ones. Only the left and top edges move; each
					// right edge stays at (j+1)*subWidth.
					RectF r = new RectF(j * subWidth + leftGap, i * subHeight + cellHeight + topGap, (j + 1) * subWidth,
							(i + 1) * subHeight + cellHeight);
					leftGap = 2;
					canvas.drawRect(r, paint);
					dayBounds.add(index++, r);
				}
				topGap = 2;
			}
			
			index = 0;
			for (RectF rectF : dayBounds) {
				// The month header takes 2.7/16 of the cell height, and the weekday row takes
				// 2.5/16 of what is left. For example, a 160px cell gives a 27px header and a row
				// of about 20.8px, leaving about 112px for six rows of days.
				float headerHeight = rectF.height() * 2.7f / 16;
				float weekHeight = (rectF.height() - headerHeight) * 2.5f / 16;
				float left = rectF.left;
				
				// (1) draw month header
				paint.setStyle(Style.FILL);
				paint.setColor(colors.accentColor());
				RectF headerRect = new RectF(rectF.left, rectF.top, rectF.right, rectF.top + headerHeight);
				canvas.drawRect(headerRect, paint);
				textPaint.setTypeface(layout.getTextTypeface());
				textPaint.setColor(colors.onPrimaryColor());
				PaintUtils.fitTextSize(headerRect, 0.6f, textPaint);
				// index counts the cells in dayBounds order, so it doubles as the zero-based month
				// for the name and for the day layout below.
				drawCenteredText(canvas, calendarState.getGregorianMonthName(index), headerRect, textPaint);
				
				// (2) draw week row with sun mon tue...
				paint.setStyle(Style.FILL);
				paint.setColor(colors.lightColor());
				RectF weekRowRect = new RectF(rectF.left, rectF.top + headerHeight, rectF.right, rectF.top
						+ headerHeight + weekHeight);
				canvas.drawRect(weekRowRect, paint);
			
				float weekWidth = weekRowRect.width();
				float widthDiv = weekWidth / 7;
				for (int p = 0; p < 7; p++) {
					RectF textRect = new RectF(p * widthDiv + left, weekRowRect.top, (p + 1) * widthDiv + left,
							weekRowRect.bottom);
					// textPaint is replaced by the paint returned for column p, and the typeface
					// and size set next apply to that paint.
					textPaint = getTextPaintFor(p);
					textPaint.setTypeface(layout.getTextTypeface());
					PaintUtils.fitTextSize(textRect, 0.7f, textPaint);
					// draw calendarState.getWeekdayLetter
					int prefIndex = p;
					// With a Monday start, column p shows weekday letter p+1, and column 6 wraps
					// to index 0; for example, column 0 shows index 1.
					if (!startsOnSunday) {
						prefIndex = ((p + 1) >= 7) ? 0 : p + 1;
					}
					drawCenteredText(canvas, calendarState.getWeekdayLetter(prefIndex), textRect,
							textPaint);
				}
				
				// (3) draw weekRowRect stroke
				paint.setStyle(Style.STROKE);
				paint.setStrokeWidth(1);
				paint.setColor(Color.DKGRAY);
				canvas.drawRect(weekRowRect, paint);
				
				// (4) draw days
				RectF daysRect = new RectF(rectF.left, (rectF.top + (headerHeight + weekHeight)), rectF.right, rectF.bottom);
				int currentyear = shownYear;
				int currentMonth = index;
				// Clearing before set drops leftover fields, so the month length and DAY_OF_WEEK
				// are computed for the 1st of month index in shownYear.
				calendar.clear();
				calendar.set(currentyear, currentMonth, 1);
				int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
				// startDay is the number of blank cells before the 1st. DAY_OF_WEEK runs from 1
				// (Sunday) to 7, and 1 or 2 is subtracted for a Sunday or Monday start. A Sunday
				// 1st with a Monday start would give -1, so 6 is used instead. For example, a
				// Wednesday 1st (4) gives 3 blanks from Sunday or 2 from Monday.
				int starting = startsOnSunday ? 1 : 2;
				int dayOfTheWeek = calendar.get(Calendar.DAY_OF_WEEK);
				int startDay;
				if (dayOfTheWeek == Calendar.SUNDAY && !startsOnSunday) {
					startDay = 6;
				} else {
					startDay = dayOfTheWeek - starting;
				}
				
				// The day area is a fixed 6x7 grid. At most 6 leading blanks plus 31 days is 37
				// cells, which fits within the 42 cells.
				float heightDiv = daysRect.height() / 6;
				float widthDival = daysRect.width() / 7;
				int cellNumber = 0;
				int drawNumber = 1, lineNumber = 1;
				for (int j = 0; j < 6; j++) {
					float startX = daysRect.left;
					
					for (int k = 0; k < 7; cellNumber++, k++) {
						// cellNumber keeps counting across rows, so only cells startDay through
						// startDay+actualMaximum-1 get a day. drawNumber runs from 1 up to the
						// month length in step with them, and lineNumber is the 1-based row.
						if (cellNumber >= startDay && cellNumber < startDay + actualMaximum) {
							
							// (4.1) draw rects
							RectF baseRect = new RectF(startX + (k * widthDival), daysRect.top + ((lineNumber - 1) * heightDiv),
									startX + (((k + 1) * widthDival)), (daysRect.top + (lineNumber * heightDiv)));
							
							// (4.2) draw days of month
							String day = calendarState.toLocalDigits(drawNumber);
                            // Days for which hasEvent reports an event get a filled dot near the
                            // top-left corner. Its box runs from 10% to 20% of the cell width, so
                            // the dot's diameter is 10% of the width.
                            if (calendarState.hasEvent(calendarState.toCalendarDate(shownYear, index, drawNumber))){
                                paint.setColor(Color.DKGRAY);
                                paint.setStyle(Style.FILL);
                                float diaemeter_offsetVal = baseRect.width() * 0.10f;
                                float diameter = baseRect.width() * 0.2f;
                                RectF ovalRect = new RectF(baseRect.left+diaemeter_offsetVal, baseRect.top+diaemeter_offsetVal, baseRect.left+diameter, baseRect.top+diameter);
                                canvas.drawCircle(ovalRect.centerX(), ovalRect.centerY(), ovalRect.width()*0.5f, paint);
                            }
                            // Today is drawn through drawDay with its highlight flag set; other
                            // days use the paint for column k, so the colouring follows the
                            // weekday column.
                            boolean today = isToday(shownYear, index, drawNumber);
                            if (today) {
                                drawDay(canvas, baseRect, day, true, layout.getNumberTypeface());
                            } else {
                                textPaint.setTypeface(layout.getNumberTypeface());
                                textPaint = getTextPaintFor(k);
                                PaintUtils.fitTextSize(baseRect, 0.6f, textPaint);
                                drawCenteredText(canvas, day, baseRect, textPaint);
                            }

							drawNumber++;
						}
					}
					lineNumber++;

				}
				index++;
				
			}
			
			// The outline is drawn last so that it sits over the month cells. Clearing the flag
			// afterwards makes later onDraw calls skip painting until setInvalidate(true) is
			// called again.
			drawOutline(canvas, Color.DKGRAY);
			
			setInvalidate(false);
		}
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A press stores its time and position, and the release compares against them to tell a
		// tap from a swipe.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downTime = System.currentTimeMillis();
			startX = event.getX();
			startY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			long downDuration = System.currentTimeMillis() - downTime;
			this.scale = event.getX();
			event.getY();
			
			// This throws on every release, taps included, when swipeListener is null, so a
			// listener must be set before the view gets touch input.
			if (swipeListener == null) {
				throw new RuntimeException("Need to implements OnTouchYearViewListener at "
						+ YearView.class.toString());
			}
			// A tap is a release within 1000 ms and less than 50px from the press point. Anything
			// else is a swipe by the sign of the horizontal move, and a release at exactly the
			// start x does nothing.
			if (downDuration < 1000 && distance(startX, startY, event.getX(), event.getY()) < 50) {
				
				// Only a non-negative index opens ActivityMonth, with shownYear and that index as
				// extras. This is the only path that returns false.
				int monthIndex = indexOfDay((int) event.getX(), (int) event.getY());
				if (monthIndex >= 0) {
					vibrator.vibrate(10);
					// open the tapped month
					ActivityMain main = (ActivityMain) mainListener;
					main.selectedYear = main.calendarHelper.selectedYear;
					Intent intent = new Intent(main, ActivityMonth.class);
					intent.putExtra("TAG_SELECTED_YEAR", shownYear);
					intent.putExtra("TAG_SELECTED_MONTH", monthIndex);
					main.startActivity(intent);
					return false;
				}
				// When no month index was found, a positive hitTest result passes the tap to
				// onItemClick with calendarState.selectedYear.
				if (hitTest((int) event.getX(), (int) event.getY()) > 0) {
					vibrator.vibrate(10);
					((ActivityMain) mainListener).onItemClick(view, calendarState.selectedYear);
				}
				return true;
			} else if (startX < event.getX()) {
				vibrator.vibrate(10);
				swipeListener.onSwipeLeftToRightListener(view);
				
			} else if (startX > event.getX()) {
				vibrator.vibrate(10);
				swipeListener.onSwipeRightToLeftListener(view);
			}
			break;
		}
		return true;
	}

}
