/*
 * Robolectric tests that log in with a phone number, open one message type or task tile from the
 * messages tab, and check what the list screen shows or which screen a tapped row starts. openRow
 * and openTile handle navigation. rows waits until the stub server's items are loaded and forces a
 * layout. clickRow, text and started then work on view holders found by adapter position. Some
 * tests first add their own messages to the stub server's store, so the list screens load them
 * along with the seeded data.
 */
package com.gallebex.android.maintenance.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.commonmodule.model.IntentData;
import com.gallebex.android.maintenance.AppHost;
import com.gallebex.android.maintenance.R;
import com.gallebex.android.maintenance.main.activity.MainActivity;
import com.gallebex.android.maintenance.news.activity.*;
import com.gallebex.android.maintenance.emergency.activity.EmergencyNoticeActivity;
import com.gallebex.android.maintenance.examine.activity.ExamineMaintenanceActivity;
import com.gallebex.android.maintenance.examine.activity.ExamineRepairActivity;
import com.gallebex.android.maintenance.examine.activity.ExamineRescueActivity;
import com.gallebex.android.maintenance.inspection.activity.InspectionDetailsActivity;
import com.gallebex.android.maintenance.reportrepair.activity.ReportRepairUploadActivity;
import com.gallebex.android.maintenance.rescue.activity.RescueNewsActivity;
import com.gallebex.android.maintenance.rescue.activity.TaskSignActivity;

import com.example.commonmodule.calendar.CalendarDateView;
import com.example.commonmodule.calendar.CalendarView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Records;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    /** Logs in, taps the messages-tab row of this message type and follows to its list screen. */
    private static <T extends Activity> T openRow(String phone, int type, Class<T> screen) {
        // Every navigation logs in again, so a test that opens two screens can use a different
        // phone number for each.
        MainActivity main = AppHost.loginAs(phone);
        // These are the messages tab's own rows in recycler_view, not the list screen's
        // recyclerView that rows() reads.
        RecyclerView rows = AppHost.page(main, R.id.news_LinearLayout, R.id.news_fragment).findViewById(R.id.recycler_view);
        BaseQuickAdapter<com.example.commonmodule.model.Gson.NewsData, ?> adapter = adapter(rows);
        // Without this wait the loop could run over an empty adapter and reach the AssertionError
        // before the server's rows arrive.
        AppHost.waitUntil(() -> adapter.getData().size() > 0);
        // Only the first row with a matching type is tapped; any later rows of that type are
        // ignored.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getType() == type) {
                clickRow(rows, i);
                return AppHost.follow(main, screen);
            }
        }
        // Reached when no loaded row carries the requested type.
        throw new AssertionError("no row of type " + type);
    }

    /** Logs in, taps a task tile of the messages tab and follows to its list screen. */
    private static <T extends Activity> T openTile(String phone, int tile, Class<T> screen) {
        MainActivity main = AppHost.loginAs(phone);
        View tab = AppHost.page(main, R.id.news_LinearLayout, R.id.news_fragment);
        // The tile is tapped only after the tab's row list has loaded, so the tab has finished its
        // first fetch.
        AppHost.waitUntil(() -> adapter((RecyclerView) tab.findViewById(R.id.recycler_view)).getData().size() > 0);
        AppHost.click(tab.findViewById(tile));
        return AppHost.follow(main, screen);
    }

    /**
     * The item type T comes from the caller's target type, so a wrong T fails only when items are
     * read, not at this cast.
     */
    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }

    /** The list of a list screen, once the server's rows are in. */
    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The wait ends only when the size equals count exactly, so a list that settles at any
        // other size never satisfies it.
        AppHost.waitUntil(() -> adapter(list).getData().size() == count);
        // A RecyclerView binds view holders only during layout; an exact 720 by 4000 pass gives
        // small lists room to bind every row, so later position lookups do not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // The layout pass above is repeated here because rows tapped on the messages tab never
        // went through rows().
        AppHost.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Finds the child by id inside the row's item view and casts it to TextView; an id that is
        // not a TextView throws ClassCastException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The screen the list started, checked by class. */
    private static Intent started(Activity from, Class<?> screen) {
        // The screen class is checked by the intent component's class name. Because nextStarted
        // can return null, a row that starts nothing fails with an exception here instead of an
        // assertion message.
        Intent next = AppHost.nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void noticesShowTheirTitles() {
        NoticeNewsListActivity notices = openRow("13900000001", 6, NoticeNewsListActivity.class);
        RecyclerView list = rows(notices, 2);
        assertEquals("元旦值班安排", text(list, 0, R.id.express_TextView));
        // The four leading spaces are part of the expected text and are compared exactly.
        assertEquals("    元旦假期维保值班安排已发布，请各单位按时值守", text(list, 0, R.id.data_TextView));
    }

    @Test
    public void faultMessagesShowTheBoundFault() {
        FaultNewsListActivity faults = openRow("13900000001", 7, FaultNewsListActivity.class);
        RecyclerView list = rows(faults, 1);
        assertEquals("31103301062016040003", text(list, 0, R.id.elevatorCode_TextView));
        assertEquals("6", text(list, 0, R.id.floor_TextView));
        // The trapped-people field of the fault is shown as the literal text 否.
        assertEquals("否", text(list, 0, R.id.peopleState_TextView));
    }

    @Test
    public void trappedMessagesShowTheUnitsOfTheElevator() {
        CaptivityNewsListActivity trapped = openRow("13900000001", 11, CaptivityNewsListActivity.class);
        RecyclerView list = rows(trapped, 1);
        assertEquals("星光大厦A座1号梯", text(list, 0, R.id.location_TextView));
        assertEquals("滨江星光物业服务有限公司", text(list, 0, R.id.userUnit_TextView));
    }

    @Test
    public void anEmergencyNotYetTakenOpensItsNotice() {
        EmergencyNewsListActivity emergencies = openRow("13900000001", 9, EmergencyNewsListActivity.class);
        RecyclerView list = rows(emergencies, 2);
        // Newest first: the one at 14:30 was taken (its rescue is under review), the 14:15 one waits.
        clickRow(list, 0);
        // A null here means tapping an emergency that was already taken starts no screen at all.
        assertNull(AppHost.nextStarted(emergencies));
        clickRow(list, 1);
        Intent notice = started(emergencies, EmergencyNoticeActivity.class);
        assertEquals("31103301062016040001", notice.getStringExtra(IntentData.ELEVATORCODE));
        assertEquals("S0001", notice.getStringExtra(IntentData.ACCIDENTID));
    }

    @Test
    public void anInspectionDueOpensTheElevatorsRecords() {
        InspectionNewsListActivity inspections = openRow("13900000001", 10, InspectionNewsListActivity.class);
        RecyclerView list = rows(inspections, 1);
        clickRow(list, 0);
        Intent details = started(inspections, InspectionDetailsActivity.class);
        assertEquals("31103301062016040001", details.getStringExtra(IntentData.ELEVATORCODE));
        // The default is false, so the assertion also fails when the STATE extra is missing.
        assertTrue(details.getBooleanExtra(IntentData.STATE, false));
    }

    @Test
    public void anOverdueInspectionShowsUnderItsOwnTab() {
        Records.Message m = new Records.Message();
        m.MessageId = "OVERDUE";
        m.Type = 10;
        m.Time = "2000-01-01 00:00:00";
        m.ElevatorCode = "31103301062016040002";
        // The due date is computed relative to the day the test runs, so the overdue count
        // expected below stays 10 on any run date.
        m.DueDate = LocalDate.now().minusDays(10).toString();
        add(m);
        InspectionNewsListActivity inspections = openRow("13900000001", 10, InspectionNewsListActivity.class);
        // The default tab still shows only the one due inspection for elevator …0001; the added
        // overdue message is not listed there.
        RecyclerView list = rows(inspections, 1);
        assertEquals("31103301062016040001", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.elevatorCode_LinearLayout).findViewById(R.id.data_TextView)).getText().toString());
        // Switching to the overdue tab reloads the list, so rows() is called again to wait for its
        // single row and lay it out.
        AppHost.click(inspections.findViewById(R.id.overdue_RelativeLayout));
        list = rows(inspections, 1);
        View days = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.maintenanceType_LinearLayout);
        // Ten days past due, from minusDays(10), shows as 超期10 in the maintenance-type field of
        // the row.
        assertEquals("超期10", ((TextView) days.findViewById(R.id.data_TextView)).getText().toString());
    }

    @Test
    public void aRepairRequestOpensItsReport() {
        ReportRepairNewsListActivity requests = openRow("13900000001", 12, ReportRepairNewsListActivity.class);
        RecyclerView list = rows(requests, 1);
        clickRow(list, 0);
        Intent report = started(requests, ReportRepairUploadActivity.class);
        assertEquals("31103301062016040002", report.getStringExtra(IntentData.ELEVATORCODE));
        assertEquals("N011", report.getStringExtra(IntentData.ORDERNUM));
    }

    @Test
    public void maintenanceAndRepairOrdersOpenTheirSignIn() {
        // Maintenance and repair lists are opened as different users, each of whom has two orders
        // in the seeded data.
        MaintenanceNewsListActivity maintenance = openTile("13800000002", R.id.maintenance_ImageView, MaintenanceNewsListActivity.class);
        RecyclerView list = rows(maintenance, 2);
        assertEquals("半月维保", text(list, 0, R.id.maintenanceType_TextView));
        clickRow(list, 0);
        Intent sign = started(maintenance, TaskSignActivity.class);
        // Sign-in screens receive TYPE as a string, 1 for maintenance and 3 for repair, while the
        // review screens below receive it as an int.
        assertEquals("1", sign.getStringExtra(IntentData.TYPE));
        assertEquals("M0003", sign.getStringExtra(IntentData.ID));

        RepairNewsListActivity repairs = openTile("13800000001", R.id.repair_ImageView, RepairNewsListActivity.class);
        clickRow(rows(repairs, 2), 0);
        sign = started(repairs, TaskSignActivity.class);
        assertEquals("3", sign.getStringExtra(IntentData.TYPE));
        assertEquals("R0001", sign.getStringExtra(IntentData.ID));
    }

    @Test
    public void aRescueOrderToTakeOpensItsOrder() {
        RescueNewsListActivity orders = openTile("13800000001", R.id.rescue_ImageView, RescueNewsListActivity.class);
        clickRow(rows(orders, 1), 0);
        Intent order = started(orders, RescueNewsActivity.class);
        com.example.commonmodule.model.Gson.RescueData data = order.getParcelableExtra(IntentData.DATA);
        assertEquals("31103301062016040001", data.getElevatorCode());
        assertEquals("S0001", data.getAccidentId());
    }

    @Test
    public void eachReviewListOpensItsReview() {
        // Each entry holds the tile id, the list screen, the expected row count, the review
        // screen, the expected ID extra and the expected int TYPE extra, in that order.
        Object[][] lists = {
                {R.id.rescue_ImageView, ExamineRescueNewsListActivity.class, 1, ExamineRescueActivity.class, "S0002", 4},
                {R.id.maintenance_ImageView, ExamineMaintenanceNewsListActivity.class, 2, ExamineMaintenanceActivity.class, "M0005", 5},
                {R.id.repair_ImageView, ExamineRepairNewsListActivity.class, 1, ExamineRepairActivity.class, "R0003", 6}};
        for (Object[] l : lists) {
            // The class is stored as Object in the table, so the cast back to an Activity class is
            // unchecked.
            @SuppressWarnings("unchecked")
            Activity records = openTile("13900000001", (Integer) l[0], (Class<? extends Activity>) l[1]);
            clickRow(rows(records, (Integer) l[2]), 0);
            Intent review = started(records, (Class<?>) l[3]);
            assertEquals(l[4], review.getStringExtra(IntentData.ID));
            // The default is 0, so a missing TYPE extra fails against the expected 4, 5 or 6.
            assertEquals(l[5], review.getIntExtra(IntentData.TYPE, 0));
        }
    }

    private static void alarm(String elevatorCode, LocalDate day, String time) {
        Records.Message m = new Records.Message();
        // Joining the elevator code, the ISO day and the time keeps every added alarm's id
        // distinct, including the two that differ only in seconds.
        m.MessageId = "A" + elevatorCode + day + time;
        m.Type = 8;
        m.Content = "告警";
        // LocalDate.toString gives yyyy-MM-dd, which yields the same date-time layout as the Time
        // set for the overdue message.
        m.Time = day + " " + time;
        m.ElevatorCode = elevatorCode;
        add(m);
    }

    private static void add(Records.Message m) {
        Store store = AppHost.server().store();
        // The store's monitor is held while adding, so any code that also synchronizes on the
        // store never sees the list mid-change.
        synchronized (store) {
            store.messages.add(m);
        }
    }

    @Test
    public void alarmsShowTheChosenDaysCountPerElevator() {
        LocalDate today = LocalDate.now();
        // Picks a different day in the same month: yesterday, unless today is the 1st, when the
        // 2nd is used. Keeping it in the same month lets the calendar's current page show it with
        // monthOffset 0.
        LocalDate other = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        alarm("31103301062016040003", today, "00:00:01");
        alarm("31103301062016040003", today, "00:00:02");
        alarm("31103301062016040002", other, "12:00:00");
        AlarmNewsListActivity alarms = openRow("13900000001", 8, AlarmNewsListActivity.class);
        // For today, the two alarms of elevator …0003 merge into one row counted 2, and the other
        // day's alarm is left out.
        RecyclerView list = rows(alarms, 1);
        assertEquals("31103301062016040003", text(list, 0, R.id.elevatorCode_TextView));
        assertEquals("2/次", text(list, 0, R.id.happenNumber_TextView));

        // Drawing the whole window into a 720 by 1280 bitmap gives the calendar a layout and draw
        // pass before its cells are read and clicked.
        alarms.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        CalendarView month = ((CalendarDateView) alarms.findViewById(R.id.calendarDateView)).getCurrentCalendarView();
        // The grid has ROWS times COLUMNS cells, which can include days of the adjacent months.
        // Checking monthOffset 0 keeps a same-numbered day from those months from also being
        // clicked.
        for (int i = 0; i < CalendarView.ROWS * CalendarView.COLUMNS; i++) {
            if (month.getDay(i).monthOffset == 0 && month.getDay(i).day == other.getDayOfMonth()) {
                AppHost.click(month.getCell(i));
            }
        }
        // After the other day is picked, the list reloads to the single alarm of elevator …0002,
        // counted once.
        list = rows(alarms, 1);
        assertEquals("31103301062016040002", text(list, 0, R.id.elevatorCode_TextView));
        assertEquals("1/次", text(list, 0, R.id.happenNumber_TextView));
    }
}
